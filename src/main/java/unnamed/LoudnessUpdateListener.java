/*
 * Loudness-update callback that checks its host's target is a LoudnessParameterListener and hands
 * the codec parameter bundle back unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final Sink2 host;

    public LoudnessUpdateListener(Sink2 sink) {
        this.host = sink;
    }

    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        // The cast throws on a target of the wrong type and getClass throws on null; the bundle
        // itself is never altered.
        LoudnessParameterListener mediaCodecAudioRenderer = (LoudnessParameterListener) this.host.target;
        mediaCodecAudioRenderer.getClass();
        return bundle;
    }
}
