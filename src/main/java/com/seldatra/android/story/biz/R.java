package com.seldatra.android.story.biz;

public final class R {
/**
 * Holds the drawable resource IDs as int fields and is never instantiated. Every value has the
 * upper 16 bits 0x7f08, which is package byte 0x7f and type byte 0x08 in Android's 0xPPTTEEEE ID
 * layout. The low 16 bits are the entry index, so 0x7f08002d is entry 0x002d, which is 45. Treat
 * the numbers as opaque handles and pass them to Resources or Context lookups. Do not store them
 * or compare them against literals.
 */
public static final class drawable {
    /**
     * In this listing the IDs ascend in field-name order but with gaps, for example 0x7f08007b
     * followed by 0x7f080080. Neither a field's position nor the difference between two
     * neighbouring IDs means anything, so never compute one ID from another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002d;
    public static final int abc_action_bar_item_background_material = 0x7f08002e;
    public static final int abc_btn_borderless_material = 0x7f08002f;
    public static final int abc_btn_check_material = 0x7f080030;
    public static final int abc_btn_check_material_anim = 0x7f080031;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080032;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080033;
    public static final int abc_btn_colored_material = 0x7f080034;
    public static final int abc_btn_default_mtrl_shape = 0x7f080035;
    public static final int abc_btn_radio_material = 0x7f080036;
    public static final int abc_btn_radio_material_anim = 0x7f080037;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080038;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080039;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003b;
    public static final int abc_cab_background_internal_bg = 0x7f08003c;
    public static final int abc_cab_background_top_material = 0x7f08003d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003e;
    public static final int abc_control_background_material = 0x7f08003f;
    public static final int abc_dialog_material_background = 0x7f080040;
    public static final int abc_edit_text_material = 0x7f080041;
    public static final int abc_ic_ab_back_material = 0x7f080042;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080043;
    public static final int abc_ic_clear_material = 0x7f080044;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080045;
    public static final int abc_ic_go_search_api_material = 0x7f080046;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080047;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_menu_overflow_material = 0x7f080049;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004c;
    public static final int abc_ic_search_api_material = 0x7f08004d;
    public static final int abc_ic_voice_search_api_material = 0x7f08004e;
    public static final int abc_item_background_holo_dark = 0x7f08004f;
    public static final int abc_item_background_holo_light = 0x7f080050;
    public static final int abc_list_divider_material = 0x7f080051;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080052;
    public static final int abc_list_focused_holo = 0x7f080053;
    public static final int abc_list_longpressed_holo = 0x7f080054;
    public static final int abc_list_pressed_holo_dark = 0x7f080055;
    public static final int abc_list_pressed_holo_light = 0x7f080056;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080057;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080058;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080059;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005a;
    public static final int abc_list_selector_holo_dark = 0x7f08005b;
    public static final int abc_list_selector_holo_light = 0x7f08005c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005e;
    public static final int abc_ratingbar_indicator_material = 0x7f08005f;
    public static final int abc_ratingbar_material = 0x7f080060;
    public static final int abc_ratingbar_small_material = 0x7f080061;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080062;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080063;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080064;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080065;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080066;
    public static final int abc_seekbar_thumb_material = 0x7f080067;
    public static final int abc_seekbar_tick_mark_material = 0x7f080068;
    public static final int abc_seekbar_track_material = 0x7f080069;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006a;
    public static final int abc_spinner_textfield_background_material = 0x7f08006b;
    public static final int abc_star_black_48dp = 0x7f08006c;
    public static final int abc_star_half_black_48dp = 0x7f08006d;
    public static final int abc_switch_thumb_material = 0x7f08006e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006f;
    public static final int abc_tab_indicator_material = 0x7f080070;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080071;
    public static final int abc_text_cursor_material = 0x7f080072;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080073;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080074;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080075;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080076;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080077;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080078;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080079;
    public static final int abc_textfield_search_material = 0x7f08007a;
    public static final int abc_vector_test = 0x7f08007b;
    public static final int avd_hide_password = 0x7f080080;
    public static final int avd_show_password = 0x7f080081;
    public static final int bg_cover_def = 0x7f080083;
    public static final int bg_cover_def_gray = 0x7f080084;
    public static final int bg_gradient_gray_rectangle = 0x7f080087;
    public static final int bg_module_rank = 0x7f080098;
    public static final int bg_round_editor = 0x7f08009b;
    public static final int bg_round_solid_white_top = 0x7f08009f;
    /**
     * This field is a blank final with no initializer, and the static block below gives it its
     * value. Because of that it is not a constant variable. Other classes read it at run time
     * instead of copying the number in at compile time, and it cannot serve as a case label in a
     * switch. The fields that do have an initializer are constants, so callers compiled against
     * them keep the old number until they are recompiled.
     */
    public static final int bg_tag_cover_bottom;
    /**
     * This is a blank final like the one above. It is set to 0x7f0800a8 in the static block, so it
     * is not a compile-time constant and cannot be a switch case label.
     */
    public static final int bg_tag_cover_left_top;
    /**
     * This is a blank final set to 0x7f0800a9 in the static block. Its value falls between
     * bg_round_solid_white_top at 0x9f and btn_checkbox_checked_mtrl at 0xaf.
     */
    public static final int bg_tag_cover_right_top;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800af;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b0;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b1;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b2;
    public static final int btn_radio_off_mtrl = 0x7f0800b3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b4;
    public static final int btn_radio_on_mtrl = 0x7f0800b5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b6;
    public static final int button_bg_round = 0x7f0800b7;
    public static final int button_bg_round_stoke_1 = 0x7f0800b8;
    public static final int button_bg_round_stoke_1_dark = 0x7f0800b9;
    public static final int button_color_primary_bg_disabled = 0x7f0800ba;
    public static final int button_color_primary_bg_normal = 0x7f0800bb;
    public static final int button_color_primary_bg_pressed = 0x7f0800bc;
    public static final int button_color_secondary_bg_disabled = 0x7f0800bd;
    public static final int button_color_secondary_bg_normal = 0x7f0800be;
    public static final int button_color_secondary_bg_pressed = 0x7f0800bf;
    public static final int button_select_color_primary = 0x7f0800c0;
    public static final int button_select_color_secondary = 0x7f0800c1;
    public static final int cmm_anim_progress_bar_circle = 0x7f0800c3;
    public static final int cmm_bg_cover_small = 0x7f0800c4;
    public static final int cmm_bg_default_cover = 0x7f0800c5;
    public static final int cmm_chk_background = 0x7f0800c6;
    public static final int cmm_edit_cursor = 0x7f0800c7;
    public static final int cmm_ic_empty = 0x7f0800c8;
    public static final int cmm_ic_vip_gray_knowledge = 0x7f0800c9;
    public static final int cmm_ic_vip_gray_story = 0x7f0800ca;
    public static final int cmm_ic_vip_knowledge = 0x7f0800cb;
    public static final int cmm_ic_vip_story = 0x7f0800cc;
    public static final int cmm_item_bg_normal = 0x7f0800cd;
    public static final int cmm_item_bg_pressed = 0x7f0800ce;
    public static final int cmm_permission_ic_tips = 0x7f0800cf;
    public static final int cmm_permission_item_bg = 0x7f0800d0;
    public static final int cmm_seekbar = 0x7f0800d1;
    public static final int cmm_selector_item_bg = 0x7f0800d2;
    public static final int cmm_selector_toggle_bg = 0x7f0800d3;
    public static final int cmm_shap_bg_c_blk_r_12 = 0x7f0800d4;
    public static final int cmm_shap_bg_loading = 0x7f0800d5;
    public static final int cmm_shape_bg_cfff_r16_1001 = 0x7f0800d6;
    public static final int cmm_shape_bg_default = 0x7f0800d7;
    public static final int cmm_shape_bg_r_0011_12_c_white = 0x7f0800d8;
    public static final int cmm_shape_bg_r_0110_12_c_white = 0x7f0800d9;
    public static final int cmm_shape_bg_r_1001_12_c_white = 0x7f0800da;
    public static final int cmm_shape_bg_r_1100_12_c_white = 0x7f0800db;
    public static final int cmm_shape_bg_r_1111_12_c_white = 0x7f0800dc;
    public static final int cmm_shape_bg_toast = 0x7f0800dd;
    public static final int cmm_shape_btn_r_20 = 0x7f0800de;
    public static final int cmm_shape_btn_r_20_dark = 0x7f0800df;
    public static final int cmm_shape_circle = 0x7f0800e0;
    public static final int cmm_shape_circle_solid = 0x7f0800e1;
    public static final int cmm_shape_rect_default = 0x7f0800e2;
    public static final int cmm_shape_red_circle = 0x7f0800e3;
    public static final int cmm_vct_ic_arr_next = 0x7f0800e4;
    public static final int cmm_vct_ic_back = 0x7f0800e5;
    public static final int cmm_vct_ic_back_brown = 0x7f0800e6;
    public static final int cmm_vct_ic_back_gray = 0x7f0800e7;
    public static final int cmm_vct_ic_checkbox_checked_20dp = 0x7f0800e8;
    public static final int cmm_vct_ic_checkbox_normal_20dp = 0x7f0800e9;
    public static final int cmm_vct_ic_close = 0x7f0800ea;
    public static final int cmm_vct_ic_close_gray = 0x7f0800eb;
    public static final int cmm_vct_ic_close_trans = 0x7f0800ec;
    public static final int cmm_vct_ic_left = 0x7f0800ed;
    public static final int cmm_vct_ic_right = 0x7f0800ee;
    public static final int cmm_vct_ic_search = 0x7f0800ef;
    public static final int cmm_vct_ic_up_down = 0x7f0800f0;
    public static final int cmm_vct_ic_warn = 0x7f0800f1;
    public static final int cmm_vct_toggle_off = 0x7f0800f2;
    public static final int cmm_vct_toggle_on = 0x7f0800f3;
    /**
     * This is a blank final set to 0x7f0800f9 in the static block, one below comm_ic_comic at
     * 0x7f0800fa on the next line. That neighbour has an initializer, so it is inlined into
     * callers while this field is read at run time.
     */
    public static final int comm_ic_audio;
    public static final int comm_ic_comic = 0x7f0800fa;
    /**
     * This and the next three fields are blank finals set in the static block to 0x7f0800fb
     * through 0x7f0800fe. None of them can be used where Java requires a constant expression.
     */
    public static final int comm_ic_paid;
    public static final int comm_ic_video;
    public static final int comm_ic_vip_knowledge;
    public static final int comm_ic_vip_story;
    public static final int ctt_ic_block = 0x7f08011d;
    public static final int ctt_ic_block_done = 0x7f08011e;
    public static final int ctt_ic_rating_none = 0x7f08011f;
    public static final int ctt_ic_rating_select = 0x7f080120;
    public static final int ctt_ic_report = 0x7f080121;
    public static final int ctt_ic_terminal_dict = 0x7f080122;
    public static final int ctt_ratingbar_small = 0x7f080123;
    public static final int ctt_selector_item = 0x7f080124;
    public static final int ctt_shape_action_checked = 0x7f080125;
    public static final int ctt_shape_action_normal = 0x7f080126;
    public static final int ctt_vct_ic_black_list = 0x7f080127;
    public static final int ctt_vct_ic_close = 0x7f080128;
    public static final int ctt_vct_ic_terminal_car = 0x7f080129;
    public static final int ctt_vct_ic_terminal_hd = 0x7f08012a;
    public static final int ctt_vct_ic_terminal_phone = 0x7f08012b;
    public static final int ctt_vct_ic_terminal_sound = 0x7f08012c;
    public static final int ctt_vct_ic_terminal_tv = 0x7f08012d;
    public static final int ctt_vct_ic_terminal_watch = 0x7f08012e;
    public static final int design_fab_background = 0x7f080130;
    public static final int design_ic_visibility = 0x7f080131;
    public static final int design_ic_visibility_off = 0x7f080132;
    public static final int design_password_eye = 0x7f080133;
    public static final int design_snackbar_background = 0x7f080134;
    public static final int ic_arrow_back_black_24 = 0x7f080187;
    public static final int ic_arrow_right_gray = 0x7f080188;
    /**
     * This is a blank final set to 0x7f080189 in the static block. It is read at run time, unlike
     * its neighbours 0x7f080188 and 0x7f080191, which are inlined constants.
     */
    public static final int ic_audio_tag_vip;
    public static final int ic_clear_black_24 = 0x7f080191;
    public static final int ic_clock_black_24dp = 0x7f080192;
    public static final int ic_daidi_sleep = 0x7f080196;
    public static final int ic_delete_box = 0x7f080197;
    public static final int ic_keyboard_black_24dp = 0x7f0801a0;
    public static final int ic_m3_chip_check = 0x7f0801a1;
    public static final int ic_m3_chip_checked_circle = 0x7f0801a2;
    public static final int ic_m3_chip_close = 0x7f0801a3;
    public static final int ic_mtrl_checked_circle = 0x7f0801a4;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801a5;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801a6;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801a7;
    /**
     * These three are blank finals, and their IDs follow name order rather than rank. ic_rank_one
     * is 0x7f0801b0, ic_rank_three is 0x7f0801b1 and ic_rank_two is 0x7f0801b2. Do not derive a
     * rank from an ID or from an offset to ic_rank_one, because one plus 1 gives three, not two.
     */
    public static final int ic_rank_one;
    public static final int ic_rank_three;
    public static final int ic_rank_two;
    public static final int ic_refresh = 0x7f0801b5;
    public static final int ic_search_black_24 = 0x7f0801b7;
    public static final int icon_detail_chapter_disable = 0x7f0801e4;
    public static final int icon_detail_chapter_pause = 0x7f0801e5;
    public static final int icon_detail_chapter_play = 0x7f0801e6;
    public static final int icon_play_loading = 0x7f0801e9;
    public static final int idd_browser_404 = 0x7f0801ea;
    public static final int idd_browser_ic_close = 0x7f0801eb;
    public static final int m3_appbar_background = 0x7f08020e;
    public static final int m3_avd_hide_password = 0x7f08020f;
    public static final int m3_avd_show_password = 0x7f080210;
    public static final int m3_bottom_sheet_drag_handle = 0x7f080211;
    public static final int m3_password_eye = 0x7f080212;
    public static final int m3_popupmenu_background_overlay = 0x7f080213;
    public static final int m3_radiobutton_ripple = 0x7f080214;
    public static final int m3_selection_control_ripple = 0x7f080215;
    public static final int m3_tabs_background = 0x7f080216;
    public static final int m3_tabs_line_indicator = 0x7f080217;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080218;
    public static final int m3_tabs_transparent_background = 0x7f080219;
    public static final int material_cursor_drawable = 0x7f08021a;
    public static final int material_ic_calendar_black_24dp = 0x7f08021b;
    public static final int material_ic_clear_black_24dp = 0x7f08021c;
    public static final int material_ic_edit_black_24dp = 0x7f08021d;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08021e;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08021f;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080220;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080221;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080222;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080223;
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080257;
    public static final int mtrl_checkbox_button = 0x7f080258;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080259;
    public static final int mtrl_checkbox_button_icon = 0x7f08025a;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08025b;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08025c;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08025d;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08025e;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08025f;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080260;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080261;
    public static final int mtrl_dialog_background = 0x7f080262;
    public static final int mtrl_dropdown_arrow = 0x7f080263;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080264;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080265;
    public static final int mtrl_ic_cancel = 0x7f080266;
    public static final int mtrl_ic_check_mark = 0x7f080267;
    public static final int mtrl_ic_checkbox_checked = 0x7f080268;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080269;
    public static final int mtrl_ic_error = 0x7f08026a;
    public static final int mtrl_ic_indeterminate = 0x7f08026b;
    public static final int mtrl_navigation_bar_item_background = 0x7f08026c;
    public static final int mtrl_popupmenu_background = 0x7f08026d;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08026e;
    public static final int mtrl_switch_thumb = 0x7f08026f;
    public static final int mtrl_switch_thumb_checked = 0x7f080270;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080271;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080272;
    public static final int mtrl_switch_thumb_pressed = 0x7f080273;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080274;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080275;
    public static final int mtrl_switch_thumb_unchecked = 0x7f080276;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080277;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080278;
    public static final int mtrl_switch_track = 0x7f080279;
    public static final int mtrl_switch_track_decoration = 0x7f08027a;
    public static final int mtrl_tabs_default_indicator = 0x7f08027b;
    public static final int navigation_empty_icon = 0x7f08027d;
    public static final int notification_action_background = 0x7f08027e;
    public static final int notification_bg = 0x7f08027f;
    public static final int notification_bg_low = 0x7f080280;
    public static final int notification_bg_low_normal = 0x7f080281;
    public static final int notification_bg_low_pressed = 0x7f080282;
    public static final int notification_bg_normal = 0x7f080283;
    public static final int notification_bg_normal_pressed = 0x7f080284;
    public static final int notification_icon_background = 0x7f080285;
    public static final int notification_template_icon_bg = 0x7f080286;
    public static final int notification_template_icon_low_bg = 0x7f080287;
    public static final int notification_tile_bg = 0x7f080288;
    public static final int notify_panel_notification_icon_bg = 0x7f080289;
    public static final int panel_ic_empty_gray = 0x7f0802cb;
    public static final int player_cover_default = 0x7f0802ee;
    public static final int player_ic_less_15s = 0x7f0802ef;
    public static final int player_ic_plus_15s = 0x7f0802f0;
    public static final int player_vct_ic_close = 0x7f0802f1;
    public static final int player_vct_ic_next = 0x7f0802f2;
    public static final int player_vct_ic_next_disable = 0x7f0802f3;
    public static final int player_vct_ic_pause = 0x7f0802f4;
    public static final int player_vct_ic_pause_disable = 0x7f0802f5;
    public static final int player_vct_ic_play = 0x7f0802f6;
    public static final int player_vct_ic_play_disable = 0x7f0802f7;
    public static final int player_vct_ic_previous = 0x7f0802f8;
    public static final int player_vct_ic_previous_disable = 0x7f0802f9;
    public static final int progress_horizontal = 0x7f0802fc;
    public static final int push_small = 0x7f0802fd;
    public static final int scroll_to_head_icon = 0x7f0802ff;
    public static final int selector_cmm_btn_c_ylw = 0x7f080305;
    public static final int selector_color_detail_audition = 0x7f080309;
    public static final int selector_color_detail_chapter = 0x7f08030a;
    public static final int selector_drawable_detail_chapter = 0x7f08030b;
    public static final int shape_bg_rect_r10_white = 0x7f080310;
    public static final int shape_bg_verify_circle = 0x7f080311;
    public static final int shape_bg_verify_confirm = 0x7f080312;
    public static final int shape_bg_verify_dialog = 0x7f080313;
    public static final int shape_bg_verify_exit = 0x7f080314;
    public static final int share_ic_qq = 0x7f080315;
    public static final int share_ic_wechat = 0x7f080316;
    public static final int share_ic_wechat_friend = 0x7f080317;
    public static final int share_ic_weibo = 0x7f080318;
    public static final int story_loading_play_controller = 0x7f080322;
    public static final int sty_bg_bigdata = 0x7f080336;
    /**
     * This is a blank final set to 0x7f08033a in the static block. It sits between sty_bg_bigdata
     * at 0x336 and sty_ic_cp_tag at 0x346.
     */
    public static final int sty_bg_cover_def;
    public static final int sty_ic_cp_tag = 0x7f080346;
    public static final int sty_ic_vip_knowledge = 0x7f08034a;
    public static final int sty_ic_vip_story = 0x7f08034b;
    public static final int sty_player_panel_bg = 0x7f08034c;
    public static final int sty_selector_bg_tab = 0x7f080356;
    public static final int sty_selector_color_tab_badge = 0x7f080357;
    public static final int sty_shape_bg_vip_hint = 0x7f080358;
    public static final int sty_shape_tab_indicator = 0x7f08035c;
    /**
     * These three are blank finals set to 0x7f080365, 0x7f080366 and 0x7f080367 in the static
     * block. They are not constant expressions, so code that branches on a mode icon must use
     * if/else or a lookup rather than switch case labels on these fields.
     */
    public static final int sty_vct_ic_mode_normal;
    public static final int sty_vct_ic_mode_random;
    public static final int sty_vct_ic_mode_single;
    /**
     * This field has an initializer and is therefore a constant inlined into callers, unlike the
     * three mode icons just above it.
     */
    public static final int sty_vct_ic_play_2 = 0x7f08036a;
    public static final int sty_vct_ic_toolbar_back = 0x7f080378;
    public static final int test_level_drawable = 0x7f08037b;
    public static final int tips_community_no_comment = 0x7f08037d;
    public static final int tips_error_load_failure = 0x7f08037e;
    public static final int tips_error_need_network = 0x7f08037f;
    public static final int tips_error_no_coupon = 0x7f080380;
    public static final int tips_error_no_data = 0x7f080381;
    public static final int tips_error_no_found = 0x7f080382;
    public static final int tooltip_frame_dark = 0x7f080384;
    public static final int tooltip_frame_light = 0x7f080385;
    public static final int wgt_bg_bottom_stroke_brown = 0x7f080393;
    public static final int wgt_bg_round_solid_blue = 0x7f080394;
    public static final int wgt_bg_round_solid_gray_light = 0x7f080395;
    public static final int wgt_bg_round_solid_red = 0x7f080396;
    public static final int wgt_bg_round_solid_white_small = 0x7f080397;
    public static final int wgt_bg_round_solid_yellow = 0x7f080398;
    public static final int wgt_btn_bg_selector = 0x7f080399;
    public static final int wgt_btn_round_stroke_red = 0x7f08039a;
    public static final int wgt_divider_linear_horizontal_4 = 0x7f0803a4;
    public static final int wgt_divider_linear_vertical_1 = 0x7f0803a5;
    public static final int wgt_hint_ic_empty = 0x7f0803a6;
    public static final int wgt_hint_ic_error_failed = 0x7f0803a7;
    public static final int wgt_hint_ic_error_network = 0x7f0803a8;
    public static final int wgt_icon_close_gray = 0x7f0803a9;
    public static final int wgt_item_text_color_selector = 0x7f0803aa;
    public static final int wgt_selector_text_white2gray = 0x7f0803ae;
    public static final int wgt_selector_text_yellow2gray = 0x7f0803af;
    public static final int wgt_tips_load_error_btn_bg = 0x7f0803b0;
    public static final int wgt_tips_loading_bg = 0x7f0803b1;
    public static final int wgt_titlebar_back = 0x7f0803b2;

