/*
 * Holds int view ids as public static fields that are not final, so any code in the program can
 * read or reassign them. The class is abstract and declares no other members.
 */
package unnamed;

public abstract class ViewIdRes {
    /**
     * Fields are listed in ascending order of value, so a new id belongs at the point where its
     * value falls between its neighbours.
     */
    public static int DEFAULT = 2131361802;
    public static int ICON = 2131361806;
    public static int TEXT = 2131361816;
    public static int backButton = 2131361910;
    public static int btnCancel = 2131361940;
    public static int btnOk = 2131361941;
    public static int btnRetry = 2131361942;
    public static int center = 2131361978;
    public static int cover_mask = 2131362024;
    /**
     * The seven day entries come in icon and text pairs, and each text id is exactly one above its
     * icon id: day1_icon is 2131362040 and day1_text is 2131362041. day_container follows at
     * 2131362054, one past day7_text.
     */
    public static int day1_icon = 2131362040;
    public static int day1_text = 2131362041;
    public static int day2_icon = 2131362042;
    public static int day2_text = 2131362043;
    public static int day3_icon = 2131362044;
    public static int day3_text = 2131362045;
    public static int day4_icon = 2131362046;
    public static int day4_text = 2131362047;
    public static int day5_icon = 2131362048;
    public static int day5_text = 2131362049;
    public static int day6_icon = 2131362050;
    public static int day6_text = 2131362051;
    public static int day7_icon = 2131362052;
    public static int day7_text = 2131362053;
    public static int day_container = 2131362054;
    public static int divider = 2131362075;
    public static int empty = 2131362100;
    /**
     * The expand group runs from 2131362167 to 2131362173, and no field in this class takes the
     * value 2131362172.
     */
    public static int expand_content_tv = 2131362167;
    public static int expand_helper_tv = 2131362168;
    public static int expand_iv = 2131362169;
    public static int expand_ll = 2131362170;
    public static int expand_root_fl = 2131362171;
    public static int expand_tv = 2131362173;
    public static int fl_loading = 2131362195;
    public static int iv_empty = 2131362288;
    public static int left = 2131362320;
    /**
     * The four load_more ids are consecutive values from 2131362401 to 2131362404, followed
     * directly by loading at 2131362405.
     */
    public static int load_more_load_complete_view = 2131362401;
    public static int load_more_load_end_view = 2131362402;
    public static int load_more_load_fail_view = 2131362403;
    public static int load_more_loading_view = 2131362404;
    public static int loading = 2131362405;
    public static int loadingView = 2131362409;
    public static int loading_progress = 2131362410;
    public static int loading_text = 2131362411;
    public static int navigationContent = 2131362479;
    public static int navigationRootView = 2131362480;
    public static int notification_img = 2131362499;
    public static int notify_subtitle = 2131362502;
    public static int notify_title = 2131362503;
    public static int progress_bar = 2131362549;
    public static int right = 2131362596;
    public static int titleText = 2131362789;
    public static int toolbar = 2131362792;
    public static int toolbar_divider = 2131362793;
    public static int tvContent = 2131362819;
    public static int tvDescSubtitle = 2131362822;
    public static int tvSubtitle = 2131362842;
    public static int tvTitle = 2131362846;
    public static int tv_btn_retry = 2131362862;
    public static int tv_desc = 2131362889;
    public static int tv_empty_text = 2131362891;
    public static int tv_loading = 2131362906;
    public static int tv_title = 2131362950;
    public static int videoImage = 2131362967;
    public static int video_progress_bar = 2131362986;
    public static int view_vertical = 2131363005;
}
