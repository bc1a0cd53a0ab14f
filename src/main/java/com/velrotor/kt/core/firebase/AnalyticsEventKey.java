/*
 * Holds the string keys the app uses for Firebase analytics events and related user and
 * attribution fields, each as a public constant so callers share one spelling. The class has no
 * methods and no instance state: every member is a static final String except INSTANCE, a single
 * shared object built in the static initializer. Because every key is a static final String set
 * from a literal, the compiler copies its value into each class that reads it, so changing a value
 * only reaches callers once they are recompiled.
 */
package com.velrotor.kt.core.firebase;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventKey {
    /**
     * Assigned exactly once, in the static block at the end of the class; since the class keeps no
     * fields per object, this object carries no data and exists only as a shared handle.
     */
    @NotNull
    public static final AnalyticsEventKey INSTANCE;

    /**
     * Several constant names differ from their values, so events must be matched by the string
     * value and not by the constant name.
     */
    @NotNull
    public static final String AD_IMPRESSION_ONCE = "ad_impression_once";

    @NotNull
    public static final String AD_REVENUE_001 = "ad_revenue_001";

    @NotNull
    public static final String API_REQUEST_EXCEPTION = "api_request_exception";

    /**
     * The value is "first_open", without the "app_" prefix that the constant name carries, so
     * reports list it under that shorter name.
     */
    @NotNull
    public static final String APP_FIRST_OPEN = "first_open";

    @NotNull
    public static final String APP_START = "app_start";

    @NotNull
    public static final String CC_FEEDBACK_EVENT = "cc_feedback_event";

    @NotNull
    public static final String CHAPTER_UNLOCK_CANCEL = "chapter_unlock_cancel";

    @NotNull
    public static final String CHAPTER_UNLOCK_DIALOG_SHOW = "chapter_unlock_dialog_show";

    @NotNull
    public static final String CHAPTER_UNLOCK_FAILED = "chapter_unlock_failed";

    @NotNull
    public static final String CHAPTER_UNLOCK_NOT_READY = "chapter_unlock_not_ready";

    @NotNull
    public static final String CHAPTER_UNLOCK_NOT_SUPPORT = "chapter_unlock_not_support";

    @NotNull
    public static final String CHAPTER_UNLOCK_SUCCESS = "chapter_unlock_success";

    @NotNull
    public static final String CHAPTER_UNLOCK_VIEW_AD_CLICK = "chapter_unlock_view_ad_click";

    @NotNull
    public static final String COIN_EXCHANGE = "coin_exchange";

    @NotNull
    public static final String COIN_RECEIVE = "coin_receive";

    @NotNull
    public static final String DEEPLINK_CAMPAIGN_OPEN = "deeplink_campaign_open";

    @NotNull
    public static final String DENIED_NOTIFICATION_RECEIVED = "denied_notification_received";

    @NotNull
    public static final String DEVICE_DECODER_LIST = "device_decoder_list";

    @NotNull
    public static final String FAVORITE_EVENT = "favorite_event";

    @NotNull
    public static final String FEEDBACK_CLICK_HOME = "feedback_click_home";

    @NotNull
    public static final String FIND_SUBTITLE_DELAY = "find_subtitle_delay";

    /**
     * This value is camelCase rather than snake_case like most keys here; the exact casing is what
     * gets recorded, so it must be kept as is.
     */
    @NotNull
    public static final String FIREBASE_USER_PSEUDO_ID = "userPseudoId";

    @NotNull
    public static final String GOOGLE_LOGIN_FAIL = "google_login_fail";

    @NotNull
    public static final String IMA_AD_CLICKED = "ima_ad_clicked";

    @NotNull
    public static final String IMA_AD_COMPLETED = "ima_ad_completed";

    @NotNull
    public static final String IMA_AD_REQUEST = "ima_ad_request";

    @NotNull
    public static final String IMA_AD_REQUEST_FAILED = "ima_ad_request_failed";

    @NotNull
    public static final String IMA_AD_REQUEST_SUCCESS = "ima_ad_request_success";

    @NotNull
    public static final String IMA_AD_SKIPPED = "ima_ad_skipped";

    @NotNull
    public static final String INSTALL_SOURCE = "install_source";

    @NotNull
    public static final String JS_DATA_EXPIRE = "js_data_expire";

    /**
     * The constant says "largest" but the recorded value says "large_state_bundle"; anything
     * matching on the value must use the shorter word.
     */
    @NotNull
    public static final String LARGEST_STATE_BUNDLE = "large_state_bundle";

    @NotNull
    public static final String LIKE_EVENT = "like_event";

    @NotNull
    public static final String LOAD_SUBTITLE_DELAY_5S = "load_subtitle_delay_5s";

    @NotNull
    public static final String LOAD_SUBTITLE_EXCEPTION = "load_subtitle_exception";

    @NotNull
    public static final String LOAD_SUBTITLE_RETRY_SUCCESS = "load_subtitle_retry_success";

    @NotNull
    public static final String LOAD_TO_FIRST_FRAME_TIMEOUT_REPORT = "load_to_first_frame_timeout_report";

    @NotNull
    public static final String LOGIN_EVENT = "login_event";

    @NotNull
    public static final String LOTTERY_BTN_CLICK = "lottery_btn_click";

    @NotNull
    public static final String LOTTERY_BTN_SHOW = "lottery_btn_show";

    @NotNull
    public static final String LOTTERY_PAGE_SHOW = "lottery_page_show";

    @NotNull
    public static final String LOTTERY_SPIN_CLICK = "lottery_spin_click";

    @NotNull
    public static final String LOTTERY_SPIN_CLICK_GET_DURATION = "lottery_spin_click_get_duration";

    @NotNull
    public static final String MAIN_CARD_CLICK = "main_card_click";

    @NotNull
    public static final String MAIN_CARD_CLICK_PRE_DAY = "main_card_click_pre_day";

    @NotNull
    public static final String MAIN_SEARCH_CLICK = "main_search_click";

    @NotNull
    public static final String ME_REWARD_BTN_CLICK = "me_reward_btn_click";

    /**
     * The name ends in ALLOW while the value ends in "allowed", unlike NOTIFICATION_DENIED, whose
     * value matches its name.
     */
    @NotNull
    public static final String NOTIFICATION_ALLOW = "notification_allowed";

    @NotNull
    public static final String NOTIFICATION_CLICKED = "notification_clicked";

    @NotNull
    public static final String NOTIFICATION_DENIED = "notification_denied";

    @NotNull
    public static final String NOTIFICATION_DISPLAYED = "notification_displayed";

    @NotNull
    public static final String NOTIFICATION_DISPLAYED_EXCEPTION = "notification_displayed_exception";

    /**
     * Three separate keys concern received notifications: "notification_received" here,
     * "received_notification" in RECEIVED_NOTIFICATION and "denied_notification_received" in
     * DENIED_NOTIFICATION_RECEIVED; they are distinct strings and are counted separately.
     */
    @NotNull
    public static final String NOTIFICATION_RECEIVED = "notification_received";

    @NotNull
    public static final String NOVEL_ITEM_CLICK = "novel_item_click";

    @NotNull
    public static final String NOVEL_PAGE_TURN = "novel_page_turn";

    @NotNull
    public static final String NO_MATCH_LANGUAGE = "no_match_language";

    @NotNull
    public static final String NO_SUBTITLE_FOUND = "no_subtitle_found";

    @NotNull
    public static final String PANGLE_PLAY_ERROR = "pangle_play_error";

    @NotNull
    public static final String PLAY_BACK_ERROR = "play_back_error";

    /**
     * The value is "play_discover" and lacks the "_start" suffix that the constant name has.
     */
    @NotNull
    public static final String PLAY_DISCOVER_START = "play_discover";

    @NotNull
    public static final String PLAY_END = "play_end";

    @NotNull
    public static final String PLAY_EPISODE_START = "play_episode_start";

    @NotNull
    public static final String PLAY_ONLOAD_END = "play_onload_end";

    @NotNull
    public static final String PLAY_ONLOAD_START = "play_onload_start";

    @NotNull
    public static final String PLAY_PAGE_ENTER = "play_page_enter";

    @NotNull
    public static final String PLAY_PAGE_INIT = "play_page_init";

    @NotNull
    public static final String PLAY_PAGE_OUT = "play_page_out";

    @NotNull
    public static final String PLAY_START = "play_start";

    @NotNull
    public static final String RATING_DIALOG_FIVE_STAR = "rating_dialog_five_star";

    @NotNull
    public static final String RATING_DIALOG_NOT_FIVE_STAR = "rating_dialog_not_five_star";

    @NotNull
    public static final String RATING_DIALOG_SHOW = "rating_dialog_show";

    @NotNull
    public static final String RATING_DIALOG_TO_FEEDBACK = "rating_dialog_to_feedback";

    @NotNull
    public static final String RECEIVED_NOTIFICATION = "received_notification";

    @NotNull
    public static final String SEARCH_EVENT = "search_event";

    @NotNull
    public static final String SUBSCRIPTION_FAILED_EVENT = "subscription_failed_event";

    @NotNull
    public static final String SUBSCRIPTION_SUCCESS_EVENT = "subscription_success_event";

    /**
     * The value "is_show_subtitle" reads in a different word order from the constant name
     * SUBTITLE_SHOW.
     */
    @NotNull
    public static final String SUBTITLE_SHOW = "is_show_subtitle";

    @NotNull
    public static final String UNLOCK_EPISODE = "unlock_episode";

    @NotNull
    public static final String USER_ACCOUNT_ID = "user_account_id";

    /**
     * Like FIREBASE_USER_PSEUDO_ID, this value is camelCase ("installPlatformSource"), and it
     * shares no prefix with the constant name.
     */
    @NotNull
    public static final String USER_INSTALL_PLATFORM = "installPlatformSource";

    @NotNull
    public static final String VIDEO_PLAYBACK_STATS_REPORT = "video_playback_stats_report";

    /**
     * The value reverses the constant's word order: VIDEO_PLAY_RETRY records as
     * "retry_play_video".
     */
    @NotNull
    public static final String VIDEO_PLAY_RETRY = "retry_play_video";

    /**
     * Every constant from here to the end uses the "adj_" prefix in its value, so all of these
     * keys appear side by side when sorted by name.
     */
    @NotNull
    public static final String ADJ_GET_ATTRIBUTION = "adj_get_attribution";

    @NotNull
    public static final String ADJ_NETWORK = "adj_network";

    @NotNull
    public static final String ADJ_CAMPAIGN = "adj_campaign";

    @NotNull
    public static final String ADJ_ADGROUP = "adj_adgroup";

    @NotNull
    public static final String ADJ_CREATIVE = "adj_creative";

    /**
     * The constant name says USER_DEVICE_ID, but the recorded value is "adj_user_id", without the
     * word "device".
     */
    @NotNull
    public static final String ADJ_USER_DEVICE_ID = "adj_user_id";

    /**
     * The value mixes snake_case and camelCase ("adj_media_episodeNum") and adds "media", which
     * the constant name does not have.
     */
    @NotNull
    public static final String ADJ_EPISODE_NUMBER = "adj_media_episodeNum";

    @NotNull
    public static final String ADJ_PLATFORM = "adj_platform";

    @NotNull
    public static final String ADJ_TV_ID = "adj_tv_id";

    /**
     * This value and ADJ_TRACKER_NAME keep camelCase after the prefix, while the other adj_ keys
     * use underscores throughout.
     */
    @NotNull
    public static final String ADJ_TRACKER_TOKEN = "adj_trackerToken";

    @NotNull
    public static final String ADJ_TRACKER_NAME = "adj_trackerName";

    @NotNull
    public static final String ADJ_MEDIA_SOURCE = "adj_media_source";

    @NotNull
    public static final String ADJ_CAMPAIGN_ID = "adj_campaign_id";

    @NotNull
    public static final String ADJ_ADGROUP_ID = "adj_adgroup_id";

    @NotNull
    public static final String ADJ_GA4_ID = "adj_ga4_id";

    @NotNull
    public static final String ADJ_CHANNEL_ID = "adj_channel_id";

    static {
        // Runs once when the class is first loaded, so INSTANCE is set before any code can read
        // it.
        AnalyticsEventKey analyticsEventKey = new AnalyticsEventKey();
        INSTANCE = analyticsEventKey;
    }
}
