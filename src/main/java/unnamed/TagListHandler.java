package unnamed;

import java.io.IOException;
import j.drama.play.jowosdk.entity.response.TagListResponse;
import j.drama.play.jowosdk.sdk.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the JOWO categories to the caller's callback on the main thread.
 */
public final class TagListHandler implements okhttp3.Callback {

    public final Callback<TagListResponse> callback;

    public TagListHandler(Callback<TagListResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestExecutor.fail(callback, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        RequestExecutor.deliver(callback, response, TagListResponse.class);
    }
}
