// Stand-in for Crashlytics' worker (not served): the continuations it chains on a task; e goes on
// with the task's result, d runs a task after it.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CrashlyticsWorker {
    @SuppressWarnings("unchecked")
    public static Object e(SuccessContinuation<Object, Object> continuation, Task<Object> task) throws Exception {
        if (task.isSuccessful()) {
            return continuation.then(task.getResult());
        }
        Exception error = task.getException();
        return error != null ? Tasks.forException(error) : Tasks.forCanceled();
    }

    public static Object d(Runnable runnable, Task<Object> task) {
        runnable.run();
        return Tasks.forResult(null);
    }
}