    static {
        // These values fill the gaps in the ascending sequence. For example, 0x7f0800a7,
        // 0x7f0800a8 and 0x7f0800a9 sit between 0x7f08009f and 0x7f0800af. If a number here
        // matches an ID already used by another field, both names resolve to the same drawable.
        bg_tag_cover_bottom = 0x7f0800a7;
        bg_tag_cover_left_top = 0x7f0800a8;
        bg_tag_cover_right_top = 0x7f0800a9;
        // 0x7f0800fa is skipped here because comm_ic_comic takes it through its own initializer.
        // The remaining IDs from 0x7f0800f9 to 0x7f0800fe are spread over these five fields.
        comm_ic_audio = 0x7f0800f9;
        comm_ic_paid = 0x7f0800fb;
        comm_ic_video = 0x7f0800fc;
        comm_ic_vip_knowledge = 0x7f0800fd;
        comm_ic_vip_story = 0x7f0800fe;
        // 0x7f080188 belongs to ic_arrow_right_gray. This field takes the next value, 0x189.
        ic_audio_tag_vip = 0x7f080189;
        // These three consecutive IDs follow the alphabetical order one, three, two, not the
        // numeric rank. Keep that in mind if a rank is ever mapped to these fields.
        ic_rank_one = 0x7f0801b0;
        ic_rank_three = 0x7f0801b1;
        ic_rank_two = 0x7f0801b2;
        // This value lies within the sty_ range that runs from 0x7f080336 to 0x7f080346, and the
        // static block is its only assignment.
        sty_bg_cover_def = 0x7f08033a;
        // The three mode icons take consecutive entries 0x365, 0x366 and 0x367. sty_vct_ic_play_2
        // follows at 0x36a.
        sty_vct_ic_mode_normal = 0x7f080365;
        sty_vct_ic_mode_random = 0x7f080366;
        sty_vct_ic_mode_single = 0x7f080367;
    }

