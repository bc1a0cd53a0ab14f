/*
 * Rewrites each outgoing request that has a body into a signed JSON request. intercept reads the
 * body and turns a JSON object into a key-sorted string map; a body not shaped like a JSON object
 * or array becomes an empty map. signRequest adds appId, computes an MD5 hex signature over the
 * sorted "key=value" pairs followed by the config secret, and replaces the body with a JSON object
 * of all the parameters plus sign. It also adds authorization, identification and token headers,
 * loading the token lazily from preferences. Requests without a body pass through unchanged, and
 * failures reach the caller as IOException.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import lib.app.env.core.AppEnvironment;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONObject;

public final class SignatureInterceptor implements Interceptor {

    /**
     * map must keep its keys sorted, as a TreeMap does, because the signed string follows key
     * order. The map is modified: appId and sign are added to it. For example, {b=2, a=1} signs
     * "a=1&appId=X&b=2" followed by the secret.
     */
    public static Request signRequest(Request request, TreeMap map) {
        map.put("appId", (String) JowoSdk.getInstance().config.appId);
        StringBuilder sb = new StringBuilder();
        StringBuilder param = new StringBuilder();
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // A separator goes only between pairs, so the string has no leading '&'.
            if (param.length() > 0)
                param.append("&");
            param.append((String) e.getKey());
            param.append("=");
            param.append((String) e.getValue());
        }
        sb.append(param.toString());
        // The secret is appended directly after the last value, with no separator.
        sb.append((String) JowoSdk.getInstance().config.secret);
        String content = sb.toString();
        String sign = "";
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] digest = messagedigest.digest(content.getBytes());
            StringBuffer stringbuffer = new StringBuffer();
            byte[] bytes = digest;
            for (byte aByte : bytes) {
                // Masking with 0xff maps the signed byte to 0..255, so -1 becomes "ff" rather than
                // "ffffffff". A single-digit result such as "a" for 10 gets a leading 0, so each
                // byte gives two characters and the digest gives 32 in all.
                String hex = Integer.toHexString(aByte & 0xff);
                if (hex.length() == 1) {
                    stringbuffer.append('0');
                }
                stringbuffer.append(hex);
            }
            sign = stringbuffer.toString();
        } catch (NoSuchAlgorithmException e1) {

        }
        // Assumes a body is present, because intercept returns earlier for bodiless requests. The
        // new body reuses the original content type.
        MediaType mt = request.body().contentType();
        // sign is added only after hashing, so it is not part of its own input.
        map.put("sign", sign);
        JSONObject jsonObject = new JSONObject();
        // Any failure while filling the JSON is ignored, so the body may hold only the keys added
        // before the failure.
        try {
            for (Object o : map.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                jsonObject.put((String) e.getKey(), e.getValue());
            }
        } catch (Exception exception) {

        }
        
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), mt);
        Request.Builder builder = request.newBuilder();
        Headers.Builder headers = request.headers().newBuilder();
        JowoSdk sdkManager = JowoSdk.getInstance();
        // The token is read from the "ut" preference with "" as the default and cached on the SDK
        // instance. The same lazy load repeats before each later use.
        if (sdkManager.appKey == null) {
            sdkManager.appKey = PreferenceStore.getInstance().prefs.getString("ut", "");
        }
        // Authorization is sent as "Bearer <token>", and only when the token is non-empty.
        if (!StringUtils.isEmpty(sdkManager.appKey)) {
            StringBuilder stringBulider = new StringBuilder();
            String str = "Bearer ";
            stringBulider.append(str);
            JowoSdk instance = JowoSdk.getInstance();
            if (instance.appKey == null) {
                instance.appKey = PreferenceStore.getInstance().prefs.getString("ut", "");
            }
            str = instance.appKey;
            stringBulider.append(str);
            str = stringBulider.toString();
            headers.add("Authorization", str);
        } 
        String appId = (String) JowoSdk.getInstance().config.appId;
        if (!StringUtils.isEmpty(appId)) {
            headers.add("appid", appId);
        }
        headers.add("language", JowoSdk.getInstance().getLd());

        // Client identification values are fixed strings sent with every request.
        headers.add("version", "1.0.8");
        headers.add("vcode", "9");
        headers.add("deviceOs", "android");
        headers.add("source", "android");
        JowoSdk gInstance = JowoSdk.getInstance();
        if (gInstance.appKey == null) {
            gInstance.appKey = PreferenceStore.getInstance().prefs.getString("ut", "");
        }
        // Unlike Authorization, the token header is added even when the token is empty.
        headers.add("token", gInstance.appKey);
        // The value comes from the SDK instance's own secret field, not from config.secret.
        headers.add("package", JowoSdk.getInstance().secret);
        // A failure while building the report value only drops that header, so the request is
        // still sent.
        try {
            Object appContext = AppEnvironment.getInstance().getAppContext();
            String timeStamp = (String) JowoSdk.getInstance().config.timeStamp;
            String versionsName = (String) JowoSdk.getInstance().config.versionsName;
            headers.add("report", ReportEncoder.encode(appContext, timeStamp, versionsName));
        } catch (Exception e1) {

        }

        // builder.headers replaces every original header with the rebuilt set. The method is kept,
        // and the body is swapped for the signed JSON.
        builder.headers(headers.build());
        builder.method(request.method(), requestBody);
        request = builder.build();
        return request;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            builder.method(originalRequest.method(), originalRequest.body());

            Request request = builder.build();
            RequestBody body = request.body();
            // A request without a body is sent as it is, unsigned.
            if (body == null) {
                return chain.proceed(originalRequest);
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            // The body is written to a buffer so it can be read as UTF-8 text.
            String bodyString = buffer.readUtf8();
            String url = request.url().toString();
            // Logging happens only when logEnabled is set, and never for the user-activity log
            // endpoint.
            if (url != null && !url.contains("SdkUserLogs/saveUserActiveLogs")) {
                if (SdkConfig.logEnabled) {
                    Log.i("DemoLib", "okhttp请求参数：bodyString: " + bodyString);
                }
            }

            // An empty body or one like "a=1" is signed with an empty map. Only a trimmed body
            // starting with "{" and ending with "}" reaches the parsing below.
            if (StringUtils.isEmpty(bodyString) || !bodyString.trim().startsWith("{") || !bodyString.trim().endsWith("}")) {
                if (StringUtils.isEmpty(bodyString) || !bodyString.trim().startsWith("[") || !bodyString.trim().endsWith("]")) {

                    // 空请求签名
                    TreeMap param = new TreeMap<String, Object>();
                    request = signRequest(request, param);
                    response = chain.proceed(request);

                    return response;
                }
            }
            JSONObject jsonObject = new JSONObject(bodyString);
            TreeMap parameter = new TreeMap<String, Object>();

            String k;
            // Every value is taken with getString, so numbers become text. For example,
            // {"page":1,"q":"x"} signs "appId=X&page=1&q=x".
            for (Iterator it = jsonObject.keys(); it.hasNext(); parameter.put(k, jsonObject.getString(k))) {
                k = (String) it.next();
            }

            request = signRequest(request, parameter);
            response = chain.proceed(request);

        } catch (Throwable localThrowable) {
            // IOExceptions are rethrown unchanged. Anything else, including JSON parse errors, is
            // wrapped so callers of the chain always see an IOException.
            if ((localThrowable instanceof IOException)) {
                throw ((IOException) localThrowable);
            }
            throw new IOException(localThrowable);
        }
        return response;
    }
}
