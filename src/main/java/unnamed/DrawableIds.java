/*
 * Lists drawable resource ids as public static non-final ints, each set at its declaration. The
 * profile_ fields, counting the five at the end, take each value from 2131231287 to 2131231341
 * exactly once. The core_ fields run from 2131230975 to 2131231046 in steps of one, so the core
 * block, though declared later, holds the lower ids. Because nothing here is final, readers get
 * the current value at run time rather than a compile-time constant.
 */
package unnamed;

public abstract class DrawableIds {

    /**
     * Ids are neither contiguous nor in declaration order: 2131231290, 2131231291 and 2131231313
     * stand further down, and profile_check_in_bt_tips is one below profile_check_in_btn_bg. Never
     * derive an id from a neighbour by offset.
     */
    public static int profile_bg_card_with_inner_stroke = 2131231287;
    public static int profile_bg_dis_red = 2131231288;
    public static int profile_bg_rect = 2131231289;
    /**
     * After 2131231289 the sequence jumps to 2131231292. The two values in between belong to
     * profile_bg_sub_price_select and profile_bg_sub_price_unselect, which are declared near the
     * end.
     */
    public static int profile_btn_8_conr_bg = 2131231292;
    public static int profile_btn_exchange_bg = 2131231293;
    public static int profile_btn_reward_earn_bg = 2131231294;
    public static int profile_btn_sign_in_bg = 2131231295;
    public static int profile_check_in_btn_bg = 2131231297;
    public static int profile_check_in_bt_tips = 2131231296;
    /**
     * From here through profile_ic_check_in_q_tips the ids rise by one per field, from 2131231298
     * to 2131231312, with no gap.
     */
    public static int profile_check_in_day_bg_1 = 2131231298;
    public static int profile_check_in_day_bg_2 = 2131231299;
    public static int profile_check_in_now = 2131231300;
    public static int profile_check_in_q_m = 2131231301;
    public static int profile_check_in_state_bg = 2131231302;
    public static int profile_coin_rechange_item_bg = 2131231303;
    public static int profile_day_check_in_bg_selector = 2131231304;
    public static int profile_dialog_reward_success_bg = 2131231305;
    public static int profile_divider_horizontal = 2131231306;
    /**
     * Adding a drawable never shifts these values, because each id is written out as its own
     * literal; a new field needs its own distinct number.
     */
    public static int profile_earn_bg = 2131231307;
    public static int profile_earn_shape_bg = 2131231308;
    public static int profile_feed_back_input_bg = 2131231309;
    public static int profile_gold_icon = 2131231310;
    public static int profile_ic_check_in_completed = 2131231311;
    public static int profile_ic_check_in_q_tips = 2131231312;
    /**
     * 2131231314 skips 2131231313, which profile_ic_circle_select takes below. The next field then
     * skips 2131231315 and 2131231316, which profile_ic_ok and profile_ic_un_select hold.
     */
    public static int profile_ic_hourglass = 2131231314;
    public static int profile_icon_reward_success = 2131231317;
    public static int profile_icon_type_ad = 2131231318;
    public static int profile_icon_type_coin = 2131231319;
    public static int profile_icon_type_notification = 2131231320;
    public static int profile_icon_type_novel = 2131231321;
    public static int profile_icon_type_player = 2131231322;
    public static int profile_icon_type_tiktok = 2131231323;
    /**
     * This pair is reversed against declaration order: the first field is 2131231325, and the
     * field after it is one lower, at 2131231324.
     */
    public static int profile_language_select_n = 2131231325;
    public static int profile_language_selcet_y = 2131231324;
    /**
     * From 2131231326 onward the ids again rise by one per field, with no gap, up to 2131231341.
     */
    public static int profile_no_adv_icon = 2131231326;
    public static int profile_receive_vip_success_img = 2131231327;
    public static int profile_reward_tiktok_bg = 2131231328;
    public static int profile_selector_language = 2131231329;
    public static int profile_sign_out_bg = 2131231330;
    public static int profile_sub_bg = 2131231331;
    public static int profile_sub_cancel_bg = 2131231332;
    public static int profile_sub_price_item_bg = 2131231333;
    public static int profile_sub_sku_bg = 2131231334;
    public static int profile_sub_status_bg = 2131231335;
    public static int profile_subscribe_bg_gradient_top = 2131231336;
    public static int profile_subscribe_btn_bg = 2131231337;
    public static int profile_subscript_bg_shape = 2131231338;
    public static int profile_task_spin_ic = 2131231339;
    public static int profile_vip_bg_bottom_rounded = 2131231340;
    /**
     * 2131231341 is the highest id in the class; no field declared below exceeds it.
     */
    public static int profile_wallet_bg = 2131231341;