    /**
     * The private constructor, together with the final class, leaves only static access, so the
     * class can be neither instantiated nor subclassed.
     */
    private drawable() {
    }
}

/**
 * Dimen resource IDs used by the story biz package; the values are pinned in res/values/public.xml.
 */
public static final class dimen {
  public static final int cmm_item_rounded_corner_size = 0x7f060333;

  private dimen() {
  }
}

/**
 * Id resource IDs used by the story biz package; the values are pinned in res/values/public.xml.
 */
public static final class id {
  public static final int barrier = 0x7f070075;
  public static final int cl_content = 0x7f0700b2;
  public static final int iv_cover = 0x7f070183;
  public static final int iv_play_state = 0x7f070187;
  public static final int left_bottom_tag = 0x7f070192;
  public static final int left_top_tag = 0x7f070193;
  public static final int module_more_tv = 0x7f0701ed;
  public static final int module_recyclerview = 0x7f0701ee;
  public static final int module_title_tv = 0x7f0701ef;
  public static final int module_top_ph = 0x7f0701f0;
  public static final int pb_loading = 0x7f070249;
  public static final int right_bottom_tag = 0x7f070265;
  public static final int right_top_tag = 0x7f070268;
  public static final int round_ll = 0x7f07026b;
  public static final int rv_recycler_view = 0x7f070273;
  public static final int sty_cover = 0x7f0702e3;
  public static final int sty_desc = 0x7f0702e5;
  public static final int sty_tag = 0x7f0702f6;
  public static final int sty_title = 0x7f0702f7;
  public static final int tab_layout = 0x7f070304;
  public static final int tag_cover_iv = 0x7f070309;
  public static final int tag_cover_tv = 0x7f07030a;
  public static final int tv_title = 0x7f070376;

