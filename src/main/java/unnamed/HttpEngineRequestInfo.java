/*
 * Builds one finished-request record and delivers it to every registered finished-request
 * listener, and to an optional extra listener, each on that listener's own executor. The listener
 * map is copied under its lock, so delivery runs without holding the lock. An executor that
 * rejects the task only causes a log entry. Asking for metrics logs an unsupported notice the
 * first time and then returns the stored metrics object.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;

public final class HttpEngineRequestInfo extends BaseRequestFinishedInfo {
    public static boolean metricsWarningShown;
    public static final String TAG = BaseRequestFinishedInfo.class.getSimpleName();

    public HttpEngineRequestInfo(String url, ArrayList annotations, HttpEngineMetrics metrics, int finishedReason, ResponseInfoWrapper responseInfo, CronetException cronetexception) {
        super(url, annotations, metrics, finishedReason, responseInfo, cronetexception);
    }

    public static void notifyListeners(HttpEngineWrapper httpEngineWrapper, String url, ArrayList annotations, RequestFinishedListenerWrapper extraListener, int finishedReason, ResponseInfoWrapper responseInfo, CronetException cronetexception) {
        // A fresh empty HttpEngineMetrics is attached, so the metrics carry no measured values.
        HttpEngineRequestInfo httpenginerequestinfo = new HttpEngineRequestInfo(url, annotations, new HttpEngineMetrics(), finishedReason, responseInfo, cronetexception);
        ArrayList arraylist1 = new ArrayList();
        // Copies the listeners under the map's lock so that listeners registered or removed during
        // delivery do not change the loop.
        synchronized (httpEngineWrapper.listeners) {
            arraylist1.addAll(httpEngineWrapper.listeners.values());
        }
        // The extra listener is added without a duplicate check. If it is also registered, it
        // receives the record twice.
        if (extraListener != null) {
            arraylist1.add(extraListener);
        }
        for (Object o : arraylist1) {
            RequestFinishedListenerWrapper listenerWrapper = (RequestFinishedListenerWrapper) o;
            try {
                // Every listener receives the same record instance.
                listenerWrapper.listener.getExecutor().execute(new DispatchRunnable(5, listenerWrapper, httpenginerequestinfo));
            } catch (RejectedExecutionException rejectedexecutionexception) {
                Log.e("HttpEngineWrapper", "Exception posting task to executor", rejectedexecutionexception);
            }
        }
    }

    @Override
    public final RequestFinishedInfo.Metrics getMetrics() {
        // The flag is static and shared by all instances, so the notice appears once for the class
        // rather than once per request.
        if (!metricsWarningShown) {
            Log.i(TAG, "RequestFinishedInfo.getMetrics() is unsupported when HttpEngineNativeProvider is used. The Metrics object will return null values.");
            metricsWarningShown = true;
        }
        return metrics;
    }
}
