package com.seldatra.ilisten.order;

public final class R {
/**
 * Each field is the int ID of one drawable entry in the app's resource table, which is what
 * Android resource lookups take. Every value has the form 0xPPTTEEEE: PP is 0x7f (the app
 * package), TT is 0x08 (shared by every field here), and EEEE is the entry index. Fields are
 * listed by name, and the IDs rise in that same order. No two fields share a value. Fields with an
 * inline value are compile-time constants, so code in other classes that reads them has the number
 * copied in when it is compiled. A changed value here reaches those classes only once they are
 * recompiled.
 */
public static final class drawable {
  /**
   * Worked example: 0x7f08002d is package 0x7f, type 0x08 and entry 0x002d (45). An ID that
   * matches no entry in the loaded resource table makes the lookup throw
   * Resources.NotFoundException.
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
  
  public static final int ad_ic_close = 0x7f08007c;
  
  public static final int ad_selector_bg_timer = 0x7f08007d;
  
  public static final int ad_shape_bg_timer_normal = 0x7f08007e;
  
  public static final int ad_shape_bg_timer_pressd = 0x7f08007f;
  
  public static final int avd_hide_password = 0x7f080080;
  
  public static final int avd_show_password = 0x7f080081;
  
  /**
   * This field has no initializer because the static block at the end sets it. A blank static
   * final must be assigned exactly once before class initialization completes, or the class does
   * not compile.
   */
  public static final int bg_cover_def;
  
  public static final int bg_cover_def_gray = 0x7f080084;
  
  /**
   * IDs jump from 0x7f080084 to 0x7f08009b, so the 22 indices 0x85 through 0x9a have no field in
   * this class. Entries here are not contiguous.
   */
  public static final int bg_round_editor = 0x7f08009b;
  
  public static final int bg_round_solid_white_top = 0x7f08009f;
  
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
  
  public static final int comm_ic_audio = 0x7f0800f9;
  
  public static final int comm_ic_comic = 0x7f0800fa;
  
  public static final int comm_ic_paid = 0x7f0800fb;
  
  public static final int comm_ic_video = 0x7f0800fc;
  
  public static final int comm_ic_vip_knowledge = 0x7f0800fd;
  
  public static final int comm_ic_vip_story = 0x7f0800fe;
  
  public static final int design_fab_background = 0x7f080130;
  
  public static final int design_ic_visibility = 0x7f080131;
  
  public static final int design_ic_visibility_off = 0x7f080132;
  
  public static final int design_password_eye = 0x7f080133;
  
  public static final int design_snackbar_background = 0x7f080134;
  
  /**
   * Another gap: from 0x7f080134 to 0x7f080187 lie 82 entry indices with no field here.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080187;
  
  public static final int ic_audio_tag_vip = 0x7f080189;
  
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
  
  public static final int ic_pay_daddy_coin = 0x7f0801ab;
  
  public static final int ic_pay_google = 0x7f0801ac;
  
  public static final int ic_pay_huawei = 0x7f0801ad;
  
  public static final int ic_pay_paid_by_other = 0x7f0801ae;
  
  public static final int ic_qr_code_bg = 0x7f0801af;
  
  public static final int ic_refresh = 0x7f0801b5;
  
  public static final int ic_search_black_24 = 0x7f0801b7;
  
  /**
   * This field is set in the static block. Its 0x7f0801d5 keeps the ascending order between
   * 0x7f0801b7 and 0x7f0801e3.
   */
  public static final int ic_vip_hint_overdue;
  
  /**
   * This field is set in the static block, at 0x7f0801d6, one entry after ic_vip_hint_overdue.
   */
  public static final int ic_vip_hint_temporary;
  
  public static final int ic_wx_logo = 0x7f0801e3;
  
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
  
  /**
   * From 0x7f08028a through 0x7f0802bd every index has a field. That is 0x2bd - 0x28a + 1 = 52 IDs
   * for the 52 ord_ and order_ names, counting ord_bg_vip_pay from the static block.
   */
  public static final int ord_bg_green_gradient = 0x7f08028a;
  
  public static final int ord_bg_tag_no_selected_left = 0x7f08028b;
  
  public static final int ord_bg_tag_no_selected_right = 0x7f08028c;
  
  public static final int ord_bg_tag_selected_left = 0x7f08028d;
  
  public static final int ord_bg_tag_selected_right = 0x7f08028e;
  
  public static final int ord_bg_trans_gradient_for_kng = 0x7f08028f;
  
  public static final int ord_bg_trans_gradient_for_sty = 0x7f080290;
  
  /**
   * This field is set in the static block. Its 0x7f080291 fills the slot between 0x7f080290 and
   * 0x7f080292.
   */
  public static final int ord_bg_vip_pay;
  
