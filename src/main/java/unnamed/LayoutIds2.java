/*
 * Holds integer layout resource ids for screens, dialogs and list item views, one per public
 * static field, so other code can refer to each layout by field name. The fields are not final, so
 * their values are fixed only until some code assigns them.
 */
package unnamed;

public abstract class LayoutIds2 {
   /**
    * This id stands apart from the rest; any code that reassigns it changes what every later
    * reader receives.
    */
   public static int cold_start_loading_view = 2131558453;
   /**
    * From here to the end of the class, each id is exactly one more than the field before it, in
    * declaration order.
    */
   public static int home_banner_item_child_view = 2131558507;
   public static int home_custom_navigation_bar = 2131558508;
   public static int home_custom_rating_bar = 2131558509;
   public static int home_dialog_rate_us = 2131558510;
   public static int home_favorite_frament = 2131558511;
   public static int home_history_item_view = 2131558512;
   public static int home_history_tab_item_view = 2131558513;
   public static int home_histroy_fragment = 2131558514;
   public static int home_item_discover_linea_view = 2131558515;
   public static int home_layout_select_view = 2131558516;
   public static int home_like_fragment = 2131558517;
   public static int home_like_item_view = 2131558518;
   public static int home_main_activity = 2131558519;
   public static int home_new_history_fragment = 2131558520;
   public static int home_new_search_activity = 2131558521;
   public static int home_new_search_fragment = 2131558522;
   public static int home_new_search_history_item = 2131558523;
   public static int home_new_search_hor_item_view = 2131558524;
   public static int home_new_search_ver_item_view = 2131558525;
   public static int home_notification_tips_view = 2131558526;
   public static int home_profile_feagment = 2131558527;
   public static int home_search_default_layout = 2131558528;
   public static int home_search_history_itemview = 2131558529;
   public static int home_search_item_view = 2131558530;
   public static int home_search_recommendation_itemview = 2131558531;
   public static int home_search_tag_layout_itemview = 2131558532;
   public static int home_search_trends_itemview = 2131558533;
   public static int home_tab_coniner = 2131558534;
   public static int home_tab_item_view = 2131558535;
   public static int home_test_search = 2131558536;
   public static int home_video_category_itemview = 2131558537;
   public static int home_video_role_itemview = 2131558538;
}
