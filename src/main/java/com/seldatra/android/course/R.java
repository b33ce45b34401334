package com.seldatra.android.course;

public final class R {
/**
 * Holds only int constants that name drawable resources, for Android calls that take a resource
 * id, such as ImageView.setImageResource or ContextCompat.getDrawable. Every field is a
 * compile-time constant, so javac copies its value into each class that reads it. If a value here
 * changes, classes compiled against the old value keep the old number until they are rebuilt too.
 * Because the fields are constants, they can also serve as case labels in a switch.
 */
public static final class drawable {
    /**
     * Each value follows the packed Android resource id layout 0xPPTTEEEE: a package byte, a type
     * byte and a 16-bit entry index. For example, 2131230765 is 0x7F08002D, which is package 0x7F,
     * type 0x08 and entry 0x002D (45). Every field here shares the 0x7F08 prefix, so only the low
     * 16 bits differ between them. The last field, 2131231666, is 0x7F0803B2 (entry 946). The
     * values stay positive as Java ints because the top byte, 0x7F, is below 0x80. None of them is
     * 0, which is never a valid resource id.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    /**
     * The values are assigned when resources are built, and they ascend in the same order the
     * field names sort. Adding, removing or renaming a drawable can shift the number of every name
     * that sorts after it. An id should therefore not be saved to storage or sent elsewhere and
     * then read back by a later build. Keep the field name and resolve it again instead.
     */
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
    /**
     * This value is one greater than abc_btn_check_material only because no other name sorts
     * between the two. A shared stem in the names is not a link the numbers keep.
     */
    public static final int abc_btn_check_material_anim = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;
    public static final int abc_btn_colored_material = 2131230772;
    public static final int abc_btn_default_mtrl_shape = 2131230773;
    public static final int abc_btn_radio_material = 2131230774;
    public static final int abc_btn_radio_material_anim = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
    public static final int abc_cab_background_internal_bg = 2131230780;
    public static final int abc_cab_background_top_material = 2131230781;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230782;
    public static final int abc_control_background_material = 2131230783;
    public static final int abc_dialog_material_background = 2131230784;
    public static final int abc_edit_text_material = 2131230785;
    public static final int abc_ic_ab_back_material = 2131230786;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;
    public static final int abc_ic_clear_material = 2131230788;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
    public static final int abc_ic_go_search_api_material = 2131230790;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_overflow_material = 2131230793;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;
    public static final int abc_ic_search_api_material = 2131230797;
    public static final int abc_ic_voice_search_api_material = 2131230798;
    public static final int abc_item_background_holo_dark = 2131230799;
    public static final int abc_item_background_holo_light = 2131230800;
    public static final int abc_list_divider_material = 2131230801;
    public static final int abc_list_divider_mtrl_alpha = 2131230802;
    public static final int abc_list_focused_holo = 2131230803;
    public static final int abc_list_longpressed_holo = 2131230804;
    public static final int abc_list_pressed_holo_dark = 2131230805;
    public static final int abc_list_pressed_holo_light = 2131230806;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230807;
    public static final int abc_list_selector_background_transition_holo_light = 2131230808;
    public static final int abc_list_selector_disabled_holo_dark = 2131230809;
    public static final int abc_list_selector_disabled_holo_light = 2131230810;
    public static final int abc_list_selector_holo_dark = 2131230811;
    public static final int abc_list_selector_holo_light = 2131230812;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
    public static final int abc_popup_background_mtrl_mult = 2131230814;
    public static final int abc_ratingbar_indicator_material = 2131230815;
    public static final int abc_ratingbar_material = 2131230816;
    public static final int abc_ratingbar_small_material = 2131230817;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230822;
    public static final int abc_seekbar_thumb_material = 2131230823;
    public static final int abc_seekbar_tick_mark_material = 2131230824;
    public static final int abc_seekbar_track_material = 2131230825;
    public static final int abc_spinner_mtrl_am_alpha = 2131230826;
    public static final int abc_spinner_textfield_background_material = 2131230827;
    public static final int abc_star_black_48dp = 2131230828;
    public static final int abc_star_half_black_48dp = 2131230829;
    public static final int abc_switch_thumb_material = 2131230830;
    public static final int abc_switch_track_mtrl_alpha = 2131230831;
    public static final int abc_tab_indicator_material = 2131230832;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
    public static final int abc_text_cursor_material = 2131230834;
    public static final int abc_text_select_handle_left_mtrl = 2131230835;
    public static final int abc_text_select_handle_middle_mtrl = 2131230836;
    public static final int abc_text_select_handle_right_mtrl = 2131230837;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_material = 2131230842;
    public static final int abc_vector_test = 2131230843;
    public static final int ad_ic_close = 2131230844;
    public static final int ad_selector_bg_timer = 2131230845;
    public static final int ad_shape_bg_timer_normal = 2131230846;
    public static final int ad_shape_bg_timer_pressd = 2131230847;
    public static final int avd_hide_password = 2131230848;
    public static final int avd_show_password = 2131230849;
    /**
     * 2131230849 is followed here by 2131230851, so the index between them has no field in this
     * class. Holes like this run through the whole list; for example, bg_cover_def_gray is
     * 2131230852 and the next field, bg_round_editor, is 2131230875. Adding one to an id does not
     * reliably give the next name, or any name listed here.
     */
    public static final int bg_cover_def = 2131230851;

