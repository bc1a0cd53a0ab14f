package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Helper method to create a new coroutine scope. If the given coroutine context does not have a job,
 * the context from [FlowUtils2.defaultContext] will be added.
 */
fun createScope(coroutineContext: CoroutineContext): AdCoroutineScope {
    // A context that already has a job is used unchanged. Only a context without one gets the
    // default context added.
    return AdCoroutineScope(if (coroutineContext[JobKey] == null) {
        coroutineContext + FlowUtils2.defaultContext()
    } else {
        coroutineContext
    })
}

/**
 * When a key appears in both, the element from MainDispatcher.dispatcher wins over the provider's
 * context.
 */
fun createDefaultScope() = AdCoroutineScope(CoroutineContextProvider.create() + MainDispatcher.dispatcher)



/**
 * Cancels the scope by cancelling its job with [cause]; fails if the scope has no job.
 */
fun cancelScope(scope: TaskScope, cause: CancellationException?) {
    // check throws IllegalStateException when the scope has no job.
    val job = scope.coroutineContext[JobKey] as ScopeJob?
    check(job != null) { "Scope cannot be cancelled because it does not have a job: $scope" }
    job.cancel(cause)
}

/**
 * Runs [block] in a new [ScopedCoroutine] bound to the caller's continuation, started undispatched.
 */
suspend fun <T> runInScope(block: suspend TaskScope.() -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        // Starting undispatched runs block on the caller's thread until its first suspension. A
        // result reached without suspending is returned directly.
        CoroutineStarts.startUndispatched(coroutine, true, coroutine, block)
    }

/**
 * Helper method to check if a scope is active. If it does not have a job, returns true.
 */
val TaskScope.isActive: Boolean
    get() = (coroutineContext[JobKey] as ScopeJob?)?.isActive != false
