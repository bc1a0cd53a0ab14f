/*
 * A job node that runs one of three completion actions on a stored target, chosen by the kind
 * fixed at construction. Kind 0 disposes a handle, kind 1 calls a function with the cause, and any
 * other value resumes a continuation with the job's final state.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class JobCancelHandler extends JobNode {
    public final int kind;
    public final Object target;

    public JobCancelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean isCancelled() {
        // Every kind reports false.
        switch (kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invoke2(Throwable cause) {
        Object t = target;
        switch (kind) {
            case 0:
                ((DisposableHandle) t).dispose();
                return;

            case 1: {
                Function1 f = (Function1) t;
                f.invoke(cause);
                return;
            }
            default: {
                // Resume the waiting continuation with the job's final state
                CancellableJob job = getJob();
                // The state is read straight from the job's atomic field. An exceptional
                // completion resumes the continuation with a failure that carries its cause.
                Object state = CancellableJob.stateUpdater.get(job);
                Continuation2 cont = (Continuation2) t;
                if (state instanceof CompletedExceptionally) {
                    cont.resumeWith(Result.constructor_impl(
                            ResultKt.createFailure(((CompletedExceptionally) state).cause)
                    ));
                    return;
                }
                // Any other state is unboxed and delivered as a success value.
                cont.resumeWith(Result.constructor_impl(JobStates.unbox(state)));
                return;
            }
        }
    }
}
