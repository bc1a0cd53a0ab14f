/*
 * Named int constants for drawables, grouped by name prefix: cursor and ad icons, a large read_
 * block with light and night mirrors, and unlock dialog entries. The fields are static and not
 * final, so reads go through the field instead of an inlined constant.
 */
package unnamed;

public abstract class DrawableRes {
  /**
   * ic_cursor_left and ic_cursor_right hold consecutive values, and ic_watch_ads stands apart from
   * them.
   */
  public static int ic_cursor_left = 2131231190;

  public static int ic_cursor_right = 2131231191;

  public static int ic_watch_ads = 2131231206;

  /**
   * For N from 0 to 4, read_N_chapters_bg is 2131231354 + 2N and read_N_top_round_bg is one more.
   * For example, N = 3 gives 2131231360 and 2131231361.
   */
  public static int read_0_chapters_bg = 2131231354;

  public static int read_0_top_round_bg = 2131231355;

  public static int read_1_chapters_bg = 2131231356;

  public static int read_1_top_round_bg = 2131231357;

  public static int read_2_chapters_bg = 2131231358;

  public static int read_2_top_round_bg = 2131231359;

  public static int read_3_chapters_bg = 2131231360;

  public static int read_3_top_round_bg = 2131231361;

  public static int read_4_chapters_bg = 2131231362;

  public static int read_4_top_round_bg = 2131231363;

  /**
   * From read_0_chapters_bg to read_top_night_back_ic, each value is exactly one above the field
   * declared before it, running from 2131231354 to 2131231456. The declaration order follows name
   * order.
   */
  public static int read_book_card_bg = 2131231364;

  public static int read_book_light_start_selector = 2131231365;

  public static int read_book_night_start_selector = 2131231366;

  public static int read_chapter_search_bg = 2131231367;

  public static int read_chapter_search_icon = 2131231368;

  public static int read_ic_co_swipe_left = 2131231369;

  public static int read_ic_icon = 2131231370;

  public static int read_ic_search = 2131231371;

  public static int read_ic_start_yes = 2131231372;

  public static int read_introduction_btn_shape = 2131231373;

  public static int read_lef_top_shape = 2131231374;

  /**
   * Each of the 23 read_light_ fields here has a read_night_ field with the same suffix whose
   * value is exactly 44 higher. For example, read_light_swipe_tips_shape at 2131231397 pairs with
   * read_night_swipe_tips_shape at 2131231441.
   */
  public static int read_light_big_brightness = 2131231375;

  public static int read_light_chapter_list_descending = 2131231376;

  public static int read_light_chapter_search_bg = 2131231377;

  public static int read_light_chapters_selector = 2131231378;

  public static int read_light_coin_progress_style = 2131231379;

  public static int read_light_cover_category_bg = 2131231380;

  /**
   * ic_chapters, ic_mode, ic_setting and page_effects_shape each have adjacent _no and _yes
   * entries, with the _no entry one lower.
   */
  public static int read_light_ic_chapters_no = 2131231381;

  public static int read_light_ic_chapters_yes = 2131231382;

  public static int read_light_ic_close_sheet = 2131231383;

  public static int read_light_ic_list_reverse = 2131231384;

  public static int read_light_ic_list_sequential = 2131231385;

  public static int read_light_ic_mode_no = 2131231386;

  public static int read_light_ic_mode_yes = 2131231387;

  public static int read_light_ic_setting_no = 2131231388;

  public static int read_light_ic_setting_yes = 2131231389;

  public static int read_light_ic_start_no = 2131231390;

  public static int read_light_mode_selector = 2131231391;

  public static int read_light_page_effects_selector = 2131231392;

  public static int read_light_page_effects_shape_no = 2131231393;

  public static int read_light_page_effects_shape_yes = 2131231394;

  public static int read_light_setting_selector = 2131231395;

  public static int read_light_small_brightness = 2131231396;

  public static int read_light_swipe_tips_shape = 2131231397;

  public static int read_lock = 2131231398;

  public static int read_menu_bg = 2131231399;

  public static int read_menu_light_ic_back = 2131231400;

  public static int read_menu_night_back = 2131231401;

  public static int read_menu_top_bg = 2131231402;

