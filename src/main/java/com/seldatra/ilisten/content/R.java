package com.seldatra.ilisten.content;

public final class R {
/**
 * Holds one int constant per drawable resource name, for code that looks a drawable up by ID. The
 * fields are static final ints with constant initialisers, so Java copies each value into every
 * class that reads it at compile time. Editing a value here changes nothing in classes already
 * compiled against the old one, so those classes must be rebuilt too.
 */
public static final class drawable {
    /**
     * Every value in this class is distinct, so an ID found at runtime maps back to exactly one
     * name here. Fields are listed in alphabetical order by name, and their values rise in that
     * same order. Read as hex, these IDs follow the platform's 0xPPTTEEEE resource layout. For
     * example, 2131230765 is 0x7F08002D, with the entry index in the low 16 bits.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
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
    /**
     * Values are not contiguous. This one jumps from 2131230843 to 2131230848, a gap of 5, and
     * later gaps are larger, such as 2131231022 to 2131231024 and 2131231369 to 2131231435. Never
     * compute an ID by adding an offset to a neighbouring field. Always refer to the field by
     * name.
     */
    public static final int avd_hide_password = 2131230848;
    public static final int avd_show_password = 2131230849;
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
    public static final int ic_arrow_back_black_24 = 2131231111;
    public static final int ic_audio_tag_vip = 2131231113;
    public static final int ic_clear_black_24 = 2131231121;
    public static final int ic_clock_black_24dp = 2131231122;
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
    public static final int icon_detail_chapter_disable = 2131231204;
    public static final int icon_detail_chapter_pause = 2131231205;
    public static final int icon_detail_chapter_play = 2131231206;
    public static final int idd_browser_404 = 2131231210;
    public static final int idd_browser_ic_close = 2131231211;
    public static final int m3_appbar_background = 2131231246;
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
     * Private so the class cannot be instantiated. It exists only as a holder for its static
     * constants.
     */
    private drawable() {
    }
}

/**
 * Animation resources of the content pages. Values are pinned in res/values/public.xml.
 */
public static final class anim {
    public static final int fade_in = 0x7f010021;
    public static final int fade_out = 0x7f010022;

    private anim() {
    }
}

/**
 * String arrays of the report and black list forms. Values are pinned in res/values/public.xml.
 */
public static final class array {
    public static final int ctt_arr_blacklist_reason = 0x7f030000;
    public static final int ctt_arr_report_reason = 0x7f030001;

    private array() {
    }
}

/**
 * The attributes of ListenBigDataView (res/values/content_attrs.xml). Values are pinned in res/values/public.xml.
 */
public static final class attr {
    public static final int showBackground = 0x7f0a000a;
    public static final int showLineColor = 0x7f0a000b;
    public static final int showTextColor = 0x7f0a000c;
    public static final int showTitle = 0x7f0a000d;

    private attr() {
    }
}

/**
 * Colours the content pages set from code. Values are pinned in res/values/public.xml.
 */
public static final class color {
    public static final int cmt_text_primary = 0x7f040226;

    private color() {
    }
}

/**
 * View ids of the content layouts. Values are pinned in res/values/public.xml.
 */
public static final class id {
    public static final int btnBlacklistClose = 0x7f0703b4;
    public static final int btnBlacklistSubmit = 0x7f0703b5;
    public static final int btnBlockContent = 0x7f0703b6;
    public static final int btnBlockSeries = 0x7f0703b7;
    public static final int btnClose = 0x7f0703b8;
    public static final int btnManage = 0x7f0703b9;
    public static final int btnMoreTerminal = 0x7f0703ba;
    public static final int btnReportClose = 0x7f0703bb;
    public static final int btnReportSubmit = 0x7f0703bc;
    public static final int btnTipsClose = 0x7f0703bd;
    public static final int clCpArea = 0x7f0703c0;
    public static final int contentFrame = 0x7f0703c1;
    public static final int cpLine = 0x7f0703c3;
    public static final int dlgContent = 0x7f0703c5;
    public static final int dlg_line = 0x7f0703c6;
    public static final int drawerContainer = 0x7f0703c7;
    public static final int etBlacklistBrief = 0x7f0703c8;
    public static final int frgH5 = 0x7f0703c9;
    public static final int imgBigDataTag = 0x7f0703ca;
    public static final int ivCover = 0x7f070176;
    public static final int ivCpAvatar = 0x7f0703cb;
    public static final int layoutBlacklistReasons = 0x7f0703ce;
    public static final int layoutPercent = 0x7f0703cf;
    public static final int layoutReportItems = 0x7f0703d0;
    public static final int layoutSeries = 0x7f0703d1;
    public static final int progressBar = 0x7f0703d5;
    public static final int recycler_action = 0x7f0703da;
    public static final int recycler_share = 0x7f0703db;
    public static final int tvAge = 0x7f0703e1;
    public static final int tvBlacklistBriefLen = 0x7f0703e2;
    public static final int tvBlacklistScope = 0x7f0703e3;
    public static final int tvContentName = 0x7f0703e4;
    public static final int tvEmpty = 0x7f0703e5;
    public static final int tvSameAge = 0x7f0703e6;
    public static final int tvTitle = 0x7f070364;
    public static final int tvTotal = 0x7f0703e7;
    public static final int txtCpArr = 0x7f0703f7;
    public static final int txtCpName = 0x7f0703f8;
    public static final int vLine = 0x7f07039e;

