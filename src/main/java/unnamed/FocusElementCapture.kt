/*
 * Writes each focus node it receives into the shared Ref, overwriting the previous one, and always
 * returns true.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FocusElementCapture(@JvmField val focusTarget: Ref.ObjectRef<FocusNode?>) :
    Function1<FocusNode?, Boolean> {
    override operator fun invoke(element: FocusNode?): Boolean {
        focusTarget.element = element
        return true
    }
}