  /**
   * read_mode_0_selector to read_mode_3_selector are 2131231403 + N. read_mode_4_selector is
   * 2131231408 because read_mode_4_ic_night takes 2131231407 between them.
   */
  public static int read_mode_0_selector = 2131231403;

  public static int read_mode_1_selector = 2131231404;

  public static int read_mode_2_selector = 2131231405;

  public static int read_mode_3_selector = 2131231406;

  public static int read_mode_4_ic_night = 2131231407;

  public static int read_mode_4_selector = 2131231408;

  /**
   * For N from 0 to 4, read_mode_bg_N_no_selected is 2131231409 + 2N and its _selected twin is one
   * higher. For example, N = 2 gives 2131231413 and 2131231414.
   */
  public static int read_mode_bg_0_no_selected = 2131231409;

  public static int read_mode_bg_0_selected = 2131231410;

  public static int read_mode_bg_1_no_selected = 2131231411;

  public static int read_mode_bg_1_selected = 2131231412;

  public static int read_mode_bg_2_no_selected = 2131231413;

  public static int read_mode_bg_2_selected = 2131231414;

  public static int read_mode_bg_3_no_selected = 2131231415;

  public static int read_mode_bg_3_selected = 2131231416;

  public static int read_mode_bg_4_no_selected = 2131231417;

  public static int read_mode_bg_4_selected = 2131231418;

  /**
   * Mirrors the read_light_ block field for field and in the same order, so a name added to one
   * side shifts the 44 offset for everything after it.
   */
  public static int read_night_big_brightness = 2131231419;

  public static int read_night_chapter_list_descending = 2131231420;

  public static int read_night_chapter_search_bg = 2131231421;

  public static int read_night_chapters_selector = 2131231422;

  public static int read_night_coin_progress_style = 2131231423;

  public static int read_night_cover_category_bg = 2131231424;

  public static int read_night_ic_chapters_no = 2131231425;

  public static int read_night_ic_chapters_yes = 2131231426;

  public static int read_night_ic_close_sheet = 2131231427;

  public static int read_night_ic_list_reverse = 2131231428;

  public static int read_night_ic_list_sequential = 2131231429;

  public static int read_night_ic_mode_no = 2131231430;

  public static int read_night_ic_mode_yes = 2131231431;

  public static int read_night_ic_setting_no = 2131231432;

  public static int read_night_ic_setting_yes = 2131231433;

  public static int read_night_ic_start_no = 2131231434;

  public static int read_night_mode_selector = 2131231435;

  public static int read_night_page_effects_selector = 2131231436;

  public static int read_night_page_effects_shape_no = 2131231437;

  public static int read_night_page_effects_shape_yes = 2131231438;

  public static int read_night_setting_selector = 2131231439;

  public static int read_night_small_brightness = 2131231440;

  public static int read_night_swipe_tips_shape = 2131231441;

  public static int read_ranking_list_bg = 2131231442;

  public static int read_search_clean_content = 2131231443;

  public static int read_seek_chapter_tips_bg = 2131231444;

  public static int read_seekbar_layout_bg = 2131231445;

  /**
   * The four read_st_light_ fields and the four read_st_night_ fields share the suffixes covering,
   * paging, scrolling and simulation, with each night value 4 higher.
   */
  public static int read_st_light_ic_covering = 2131231446;

  public static int read_st_light_ic_paging = 2131231447;

  public static int read_st_light_ic_scrolling = 2131231448;

  public static int read_st_light_ic_simulation = 2131231449;

  public static int read_st_night_ic_covering = 2131231450;

  public static int read_st_night_ic_paging = 2131231451;

  public static int read_st_night_ic_scrolling = 2131231452;

  public static int read_st_night_ic_simulation = 2131231453;

  public static int read_test2 = 2131231454;

  public static int read_top_day_back_ic = 2131231455;

  public static int read_top_night_back_ic = 2131231456;

  /**
   * The unlock_dialog_ fields form their own consecutive run, 2131231570 to 2131231573, apart from
   * the read_ block.
   */
  public static int unlock_dialog_bg = 2131231570;

  public static int unlock_dialog_bg_dark = 2131231571;

  public static int unlock_dialog_button = 2131231572;

  public static int unlock_dialog_button_ripple = 2131231573;
}