    /**
     * The core block starts at 2131230975, below every profile id, and each following field adds
     * one. core_btn_big_corners_bg_press is 2131230976, and the 72nd field, core_tv_check_in_bg,
     * ends at 2131231046.
     */
    public static int core_btn_big_corners_bg = 2131230975;
    public static int core_btn_big_corners_bg_press = 2131230976;
    public static int core_btn_dis_sub_selector = 2131230977;
    public static int core_btn_ff4463_a2_bg = 2131230978;
    public static int core_btn_fff_a1_bg = 2131230979;
    public static int core_btn_retry_shape = 2131230980;
    public static int core_btn_selector = 2131230981;
    public static int core_btn_subscript_selector = 2131230982;
    public static int core_btn_subscript_selector_norml = 2131230983;
    public static int core_btn_subscript_selector_press = 2131230984;
    public static int core_btn_subscript_shape_2 = 2131230985;
    public static int core_btn_upgrade_vip_bg = 2131230986;
    public static int core_btn_white_selector = 2131230987;
    public static int core_btn_white_selector_norml = 2131230988;
    public static int core_btn_white_selector_press = 2131230989;
    public static int core_check_in_img = 2131230990;
    public static int core_checkin_button_bg = 2131230991;
    public static int core_close_cover = 2131230992;
    public static int core_common_dialog_bg = 2131230993;
    public static int core_custom_progress = 2131230994;
    public static int core_custom_progress_big = 2131230995;
    public static int core_custom_thumb = 2131230996;
    public static int core_custom_thumb_big = 2131230997;
    public static int core_empty_data = 2131230998;
    public static int core_feedback = 2131230999;
    public static int core_home_search_shape_bg = 2131231000;
    public static int core_home_search_shape_bg2 = 2131231001;
    public static int core_home_search_tag_shape_bg = 2131231002;
    public static int core_home_tag_right_gradient = 2131231003;
    public static int core_home_top_gradient = 2131231004;
    public static int core_ic_floating_ad = 2131231005;
    public static int core_ic_placeholder = 2131231006;
    public static int core_icon_arrow_down = 2131231007;
    public static int core_icon_default = 2131231008;
    public static int core_icon_delete = 2131231009;
    public static int core_icon_favorite = 2131231010;
    /**
     * As a check on the step of one, core_icon_home_search is the 37th core field and sits 36
     * above the block start, at 2131231011.
     */
    public static int core_icon_home_search = 2131231011;
    public static int core_icon_left_back = 2131231012;
    public static int core_icon_like_small = 2131231013;
    public static int core_icon_more_right = 2131231014;
    public static int core_icon_play = 2131231015;
    public static int core_icon_read_search = 2131231016;
    public static int core_icon_vip_ad_free = 2131231017;
    public static int core_icon_vip_extensive = 2131231018;
    public static int core_icon_vip_monthly_updates = 2131231019;
    public static int core_icon_vip_status = 2131231020;
    public static int core_icon_watch_vip_dramas = 2131231021;
    public static int core_image_placeholder_dark = 2131231022;
    public static int core_language = 2131231023;
    public static int core_lead_back = 2131231024;
    public static int core_leading_back_icon = 2131231025;
    public static int core_leading_close = 2131231026;
    public static int core_minute = 2131231027;
    public static int core_profile_icon = 2131231028;
    public static int core_resource_drawable_close = 2131231029;
    public static int core_right_back = 2131231030;
    public static int core_right_fff_back = 2131231031;
    public static int core_ripple_effect = 2131231032;
    public static int core_search_ic_new = 2131231033;
    public static int core_selector_confirm_btn_bg = 2131231034;
    public static int core_selector_confirm_btn_bg_press = 2131231035;
    public static int core_selector_confirm_btn_sub_bg = 2131231036;
    public static int core_selector_confirm_btn_sub_bg_press = 2131231037;
    public static int core_setting = 2131231038;
    public static int core_shape_item_right_dubbed = 2131231039;
    public static int core_shape_item_right_hot = 2131231040;
    public static int core_shape_item_right_new = 2131231041;
    public static int core_sp_logo = 2131231042;
    public static int core_splash_minute = 2131231043;
    public static int core_subscript_bg = 2131231044;
    public static int core_swipe_up = 2131231045;
    public static int core_tv_check_in_bg = 2131231046;
    /**
     * These five profile fields fill the gaps left above. 2131231290 and 2131231291 fall between
     * profile_bg_rect and profile_btn_8_conr_bg, and 2131231313 falls between
     * profile_ic_check_in_q_tips and profile_ic_hourglass.
     */
    public static int profile_bg_sub_price_select = 2131231290;
    public static int profile_bg_sub_price_unselect = 2131231291;
    public static int profile_ic_circle_select = 2131231313;
    /**
     * These two complete the run from profile_ic_hourglass, at 2131231314, to
     * profile_icon_reward_success, at 2131231317.
     */
    public static int profile_ic_ok = 2131231315;
    public static int profile_ic_un_select = 2131231316;
}
