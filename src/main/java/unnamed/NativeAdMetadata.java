/*
 * Holds the settings of a native ad request. The general request fields go to the AdRequest
 * superclass, and the native-specific options are stored in final fields: media lists, video and
 * mute flags, aspect ratio, AdChoices placement, click gesture, ad size, extras and tracking
 * pixel. Each getter returns its field directly. Lists are kept by reference, so the caller and
 * this object share them.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class NativeAdMetadata extends AdRequest implements AdOptions, NativeRequest {
    public final List images;
    public final List icons;
    public final boolean hasVideo;
    public final PentaMediaAspectRatio mediaAspectRatio;
    public final AdChoicesPlacement adChoicesPlacement;
    public final VideoSettings videoSettings;
    public final ClickGestureDirection clickGestureDirection;
    public final boolean allowCustomClick;
    public final boolean muteOnStart;
    public final AdSize adSize;
    /**
     * Holds the extrasList constructor argument, not the Bundle named extras, which the
     * constructor passes to the superclass.
     */
    public final List extras;
    public final boolean useTrackingPixel;
    public final boolean autoPlay;

    /**
     * The first nine arguments go to the superclass in the same order. Each of the rest is stored
     * in one field, with no null checks and no copies.
     */
    public NativeAdMetadata(String adUnitId, LinkedHashSet keywords, String contentUrl, LinkedHashMap customTargeting, Bundle extras, HashSet excluded, HashSet nonPersonalizedAds, Map experiments, String requestAgent, List images, List icons, boolean hasVideo, PentaMediaAspectRatio mediaAspectRatio, AdChoicesPlacement adChoicesPlacement, VideoSettings videoSettings, ClickGestureDirection clickGestureDirection, boolean allowCustomClick, boolean muteOnStart, AdSize adSize, List extrasList, boolean useTrackingPixel, boolean autoPlay) {
        super(adUnitId, keywords, contentUrl, customTargeting, extras, excluded, nonPersonalizedAds, experiments, requestAgent);
        this.images = images;
        this.icons = icons;
        this.hasVideo = hasVideo;
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoSettings = videoSettings;
        this.clickGestureDirection = clickGestureDirection;
        this.allowCustomClick = allowCustomClick;
        this.muteOnStart = muteOnStart;
        this.adSize = adSize;
        this.extras = extrasList;
        this.useTrackingPixel = useTrackingPixel;
        this.autoPlay = autoPlay;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this object
     * and in anything else sharing the list.
     */
    @Override
    public final List getIcons() {
        return this.icons;
    }

    @Override
    public final ClickGestureDirection getClickGestureDirection() {
        return this.clickGestureDirection;
    }

    @Override
    public final VideoSettings getVideoSettings() {
        return this.videoSettings;
    }

    @Override
    public final List getImages() {
        return this.images;
    }

    @Override
    public final AdChoicesPlacement getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    @Override
    public final boolean isCustomClickAllowed() {
        return this.allowCustomClick;
    }

    @Override
    public final boolean usesTrackingPixel() {
        return this.useTrackingPixel;
    }

    @Override
    public final AdSize getAdSize() {
        return this.adSize;
    }

    /**
     * Returns the List given as extrasList, not the Bundle held by the superclass.
     */
    @Override
    public final List getExtras() {
        return this.extras;
    }

    @Override
    public final boolean hasVideo() {
        return this.hasVideo;
    }

    @Override
    public final PentaMediaAspectRatio getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    @Override
    public final boolean isMuteOnStart() {
        return this.muteOnStart;
    }
}
