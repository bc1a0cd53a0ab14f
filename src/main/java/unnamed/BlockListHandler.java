package unnamed;

import j.drama.play.jowosdk.entity.response.BlockInfoResponse;
import j.drama.play.jowosdk.sdk.Callback;

/**
 * Hands the JOWO home blocks to the caller's callback on the main thread.
 */
public final class BlockListHandler extends RequestExecutor.Delivery<BlockInfoResponse> {

    public BlockListHandler(Callback<BlockInfoResponse> callback) {
        super(callback, BlockInfoResponse.class);
    }
}