  public static final int ord_bg_yellow_gradient = 0x7f080292;
  
  public static final int ord_btn_wx_pay = 0x7f080293;
  
  public static final int ord_coupon_tag_bg = 0x7f080294;
  
  public static final int ord_dialog_buying_great_top = 0x7f080295;
  
  public static final int ord_ic_arrow_right = 0x7f080296;
  
  public static final int ord_ic_buy_vip = 0x7f080297;
  
  public static final int ord_ic_detail = 0x7f080298;
  
  public static final int ord_ic_dialog_close = 0x7f080299;
  
  public static final int ord_ic_help = 0x7f08029a;
  
  public static final int ord_selector_buying_bar_bg = 0x7f08029b;
  
  public static final int ord_selector_buying_bar_bg_for_has_auth = 0x7f08029c;
  
  public static final int ord_selector_buying_bar_bg_for_has_auth_2 = 0x7f08029d;
  
  public static final int ord_selector_buying_bar_icon = 0x7f08029e;
  
  public static final int ord_selector_buying_bar_icon_for_has_auth = 0x7f08029f;
  
  public static final int ord_selector_recharge_item_rec_bg = 0x7f0802a0;
  
  public static final int ord_selector_rect_gold = 0x7f0802a1;
  
  public static final int ord_selector_tab_bg_left = 0x7f0802a2;
  
  public static final int ord_selector_tab_bg_right = 0x7f0802a3;
  
  public static final int ord_selector_vip_goods_item_rec_bg = 0x7f0802a4;
  
  public static final int ord_shape_bg_bar_trans_for_kng = 0x7f0802a5;
  
  public static final int ord_shape_bg_bar_trans_for_sty = 0x7f0802a6;
  
  public static final int ord_shape_bg_brown = 0x7f0802a7;
  
  public static final int ord_shape_bg_brown_r0110 = 0x7f0802a8;
  
  public static final int ord_shape_bg_light_yellow = 0x7f0802a9;
  
  public static final int ord_shape_bg_light_yellow_gradient = 0x7f0802aa;
  
  public static final int ord_shape_bg_r_0011_c_white = 0x7f0802ab;
  
  public static final int ord_shape_bg_r_1111_c_white = 0x7f0802ac;
  
  public static final int ord_shape_bg_red_gradients = 0x7f0802ad;
  
  public static final int ord_shape_bg_vip_pay = 0x7f0802ae;
  
  public static final int ord_shape_bg_yellow_gradients = 0x7f0802af;
  
  public static final int ord_shape_strike = 0x7f0802b0;
  
  public static final int ord_shape_strike_brown = 0x7f0802b1;
  
  public static final int ord_shape_strike_red = 0x7f0802b2;
  
  public static final int ord_tag_left_top = 0x7f0802b3;
  
  public static final int ord_vct_ic_buy_great = 0x7f0802b4;
  
  public static final int ord_vct_ic_buy_great_2 = 0x7f0802b5;
  
  public static final int ord_vct_ic_buy_vip = 0x7f0802b6;
  
  public static final int ord_vct_ic_buy_vip_2 = 0x7f0802b7;
  
  public static final int ord_vct_ic_exchange = 0x7f0802b8;
  
  public static final int ord_vct_ic_slip = 0x7f0802b9;
  
  public static final int ord_vct_ic_vip_back_brown = 0x7f0802ba;
  
  public static final int ord_vct_ic_wallet = 0x7f0802bb;
  
  public static final int ord_vct_ic_wx_pay = 0x7f0802bc;
  
  public static final int order_shape_line_dash = 0x7f0802bd;
  
  public static final int pay_bg_round_solid_white_top = 0x7f0802d9;
  
  public static final int pay_ic_pay_weixin = 0x7f0802da;
  
  public static final int pay_list_divider = 0x7f0802db;
  
  public static final int pay_loading_bg = 0x7f0802dc;
  
  public static final int progress_horizontal = 0x7f0802fc;
  
  public static final int scroll_to_head_icon = 0x7f0802ff;
  
  public static final int selector_cmm_btn_c_ylw = 0x7f080305;
  
  public static final int shape_bg_rect_r10_white = 0x7f080310;
  
  public static final int shape_bg_verify_circle = 0x7f080311;
  
  public static final int shape_bg_verify_confirm = 0x7f080312;
  
  public static final int shape_bg_verify_dialog = 0x7f080313;
  
  public static final int shape_bg_verify_exit = 0x7f080314;
  
  public static final int share_ic_qq = 0x7f080315;
  
  public static final int share_ic_wechat = 0x7f080316;
  
  public static final int share_ic_wechat_friend = 0x7f080317;
  
  public static final int share_ic_weibo = 0x7f080318;
  
  public static final int sty_ic_vip_knowledge = 0x7f08034a;
  
