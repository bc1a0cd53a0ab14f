package unnamed;

import j.drama.play.jowosdk.entity.response.TagListResponse;
import j.drama.play.jowosdk.sdk.Callback;

/**
 * Hands the JOWO categories to the caller's callback on the main thread.
 */
public final class TagListHandler extends RequestExecutor.Delivery<TagListResponse> {

    public TagListHandler(Callback<TagListResponse> callback) {
        super(callback, TagListResponse.class);
    }
}