    public static final int bg_cover_def_gray = 2131230852;
    public static final int bg_round_editor = 2131230875;
    public static final int bg_round_solid_white_top = 2131230879;
    public static final int btn_checkbox_checked_mtrl = 2131230895;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230896;
    public static final int btn_checkbox_unchecked_mtrl = 2131230897;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230898;
    public static final int btn_radio_off_mtrl = 2131230899;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;
    public static final int btn_radio_on_mtrl = 2131230901;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;
    public static final int button_bg_round = 2131230903;
    public static final int button_bg_round_stoke_1 = 2131230904;
    public static final int button_bg_round_stoke_1_dark = 2131230905;
    public static final int button_color_primary_bg_disabled = 2131230906;
    public static final int button_color_primary_bg_normal = 2131230907;
    public static final int button_color_primary_bg_pressed = 2131230908;
    public static final int button_color_secondary_bg_disabled = 2131230909;
    public static final int button_color_secondary_bg_normal = 2131230910;
    public static final int button_color_secondary_bg_pressed = 2131230911;
    public static final int button_select_color_primary = 2131230912;
    public static final int button_select_color_secondary = 2131230913;
    public static final int cmm_anim_progress_bar_circle = 2131230915;

    public static final int cmm_bg_cover_small = 2131230916;
    public static final int cmm_bg_default_cover = 2131230917;
    public static final int cmm_chk_background = 2131230918;
    public static final int cmm_edit_cursor = 2131230919;
    public static final int cmm_ic_empty = 2131230920;
    public static final int cmm_ic_vip_gray_knowledge = 2131230921;
    public static final int cmm_ic_vip_gray_story = 2131230922;
    public static final int cmm_ic_vip_knowledge = 2131230923;
    public static final int cmm_ic_vip_story = 2131230924;
    public static final int cmm_item_bg_normal = 2131230925;
    public static final int cmm_item_bg_pressed = 2131230926;
    public static final int cmm_permission_ic_tips = 2131230927;
    public static final int cmm_permission_item_bg = 2131230928;
    public static final int cmm_seekbar = 2131230929;
    public static final int cmm_selector_item_bg = 2131230930;
    public static final int cmm_selector_toggle_bg = 2131230931;
    public static final int cmm_shap_bg_c_blk_r_12 = 2131230932;
    public static final int cmm_shap_bg_loading = 2131230933;
    public static final int cmm_shape_bg_cfff_r16_1001 = 2131230934;
    public static final int cmm_shape_bg_default = 2131230935;
    public static final int cmm_shape_bg_r_0011_12_c_white = 2131230936;
    public static final int cmm_shape_bg_r_0110_12_c_white = 2131230937;
    public static final int cmm_shape_bg_r_1001_12_c_white = 2131230938;
    public static final int cmm_shape_bg_r_1100_12_c_white = 2131230939;
    public static final int cmm_shape_bg_r_1111_12_c_white = 2131230940;
    public static final int cmm_shape_bg_toast = 2131230941;
    public static final int cmm_shape_btn_r_20 = 2131230942;
    public static final int cmm_shape_btn_r_20_dark = 2131230943;
    public static final int cmm_shape_circle = 2131230944;
    public static final int cmm_shape_circle_solid = 2131230945;
    public static final int cmm_shape_rect_default = 2131230946;
    public static final int cmm_shape_red_circle = 2131230947;
    public static final int cmm_vct_ic_arr_next = 2131230948;
    public static final int cmm_vct_ic_back = 2131230949;
    public static final int cmm_vct_ic_back_brown = 2131230950;
    public static final int cmm_vct_ic_back_gray = 2131230951;
    public static final int cmm_vct_ic_checkbox_checked_20dp = 2131230952;
    public static final int cmm_vct_ic_checkbox_normal_20dp = 2131230953;
    public static final int cmm_vct_ic_close = 2131230954;
    public static final int cmm_vct_ic_close_gray = 2131230955;
    public static final int cmm_vct_ic_close_trans = 2131230956;
    public static final int cmm_vct_ic_left = 2131230957;
    public static final int cmm_vct_ic_right = 2131230958;
    public static final int cmm_vct_ic_search = 2131230959;
    public static final int cmm_vct_ic_up_down = 2131230960;
    public static final int cmm_vct_ic_warn = 2131230961;
    public static final int cmm_vct_toggle_off = 2131230962;
    public static final int cmm_vct_toggle_on = 2131230963;
    public static final int comm_ic_audio = 2131230969;
    public static final int comm_ic_comic = 2131230970;
    public static final int comm_ic_paid = 2131230971;
    public static final int comm_ic_video = 2131230972;
    public static final int comm_ic_vip_knowledge = 2131230973;
    public static final int comm_ic_vip_story = 2131230974;
    public static final int cos_bg_subscribe = 2131230975;
    public static final int cos_full_video_bottom_bg = 2131230976;
    public static final int cos_full_video_top_bg = 2131230977;
    public static final int cos_ic_projection_error = 2131230978;
    public static final int cos_ic_projection_ing = 2131230979;
    public static final int cos_ic_refresh_yellow = 2131230980;
    public static final int cos_ic_video_tag = 2131230981;
    public static final int cos_icon_refresh = 2131230982;
    public static final int cos_idy_player_next = 2131230983;
    public static final int cos_play_status_selector = 2131230984;
    public static final int cos_player_button_selector = 2131230985;
    public static final int cos_player_layer_progress_bar = 2131230986;
    public static final int cos_projection_status_bg_selector = 2131230987;
    public static final int cos_selector_subscribe_join = 2131230988;
    public static final int cos_selector_tab = 2131230989;
    public static final int cos_shape_bg_b_11 = 2131230990;
    public static final int cos_shape_bg_w_20 = 2131230991;
    public static final int cos_shape_gradient_r_20 = 2131230992;
    public static final int cos_shape_order_y_20 = 2131230993;
    public static final int cos_tab_indicator = 2131230994;
    public static final int cos_vct_ic_back = 2131230995;
    public static final int cos_vct_ic_toolbar_more = 2131230996;
    public static final int cos_video_left_brightness = 2131230997;
    public static final int cos_video_left_hand = 2131230998;
    public static final int cos_video_load_error = 2131230999;
    public static final int cos_video_replay_24 = 2131231000;
    public static final int cos_video_right_hand = 2131231001;
    public static final int cos_video_right_volume = 2131231002;
    public static final int cos_video_shape_r_16 = 2131231003;
    public static final int cos_video_shape_y_16 = 2131231004;
    public static final int ctt_ic_block = 2131231005;
    public static final int ctt_ic_block_done = 2131231006;
    public static final int ctt_ic_rating_none = 2131231007;
    public static final int ctt_ic_rating_select = 2131231008;
    public static final int ctt_ic_report = 2131231009;
    public static final int ctt_ic_terminal_dict = 2131231010;
    public static final int ctt_ratingbar_small = 2131231011;
    public static final int ctt_selector_item = 2131231012;
    public static final int ctt_shape_action_checked = 2131231013;
    public static final int ctt_shape_action_normal = 2131231014;
    public static final int ctt_vct_ic_black_list = 2131231015;
    public static final int ctt_vct_ic_close = 2131231016;
    public static final int ctt_vct_ic_terminal_car = 2131231017;
    public static final int ctt_vct_ic_terminal_hd = 2131231018;
    public static final int ctt_vct_ic_terminal_phone = 2131231019;
    public static final int ctt_vct_ic_terminal_sound = 2131231020;
    public static final int ctt_vct_ic_terminal_tv = 2131231021;
    public static final int ctt_vct_ic_terminal_watch = 2131231022;
    public static final int design_fab_background = 2131231024;
    public static final int design_ic_visibility = 2131231025;
    public static final int design_ic_visibility_off = 2131231026;
    public static final int design_password_eye = 2131231027;
    public static final int design_snackbar_background = 2131231028;
    public static final int dkplayer_battery_level = 2131231029;
    public static final int dkplayer_ic_action_arrow_back = 2131231030;
    public static final int dkplayer_ic_action_autorenew = 2131231031;
    /**
     * This name has no level suffix and sorts ahead of the numbered battery names, so it takes
     * 2131231032, just below battery_10.
     */
    public static final int dkplayer_ic_action_battery = 2131231032;
    /**
     * battery_10 through battery_90 happen to be consecutive, from 2131231033 to 2131231041,
     * because nothing else sorts among them. Picking an icon by adding level/10 to an id would
     * break as soon as a name sorts inside that run. For example, a name ending in battery_100
     * sorts between battery_10 and battery_20 and would move every later value up by one. Map each
     * level to its field explicitly.
     */
    public static final int dkplayer_ic_action_battery_10 = 2131231033;
    public static final int dkplayer_ic_action_battery_20 = 2131231034;
    public static final int dkplayer_ic_action_battery_30 = 2131231035;
    public static final int dkplayer_ic_action_battery_40 = 2131231036;
    public static final int dkplayer_ic_action_battery_50 = 2131231037;
    public static final int dkplayer_ic_action_battery_60 = 2131231038;
    public static final int dkplayer_ic_action_battery_70 = 2131231039;
    public static final int dkplayer_ic_action_battery_80 = 2131231040;
    public static final int dkplayer_ic_action_battery_90 = 2131231041;
    public static final int dkplayer_ic_action_brightness = 2131231042;
    public static final int dkplayer_ic_action_close = 2131231043;
    public static final int dkplayer_ic_action_fast_forward = 2131231044;
    public static final int dkplayer_ic_action_fast_rewind = 2131231045;
    public static final int dkplayer_ic_action_fullscreen = 2131231046;
    public static final int dkplayer_ic_action_fullscreen_exit = 2131231047;
    public static final int dkplayer_ic_action_lock_close = 2131231048;
    public static final int dkplayer_ic_action_lock_open = 2131231049;
    public static final int dkplayer_ic_action_pause = 2131231050;
    public static final int dkplayer_ic_action_play_arrow = 2131231051;
    public static final int dkplayer_ic_action_replay = 2131231052;
    public static final int dkplayer_ic_action_volume_off = 2131231053;
    public static final int dkplayer_ic_action_volume_up = 2131231054;
    public static final int dkplayer_layer_progress_bar = 2131231055;
    public static final int dkplayer_progress_loading = 2131231056;
    public static final int dkplayer_seekbar_thumb = 2131231057;
    public static final int dkplayer_seekbar_thumb_normal = 2131231058;
    public static final int dkplayer_seekbar_thumb_pressed = 2131231059;
    public static final int dkplayer_selector_full_screen_button = 2131231060;
    public static final int dkplayer_selector_lock_button = 2131231061;
    public static final int dkplayer_selector_play_button = 2131231062;
    public static final int dkplayer_shape_back_bg = 2131231063;
    public static final int dkplayer_shape_play_bg = 2131231064;
    public static final int dkplayer_shape_standard_controller_top_bg = 2131231065;
    public static final int dkplayer_shape_stardard_controller_bottom_bg = 2131231066;
    public static final int dkplayer_shape_status_view_btn = 2131231067;
    public static final int exo_controls_fastforward = 2131231068;
    public static final int exo_controls_fullscreen_enter = 2131231069;
    public static final int exo_controls_fullscreen_exit = 2131231070;
    public static final int exo_controls_next = 2131231071;
    public static final int exo_controls_pause = 2131231072;
    public static final int exo_controls_play = 2131231073;
    public static final int exo_controls_previous = 2131231074;
    public static final int exo_controls_repeat_all = 2131231075;
    public static final int exo_controls_repeat_off = 2131231076;
    public static final int exo_controls_repeat_one = 2131231077;
    public static final int exo_controls_rewind = 2131231078;
    public static final int exo_controls_shuffle_off = 2131231079;
    public static final int exo_controls_shuffle_on = 2131231080;
    public static final int exo_controls_vr = 2131231081;
    public static final int exo_edit_mode_logo = 2131231082;
    public static final int exo_icon_circular_play = 2131231083;
    public static final int exo_icon_fastforward = 2131231084;
    public static final int exo_icon_fullscreen_enter = 2131231085;
    public static final int exo_icon_fullscreen_exit = 2131231086;
    public static final int exo_icon_next = 2131231087;
    public static final int exo_icon_pause = 2131231088;
    public static final int exo_icon_play = 2131231089;
    public static final int exo_icon_previous = 2131231090;
    public static final int exo_icon_repeat_all = 2131231091;
    public static final int exo_icon_repeat_off = 2131231092;
    public static final int exo_icon_repeat_one = 2131231093;
    public static final int exo_icon_rewind = 2131231094;
    public static final int exo_icon_shuffle_off = 2131231095;
    public static final int exo_icon_shuffle_on = 2131231096;
    public static final int exo_icon_stop = 2131231097;
    public static final int exo_icon_vr = 2131231098;
    public static final int exo_notification_fastforward = 2131231099;
    public static final int exo_notification_next = 2131231100;
    public static final int exo_notification_pause = 2131231101;
    public static final int exo_notification_play = 2131231102;
    public static final int exo_notification_previous = 2131231103;
    public static final int exo_notification_rewind = 2131231104;
    public static final int exo_notification_small_icon = 2131231105;
    public static final int exo_notification_stop = 2131231106;
    /**
     * Names under the same prefix are not numbered densely. ic_arrow_back_black_24 is 2131231111
     * but the next field is 2131231113, so a loop over a numeric range would hit ids with no field
     * in this class.
     */
    public static final int ic_arrow_back_black_24 = 2131231111;

