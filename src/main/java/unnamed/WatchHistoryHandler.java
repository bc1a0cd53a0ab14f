package unnamed;

import java.util.List;

import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.sdk.Callback;

/**
 * Hands a JOWO page of the user's watch history to the caller's callback on the main thread.
 */
public final class WatchHistoryHandler extends RequestExecutor.Delivery<PageResult<List<DramaInfo>>> {

    public WatchHistoryHandler(Callback<PageResult<List<DramaInfo>>> callback) {
        super(callback, RequestExecutor.DRAMA_PAGE);
    }
}
