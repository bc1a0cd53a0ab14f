// Stand-in for the TikTok Business SDK (package com.tiktok), which no registry here serves: only the
// deferred deep link lookup that the referrer code calls, and the init callback type that
// TikTokInitCallback implements. With no TikTok service to ask, it answers at once that there is
// no deferred deep link.
package com.tiktok;

public class TikTokBusinessSdk {

    public interface TTInitCallback { void success(); void fail(int code, String msg); }

    public interface FetchDeferredDeeplinkCallback {
        void completion(String deepLink, DeeplinkError error);
    }

    public static class DeeplinkError {
        public final int code;
        public final String msg;

        public DeeplinkError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public static void fetchDeferredDeeplinkWithCompletion(FetchDeferredDeeplinkCallback callback) {
        callback.completion(null, new DeeplinkError(-1, "no deferred deeplink"));
    }
}
