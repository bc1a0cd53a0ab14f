package unnamed;

import java.util.List;

import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.sdk.Callback;

/**
 * Hands a JOWO page of the dramas of a vid list to the caller's callback on the main thread.
 */
public final class VidFeedListHandler extends RequestExecutor.Delivery<PageResult<List<DramaInfo>>> {

    public final PlayHistory playHistory;

    public VidFeedListHandler(PlayHistory playHistory, Callback<PageResult<List<DramaInfo>>> callback) {
        super(callback, RequestExecutor.DRAMA_PAGE);
        this.playHistory = playHistory;
    }
}