  public static final int sty_ic_vip_story = 0x7f08034b;
  
  public static final int sty_shape_bg_vip_hint = 0x7f080358;
  
  public static final int test_level_drawable = 0x7f08037b;
  
  public static final int tips_community_no_comment = 0x7f08037d;
  
  public static final int tips_error_load_failure = 0x7f08037e;
  
  public static final int tips_error_need_network = 0x7f08037f;
  
  public static final int tips_error_no_coupon = 0x7f080380;
  
  public static final int tips_error_no_data = 0x7f080381;
  
  public static final int tips_error_no_found = 0x7f080382;
  
  public static final int tooltip_frame_dark = 0x7f080384;
  
  public static final int tooltip_frame_light = 0x7f080385;
  
  public static final int umeng_socialize_fav = 0x7f080386;
  
  public static final int umeng_socialize_wechat = 0x7f080387;
  
  public static final int umeng_socialize_wxcircle = 0x7f080388;
  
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
  
  // Assigned here rather than inline so the values are not compile-time constants
  static {
    // Other classes read these four fields at run time, so they see a changed value without being
    // recompiled. For the same reason, none of the four can serve as a switch case label or an
    // annotation element value. Each value still keeps the ascending order of its neighbours; for
    // example, 0x7f080083 sits between 0x7f080081 and 0x7f080084.
    bg_cover_def = 0x7f080083;
    ic_vip_hint_overdue = 0x7f0801d5;
    ic_vip_hint_temporary = 0x7f0801d6;
    ord_bg_vip_pay = 0x7f080291;
  }
  
  /**
   * The constructor is private so the class is never instantiated; it only carries static fields.
   */
  private drawable() {}
}

/**
 * Animation resource ids in the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x01, then
 * a 16-bit entry index. Each is a compile-time constant that callers inline, so a changed value
 * only reaches them once they are recompiled.
 */
public static final class anim {
  /**
   * For example, 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000.
   */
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
  public static final int ad_alpha_in = 0x7f01000c;
  public static final int ad_alpha_out = 0x7f01000d;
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
  /**
   * Entry indices jump from 0x23 to 0x25 here, so an id can't be derived by counting fields or
   * adding one to a neighbour.
   */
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
  public static final int pay_bottom_dialog_enter = 0x7f010035;
  public static final int pay_bottom_dialog_exit = 0x7f010036;
  /**
   * The entry index goes from 0x36 to 0x43 here. Gaps vary in size, so refer to ids only by their
   * names.
   */
  public static final int popupwindow_in = 0x7f010043;
  public static final int popupwindow_out = 0x7f010044;
  public static final int slide_in_right = 0x7f010045;
  public static final int slide_in_up = 0x7f010047;
  public static final int slide_out_down = 0x7f010048;
  public static final int slide_out_right = 0x7f010049;
  public static final int sty_anim_vip_hint_top_in = 0x7f01004d;
  public static final int sty_anim_vip_hint_top_out = 0x7f01004e;

  /**
   * The private constructor keeps this a pure holder of constants that is never instantiated.
   */
  private anim() {}
}

/**
 * Animator resource ids use type byte 0x02 under package 0x7f, and their entries run from 0x0000
 * to 0x0021 with no gaps. They are compile-time constants, so callers inline them and must be
 * recompiled if a value changes.
 */
public static final class animator {
  /**
   * For example, 0x7f020000 splits into package 0x7f, type 0x02 and entry 0x0000.
   */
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
   * The private constructor keeps this a pure holder of constants that is never instantiated.
   */
  private animator() {}
}

public static final class bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int g_cfg_order_pay_by_qr = 0x7f05000f;
  public static final int g_cfg_order_pay_channel_param_force_new = 0x7f050021;
  public static final int g_cfg_order_pay_channel_param_toast_result = 0x7f050022;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050014;

  private bool() {}
}

public static final class fraction {
  /**
   * Type byte 0x09 here, not the drawable 0x08; entry index 1.
   */
  public static final int g_cfg_order_dialog_buying_land_height_percent = 0x7f090001;
  
  private fraction() {}
}

    private R() {}

public static final class color {
  public static final int colorPrimary = 0x7f040227;
  public static final int main_color_blue = 0x7f040169;

  private color() {}
}