    private id() {
    }
}

/**
 * Layouts of the content pages, dialogs and drawers. Values are pinned in res/values/public.xml.
 */
public static final class layout {
    public static final int activity_drawer_web_activity = 0x7f0b00ea;
    public static final int ctt_dialog_blacklist = 0x7f0b00ec;
    public static final int ctt_dialog_more_action = 0x7f0b00ed;
    public static final int ctt_fragment_blacklist_submit = 0x7f0b00ee;
    public static final int ctt_fragment_report_submit = 0x7f0b00ef;
    public static final int story_include_detail_bigdata = 0x7f0b00f5;
    public static final int story_include_detail_bigdata_precent = 0x7f0b00f6;
    public static final int sty_cmm_grid_item = 0x7f0b00f7;

    private layout() {
    }
}

/**
 * Strings of the content pages. Values are pinned in res/values/public.xml.
 */
public static final class string {
    public static final int cmm_network_failed = 0x7f13003b;
    public static final int cmm_prams_error = 0x7f130055;
    public static final int ctt_action_block = 0x7f130082;
    public static final int ctt_action_report = 0x7f130083;
    public static final int ctt_report_desc_hint = 0x7f130085;
    public static final int ctt_report_desc_title = 0x7f130086;
    public static final int ctt_report_reason_title = 0x7f130087;
    public static final int ctt_report_required = 0x7f13038c;
    public static final int ctt_report_submit_suc = 0x7f130088;
    public static final int story_blacklist_add_succeed = 0x7f1302e0;
    public static final int story_blacklist_current_album = 0x7f1302e1;
    public static final int story_blacklist_in_total = 0x7f1302e2;
    public static final int story_blacklist_reason_edit_len = 0x7f1302e4;
    public static final int story_blacklist_related_series = 0x7f1302e6;
    public static final int story_blacklist_series_add_succeed = 0x7f1302e7;
    public static final int story_detail_same_age_listening = 0x7f130307;

    private string() {
    }
}

/**
 * Themes the content pages inflate with. Values are pinned in res/values/public.xml.
 */
public static final class style {
    public static final int AppTheme = 0x7f0d000b;
    public static final int AppTheme_Knowledge = 0x7f0d046b;

    private style() {
    }
}

/**
 * The attribute set of ListenBigDataView (res/values/content_attrs.xml). obtainStyledAttributes
 * needs the ids in ascending order, so the array is sorted here and each index is looked up in it.
 */
public static final class styleable {
    public static final int[] ListenBigDataView;
    public static final int ListenBigDataView_showBackground;
    public static final int ListenBigDataView_showLineColor;
    public static final int ListenBigDataView_showTextColor;
    public static final int ListenBigDataView_showTitle;

    static {
        int[] ids = {attr.showBackground, attr.showLineColor, attr.showTextColor, attr.showTitle};
        java.util.Arrays.sort(ids);
        ListenBigDataView = ids;
        ListenBigDataView_showBackground = java.util.Arrays.binarySearch(ids, attr.showBackground);
        ListenBigDataView_showLineColor = java.util.Arrays.binarySearch(ids, attr.showLineColor);
        ListenBigDataView_showTextColor = java.util.Arrays.binarySearch(ids, attr.showTextColor);
        ListenBigDataView_showTitle = java.util.Arrays.binarySearch(ids, attr.showTitle);
    }

    private styleable() {
    }
}

    private R() {}
}
