package unnamed;

/**
 * Drawable resource ids; each value must match the id the resource table gives that drawable. They
 * are non-final, so callers read them at run time.
 */
public abstract class DrawableIds {

    /**
     * Ids are neither contiguous nor in declaration order: 2131231290, 2131231291 and 2131231313
     * are absent, and profile_check_in_bt_tips is one below profile_check_in_btn_bg. Never derive
     * an id from a neighbour by offset.
     */
    public static int profile_bg_card_with_inner_stroke = 2131231287;
    public static int profile_bg_dis_red = 2131231288;
    public static int profile_bg_rect = 2131231289;
    public static int profile_btn_8_conr_bg = 2131231292;
    public static int profile_btn_exchange_bg = 2131231293;
    public static int profile_btn_reward_earn_bg = 2131231294;
    public static int profile_btn_sign_in_bg = 2131231295;
    public static int profile_check_in_btn_bg = 2131231297;
    public static int profile_check_in_bt_tips = 2131231296;
    public static int profile_check_in_day_bg_1 = 2131231298;
    public static int profile_check_in_day_bg_2 = 2131231299;
    public static int profile_check_in_now = 2131231300;
    public static int profile_check_in_q_m = 2131231301;
    public static int profile_check_in_state_bg = 2131231302;
    public static int profile_coin_rechange_item_bg = 2131231303;
    public static int profile_day_check_in_bg_selector = 2131231304;
    public static int profile_dialog_reward_success_bg = 2131231305;
    public static int profile_divider_horizontal = 2131231306;
    public static int profile_earn_bg = 2131231307;
    public static int profile_earn_shape_bg = 2131231308;
    public static int profile_feed_back_input_bg = 2131231309;
    public static int profile_gold_icon = 2131231310;
    public static int profile_ic_check_in_completed = 2131231311;
    public static int profile_ic_check_in_q_tips = 2131231312;
    public static int profile_ic_hourglass = 2131231314;
    public static int profile_icon_reward_success = 2131231317;
    public static int profile_icon_type_ad = 2131231318;
    public static int profile_icon_type_coin = 2131231319;
    public static int profile_icon_type_notification = 2131231320;
    public static int profile_icon_type_novel = 2131231321;
    public static int profile_icon_type_player = 2131231322;
    public static int profile_icon_type_tiktok = 2131231323;
    public static int profile_language_select_n = 2131231325;
    public static int profile_language_selcet_y = 2131231324;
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
    public static int profile_wallet_bg = 2131231341;
}
