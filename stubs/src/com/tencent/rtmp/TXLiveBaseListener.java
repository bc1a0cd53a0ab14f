// Stand-in for the Tencent LiteAV SDK's TXLiveBaseListener (com.tencent.rtmp, not served).
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
