package com.velrotor.kt.common.action;

/**
 * Gives the web bridge the drama on screen (OnJavaScriptAction reads playTvId for the reward
 * ad's position on the details page).
 */
public interface OnVideoInfoListener {
    Integer getPlayTvId();
}
