package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.sdk.Callback;
import j.drama.play.jowosdk.sdk.Result;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends one JOWO request (a POST of the body's content) with the SDK's HTTP client. The JOWO
 * service answers {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public final class RequestExecutor {

    private static OkHttpClient okHttpClient;

    public final PlainTextRequestBody body;

    public RequestExecutor(PlainTextRequestBody body) {
        this.body = body;
    }

    public static synchronized void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public void enqueue(okhttp3.Callback callback) {
        Request request = body.delegate.post(RequestBody.create(body.content, body.mediaType)).build();
        client().newCall(request).enqueue(callback);
    }

    /** Reads the answer's envelope; an HTTP error is thrown as an IOException. */
    public static JSONObject readEnvelope(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("network code: " + response.code());
            }
            return new JSONObject(response.body().string());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            response.close();
        }
    }

    /** Hands the answer's data, read as type, to the callback on the main thread. */
    public static <T> void deliver(Callback<T> callback, Response response, Type type) {
        Result<T> result;
        try {
            JSONObject envelope = readEnvelope(response);
            int code = envelope.optInt("code", -1);
            if (code != 0) {
                result = new Result<>(code, envelope.optString("msg"));
            } else {
                Object data = envelope.opt("data");
                T value = new Gson().fromJson(data == null ? "null" : data.toString(), type);
                result = new Result<>(0, "OK", value);
            }
        } catch (Exception e) {
            result = new Result<>(1002, "request fail, " + e.getMessage());
        }
        post(callback, result);
    }

    public static <T> void fail(Callback<T> callback, IOException e) {
        post(callback, new Result<T>(1002, "request fail, network code:  -20001"));
    }

    public static <T> void post(Callback<T> callback, Result<T> result) {
        if (callback != null) {
            MainThreadHandler.handler.post(() -> callback.result(result));
        }
    }

    /** The page of dramas that the feed and history answers carry. */
    public static final Type DRAMA_PAGE = new TypeToken<PageResult<List<DramaInfo>>>() { }.getType();

    /** Hands an answer's data, read as its type, or a network failure to the callback. */
    public static class Delivery<T> implements okhttp3.Callback {

        public final Callback<T> callback;

        private final Type type;

        public Delivery(Callback<T> callback, Type type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            fail(callback, e);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            deliver(callback, response, type);
        }
    }
}