  private id() {
  }
}

/**
 * Layout resource IDs used by the story biz package; the values are pinned in res/values/public.xml.
 */
public static final class layout {
  public static final int item_cover_tag_layout = 0x7f0b0043;
  public static final int story_list_item_square = 0x7f0b00c4;
  public static final int sty_layout_player_panel = 0x7f0b00d0;
  public static final int sty_recm_header_item_card_layout = 0x7f0b00d3;
  public static final int sty_recm_header_item_two_column_navi_layout = 0x7f0b00d4;
  public static final int sty_recm_item_cover_tag_layout = 0x7f0b00d5;
  public static final int sty_recm_module_include_story_title = 0x7f0b00d6;
  public static final int sty_recm_module_item_division = 0x7f0b00d7;
  public static final int sty_recm_module_item_footer = 0x7f0b00d8;
  public static final int sty_recm_module_item_group_horizontal_video = 0x7f0b00d9;
  public static final int sty_recm_module_item_recycler = 0x7f0b00da;
  public static final int sty_recm_module_item_square = 0x7f0b00db;
  public static final int sty_recm_module_item_square_mask = 0x7f0b00dc;
  public static final int sty_recm_module_item_video = 0x7f0b00dd;
  public static final int sty_recm_module_title = 0x7f0b00de;

