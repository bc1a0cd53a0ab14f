// Stand-in for media3-exoplayer-ima's ImaAdsLoader (androidx.media3:media3-exoplayer-ima is not served; it needs the IMA SDK):
// an AdsLoader that loads no ad. Each start answers the error listener with a no-fill load error, as the IMA SDK does when no ad comes back,
// and gives an ad playback state without ad groups, so that the content plays.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    @Nullable private final AdErrorEvent.AdErrorListener adErrorListener;

    private ImaAdsLoader(@Nullable AdErrorEvent.AdErrorListener adErrorListener) {
        this.adErrorListener = adErrorListener;
    }

    public static final class Builder {
        @Nullable private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(Context context) {}

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) { return this; }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
            this.adErrorListener = adErrorListener;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) { return this; }

        public ImaAdsLoader build() { return new ImaAdsLoader(adErrorListener); }
    }

    @Override public void setPlayer(@Nullable Player player) {}

    @Override public void release() {}

    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        if (adErrorListener != null) {
            AdError error = new AdError(AdError.AdErrorType.LOAD, 1009, "No ads (stand-in)");
            adErrorListener.onAdError(() -> error);
        }
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
