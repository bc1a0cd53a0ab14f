// Stand-in for the Tencent LiteAV SDK's TXVodPlayer (com.tencent.rtmp, not served). It decodes and
// draws nothing: startVodPlay keeps the source and, on the main thread, reports the SDK's events
// for a 60 s clip (2013 prepared, then on resume/auto play 2004 begin and 2005 progress every
// progressInterval ms of a clock that runs at the set rate, 2006 at the end). An empty source gives
// -2301; without a loaded licence (TXLiveBase) every play gives -5. Tests read lastUrl/lastParams/rate.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Playback runs on a simulated clock of main-looper posts, so events arrive only after the calling
 * method returns; seek, the accurate flag, setBitrateIndex and clearLastFrame change nothing but
 * the position or nothing at all.
 */
public class TXVodPlayer {
    public static final int DURATION_MS = 60_000;
    public static TXVodPlayer lastStarted;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean prepared;
    private float rate = 1f;
    private long positionMs;
    public String lastUrl;
    public TXPlayInfoParams lastParams;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            // Without a set progressInterval each tick steps 500 ms; with 200 ms at rate 2, each
            // tick advances 400 ms of clip time, so 60 s ends after 150 ticks.
            int step = config.progressInterval > 0 ? config.progressInterval : 500;
            positionMs = Math.min(DURATION_MS, positionMs + (long) (step * rate));
            Bundle b = new Bundle();
            b.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
            b.putInt("EVT_PLAY_DURATION_MS", DURATION_MS);
            emit(2005, b);
            if (positionMs >= DURATION_MS) {
                playing = false;
                emit(2006, null);
            } else {
                handler.postDelayed(this, step);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) { this.config = config; }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }

    public void setRate(float rate) { this.rate = rate; }

    public float getRate() { return rate; }

    public void setBitrateIndex(int index) { }

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }

    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public int startVodPlay(String url) {
        lastUrl = url;
        lastParams = null;
        return start(url != null && !url.isEmpty());
    }

    public int startVodPlay(TXPlayInfoParams params) {
        lastParams = params;
        lastUrl = null;
        return start(params != null && params.fileId != null && !params.fileId.isEmpty());
    }

    private int start(boolean hasSource) {
        lastStarted = this;
        handler.removeCallbacks(tick);
        playing = false;
        prepared = false;
        positionMs = 0;
        if (!hasSource) {
            handler.post(() -> emit(-2301, null));
            return -1;
        }
        if (!TXLiveBase.isLicenceLoaded()) {
            handler.post(() -> emit(-5, null));
            return 0;
        }
        handler.post(() -> {
            prepared = true;
            emit(2013, null);
            if (autoPlay) resume();
        });
        return 0;
    }

    public void resume() {
        if (!prepared || playing) return;
        playing = true;
        emit(2004, null);
        handler.postDelayed(tick, config.progressInterval > 0 ? config.progressInterval : 500);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /**
     * The position is taken as given, not clamped to the 60 s clip, and no event is reported; the
     * next tick continues from it.
     */
    public void seek(float seconds) { positionMs = (long) (seconds * 1000); }

    public void seek(float seconds, boolean accurate) { seek(seconds); }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        prepared = false;
        handler.removeCallbacks(tick);
        return 0;
    }

    public boolean isPlaying() { return playing; }

    public float getCurrentPlaybackTime() { return positionMs / 1000f; }

    public float getDuration() { return prepared ? DURATION_MS / 1000f : 0f; }

    private void emit(int event, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) l.onPlayEvent(this, event, param);
    }
}