    public static final int ic_audio_tag_vip = 2131231113;
    public static final int ic_btn_pause = 2131231116;
    public static final int ic_btn_playing = 2131231117;
    public static final int ic_buy_vip = 2131231118;
    public static final int ic_clear_black_24 = 2131231121;
    public static final int ic_clock_black_24dp = 2131231122;
    public static final int ic_cos_status_pause = 2131231124;

    public static final int ic_cos_status_playing = 2131231125;
    public static final int ic_daidi_sleep = 2131231126;
    public static final int ic_delete_box = 2131231127;
    public static final int ic_keyboard_black_24dp = 2131231136;
    public static final int ic_m3_chip_check = 2131231137;
    public static final int ic_m3_chip_checked_circle = 2131231138;
    public static final int ic_m3_chip_close = 2131231139;
    public static final int ic_mtrl_checked_circle = 2131231140;
    public static final int ic_mtrl_chip_checked_black = 2131231141;
    public static final int ic_mtrl_chip_checked_circle = 2131231142;
    public static final int ic_mtrl_chip_close_circle = 2131231143;
    public static final int ic_refresh = 2131231157;
    public static final int ic_search_black_24 = 2131231159;
    public static final int ic_video_subscribe_normal = 2131231187;
    public static final int ic_video_subscribe_select = 2131231188;

