// Stand-in for the Tencent LiteAV SDK's TXVodPlayConfig (com.tencent.rtmp, not served).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public int connectRetryCount;
    public int connectRetryInterval;
    public int progressInterval;

    public void setConnectRetryCount(int count) { connectRetryCount = count; }

    public void setConnectRetryInterval(int seconds) { connectRetryInterval = seconds; }

    public void setProgressInterval(int ms) { progressInterval = ms; }
}
