package unnamed;

import java.io.IOException;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.sdk.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands a JOWO page of the user's watch history to the caller's callback on the main thread.
 */
public final class WatchHistoryHandler implements okhttp3.Callback {

    public final Callback<PageResult<List<DramaInfo>>> callback;

    public WatchHistoryHandler(Callback<PageResult<List<DramaInfo>>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestExecutor.fail(callback, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        RequestExecutor.deliver(callback, response, new TypeToken<PageResult<List<DramaInfo>>>() { }.getType());
    }
}
