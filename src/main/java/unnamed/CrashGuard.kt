package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield under the names CallbackAdapter2's model loading calls: a class
 * that has crashed is skipped from then on.
 */
object CrashGuard {
    @JvmStatic
    fun isCrashing(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, owner)
}
