// Stands in for the short-play SDK's entry (com.bytedance.sdk.shortplay.api.PSSDK, not served):
// the members the app calls, serving the dramas of the backend stand-in through the SDK's own
// NetClient. It plays no video: an episode "plays" as soon as it is selected.
package com.bytedance.sdk.shortplay.api;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.shortplay.internal.NetClient;
import com.bytedance.sdk.shortplay.internal.PSSDKInternal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PSSDK {

    public static String getVersion() {
        return "1.0.0-standin";
    }

    public static void init(Context context, Config config) {
        PSSDKInternal.set(context.getApplicationContext(), config);
    }

    /** Asks the service for one short play with its episodes; the listener runs on a network thread. */
    public static void requestDetail(long shortPlayId, DetailResultListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("shortplay_id", shortPlayId);
        } catch (JSONException ignored) {
        }
        NetClient.getInstance().post("detail", body, new NetClient.RequestJSONResultListener() {
            @Override
            public boolean onSuccess(Response response, JSONObject result) {
                if (result.optInt("code", -1) != 0) {
                    listener.onFail(new ErrorInfo(result.optInt("code", -1), result.optString("message")));
                    return false;
                }
                listener.onSuccess(ShortPlay.fromJson(result.optJSONObject("data")));
                return true;
            }

            @Override
            public void onFailure(Call call, IOException error) {
                listener.onFail(new ErrorInfo(-1, String.valueOf(error.getMessage())));
            }
        }, NetClient.RequestType.DETAIL);
    }

    public static ShortPlayFragment createDetailFragment(ShortPlay shortPlay, DetailPageConfig config, ShortPlayDetailPageListener listener) {
        return ShortPlayFragment.newInstance(shortPlay, config, listener);
    }

    /** The app's account with the SDK. */
    public static class Config {
        public String appId;
        public String userId;
        public long requestTimeoutMs;

        public Config(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }
    }

    /** How the detail page starts: which episode, and who gives its ad pages. */
    public static class DetailPageConfig {
        public final int startEpisode;
        public final DrawAdProvider drawAdProvider;

        public DetailPageConfig(int startEpisode, DrawAdProvider drawAdProvider) {
            this.startEpisode = startEpisode;
            this.drawAdProvider = drawAdProvider;
        }
    }

    public interface DetailResultListener {
        void onSuccess(ShortPlay shortPlay);

        void onFail(ErrorInfo error);
    }

    public enum ControlViewType {
        CUSTOM, ERROR_PAGE, Loading
    }

    /** A view the app lays over each episode page. */
    public interface IControlView {
        void bindItemData(ShortPlayFragment shortPlayFragment, ShortPlay shortPlay, int index);

        ControlViewType getControlViewType();
    }

    public interface IControlLoadingView extends IControlView {
        void startAnimating();

        void stopAnimating();
    }

    public static class ErrorInfo {
        public final int code;
        public final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return code + " " + msg;
        }
    }

    public static class VideoPlayInfo {
    }

    public interface ShortPlayBlockResultListener {
    }

    /** Gives the ad pages shown between episodes. */
    public interface DrawAdProvider {
        void onPrepareAd();

        View onObtainAdView(int pageIndex, int episodePosition);

        void onDestroy();
    }

    /** What the detail page tells the app. */
    public interface ShortPlayDetailPageListener {
        enum ItemType {
            VIDEO, AD
        }

        boolean isNeedBlock(ShortPlay shortPlay, int episodeNum);

        void onEnterImmersiveMode();

        void onExitImmersiveMode();

        void onItemSelected(int index, ItemType itemType, int episodeNum);

        List<View> onObtainPlayerControlViews();

        void onOverScroll(int direction);

        boolean onPlayFailed(ErrorInfo error);

        void onProgressChange(ShortPlay shortPlay, int episodeNum, int currentProgress, int totalDuration);

        void onShortPlayPlayed(ShortPlay shortPlay, int episodeNum, EpisodeData episode);

        void onVideoInfoFetched(ShortPlay shortPlay, int episodeNum, VideoPlayInfo videoPlayInfo);

        void onVideoPlayCompleted(ShortPlay shortPlay, int episodeNum);

        void onVideoPlayStateChanged(ShortPlay shortPlay, int episodeNum, int playState);

        void showAdIfNeed(ShortPlay shortPlay, int position, ShortPlayBlockResultListener listener);
    }
}
