package unnamed;

import java.util.List;

import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.sdk.Callback;

/**
 * Hands a JOWO page of the dramas of some categories to the caller's callback on the main thread.
 */
public final class TagFeedListHandler extends RequestExecutor.Delivery<PageResult<List<DramaInfo>>> {

    public final PlayHistory playHistory;

    public TagFeedListHandler(PlayHistory playHistory, Callback<PageResult<List<DramaInfo>>> callback) {
        super(callback, RequestExecutor.DRAMA_PAGE);
        this.playHistory = playHistory;
    }
}
