package com.seldatra.ilisten.base;

public final class R {
/**
 * Holds one int ID per drawable that this module can reference. The class is final and has only
 * static constants, so it acts as a lookup table and never holds state. Each value is a static
 * final int set to a constant, which makes it a constant variable: Java copies the number into
 * every class that reads it. Code that read an older value keeps that older number until it is
 * rebuilt.
 */
public static final class drawable {

    /**
     * Each value packs three fields into 32 bits as 0xPPTTEEEE: package, type and entry. For
     * example, 2131230765 is 0x7F08002D, which gives package 0x7F, type 0x08 and entry 0x002D
     * (45). Every constant in this class shares the 0x7F08 prefix, so the entry index is the only
     * part that differs between them.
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
     * The sequence skips here. abc_vector_test is entry 0x7B (2131230843), and this one is entry
     * 0x80 (2131230848). Because of gaps like this, never derive an ID by adding an offset to a
     * neighbouring constant. Always refer to the named field.
     */
    public static final int avd_hide_password = 2131230848;

    public static final int avd_show_password = 2131230849;

    /**
     * Another gap. bg_cover_def is entry 0x83, so it is not next to avd_show_password at 0x81.
     * Entry numbers follow the sorted order of the names, but they are not dense.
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

    /**
     * A larger jump: comm_ic_vip_story is 2131230974 and design_fab_background is 2131231024, a
     * difference of 50 entries. Adding a drawable here can shift every entry number that sorts
     * after it, so stored IDs must not be compared across builds.
     */
    public static final int design_fab_background = 2131231024;

    public static final int design_ic_visibility = 2131231025;

    public static final int design_ic_visibility_off = 2131231026;

    public static final int design_password_eye = 2131231027;

    public static final int design_snackbar_background = 2131231028;

    /**
     * The ic_ names start at 2131231111. The gap from design_snackbar_background (2131231028) is
     * 83 entries, so the values can't tell you how many names fall between two constants.
     */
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

    /**
     * Entry 0x1FC (2131231484). The jump from notify_panel_notification_icon_bg (0x151) is 171
     * entries, which is the widest in this class.
     */
    public static final int progress_horizontal = 2131231484;

    public static final int scroll_to_head_icon = 2131231487;

    public static final int selector_cmm_btn_c_ylw = 2131231493;

    public static final int shape_bg_rect_r10_white = 2131231504;

    public static final int shape_bg_verify_circle = 2131231505;

    public static final int shape_bg_verify_confirm = 2131231506;

    public static final int shape_bg_verify_dialog = 2131231507;

    public static final int shape_bg_verify_exit = 2131231508;

    public static final int share_ic_qq = 2131231509;

    public static final int share_ic_wechat = 2131231510;

    public static final int share_ic_wechat_friend = 2131231511;

    public static final int share_ic_weibo = 2131231512;

    public static final int sty_ic_vip_knowledge = 2131231562;

    public static final int sty_ic_vip_story = 2131231563;

    public static final int sty_shape_bg_vip_hint = 2131231576;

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
     * The private constructor makes sure nothing can create an instance. All access goes through
     * the static fields, for example passing R$drawable.cmm_ic_empty to ContextCompat.getDrawable
     * or to a view's setImageResource.
     */
    private drawable() {}
}

/**
 * Animation resource IDs, all with type byte 0x01 under package 0x7f. Each ID packs package, type
 * and entry as 0xPPTTEEEE. For example, fade_in 0x7f010021 is package 0x7f, type 0x01, entry
 * 0x0021 (33). The fields are static final int constants, so Java inlines them into any code that
 * reads them. If an ID changes, every caller must be recompiled or it keeps the old number.
 */
public static final class anim {
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The sequence skips 0x7f01000c and 0x7f01000d, so an entry's place in this list does not give
   * its ID. Refer to each constant by name.
   */
  public static final int alpha_in = 0x7f01000e;

  public static final int alpha_out = 0x7f01000f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;

  public static final int cmm_anim_loading = 0x7f01001c;

  public static final int design_bottom_sheet_slide_in = 0x7f01001d;

  public static final int design_bottom_sheet_slide_out = 0x7f01001e;

  public static final int design_snackbar_in = 0x7f01001f;

  public static final int design_snackbar_out = 0x7f010020;

  public static final int fade_in = 0x7f010021;

  public static final int fade_out = 0x7f010022;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010023;

  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010025;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010026;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f010027;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010028;

  public static final int m3_bottom_sheet_slide_in = 0x7f010029;

  public static final int m3_bottom_sheet_slide_out = 0x7f01002a;

  public static final int m3_motion_fade_enter = 0x7f01002b;

  public static final int m3_motion_fade_exit = 0x7f01002c;

  public static final int m3_side_sheet_enter_from_left = 0x7f01002d;

  public static final int m3_side_sheet_enter_from_right = 0x7f01002e;

  public static final int m3_side_sheet_exit_to_left = 0x7f01002f;

  public static final int m3_side_sheet_exit_to_right = 0x7f010030;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010031;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010032;

  public static final int mtrl_card_lowers_interpolator = 0x7f010033;

  public static final int popupwindow_in = 0x7f010043;

  public static final int popupwindow_out = 0x7f010044;

