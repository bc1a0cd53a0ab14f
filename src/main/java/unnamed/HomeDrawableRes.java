/*
 * Holds drawable resource IDs as int fields for the home screen's tab icons, rating stars, search
 * backgrounds, history markers and a few shared images.
 */
package unnamed;

public abstract class HomeDrawableRes {
   /**
    * Values from here through home_tab_selector rise by one per field in declaration order. The
    * fields are public static but not final, so any code can reassign them, and readers see
    * whatever value is current.
    */
   public static int home_choose_n = 2131231136;
   public static int home_choose_y = 2131231137;
   public static int home_cursor_color = 2131231138;
   public static int home_custom_ratingbar = 2131231139;
   public static int home_history_no_data = 2131231140;
   public static int home_history_select_item_delete = 2131231141;
   public static int home_history_short_tag = 2131231142;
   /**
    * Each tab name appears twice, as a checked variant and a none variant. The six tab names
    * (discover, drama, history, noval, profile, vip) match the home_selector_menu entries further
    * down.
    */
   public static int home_ic_discover_checked = 2131231143;
   public static int home_ic_discover_none = 2131231144;
   public static int home_ic_drama_checked = 2131231145;
   public static int home_ic_drama_none = 2131231146;
   public static int home_ic_history_checked = 2131231147;
   public static int home_ic_history_none = 2131231148;
   public static int home_ic_noval_checked = 2131231149;
   public static int home_ic_noval_none = 2131231150;
   public static int home_ic_profile_checked = 2131231151;
   public static int home_ic_profile_none = 2131231152;
   public static int home_ic_tips_coin = 2131231153;
   public static int home_ic_top_gradient = 2131231154;
   public static int home_ic_vip_checked = 2131231155;
   public static int home_ic_vip_none = 2131231156;
   public static int home_msg_edge = 2131231157;
   public static int home_notification_tips_bg = 2131231158;
   public static int home_rate_us_bg = 2131231159;
   public static int home_rating_full = 2131231160;
   public static int home_rating_no_full = 2131231161;
   public static int home_rating_selector_star = 2131231162;
   public static int home_right_search_back = 2131231163;
   public static int home_search = 2131231164;
   public static int home_search_bottom_vip_bg = 2131231165;
   public static int home_search_input_bg = 2131231166;
   public static int home_search_shape_item_1tag = 2131231167;
   public static int home_search_shape_item_2tag = 2131231168;
   public static int home_search_shape_item_3tag = 2131231169;
   /**
    * One selector per tab, named after the same six tabs as the checked and none icons above.
    */
   public static int home_selector_menu_discover = 2131231170;
   public static int home_selector_menu_drama = 2131231171;
   public static int home_selector_menu_history = 2131231172;
   public static int home_selector_menu_noval = 2131231173;
   public static int home_selector_menu_profile = 2131231174;
   public static int home_selector_menu_vip = 2131231175;
   public static int home_splash_logo_welcome = 2131231176;
   public static int home_star_empty = 2131231177;
   public static int home_star_full = 2131231178;
   public static int home_tab_selector = 2131231179;
   /**
    * These last two fields lack the home_ prefix, and their values fall outside the consecutive
    * run above.
    */
   public static int loading_progress_drawable = 2131231209;
   public static int test_img = 2131231462;
}