public static final class id {
  public static final int tv_buying_title = 0x7f070405;
  public static final int iv_buying_close = 0x7f070400;
  public static final int btn_buying_vip = 0x7f0703fe;
  public static final int btn_buying_great = 0x7f0703fd;
  public static final int iv_vip_hint_image = 0x7f070402;
  public static final int tv_vip_hint_title = 0x7f070407;
  public static final int tv_vip_hint_desc = 0x7f070406;
  public static final int btn_vip_hint_action = 0x7f0703ff;
  public static final int iv_vip_hint_close = 0x7f070401;
  public static final int tv_buying_tips = 0x7f070404;
  public static final int btn_buying_bar_vip = 0x7f0703fc;
  public static final int btn_buying_bar_great = 0x7f0703fb;
  public static final int tv_buying_bought = 0x7f070403;
  public static final int coupon_status = 0x7f0703c2;
  public static final int discount_value = 0x7f0703c4;
  public static final int tv_elaborate_story_discount_name = 0x7f0703e8;
  public static final int tv_elaborate_story_discount_price = 0x7f0703e9;
  public static final int toolbar = 0x7f07033c;
  public static final int cl_content = 0x7f0700b2;
  public static final int sv_content = 0x7f0703e0;
  public static final int rb_kind_s = 0x7f0703d9;
  public static final int rb_kind_k = 0x7f0703d8;
  public static final int vip_info_container = 0x7f0703f9;
  public static final int vip_info_divider = 0x7f0703fa;
  public static final int pay_panel = 0x7f0703d4;
  public static final int rv_goods = 0x7f0703dd;
  public static final int tv_goods_intro = 0x7f0703ea;
  public static final int tv_pay_for = 0x7f0703f1;
  public static final int qr_group = 0x7f0703d7;
  public static final int iv_qr = 0x7f0703cc;
  public static final int tv_qr_status = 0x7f0703f4;
  public static final int tv_protocol = 0x7f0703f3;
  public static final int tv_tag = 0x7f0703f5;
  public static final int tv_name = 0x7f070371;
  public static final int tv_price = 0x7f0703f2;
  public static final int tv_original_price = 0x7f0703f0;
  public static final int tv_tips = 0x7f0703f6;
  public static final int cb_select = 0x7f0703bf;
  public static final int root_scroll = 0x7f0703dc;
  public static final int summary_top = 0x7f0703df;
  public static final int order_confirm_good_icon_iv = 0x7f0703d3;
  public static final int tv_goods_name = 0x7f0703eb;
  public static final int tv_goods_subtitle = 0x7f0703ed;
  public static final int tv_goods_tips = 0x7f0703ee;
  public static final int tv_goods_price = 0x7f0703ec;
  public static final int ll_discount = 0x7f0703d2;
  public static final int tv_order_price = 0x7f0703ef;
  public static final int summary_bottom = 0x7f0703de;
  public static final int qr_container = 0x7f0703d6;
  public static final int iv_qr_code = 0x7f0703cd;
  public static final int btn_cancel = 0x7f0703be;

  private id() {}
}

public static final class layout {
  public static final int ord_dialog_buying = 0x7f0b00f9;
  public static final int ord_dialog_vip_hint = 0x7f0b00fa;
  public static final int ord_view_buying_bar = 0x7f0b00fb;
  public static final int ord_activity_vip_pay = 0x7f0b00f1;
  public static final int ord_item_vip_goods = 0x7f0b00f2;
  public static final int ord_activity_single_pay = 0x7f0b00f0;
  public static final int order_confirm_discount_item = 0x7f0b00f4;
  public static final int order_confirm_coupon_item = 0x7f0b00f3;

  private layout() {}
}

public static final class string {
  public static final int ord_buying_vip_title = 0x7f1303a2;
  public static final int ord_buying_great_title = 0x7f1303a1;
  public static final int cmm_loading = 0x7f13003a;
  public static final int cmm_wrong_param = 0x7f13005b;
  public static final int cmm_prams_error = 0x7f130055;
  public static final int pay_success = 0x7f130289;
  public static final int ord_goods_desc = 0x7f13023c;
  public static final int ord_buying_vip_type_kng = 0x7f13023a;
  public static final int ord_buying_vip_type_sty = 0x7f13023b;
  public static final int order_pay_for = 0x7f130257;
  public static final int order_pay_qr_failed = 0x7f130258;
  public static final int order_pay_qr_failed_no_login = 0x7f130259;
  public static final int order_protocol = 0x7f130265;
  public static final int order_protocol_click = 0x7f130266;
  public static final int order_price = 0x7f130262;
  public static final int order_price_sign = 0x7f130264;
  public static final int order_price_reduce = 0x7f130263;
  public static final int order_coupon_use = 0x7f13024a;
  public static final int order_coupon_none = 0x7f130249;
  public static final int order_coupon_count = 0x7f130248;
  public static final int order_tips_need_login = 0x7f13026b;
  public static final int order_tips_params_error = 0x7f13026c;
  public static final int order_unsubscribe_success = 0x7f13026f;
  public static final int order_un_subscribe_failed = 0x7f13026e;
  public static final int order_assets_slip = 0x7f13023e;
  public static final int order_recharge = 0x7f130267;
  public static final int order_balance = 0x7f130241;

  private string() {}
}
}
