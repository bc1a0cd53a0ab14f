/*
 * Function reference bound to a receiver; invoking it casts the receiver to sn3 and calls e.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateEnabledCallbacksRef(receiver: Any?) :
    () -> Unit, FunctionReferenceImpl(0, receiver, sn3::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0) {


  override fun invoke() {
    (this.receiver as sn3).e()
  }
}