    public static final int icon_detail_chapter_disable = 2131231204;
    public static final int icon_detail_chapter_pause = 2131231205;
    public static final int icon_detail_chapter_play = 2131231206;
    public static final int idd_browser_404 = 2131231210;
    public static final int idd_browser_ic_close = 2131231211;
    public static final int idd_vply_ic_action_brightness = 2131231212;
    public static final int idd_vply_ic_action_fast_forward = 2131231213;
    public static final int idd_vply_ic_action_fast_rewind = 2131231214;
    public static final int idd_vply_ic_action_fullscreen = 2131231215;
    public static final int idd_vply_ic_action_fullscreen_exit = 2131231216;
    public static final int idd_vply_ic_action_lock_close = 2131231217;
    public static final int idd_vply_ic_action_lock_open = 2131231218;
    public static final int idd_vply_ic_action_volume_up = 2131231219;
    public static final int idd_vply_ic_back = 2131231220;
    public static final int idd_vply_ic_retry = 2131231221;
    public static final int idd_vply_progress_bg = 2131231222;
    public static final int idd_vply_selector_color_select = 2131231223;
    public static final int idd_vply_selector_lock = 2131231224;
    public static final int idd_vply_selector_player = 2131231225;
    public static final int idd_vply_selector_seek_thumb = 2131231226;
    public static final int idd_vply_selector_seek_thumb_small = 2131231227;
    public static final int idd_vply_shape_bg_replay = 2131231228;
    public static final int idd_vply_shape_bg_trans_gradient_bottom = 2131231229;
    public static final int idd_vply_shape_bg_trans_gradient_top = 2131231230;
    public static final int idd_vply_shape_gray_bg = 2131231231;
    public static final int idd_vply_shape_rectangle_stroke = 2131231232;
    public static final int idd_vply_vct_back = 2131231233;
    public static final int idd_vply_vct_next = 2131231234;
    public static final int idd_vply_vct_pause = 2131231235;
    public static final int idd_vplye_vct_play = 2131231236;
    public static final int idy_player_shape_back_bg = 2131231237;
    public static final int idy_vply_selector_full_screen_button = 2131231238;
    public static final int idy_vply_vct_thumb = 2131231239;
    public static final int idy_vply_vct_thumb_small = 2131231240;
    public static final int m3_appbar_background = 2131231246;
    /**
     * m3_avd_hide_password (2131231247) and avd_hide_password (2131230848) are separate drawables
     * with separate ids. Names that differ only by a prefix are never interchangeable.
     */
    public static final int m3_avd_hide_password = 2131231247;
    public static final int m3_avd_show_password = 2131231248;
    public static final int m3_bottom_sheet_drag_handle = 2131231249;
    public static final int m3_password_eye = 2131231250;
    public static final int m3_popupmenu_background_overlay = 2131231251;
    public static final int m3_radiobutton_ripple = 2131231252;
    public static final int m3_selection_control_ripple = 2131231253;
    public static final int m3_tabs_background = 2131231254;
    public static final int m3_tabs_line_indicator = 2131231255;
    public static final int m3_tabs_rounded_line_indicator = 2131231256;
    public static final int m3_tabs_transparent_background = 2131231257;
    public static final int material_cursor_drawable = 2131231258;
    public static final int material_ic_calendar_black_24dp = 2131231259;
    public static final int material_ic_clear_black_24dp = 2131231260;
    public static final int material_ic_edit_black_24dp = 2131231261;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231262;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231263;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231264;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231265;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231266;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231267;
    public static final int mtrl_bottomsheet_drag_handle = 2131231319;
    public static final int mtrl_checkbox_button = 2131231320;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231321;
    public static final int mtrl_checkbox_button_icon = 2131231322;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231323;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231324;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231325;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231326;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231327;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231328;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231329;
    public static final int mtrl_dialog_background = 2131231330;
    public static final int mtrl_dropdown_arrow = 2131231331;
    public static final int mtrl_ic_arrow_drop_down = 2131231332;
    public static final int mtrl_ic_arrow_drop_up = 2131231333;
    public static final int mtrl_ic_cancel = 2131231334;
    public static final int mtrl_ic_check_mark = 2131231335;
    public static final int mtrl_ic_checkbox_checked = 2131231336;
    public static final int mtrl_ic_checkbox_unchecked = 2131231337;
    public static final int mtrl_ic_error = 2131231338;
    public static final int mtrl_ic_indeterminate = 2131231339;
    public static final int mtrl_navigation_bar_item_background = 2131231340;
    public static final int mtrl_popupmenu_background = 2131231341;
    public static final int mtrl_popupmenu_background_overlay = 2131231342;
    public static final int mtrl_switch_thumb = 2131231343;
    public static final int mtrl_switch_thumb_checked = 2131231344;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231345;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231346;
    public static final int mtrl_switch_thumb_pressed = 2131231347;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231348;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231349;
    public static final int mtrl_switch_thumb_unchecked = 2131231350;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231351;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231352;
    public static final int mtrl_switch_track = 2131231353;
    public static final int mtrl_switch_track_decoration = 2131231354;
    public static final int mtrl_tabs_default_indicator = 2131231355;
    public static final int navigation_empty_icon = 2131231357;
    public static final int notification_action_background = 2131231358;
    public static final int notification_bg = 2131231359;
    public static final int notification_bg_low = 2131231360;
    public static final int notification_bg_low_normal = 2131231361;
    public static final int notification_bg_low_pressed = 2131231362;
    public static final int notification_bg_normal = 2131231363;
    public static final int notification_bg_normal_pressed = 2131231364;
    public static final int notification_icon_background = 2131231365;
    public static final int notification_template_icon_bg = 2131231366;
    public static final int notification_template_icon_low_bg = 2131231367;
    public static final int notification_tile_bg = 2131231368;
    public static final int notify_panel_notification_icon_bg = 2131231369;
    public static final int panel_ic_empty_gray = 2131231435;
    public static final int progress_horizontal = 2131231484;
    public static final int scroll_to_head_icon = 2131231487;
    public static final int selector_cmm_btn_c_ylw = 2131231493;
    public static final int selector_color_cos_detail_chapter_full = 2131231494;
    public static final int selector_color_cos_detail_chapter_full_sub = 2131231495;
    public static final int selector_color_cos_detail_chapter_sub = 2131231496;
    public static final int selector_color_detail_audition = 2131231497;
    public static final int selector_color_detail_chapter = 2131231498;
    public static final int selector_drawable_detail_chapter = 2131231499;
    public static final int shape_bg_rect_r10_white = 2131231504;
    public static final int shape_bg_verify_circle = 2131231505;
    public static final int shape_bg_verify_confirm = 2131231506;
    public static final int shape_bg_verify_dialog = 2131231507;
    public static final int shape_bg_verify_exit = 2131231508;
    public static final int share_ic_qq = 2131231509;
    public static final int share_ic_wechat = 2131231510;
    public static final int share_ic_wechat_friend = 2131231511;
    public static final int share_ic_weibo = 2131231512;
    public static final int story_vct_ic_lock = 2131231535;
    public static final int sty_bg_bigdata = 2131231542;
    public static final int sty_bg_cover_def = 2131231546;
    public static final int sty_ic_cp_tag = 2131231558;
    public static final int sty_ic_vip_knowledge = 2131231562;
    public static final int sty_ic_vip_story = 2131231563;
    public static final int sty_selector_color_tab_badge = 2131231575;
    public static final int sty_shape_bg_vip_hint = 2131231576;
    public static final int sty_shape_tab_indicator = 2131231580;
    public static final int sty_vct_ic_toolbar_back = 2131231608;
    public static final int test_level_drawable = 2131231611;
    public static final int tips_community_no_comment = 2131231613;
    public static final int tips_error_load_failure = 2131231614;
    public static final int tips_error_need_network = 2131231615;
    public static final int tips_error_no_coupon = 2131231616;
    public static final int tips_error_no_data = 2131231617;
    public static final int tips_error_no_found = 2131231618;
    public static final int tooltip_frame_dark = 2131231620;
    public static final int tooltip_frame_light = 2131231621;
    public static final int vid_ic_favorit_on = 2131231627;
    public static final int vid_ic_favorite = 2131231628;
    public static final int vid_start_play = 2131231629;
    public static final int video_ic_cast_screen = 2131231630;
    public static final int video_vct_ic_dlna = 2131231632;
    public static final int wgt_bg_bottom_stroke_brown = 2131231635;
    public static final int wgt_bg_round_solid_blue = 2131231636;
    public static final int wgt_bg_round_solid_gray_light = 2131231637;
    public static final int wgt_bg_round_solid_red = 2131231638;
    public static final int wgt_bg_round_solid_white_small = 2131231639;
    public static final int wgt_bg_round_solid_yellow = 2131231640;
    public static final int wgt_btn_bg_selector = 2131231641;
    public static final int wgt_btn_round_stroke_red = 2131231642;
    public static final int wgt_divider_linear_horizontal_4 = 2131231652;
    public static final int wgt_divider_linear_vertical_1 = 2131231653;
    public static final int wgt_hint_ic_empty = 2131231654;
    public static final int wgt_hint_ic_error_failed = 2131231655;
    public static final int wgt_hint_ic_error_network = 2131231656;
    public static final int wgt_icon_close_gray = 2131231657;
    public static final int wgt_item_text_color_selector = 2131231658;
    public static final int wgt_selector_text_white2gray = 2131231662;
    public static final int wgt_selector_text_yellow2gray = 2131231663;
    public static final int wgt_tips_load_error_btn_bg = 2131231664;
    public static final int wgt_tips_loading_bg = 2131231665;
    public static final int wgt_titlebar_back = 2131231666;
    /**
     * The private constructor, with final on the class, means no instance or subclass can exist.
     * The constants are only read through the class name.
     */
    private drawable() {
    }


}

/**
 * Anim resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class anim {
    public static final int translation_up_down = 0x7f010051;

    private anim() {
    }
}

/**
 * Color resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class color {
    public static final int main_color_black_15 = 0x7f04022e;

    private color() {
    }
}

/**
 * Dimen resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class dimen {
    public static final int cos_video_list_card_l_r_space = 0x7f06032a;

    private dimen() {
    }
}

/**
 * Id resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class id {
    public static final int view_pager = 0x7f07042d;
    public static final int tab_chapters = 0x7f07042a;
    public static final int tab_info = 0x7f07042b;
    public static final int iv_back = 0x7f070426;
    public static final int video_view = 0x7f07042c;
    public static final int btn_start = 0x7f070409;
    public static final int chapter_name_tv = 0x7f07040a;
    public static final int chapter_study_count_tv = 0x7f07040b;
    public static final int chapter_study_finish_status_tv = 0x7f07040c;
    public static final int chapter_time_tv = 0x7f07040d;
    public static final int close_view = 0x7f07040e;
    public static final int content_view = 0x7f07040f;
    public static final int desc = 0x7f070410;
    public static final int guideline = 0x7f070144;
    public static final int icon = 0x7f070411;
    public static final int iv_auth_tag = 0x7f070412;
    public static final int iv_brightness_hand = 0x7f070413;
    public static final int iv_close = 0x7f070182;
    public static final int iv_content = 0x7f070414;
    public static final int iv_content_type = 0x7f070415;
    public static final int iv_cover = 0x7f070183;
    public static final int iv_volume_hand = 0x7f070416;
    public static final int layout_dialog_video_hint = 0x7f070417;
    public static final int mContainer = 0x7f070418;
    public static final int name = 0x7f070419;
    public static final int play_status_iv = 0x7f07041a;
    public static final int progressbar = 0x7f07041b;
    public static final int rcv_list = 0x7f070256;
    public static final int recycler_view = 0x7f07025b;
    public static final int rv_chapter = 0x7f07041c;
    public static final int srl = 0x7f0702c0;
    public static final int stub_info_bean = 0x7f07041d;
    public static final int stub_info_h5 = 0x7f07041e;
    public static final int sty_cover = 0x7f0702e3;
    public static final int tag_tv = 0x7f07041f;
    public static final int text_view = 0x7f070420;
    public static final int title_view = 0x7f070421;
    public static final int toolbar = 0x7f07033c;
    public static final int tv_audition = 0x7f070422;
    public static final int tv_buy = 0x7f070423;
    public static final int tv_desc = 0x7f070424;
    public static final int tv_title = 0x7f070376;
    public static final int tv_video_refresh = 0x7f070425;

    private id() {
    }
}

/**
 * Integer resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class integer {
    public static final int cos_rect_item_size_in_line = 0x7f0c0031;
    public static final int cos_square_item_size_in_line = 0x7f0c0032;

    private integer() {
    }
}

/**
 * Layout resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class layout {
    public static final int cos_activity_video_detail = 0x7f0b0111;
    public static final int cos_activity_topic_content_layout = 0x7f0b00fd;
    public static final int cos_detail_webview_failed_layout = 0x7f0b00fe;
    public static final int cos_dialog_video_error = 0x7f0b00ff;
    public static final int cos_dialog_video_hint = 0x7f0b0100;
    public static final int cos_fragment_video_auth_list_fragment = 0x7f0b0101;
    public static final int cos_fragment_video_chapter_layout = 0x7f0b0102;
    public static final int cos_fragment_video_detail_info_layout = 0x7f0b0103;
    public static final int cos_include_detail_bean = 0x7f0b0104;
    public static final int cos_item_course_chapter_full_screen_video_layout = 0x7f0b0105;
    public static final int cos_item_course_chapter_layout = 0x7f0b0106;
    public static final int cos_item_course_title_layout = 0x7f0b0107;
    public static final int cos_player_category_view = 0x7f0b0108;
    public static final int cos_topic_content_item_layout = 0x7f0b0109;
    public static final int cos_video_list_item_layout = 0x7f0b010a;
    public static final int dialog_video_pause = 0x7f0b010b;
    public static final int item_course_tag_layout = 0x7f0b010c;
    public static final int video_start_layout = 0x7f0b010e;

    private layout() {
    }
}

/**
 * String resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class string {
    public static final int cmm_prams_error = 0x7f130055;
    public static final int cos_audio_chapter_count = 0x7f130060;
    public static final int cos_chapter_finish = 0x7f130063;
    public static final int cos_chapter_no_finish = 0x7f130064;
    public static final int cos_chapter_progress = 0x7f130065;
    public static final int cos_chapter_time = 0x7f130068;

    private string() {
    }
}

/**
 * Style resource IDs used by the course package; the values are pinned in res/values/public.xml.
 */
public static final class style {
    public static final int AnimationRightFade = 0x7f0d046c;

    private style() {
    }
}

    private R() {}
}
