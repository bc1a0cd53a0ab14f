// Stands in for the short-play SDK's detail page (com.bytedance.sdk.shortplay.api.
// ShortPlayFragment, not served): one page per episode, with the app's control views laid over
// it. It plays no video: a selected episode is reported as played and playing at once.
package com.bytedance.sdk.shortplay.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ShortPlayFragment extends Fragment {

    private ShortPlay shortPlay;
    private PSSDK.DetailPageConfig config;
    private PSSDK.ShortPlayDetailPageListener listener;
    private final List<View> controlViews = new ArrayList<>();
    private int episode = 1;
    private int playTimeSeconds;
    private float speed = 1f;
    private boolean playing;

    static ShortPlayFragment newInstance(ShortPlay shortPlay, PSSDK.DetailPageConfig config, PSSDK.ShortPlayDetailPageListener listener) {
        ShortPlayFragment fragment = new ShortPlayFragment();
        fragment.shortPlay = shortPlay;
        fragment.config = config;
        fragment.listener = listener;
        fragment.episode = Math.max(1, config.startEpisode);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.addView(new FrameLayout(inflater.getContext()), new FrameLayout.LayoutParams(-1, -1));
        FrameLayout controls = new FrameLayout(inflater.getContext());
        page.addView(controls, new FrameLayout.LayoutParams(-1, -1));
        controlViews.clear();
        for (View view : listener.onObtainPlayerControlViews()) {
            controlViews.add(view);
            controls.addView(view);
        }
        if (config.drawAdProvider != null) {
            config.drawAdProvider.onPrepareAd();
        }
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startPlayIndex(episode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (config != null && config.drawAdProvider != null) {
            config.drawAdProvider.onDestroy();
        }
    }

    /** Goes to the episode (1-based) and plays it; an episode out of range fails to play. */
    public void startPlayIndex(int episodeNum) {
        if (shortPlay == null || episodeNum < 1 || episodeNum > shortPlay.episodes.size()) {
            show(PSSDK.ControlViewType.ERROR_PAGE);
            listener.onPlayFailed(new PSSDK.ErrorInfo(404, "no episode " + episodeNum));
            return;
        }
        episode = episodeNum;
        playTimeSeconds = 0;
        listener.onItemSelected(episodeNum - 1, PSSDK.ShortPlayDetailPageListener.ItemType.VIDEO, episodeNum);
        show(PSSDK.ControlViewType.CUSTOM);
        for (View view : controlViews) {
            ((PSSDK.IControlView) view).bindItemData(this, shortPlay, episodeNum);
        }
        listener.onShortPlayPlayed(shortPlay, episodeNum, shortPlay.episodes.get(episodeNum - 1));
        startPlay();
    }

    public void startPlay() {
        playing = true;
        listener.onVideoPlayStateChanged(shortPlay, episode, 1);
    }

    public void pausePlay() {
        playing = false;
        listener.onVideoPlayStateChanged(shortPlay, episode, 2);
    }

    public void setCurrentPlayTimeSeconds(int seconds) {
        playTimeSeconds = seconds;
    }

    public void setVideoSpeed(float speed) {
        this.speed = speed;
    }

    /** Shows the control views of the type (the overlay for CUSTOM) and hides the error page otherwise. */
    private void show(PSSDK.ControlViewType type) {
        for (View view : controlViews) {
            PSSDK.ControlViewType viewType = ((PSSDK.IControlView) view).getControlViewType();
            if (viewType != PSSDK.ControlViewType.Loading) {
                view.setVisibility(viewType == type ? View.VISIBLE : View.GONE);
            }
        }
    }
}