  private layout() {
  }
}

/**
 * String resource IDs used by the story biz package; the values are pinned in res/values/public.xml.
 */
public static final class string {
  public static final int cmm_cancel = 0x7f130032;
  public static final int cmm_sys = 0x7f130058;
  public static final int story_audio_chapter_count = 0x7f1302d9;
  public static final int story_detail_content_rated = 0x7f130306;
  public static final int str_play_clock_chp_tips = 0x7f13032a;
  public static final int str_play_err_format_unsupported = 0x7f13032c;
  public static final int str_play_err_free_auth_no_url = 0x7f13032d;
  public static final int str_play_err_great_no_auth = 0x7f13032e;
  public static final int str_play_err_great_no_login = 0x7f13032f;
  public static final int str_play_err_inner = 0x7f130330;
  public static final int str_play_err_inner_service_no_connected = 0x7f130331;
  public static final int str_play_err_knowledge_vip_no_auth = 0x7f130332;
  public static final int str_play_err_network = 0x7f130333;
  public static final int str_play_err_story_vip_no_auth = 0x7f130334;
  public static final int str_play_err_unknown = 0x7f130335;
  public static final int str_play_err_vip_auth_no_url = 0x7f130336;
  public static final int str_play_err_vip_no_auth = 0x7f130337;
  public static final int str_play_err_vip_no_login = 0x7f130338;
  public static final int sty_play_mode_normal = 0x7f130354;
  public static final int sty_play_mode_random = 0x7f130355;
  public static final int sty_play_mode_repeat_all = 0x7f130356;
  public static final int sty_play_mode_single = 0x7f130357;

