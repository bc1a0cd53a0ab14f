package unnamed

import android.os.Handler

// Library parts of SwitchingFunction1 (kinds 7 and 8), under the obfuscated names that file uses:
// an owner of a handler, a runnable posted to it, and a holder completed with a value.

class v52(@JvmField val c: Handler)

abstract class z7 : Runnable

interface df3 {
    fun f(value: Any?)
}