  public static final int slide_in_right = 0x7f010045;

  public static final int slide_in_up = 0x7f010047;

  public static final int slide_out_down = 0x7f010048;

  public static final int slide_out_right = 0x7f010049;

  public static final int sty_anim_vip_hint_top_in = 0x7f01004d;

  public static final int sty_anim_vip_hint_top_out = 0x7f01004e;

  /**
   * Private so this holder of constants cannot be instantiated from outside.
   */
  private anim() {
  }
}

/**
 * Animator resource IDs, with type byte 0x02 under package 0x7f. These constants are inlined at
 * compile time too, so code built against old values keeps them until rebuilt. IDs from this table
 * and the anim table are not interchangeable: entry 0x0003 is 0x7f010003 there and 0x7f020003
 * here.
 */
public static final class animator {
  public static final int design_appbar_state_list_animator = 0x7f020000;

  public static final int design_fab_hide_motion_spec = 0x7f020001;

  public static final int design_fab_show_motion_spec = 0x7f020002;

  public static final int fragment_close_enter = 0x7f020003;

  public static final int fragment_close_exit = 0x7f020004;

  public static final int fragment_fade_enter = 0x7f020005;

  public static final int fragment_fade_exit = 0x7f020006;

  public static final int fragment_open_enter = 0x7f020007;

  public static final int fragment_open_exit = 0x7f020008;

  public static final int m3_appbar_state_list_animator = 0x7f020009;

  public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000a;

  public static final int m3_btn_state_list_anim = 0x7f02000b;

  public static final int m3_card_elevated_state_list_anim = 0x7f02000c;

  public static final int m3_card_state_list_anim = 0x7f02000d;

  public static final int m3_chip_state_list_anim = 0x7f02000e;

  public static final int m3_elevated_chip_state_list_anim = 0x7f02000f;

  public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020010;

  public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020011;

  public static final int m3_extended_fab_hide_motion_spec = 0x7f020012;

  public static final int m3_extended_fab_show_motion_spec = 0x7f020013;

  public static final int m3_extended_fab_state_list_animator = 0x7f020014;

  public static final int mtrl_btn_state_list_anim = 0x7f020015;

  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020016;

  public static final int mtrl_card_state_list_anim = 0x7f020017;

  public static final int mtrl_chip_state_list_anim = 0x7f020018;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;

  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;

  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001c;

  public static final int mtrl_extended_fab_state_list_animator = 0x7f02001d;

  public static final int mtrl_fab_hide_motion_spec = 0x7f02001e;

  public static final int mtrl_fab_show_motion_spec = 0x7f02001f;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;

  /**
   * Private so this holder of constants cannot be instantiated from outside.
   */
  private animator() {
  }
}

/**
 * Boolean resource IDs with type byte 0x05. Entries jump from 0x0001 to 0x0014.
 */
public static final class bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050014;

  private bool() {
  }
}


/**
 * Attr resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class attr {
  public static final int colorLineLight = 0x7f0a0005;

  public static final int colorSecondary = 0x7f0a0006;

  public static final int textSizeC1 = 0x7f0a000e;

  private attr() {
  }
}

/**
 * Color resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class color {
  public static final int dd_brown = 0x7f040035;

  public static final int main_color_blue = 0x7f040169;

  public static final int main_color_green = 0x7f04016a;

  public static final int main_color_orange = 0x7f04016b;

  private color() {
  }
}

/**
 * Dimen resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class dimen {
  public static final int g_cfg_dialog_fix_width = 0x7f060094;

  private dimen() {
  }
}

/**
 * Id resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class id {
  public static final int hintContainer = 0x7f0700e4;

  public static final int hintIcon = 0x7f0700e5;

  public static final int hintText = 0x7f0700e7;

  public static final int progress = 0x7f070184;

  public static final int snackbar_text = 0x7f0701b8;

  public static final int txt_msg = 0x7f070213;

  private id() {
  }
}

/**
 * Layout resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class layout {
  public static final int sty_layout_vip_hint = 0x7f0b0079;

  public static final int cmm_loading = 0x7f0b001e;

  public static final int cmm_include_loading = 0x7f0b0122;

  private layout() {
  }
}

/**
 * String resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class string {
  public static final int cmm_confirm = 0x7f130033;

  public static final int cmm_empty = 2131951669;

  public static final int cmm_load_failed_retry = 2131951673;

  public static final int cmm_network_failed = 2131951675;

  public static final int cmm_screen_legal_width_ratio = 2131951703;

  public static final int cmm_wrong_param = 2131951707;

  public static final int edit_text_lenth_tips = 2131951765;

  public static final int story_detail_vip_auth_tips = 2131952392;

  private string() {
  }
}

/**
 * Style resource IDs used by the base package; the values are pinned in res/values/public.xml.
 */
public static final class style {
  public static final int AppTheme = 0x7f0d000b;

  public static final int FullScreenDialog = 0x7f0d0123;

  public static final int FullScreenDialog_Transparent = 0x7f0d0124;

  public static final int NotFullScreenDialog = 0x7f0d013a;

  public static final int NotFullScreenDialog_Transparent = 0x7f0d013b;

  private style() {
  }
}

    private R() {}
}