  private string() {
  }
}

    /**
 * Attr resource IDs of the PlayerPanel attributes; the values are pinned in res/values/public.xml.
 */
public static final class attr {
  public static final int alwaysShow = 0x7f0a0000;
  public static final int borderColor = 0x7f0a0002;
  public static final int borderWidth = 0x7f0a0003;
  public static final int clickToPlay = 0x7f0a0004;
  public static final int coverDefault = 0x7f0a0007;
  public static final int coverWidthPercent = 0x7f0a0008;
  public static final int hidePlayState = 0x7f0a0009;

  private attr() {
  }
}

/**
 * The attribute set of PlayerPanel (res/values/story_attrs.xml). obtainStyledAttributes needs the
 * ids in ascending order, so the array is sorted here and each index is looked up in it.
 */
public static final class styleable {
  public static final int[] PlayerPanel;
  public static final int PlayerPanel_alwaysShow;
  public static final int PlayerPanel_borderColor;
  public static final int PlayerPanel_borderWidth;
  public static final int PlayerPanel_clickToPlay;
  public static final int PlayerPanel_coverDefault;
  public static final int PlayerPanel_coverWidthPercent;
  public static final int PlayerPanel_hidePlayState;

  static {
    int[] ids = {attr.alwaysShow, attr.borderColor, attr.borderWidth, attr.clickToPlay,
        attr.coverDefault, attr.coverWidthPercent, attr.hidePlayState};
    java.util.Arrays.sort(ids);
    PlayerPanel = ids;
    PlayerPanel_alwaysShow = java.util.Arrays.binarySearch(ids, attr.alwaysShow);
    PlayerPanel_borderColor = java.util.Arrays.binarySearch(ids, attr.borderColor);
    PlayerPanel_borderWidth = java.util.Arrays.binarySearch(ids, attr.borderWidth);
    PlayerPanel_clickToPlay = java.util.Arrays.binarySearch(ids, attr.clickToPlay);
    PlayerPanel_coverDefault = java.util.Arrays.binarySearch(ids, attr.coverDefault);
    PlayerPanel_coverWidthPercent = java.util.Arrays.binarySearch(ids, attr.coverWidthPercent);
    PlayerPanel_hidePlayState = java.util.Arrays.binarySearch(ids, attr.hidePlayState);
  }

  private styleable() {
  }
}

    private R() {}
}
