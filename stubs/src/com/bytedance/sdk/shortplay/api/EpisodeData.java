// Stands in for the short-play SDK's episode (com.bytedance.sdk.shortplay.api.EpisodeData, not
// served): its number and play URL.
package com.bytedance.sdk.shortplay.api;

public class EpisodeData {

    public final int index;
    public final String playUrl;

    public EpisodeData(int index, String playUrl) {
        this.index = index;
        this.playUrl = playUrl;
    }
}
