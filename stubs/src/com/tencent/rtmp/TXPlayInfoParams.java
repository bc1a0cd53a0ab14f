// Stand-in for the Tencent LiteAV SDK's TXPlayInfoParams (com.tencent.rtmp, not served).
package com.tencent.rtmp;

public class TXPlayInfoParams {
    public final int appId;
    public final String fileId;
    public final String sign;

    public TXPlayInfoParams(int appId, String fileId, String sign) {
        this.appId = appId;
        this.fileId = fileId;
        this.sign = sign;
    }
}
