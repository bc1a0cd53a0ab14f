/*
 * Maps an AdResult to an xl0 status by runtime type: vt0 gives FILL, wt0 TIMEOUT, qt0 CANCELLED or
 * EXCEPTION, and st0 NOT_FOUND, NO_FILL or ERROR.
 */
package unnamed

import dramerex.qt0
import dramerex.st0
import dramerex.vt0
import dramerex.wt0
import dramerex.xl0
import java.util.concurrent.CancellationException

object AdResultStatusMapper {

    @JvmStatic
    fun toAdResultStatus(result: AdResult): xl0 {
        return when (result) {
            is vt0 -> xl0.FILL
            is wt0 -> xl0.TIMEOUT
            is qt0 -> {
                if (result.c is CancellationException) xl0.CANCELLED
                else xl0.EXCEPTION
            }
            is st0 -> {
                // Codes other than the two listed, and any unmatched result type, fall back to
                // ERROR.
                when (result.c.U()) {
                    ErrorCode.NOT_FOUND.value -> xl0.NOT_FOUND
                    ErrorCode.NO_FILL.value -> xl0.NO_FILL
                    else -> xl0.ERROR
                }
            }
            else -> xl0.ERROR
        }
    }
}
