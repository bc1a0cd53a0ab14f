/*
 * Function reference to RefreshTask.onAwaitInternalProcessResFunc. It returns the result
 * unchanged, or throws the stored cause when the result is CompletedExceptionally; the middle
 * argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object ProcessResultFunc : FunctionReferenceImpl(
    3, RefreshTask::class.java, "onAwaitInternalProcessResFunc",
    "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
), Function3<RefreshTask, Any?, Any?, Any?> {

    override fun invoke(task: RefreshTask, ignoredParam: Any?, obj: Any?): Any? {
        val obj2 = obj
        if (obj2 !is CompletedExceptionally) {
            return obj2
        }
        throw obj2.cause
    }
}
