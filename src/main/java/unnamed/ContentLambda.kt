/*
 * Casts the host to rm0 and calls A with the low bit of changed and whether its low two bits
 * differ from 2; if A returns true it throws, otherwise it calls D.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ContentLambda(content: ContentBlock?, parameter: Any?) : Lambda<Unit>(2), Function2<lm0, Int, Unit> {

  private var content: ContentBlock? = null

  private val parameter: Any? = parameter

  override fun invoke(host: lm0, changed: Int) {
    val recoveryManager = host as rm0
    // For changed = 2, A gets 0 and false; for changed = 3, it gets 1 and true.
    if (recoveryManager.A(changed and 1, (changed and 0b11) != 0b10)) {
      throw NullPointerException()
    }
    recoveryManager.D()
  }
}
