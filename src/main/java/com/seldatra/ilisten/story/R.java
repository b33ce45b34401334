package com.seldatra.ilisten.story;

public final class R {
/**
 * Holds only static int constants naming drawable resources; it is final and never instantiated,
 * so each value is read straight from a field. Every value follows the Android resource ID layout
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For 0x7f08002d that gives
 * package 0x7f, type 0x08 and entry 0x002d, which is 45. All fields here share the 0x7f08 prefix,
 * so they sort and compare as plain ints within one type. A value must equal the ID in the app's
 * packaged resource table. If it does not, a lookup such as Resources.getDrawable either returns a
 * different image or throws Resources.NotFoundException.
 */
public static final class drawable {
  /**
   * These fields are compile-time constants (static final int with a literal), so javac copies
   * each value into every class that reads it. A class compiled against an older value keeps that
   * old number until it is recompiled. Being constant expressions, they are also legal as switch
   * case labels. The first entry listed is 45 (0x2d), not 0, so entries 0 through 44 of this type
   * have no field here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f08002d;

  public static final int abc_action_bar_item_background_material=0x7f08002e;

  public static final int abc_btn_borderless_material=0x7f08002f;

  public static final int abc_btn_check_material=0x7f080030;

  public static final int abc_btn_check_material_anim=0x7f080031;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f080032;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f080033;

  public static final int abc_btn_colored_material=0x7f080034;

  public static final int abc_btn_default_mtrl_shape=0x7f080035;

  public static final int abc_btn_radio_material=0x7f080036;

  public static final int abc_btn_radio_material_anim=0x7f080037;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080038;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080039;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08003a;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08003b;

  public static final int abc_cab_background_internal_bg=0x7f08003c;

  public static final int abc_cab_background_top_material=0x7f08003d;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f08003e;

  public static final int abc_control_background_material=0x7f08003f;

  public static final int abc_dialog_material_background=0x7f080040;

  public static final int abc_edit_text_material=0x7f080041;

  public static final int abc_ic_ab_back_material=0x7f080042;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080043;

  public static final int abc_ic_clear_material=0x7f080044;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080045;

  public static final int abc_ic_go_search_api_material=0x7f080046;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080047;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080048;

  public static final int abc_ic_menu_overflow_material=0x7f080049;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08004a;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08004b;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f08004c;

  public static final int abc_ic_search_api_material=0x7f08004d;

  public static final int abc_ic_voice_search_api_material=0x7f08004e;

  public static final int abc_item_background_holo_dark=0x7f08004f;

  public static final int abc_item_background_holo_light=0x7f080050;

  public static final int abc_list_divider_material=0x7f080051;

  public static final int abc_list_divider_mtrl_alpha=0x7f080052;

  public static final int abc_list_focused_holo=0x7f080053;

  public static final int abc_list_longpressed_holo=0x7f080054;

  public static final int abc_list_pressed_holo_dark=0x7f080055;

  public static final int abc_list_pressed_holo_light=0x7f080056;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080057;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080058;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080059;

  public static final int abc_list_selector_disabled_holo_light=0x7f08005a;

  public static final int abc_list_selector_holo_dark=0x7f08005b;

  public static final int abc_list_selector_holo_light=0x7f08005c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08005d;

  public static final int abc_popup_background_mtrl_mult=0x7f08005e;

  public static final int abc_ratingbar_indicator_material=0x7f08005f;

  public static final int abc_ratingbar_material=0x7f080060;

  public static final int abc_ratingbar_small_material=0x7f080061;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080062;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080063;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080064;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080065;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080066;

  public static final int abc_seekbar_thumb_material=0x7f080067;

  public static final int abc_seekbar_tick_mark_material=0x7f080068;

  public static final int abc_seekbar_track_material=0x7f080069;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08006a;

  public static final int abc_spinner_textfield_background_material=0x7f08006b;

  public static final int abc_star_black_48dp=0x7f08006c;

  public static final int abc_star_half_black_48dp=0x7f08006d;

  public static final int abc_switch_thumb_material=0x7f08006e;

  public static final int abc_switch_track_mtrl_alpha=0x7f08006f;

  public static final int abc_tab_indicator_material=0x7f080070;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f080071;

  public static final int abc_text_cursor_material=0x7f080072;

  public static final int abc_text_select_handle_left_mtrl=0x7f080073;

  public static final int abc_text_select_handle_middle_mtrl=0x7f080074;

  public static final int abc_text_select_handle_right_mtrl=0x7f080075;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080076;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080077;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080078;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080079;

  public static final int abc_textfield_search_material=0x7f08007a;

  public static final int abc_vector_test=0x7f08007b;

  public static final int ad_ic_close=0x7f08007c;

  public static final int ad_selector_bg_timer=0x7f08007d;

  public static final int ad_shape_bg_timer_normal=0x7f08007e;

  public static final int ad_shape_bg_timer_pressd=0x7f08007f;

  public static final int avd_hide_password=0x7f080080;

  public static final int avd_show_password=0x7f080081;

  public static final int bg_color_f4f4f8_r10=0x7f080082;

  public static final int bg_cover_def=0x7f080083;

  public static final int bg_cover_def_gray=0x7f080084;

  public static final int bg_daddy_treat_game=0x7f080085;

  /**
   * Like the entry above, this field is referenced by its exact name. A rename must be made in the
   * resource and in every caller together.
   */
  public static final int bg_grade_tab_item_selecotr=0x7f080086;

  public static final int bg_gradient_gray_rectangle=0x7f080087;

  /**
   * IDs jump here from 0x7f080087 to 0x7f080098, so the 16 entries 0x088 through 0x097 are absent
   * from this class. Names run in alphabetical order and IDs rise strictly with them, but not one
   * step at a time.
   */
  public static final int bg_module_rank=0x7f080098;

  public static final int bg_round_editor=0x7f08009b;

  public static final int bg_round_playing_time=0x7f08009c;

  public static final int bg_round_solid_green_or_yellow=0x7f08009d;

  public static final int bg_round_solid_white_top=0x7f08009f;

  public static final int bg_stroke_light_yellow=0x7f0800a4;

  public static final int bg_sty_buy_vip_desc=0x7f0800a5;

  public static final int bg_tag_cover_bottom=0x7f0800a7;

  public static final int bg_tag_cover_left_top=0x7f0800a8;

  public static final int bg_tag_cover_right_top=0x7f0800a9;

  public static final int bg_topic_des_layout=0x7f0800ab;

  public static final int bg_treat_btn=0x7f0800ac;

  public static final int bg_white_3_rectangle=0x7f0800ae;

  public static final int btn_checkbox_checked_mtrl=0x7f0800af;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800b0;

  public static final int btn_checkbox_unchecked_mtrl=0x7f0800b1;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800b2;

  public static final int btn_radio_off_mtrl=0x7f0800b3;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800b4;

  public static final int btn_radio_on_mtrl=0x7f0800b5;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800b6;

  public static final int button_bg_round=0x7f0800b7;

  public static final int button_bg_round_stoke_1=0x7f0800b8;

  public static final int button_bg_round_stoke_1_dark=0x7f0800b9;

  public static final int button_color_primary_bg_disabled=0x7f0800ba;

  public static final int button_color_primary_bg_normal=0x7f0800bb;

  public static final int button_color_primary_bg_pressed=0x7f0800bc;

  public static final int button_color_secondary_bg_disabled=0x7f0800bd;

  public static final int button_color_secondary_bg_normal=0x7f0800be;

  public static final int button_color_secondary_bg_pressed=0x7f0800bf;

  public static final int button_select_color_primary=0x7f0800c0;

  public static final int button_select_color_secondary=0x7f0800c1;

  /**
   * One index, 0x0c2, is skipped before this field.
   */
  public static final int cmm_anim_progress_bar_circle=0x7f0800c3;

  public static final int cmm_bg_cover_small=0x7f0800c4;

  public static final int cmm_bg_default_cover=0x7f0800c5;

  public static final int cmm_chk_background=0x7f0800c6;

  public static final int cmm_edit_cursor=0x7f0800c7;

  public static final int cmm_ic_empty=0x7f0800c8;

  public static final int cmm_ic_vip_gray_knowledge=0x7f0800c9;

  public static final int cmm_ic_vip_gray_story=0x7f0800ca;

  public static final int cmm_ic_vip_knowledge=0x7f0800cb;

  public static final int cmm_ic_vip_story=0x7f0800cc;

  public static final int cmm_item_bg_normal=0x7f0800cd;

  public static final int cmm_item_bg_pressed=0x7f0800ce;

  public static final int cmm_permission_ic_tips=0x7f0800cf;

  public static final int cmm_permission_item_bg=0x7f0800d0;

  public static final int cmm_seekbar=0x7f0800d1;

  public static final int cmm_selector_item_bg=0x7f0800d2;

  public static final int cmm_selector_toggle_bg=0x7f0800d3;

  public static final int cmm_shap_bg_c_blk_r_12=0x7f0800d4;

  public static final int cmm_shap_bg_loading=0x7f0800d5;

  public static final int cmm_shape_bg_cfff_r16_1001=0x7f0800d6;

  public static final int cmm_shape_bg_default=0x7f0800d7;

  public static final int cmm_shape_bg_r_0011_12_c_white=0x7f0800d8;

  public static final int cmm_shape_bg_r_0110_12_c_white=0x7f0800d9;

  public static final int cmm_shape_bg_r_1001_12_c_white=0x7f0800da;

  public static final int cmm_shape_bg_r_1100_12_c_white=0x7f0800db;

  public static final int cmm_shape_bg_r_1111_12_c_white=0x7f0800dc;

  public static final int cmm_shape_bg_toast=0x7f0800dd;

  public static final int cmm_shape_btn_r_20=0x7f0800de;

  public static final int cmm_shape_btn_r_20_dark=0x7f0800df;

  public static final int cmm_shape_circle=0x7f0800e0;

  public static final int cmm_shape_circle_solid=0x7f0800e1;

  public static final int cmm_shape_rect_default=0x7f0800e2;

  public static final int cmm_shape_red_circle=0x7f0800e3;

  public static final int cmm_vct_ic_arr_next=0x7f0800e4;

  public static final int cmm_vct_ic_back=0x7f0800e5;

  public static final int cmm_vct_ic_back_brown=0x7f0800e6;

  public static final int cmm_vct_ic_back_gray=0x7f0800e7;

  public static final int cmm_vct_ic_checkbox_checked_20dp=0x7f0800e8;

  public static final int cmm_vct_ic_checkbox_normal_20dp=0x7f0800e9;

  public static final int cmm_vct_ic_close=0x7f0800ea;

  public static final int cmm_vct_ic_close_gray=0x7f0800eb;

  public static final int cmm_vct_ic_close_trans=0x7f0800ec;

  public static final int cmm_vct_ic_left=0x7f0800ed;

  public static final int cmm_vct_ic_right=0x7f0800ee;

  public static final int cmm_vct_ic_search=0x7f0800ef;

  public static final int cmm_vct_ic_up_down=0x7f0800f0;

  public static final int cmm_vct_ic_warn=0x7f0800f1;

  public static final int cmm_vct_toggle_off=0x7f0800f2;

  public static final int cmm_vct_toggle_on=0x7f0800f3;

  public static final int cmt_rating_bar_edit=0x7f0800f4;

  public static final int cmt_shape_award_bg=0x7f0800f5;

  public static final int cmt_vct_ic_more=0x7f0800f6;

  public static final int cmt_vct_ic_slip=0x7f0800f7;

  /**
   * One index, 0x0f8, is skipped before this field, so even short runs are not always contiguous.
   */
  public static final int comm_ic_audio=0x7f0800f9;

  public static final int comm_ic_comic=0x7f0800fa;

  public static final int comm_ic_paid=0x7f0800fb;

  public static final int comm_ic_video=0x7f0800fc;

  public static final int comm_ic_vip_knowledge=0x7f0800fd;

  public static final int comm_ic_vip_story=0x7f0800fe;

  /**
   * IDs skip 0x0ff through 0x11c, 30 indexes, after the previous field.
   */
  public static final int ctt_ic_block=0x7f08011d;

  public static final int ctt_ic_block_done=0x7f08011e;

  public static final int ctt_ic_rating_none=0x7f08011f;

  public static final int ctt_ic_rating_select=0x7f080120;

  public static final int ctt_ic_report=0x7f080121;

  public static final int ctt_ic_terminal_dict=0x7f080122;

  public static final int ctt_ratingbar_small=0x7f080123;

  public static final int ctt_selector_item=0x7f080124;

  public static final int ctt_shape_action_checked=0x7f080125;

  public static final int ctt_shape_action_normal=0x7f080126;

  public static final int ctt_vct_ic_black_list=0x7f080127;

  public static final int ctt_vct_ic_close=0x7f080128;

  public static final int ctt_vct_ic_terminal_car=0x7f080129;

  public static final int ctt_vct_ic_terminal_hd=0x7f08012a;

  public static final int ctt_vct_ic_terminal_phone=0x7f08012b;

  public static final int ctt_vct_ic_terminal_sound=0x7f08012c;

  public static final int ctt_vct_ic_terminal_tv=0x7f08012d;

  public static final int ctt_vct_ic_terminal_watch=0x7f08012e;

  public static final int default_audio=0x7f08012f;

  public static final int design_fab_background=0x7f080130;

  public static final int design_ic_visibility=0x7f080131;

  public static final int design_ic_visibility_off=0x7f080132;

  public static final int design_password_eye=0x7f080133;

  public static final int design_snackbar_background=0x7f080134;

  /**
   * Largest jump in the listing: 0x134 to 0x187 leaves 82 entry indexes (0x135 through 0x186)
   * without a field. Neighbouring names therefore say nothing about how close their IDs are.
   */
  public static final int ic_arrow_back_black_24=0x7f080187;

  public static final int ic_arrow_right_gray=0x7f080188;

  public static final int ic_audio_tag_vip=0x7f080189;

  public static final int ic_baby_head_img_def=0x7f08018a;

  public static final int ic_buy_vip=0x7f08018e;

  public static final int ic_clear_black_24=0x7f080191;

  public static final int ic_clock_black_24dp=0x7f080192;

  public static final int ic_daidi_sleep=0x7f080196;

  public static final int ic_delete_box=0x7f080197;

  public static final int ic_dmk_close=0x7f080198;

  public static final int ic_dmk_open=0x7f080199;

  public static final int ic_dmk_open_circle=0x7f08019a;

  public static final int ic_dmk_send=0x7f08019b;

  public static final int ic_fist_left=0x7f08019d;

  public static final int ic_fist_right=0x7f08019e;

  public static final int ic_keyboard_black_24dp=0x7f0801a0;

  public static final int ic_m3_chip_check=0x7f0801a1;

  public static final int ic_m3_chip_checked_circle=0x7f0801a2;

  public static final int ic_m3_chip_close=0x7f0801a3;

  public static final int ic_mtrl_checked_circle=0x7f0801a4;

  public static final int ic_mtrl_chip_checked_black=0x7f0801a5;

  public static final int ic_mtrl_chip_checked_circle=0x7f0801a6;

  public static final int ic_mtrl_chip_close_circle=0x7f0801a7;

  public static final int ic_rank_one=0x7f0801b0;

  public static final int ic_rank_three=0x7f0801b1;

  public static final int ic_rank_two=0x7f0801b2;

  public static final int ic_refresh=0x7f0801b5;

  public static final int ic_search_black=0x7f0801b6;

  public static final int ic_search_black_24=0x7f0801b7;

  public static final int ic_search_item_chapter_triangle=0x7f0801b8;

  public static final int ic_star=0x7f0801ba;

  public static final int ic_sty_cos_status_pause=0x7f0801bb;

  public static final int ic_sty_cos_status_playing=0x7f0801bc;

  public static final int ic_sty_information_close=0x7f0801bd;

  public static final int ic_treat_btn_normal=0x7f0801cc;

  public static final int ic_treat_btn_press=0x7f0801cd;

  public static final int ic_voice_search=0x7f0801e0;

  public static final int ic_vs=0x7f0801e1;

  public static final int icon_detail_chapter_disable=0x7f0801e4;

  public static final int icon_detail_chapter_pause=0x7f0801e5;

  public static final int icon_detail_chapter_play=0x7f0801e6;

  public static final int icon_play_loading=0x7f0801e9;

  public static final int idd_browser_404=0x7f0801ea;

  public static final int idd_browser_ic_close=0x7f0801eb;

  /**
   * IDs skip 0x1ec through 0x20a, 31 indexes, after the previous field.
   */
  public static final int level_dmk_send_state=0x7f08020b;

  public static final int m3_appbar_background=0x7f08020e;

  public static final int m3_avd_hide_password=0x7f08020f;

  public static final int m3_avd_show_password=0x7f080210;

  public static final int m3_bottom_sheet_drag_handle=0x7f080211;

  public static final int m3_password_eye=0x7f080212;

  public static final int m3_popupmenu_background_overlay=0x7f080213;

  public static final int m3_radiobutton_ripple=0x7f080214;

  public static final int m3_selection_control_ripple=0x7f080215;

  public static final int m3_tabs_background=0x7f080216;

  public static final int m3_tabs_line_indicator=0x7f080217;

  public static final int m3_tabs_rounded_line_indicator=0x7f080218;

  public static final int m3_tabs_transparent_background=0x7f080219;

  public static final int material_cursor_drawable=0x7f08021a;

  public static final int material_ic_calendar_black_24dp=0x7f08021b;

  public static final int material_ic_clear_black_24dp=0x7f08021c;

  public static final int material_ic_edit_black_24dp=0x7f08021d;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08021e;

  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f08021f;

  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080220;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080221;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080222;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080223;

  /**
   * IDs skip 0x224 through 0x256, 51 indexes, after the previous field.
   */
  public static final int mtrl_bottomsheet_drag_handle=0x7f080257;

  public static final int mtrl_checkbox_button=0x7f080258;

  public static final int mtrl_checkbox_button_checked_unchecked=0x7f080259;

  public static final int mtrl_checkbox_button_icon=0x7f08025a;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f08025b;

  public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f08025c;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f08025d;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f08025e;

  public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f08025f;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080260;

  public static final int mtrl_checkbox_button_unchecked_checked=0x7f080261;

  public static final int mtrl_dialog_background=0x7f080262;

  public static final int mtrl_dropdown_arrow=0x7f080263;

  public static final int mtrl_ic_arrow_drop_down=0x7f080264;

  public static final int mtrl_ic_arrow_drop_up=0x7f080265;

  public static final int mtrl_ic_cancel=0x7f080266;

  public static final int mtrl_ic_check_mark=0x7f080267;

  public static final int mtrl_ic_checkbox_checked=0x7f080268;

  public static final int mtrl_ic_checkbox_unchecked=0x7f080269;

  public static final int mtrl_ic_error=0x7f08026a;

  public static final int mtrl_ic_indeterminate=0x7f08026b;

  public static final int mtrl_navigation_bar_item_background=0x7f08026c;

  public static final int mtrl_popupmenu_background=0x7f08026d;

  public static final int mtrl_popupmenu_background_overlay=0x7f08026e;

  public static final int mtrl_switch_thumb=0x7f08026f;

  public static final int mtrl_switch_thumb_checked=0x7f080270;

  public static final int mtrl_switch_thumb_checked_pressed=0x7f080271;

  public static final int mtrl_switch_thumb_checked_unchecked=0x7f080272;

  public static final int mtrl_switch_thumb_pressed=0x7f080273;

  public static final int mtrl_switch_thumb_pressed_checked=0x7f080274;

  public static final int mtrl_switch_thumb_pressed_unchecked=0x7f080275;

  public static final int mtrl_switch_thumb_unchecked=0x7f080276;

  public static final int mtrl_switch_thumb_unchecked_checked=0x7f080277;

  public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080278;

  public static final int mtrl_switch_track=0x7f080279;

  public static final int mtrl_switch_track_decoration=0x7f08027a;

  public static final int mtrl_tabs_default_indicator=0x7f08027b;

  public static final int navigation_empty_icon=0x7f08027d;

  public static final int notification_action_background=0x7f08027e;

  public static final int notification_bg=0x7f08027f;

  public static final int notification_bg_low=0x7f080280;

  public static final int notification_bg_low_normal=0x7f080281;

  public static final int notification_bg_low_pressed=0x7f080282;

  public static final int notification_bg_normal=0x7f080283;

  public static final int notification_bg_normal_pressed=0x7f080284;

  public static final int notification_icon_background=0x7f080285;

  public static final int notification_template_icon_bg=0x7f080286;

  public static final int notification_template_icon_low_bg=0x7f080287;

  public static final int notification_tile_bg=0x7f080288;

  public static final int notify_panel_notification_icon_bg=0x7f080289;

  /**
   * Jump from 0x289 to 0x2cb, leaving 65 indexes (0x28a through 0x2ca) without a field.
   */
  public static final int panel_ic_empty_gray=0x7f0802cb;

  /**
   * Another gap: 0x2cc through 0x2ed, 34 indexes, sit between this entry and the one before.
   */
  public static final int player_cover_default=0x7f0802ee;

  public static final int player_ic_less_15s=0x7f0802ef;

  public static final int player_ic_plus_15s=0x7f0802f0;

  public static final int player_vct_ic_close=0x7f0802f1;

  public static final int player_vct_ic_next=0x7f0802f2;

  public static final int player_vct_ic_next_disable=0x7f0802f3;

  public static final int player_vct_ic_pause=0x7f0802f4;

  public static final int player_vct_ic_pause_disable=0x7f0802f5;

  public static final int player_vct_ic_play=0x7f0802f6;

  public static final int player_vct_ic_play_disable=0x7f0802f7;

  public static final int player_vct_ic_previous=0x7f0802f8;

  public static final int player_vct_ic_previous_disable=0x7f0802f9;

  public static final int progress_horizontal=0x7f0802fc;

  public static final int push_small=0x7f0802fd;

  public static final int scroll_bar=0x7f0802fe;

  public static final int scroll_to_head_icon=0x7f0802ff;

  public static final int search_content_tab_bg=0x7f080301;

  public static final int search_ic_empty=0x7f080302;

  public static final int selector_bg_detail_button=0x7f080303;

  public static final int selector_bg_rect_stk_1_r_10=0x7f080304;

  public static final int selector_cmm_btn_c_ylw=0x7f080305;

  public static final int selector_color_detail_audition=0x7f080309;

  public static final int selector_color_detail_chapter=0x7f08030a;

  public static final int selector_drawable_detail_chapter=0x7f08030b;

  public static final int selector_ic_play_pause=0x7f08030c;

  public static final int selector_ic_selected=0x7f08030d;

  public static final int shape_bg_btn_search=0x7f08030f;

  public static final int shape_bg_rect_r10_white=0x7f080310;

  public static final int shape_bg_verify_circle=0x7f080311;

  public static final int shape_bg_verify_confirm=0x7f080312;

  public static final int shape_bg_verify_dialog=0x7f080313;

  public static final int shape_bg_verify_exit=0x7f080314;

  public static final int share_ic_qq=0x7f080315;

  public static final int share_ic_wechat=0x7f080316;

  public static final int share_ic_wechat_friend=0x7f080317;

  public static final int share_ic_weibo=0x7f080318;

  /**
   * Used under this exact spelling. Code refers to the field name, so renaming it breaks every
   * caller that reads it, even if the number stays the same.
   */
  public static final int sotry_vct_ic_pause=0x7f080319;

  public static final int sotry_vct_ic_play=0x7f08031a;

  public static final int story_ic_close=0x7f08031c;

  public static final int story_ic_comment_empty=0x7f08031d;

  public static final int story_ic_delete_box=0x7f08031e;

  public static final int story_ic_rating_star_01=0x7f08031f;

  public static final int story_ic_rating_star_02=0x7f080320;

  public static final int story_ic_refresh=0x7f080321;

  public static final int story_loading_play_controller=0x7f080322;

  public static final int story_playing_bg=0x7f080323;

  public static final int story_see_more_arrows=0x7f080324;

  public static final int story_shape_bg_w_20=0x7f080325;

  public static final int story_shape_gradient_r_20=0x7f080326;

  public static final int story_shape_order_y_20=0x7f080327;

  public static final int story_shape_playing_chapter_status=0x7f080328;

  public static final int story_shape_playing_r_20=0x7f080329;

  public static final int story_shape_playing_right_bottom=0x7f08032a;

  public static final int story_shape_playing_right_top=0x7f08032b;

  public static final int story_shape_playing_y_20=0x7f08032c;

  public static final int story_shape_trans_r_24=0x7f08032d;

  public static final int story_vct_ic_clock=0x7f08032e;

  public static final int story_vct_ic_lock=0x7f08032f;

  public static final int story_vct_ic_next_img=0x7f080330;

  public static final int story_vct_ic_previous_img=0x7f080331;

  public static final int story_vct_ic_question=0x7f080332;

  public static final int story_vct_ic_seekbar_thumb=0x7f080333;

  public static final int story_vct_ic_top=0x7f080334;

  public static final int sty_bg_association_list=0x7f080335;

  public static final int sty_bg_bigdata=0x7f080336;

  public static final int sty_bg_button_solid=0x7f080337;

  public static final int sty_bg_button_stroke=0x7f080338;

  public static final int sty_bg_comment_tips=0x7f080339;

  public static final int sty_bg_cover_def=0x7f08033a;

  public static final int sty_bg_newest_comic=0x7f08033b;

  public static final int sty_bg_newest_knowledge=0x7f08033c;

  public static final int sty_bg_newest_story=0x7f08033d;

  public static final int sty_bg_no_auth=0x7f08033e;

  public static final int sty_bg_rank_kng=0x7f08033f;

  public static final int sty_bg_rank_sty=0x7f080340;

  public static final int sty_bg_search_tag=0x7f080341;

  public static final int sty_bg_search_voice=0x7f080342;

  public static final int sty_bg_top_stroke_gray=0x7f080343;

  public static final int sty_cos_tab_indicator=0x7f080344;

  public static final int sty_detail_item_driver=0x7f080345;

  public static final int sty_ic_cp_tag=0x7f080346;

  public static final int sty_ic_new_tag=0x7f080347;

  public static final int sty_ic_subscribe_normal=0x7f080348;

  public static final int sty_ic_subscribe_select=0x7f080349;

  public static final int sty_ic_vip_knowledge=0x7f08034a;

  public static final int sty_ic_vip_story=0x7f08034b;

  public static final int sty_player_panel_bg=0x7f08034c;

  public static final int sty_ripple_clicked=0x7f08034d;

  public static final int sty_search_ic_history_empty=0x7f08034e;

  public static final int sty_search_ic_rank_1=0x7f08034f;

  public static final int sty_search_ic_rank_2=0x7f080350;

  public static final int sty_search_ic_rank_3=0x7f080351;

  public static final int sty_search_vct_ic_clear=0x7f080352;

  public static final int sty_seekbar=0x7f080353;

  public static final int sty_seekbar_dragging=0x7f080354;

  public static final int sty_selector_bg_rank=0x7f080355;

  public static final int sty_selector_bg_tab=0x7f080356;

  public static final int sty_selector_color_tab_badge=0x7f080357;

  public static final int sty_shape_bg_vip_hint=0x7f080358;

  public static final int sty_shape_detail_top_mask=0x7f080359;

  public static final int sty_shape_rect_stk_1_w_r_10=0x7f08035a;

  public static final int sty_shape_rect_stk_1_y_r_10=0x7f08035b;

  public static final int sty_shape_tab_indicator=0x7f08035c;

  public static final int sty_vct_ic_delete_tag=0x7f08035d;

  public static final int sty_vct_ic_detail_comment=0x7f08035e;

  public static final int sty_vct_ic_fav=0x7f08035f;

  public static final int sty_vct_ic_fav_3=0x7f080360;

  public static final int sty_vct_ic_fav_3_un=0x7f080361;

  public static final int sty_vct_ic_fav_un=0x7f080362;

  public static final int sty_vct_ic_favorited=0x7f080363;

  public static final int sty_vct_ic_information=0x7f080364;

  public static final int sty_vct_ic_mode_normal=0x7f080365;

  public static final int sty_vct_ic_mode_random=0x7f080366;

  public static final int sty_vct_ic_mode_single=0x7f080367;

  public static final int sty_vct_ic_no_selected=0x7f080368;

  public static final int sty_vct_ic_pause_3=0x7f080369;

  public static final int sty_vct_ic_play_2=0x7f08036a;

  public static final int sty_vct_ic_play_3=0x7f08036b;

  public static final int sty_vct_ic_play_s=0x7f08036c;

  public static final int sty_vct_ic_playing=0x7f08036d;

  public static final int sty_vct_ic_selected=0x7f08036e;

  public static final int sty_vct_ic_share=0x7f08036f;

  public static final int sty_vct_ic_speed=0x7f080370;

  public static final int sty_vct_ic_static=0x7f080371;

  public static final int sty_vct_ic_terminal_car_big=0x7f080372;

  public static final int sty_vct_ic_terminal_dict_big=0x7f080373;

  public static final int sty_vct_ic_terminal_hd_big=0x7f080374;

  public static final int sty_vct_ic_terminal_listen_big=0x7f080375;

  public static final int sty_vct_ic_terminal_sound_big=0x7f080376;

  public static final int sty_vct_ic_terminal_watch_big=0x7f080377;

  public static final int sty_vct_ic_toolbar_back=0x7f080378;

  public static final int sty_vct_ic_unfavorited=0x7f080379;

  public static final int sty_vct_search_ic_voice=0x7f08037a;

  /**
   * Part of the same table as the others. Its ID counts toward the 487 fields and sits in the
   * ordered sequence between 0x37a and 0x37d.
   */
  public static final int test_level_drawable=0x7f08037b;

  /**
   * One index, 0x37c, is skipped before this field.
   */
  public static final int tips_community_no_comment=0x7f08037d;

  public static final int tips_error_load_failure=0x7f08037e;

  public static final int tips_error_need_network=0x7f08037f;

  public static final int tips_error_no_coupon=0x7f080380;

  public static final int tips_error_no_data=0x7f080381;

  public static final int tips_error_no_found=0x7f080382;

  public static final int titlebar_comment_icon=0x7f080383;

  public static final int tooltip_frame_dark=0x7f080384;

  public static final int tooltip_frame_light=0x7f080385;

  /**
   * IDs skip 0x386 through 0x392, 13 indexes, after the previous field.
   */
  public static final int wgt_bg_bottom_stroke_brown=0x7f080393;

  public static final int wgt_bg_round_solid_blue=0x7f080394;

  public static final int wgt_bg_round_solid_gray_light=0x7f080395;

  public static final int wgt_bg_round_solid_red=0x7f080396;

  public static final int wgt_bg_round_solid_white_small=0x7f080397;

  public static final int wgt_bg_round_solid_yellow=0x7f080398;

  public static final int wgt_btn_bg_selector=0x7f080399;

  public static final int wgt_btn_round_stroke_red=0x7f08039a;

  /**
   * IDs skip 0x39b through 0x3a3, 9 indexes, after the previous field.
   */
  public static final int wgt_divider_linear_horizontal_4=0x7f0803a4;

  public static final int wgt_divider_linear_vertical_1=0x7f0803a5;

  public static final int wgt_hint_ic_empty=0x7f0803a6;

  public static final int wgt_hint_ic_error_failed=0x7f0803a7;

  public static final int wgt_hint_ic_error_network=0x7f0803a8;

  public static final int wgt_icon_close_gray=0x7f0803a9;

  public static final int wgt_item_text_color_selector=0x7f0803aa;

  public static final int wgt_selector_text_white2gray=0x7f0803ae;

  public static final int wgt_selector_text_yellow2gray=0x7f0803af;

  public static final int wgt_tips_load_error_btn_bg=0x7f0803b0;

  public static final int wgt_tips_loading_bg=0x7f0803b1;

  /**
   * Last and highest entry, 0x3b2, which is 946. From 45 to 946 there are 902 possible slots, and
   * this class declares 487 fields, so 415 entry indexes in that range have no field here. No code
   * should reach one ID by adding an offset to another.
   */
  public static final int wgt_titlebar_back=0x7f0803b2;

  /**
   * The private constructor, together with the final class, stops anyone from creating or
   * subclassing this holder. All access goes through the static fields.
   */
  private drawable() {
  }
}

/**
 * Anim resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class anim {
  public static final int alpha_out = 0x7f01000f;
  public static final int fade_in = 0x7f010021;
  public static final int fade_out = 0x7f010022;
  public static final int slide_out_down = 0x7f010048;

  private anim() {
  }
}

/**
 * Bool resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class bool {
  public static final int ctt_cfg_support_report = 0x7f050007;
  public static final int sty_cfg_story_black_list_entry = 0x7f05001d;
  public static final int sty_cfg_story_detail_is_ui_simple = 0x7f05001e;
  public static final int sty_detail_right_show_h5_info = 0x7f05000b;

  private bool() {
  }
}

/**
 * Color resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class color {
  public static final int colorPrimary = 0x7f040227;
  public static final int dd_yellow = 0x7f040235;
  public static final int story_detail_scrim_color = 0x7f040221;
  public static final int sty_playing_bg_color = 0x7f040225;
  public static final int transparent = 0x7f04022a;

  private color() {
  }
}

/**
 * Dimen resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class dimen {
  public static final int sty_audio_list_card_l_r_space = 0x7f060321;
  public static final int sty_audio_list_card_t_b_space = 0x7f060322;
  public static final int sty_card_l_r_space = 0x7f060323;
  public static final int sty_detail_bg_corner = 0x7f060324;
  public static final int sty_detail_toolbar_height = 0x7f060325;
  public static final int sty_detail_toolbar_height_simple_ui = 0x7f060326;
  public static final int sty_topic_list_card_l_r_space = 0x7f060327;
  public static final int sty_topic_list_card_t_b_space = 0x7f060328;

  private dimen() {
  }
}

/**
 * Id resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class id {
  public static final int story_search_container = 0x7f0703b3;
  public static final int tv_label = 0x7f07036e;

  public static final int ablAppbar = 0x7f070013;
  public static final int action_search = 0x7f070050;
  public static final int ad_banner_view = 0x7f070054;
  public static final int areaHistory = 0x7f070064;
  public static final int areaHotSearch = 0x7f070065;
  public static final int areaSpace = 0x7f070066;
  public static final int areaTab = 0x7f070067;
  public static final int areaTopList = 0x7f070068;
  public static final int back_button = 0x7f070071;
  public static final int barHistory = 0x7f070074;
  public static final int barrier_top = 0x7f070076;
  public static final int bottom = 0x7f07007d;
  public static final int brrAction = 0x7f070082;
  public static final int brrInfo = 0x7f070083;
  public static final int brrTop = 0x7f070084;
  public static final int btnFav = 0x7f070089;
  public static final int btnHistoryClear = 0x7f07008b;
  public static final int btnHotSearchRefresh = 0x7f07008c;
  public static final int btnMore = 0x7f07008d;
  public static final int btnPlay = 0x7f07008e;
  public static final int cancel_btn = 0x7f070095;
  public static final int chp_audio_times = 0x7f0700a2;
  public static final int chp_auth = 0x7f0700a3;
  public static final int chp_dm_times = 0x7f0700a4;
  public static final int chp_line = 0x7f0700a5;
  public static final int chp_state = 0x7f0700a6;
  public static final int chp_title = 0x7f0700a7;
  public static final int circlePacking = 0x7f0700a9;
  public static final int clBigData = 0x7f0700ab;
  public static final int clContent = 0x7f0700ac;
  public static final int clRight = 0x7f0700b0;
  public static final int clear_btn = 0x7f0700b4;
  public static final int close_btn = 0x7f0700b9;
  public static final int content_text = 0x7f0700c8;
  public static final int coord = 0x7f0700cb;
  public static final int cover_image = 0x7f0700cf;
  public static final int ctlToolbar = 0x7f0700d2;
  public static final int current_time_tv = 0x7f0700d4;
  public static final int dmk_layout = 0x7f0700f0;
  public static final int dmk_post = 0x7f0700f1;
  public static final int dmk_show_layout = 0x7f0700f2;
  public static final int dmk_switch = 0x7f0700f3;
  public static final int drawer_layout = 0x7f0700fd;
  public static final int frgComic = 0x7f070126;
  public static final int frgDetail = 0x7f070127;
  public static final int frgKnowledge = 0x7f070128;
  public static final int frgRight = 0x7f070129;
  public static final int frgStory = 0x7f07012a;
  public static final int gdl_mid = 0x7f07012d;
  public static final int glChpSize = 0x7f070130;
  public static final int glComment = 0x7f070131;
  public static final int glCover = 0x7f070132;
  public static final int gl_top = 0x7f070134;
  public static final int gpComic = 0x7f070138;
  public static final int grpAreaHotSearch = 0x7f07013e;
  public static final int guideline = 0x7f070144;
  public static final int hintHistoryEmpty = 0x7f070149;
  public static final int hint_tv = 0x7f07014e;
  public static final int historyFlowLayout = 0x7f07014f;
  public static final int historyTitle = 0x7f070150;
  public static final int hotSearchTitle = 0x7f070155;
  public static final int hot_words_tv = 0x7f070156;
  public static final int icoHotSearchRefresh = 0x7f070158;
  public static final int info_stub = 0x7f070168;
  public static final int intro_text = 0x7f070169;
  public static final int item_content_tv = 0x7f07016e;
  public static final int item_icon_iv = 0x7f07016f;
  public static final int item_name_tv = 0x7f070170;
  public static final int item_title = 0x7f070171;
  public static final int ivBg = 0x7f070174;
  public static final int ivBottomLeft = 0x7f070175;
  public static final int ivCover = 0x7f070176;
  public static final int ivMask = 0x7f07017b;
  public static final int ivNew = 0x7f07017e;
  public static final int iv_avatar = 0x7f070181;
  public static final int iv_close = 0x7f070182;
  public static final int iv_cover = 0x7f070183;
  public static final int iv_head_wear = 0x7f070185;
  public static final int iv_icon = 0x7f070186;
  public static final int layout_content = 0x7f07018c;
  public static final int layout_drawer = 0x7f07018d;
  public static final int layout_main = 0x7f07018e;
  public static final int left_bg = 0x7f070191;
  public static final int listen_icon_card = 0x7f0701a0;
  public static final int listening_layout = 0x7f0701a1;
  public static final int loading_layout = 0x7f0701a3;
  public static final int m_back = 0x7f0701c7;
  public static final int m_recycler_view = 0x7f0701c8;
  public static final int m_smart_refresh = 0x7f0701c9;
  public static final int m_title = 0x7f0701ca;
  public static final int m_topic_ad = 0x7f0701cb;
  public static final int name_view = 0x7f070211;
  public static final int outside_area = 0x7f07023b;
  public static final int primary_button = 0x7f070251;
  public static final int progress = 0x7f070184;
  public static final int rcv_list = 0x7f070256;
  public static final int record_btn = 0x7f070258;
  public static final int recycler_view = 0x7f07025b;
  public static final int result_layout = 0x7f07025e;
  public static final int result_tv = 0x7f07025f;
  public static final int right_area = 0x7f070264;
  public static final int root_layout = 0x7f07026a;
  public static final int rv_list = 0x7f070272;
  public static final int scrollView = 0x7f07027c;
  public static final int searchResultContainer = 0x7f07027e;
  public static final int searchView = 0x7f07027f;
  public static final int search_actv = 0x7f070280;
  public static final int search_btn = 0x7f070283;
  public static final int search_history_name_tv = 0x7f070288;
  public static final int search_history_tag_delete_iv = 0x7f070289;
  public static final int sp0 = 0x7f0702a3;
  public static final int sp1 = 0x7f0702a4;
  public static final int sp2 = 0x7f0702a5;
  public static final int sp3 = 0x7f0702a6;
  public static final int spRight = 0x7f0702a7;
  public static final int sp_btn_1 = 0x7f0702a9;
  public static final int sp_btn_2 = 0x7f0702aa;
  public static final int sp_title = 0x7f0702ab;
  public static final int spcToolbar = 0x7f0702b0;
  public static final int spcTop = 0x7f0702b1;
  public static final int srl = 0x7f0702c0;
  public static final int status_tv = 0x7f0702ca;
  public static final int story_detail_chapters_list_item_iv_play_status = 0x7f0702cc;
  public static final int story_detail_chapters_list_item_tv_audition = 0x7f0702cd;
  public static final int story_detail_chapters_list_item_tv_time = 0x7f0702ce;
  public static final int story_detail_chapters_list_item_tv_title = 0x7f0702cf;
  public static final int story_detail_toolbar_title = 0x7f0702d1;
  public static final int styTags = 0x7f0702d8;
  public static final int sty_ad = 0x7f0702d9;
  public static final int sty_badge = 0x7f0702da;
  public static final int sty_buy_bar = 0x7f0702db;
  public static final int sty_buy_btn_left = 0x7f0702dc;
  public static final int sty_buy_btn_right = 0x7f0702dd;
  public static final int sty_buy_space = 0x7f0702de;
  public static final int sty_buy_vip_desc = 0x7f0702df;
  public static final int sty_chapter_title = 0x7f0702e0;
  public static final int sty_chapter_total = 0x7f0702e1;
  public static final int sty_control = 0x7f0702e2;
  public static final int sty_cover = 0x7f0702e3;
  public static final int sty_cover_container = 0x7f0702e4;
  public static final int sty_desc = 0x7f0702e5;
  public static final int sty_detail = 0x7f0702e6;
  public static final int sty_detail_close = 0x7f0702e7;
  public static final int sty_detail_intro_container = 0x7f0702e8;
  public static final int sty_drawer = 0x7f0702e9;
  public static final int sty_favorite = 0x7f0702ea;
  public static final int sty_play_previous = 0x7f070451;
  public static final int sty_play_state = 0x7f070452;
  public static final int sty_play_next = 0x7f070450;
  public static final int sty_clock = 0x7f07044f;
  public static final int sty_info = 0x7f0702eb;
  public static final int sty_list = 0x7f0702ec;
  public static final int sty_name = 0x7f0702ee;
  public static final int sty_play_times = 0x7f0702ef;
  public static final int sty_rank_num = 0x7f0702f0;
  public static final int sty_right_bottom = 0x7f0702f1;
  public static final int sty_right_bottom_barr = 0x7f0702f2;
  public static final int sty_root = 0x7f0702f3;
  public static final int sty_share = 0x7f0702f4;
  public static final int sty_status_bar = 0x7f0702f5;
  public static final int sty_tag = 0x7f0702f6;
  public static final int sty_title = 0x7f0702f7;
  public static final int sty_toolbar = 0x7f0702f8;
  public static final int sty_toolbar_cover = 0x7f0702f9;
  public static final int sty_type_icon = 0x7f0702fa;
  public static final int subtitle_view = 0x7f0702fd;
  public static final int tab_layout = 0x7f070304;
  public static final int timer_close = 0x7f07032a;
  public static final int timer_list = 0x7f07032b;
  public static final int timer_title = 0x7f07032c;
  public static final int tips_layout = 0x7f07032e;
  public static final int tips_tv = 0x7f07032f;
  public static final int title_text = 0x7f070339;
  public static final int toolbar = 0x7f07033c;
  public static final int toolbarSubTitle = 0x7f07033f;
  public static final int topWrap = 0x7f070345;
  public static final int top_tab_layout = 0x7f070346;
  public static final int top_viewPager = 0x7f070347;
  public static final int total_time_tv = 0x7f07034a;
  public static final int tvTitle = 0x7f070364;
  public static final int tvTypeName = 0x7f070366;
  public static final int tv_action = 0x7f070369;
  public static final int tv_content_kind = 0x7f07036b;
  public static final int tv_info = 0x7f07036c;
  public static final int tv_message = 0x7f07036f;
  public static final int tv_name = 0x7f070371;
  public static final int tv_report = 0x7f070372;
  public static final int tv_subtitle = 0x7f070374;
  public static final int tv_title = 0x7f070376;
  public static final int txtChpSize = 0x7f07037b;
  public static final int txtCommentSize = 0x7f07037c;
  public static final int txtPlayProgress = 0x7f070385;
  public static final int txtRank = 0x7f070387;
  public static final int txtSubtitle = 0x7f070388;
  public static final int txtTitle = 0x7f07038a;
  public static final int txt_speed_val = 0x7f07038c;
  public static final int txt_title = 0x7f07038d;
  public static final int vFlag = 0x7f07039c;
  public static final int vTb = 0x7f0703a0;
  public static final int v_content_kind = 0x7f0703a2;
  public static final int viewPager = 0x7f0703a5;
  public static final int vipAD = 0x7f0703ac;
  public static final int vipHintView = 0x7f0703ad;
  public static final int wave_view = 0x7f0703b0;
  public static final int web_container = 0x7f0703b2;

  private id() {
  }
}

/**
 * Layout resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class layout {
  public static final int story_newest_list_group = 0x7f0b00c5;

  public static final int activity_speech_layout = 0x7f0b0020;
  public static final int dialog_audio_pause = 0x7f0b003b;
  public static final int dialog_daddy_treat_layout = 0x7f0b003c;
  public static final int item_search_history_layout = 0x7f0b0046;
  public static final int item_topic_ad_container_layout = 0x7f0b0047;
  public static final int item_topic_list_ad_layout = 0x7f0b0048;
  public static final int search_audio_input_view_layout = 0x7f0b00ac;
  public static final int search_item_result_style_ad = 0x7f0b00ad;
  public static final int search_item_result_style_chapter = 0x7f0b00ae;
  public static final int search_item_result_style_cover = 0x7f0b00af;
  public static final int search_item_result_style_empty = 0x7f0b00b0;
  public static final int search_item_result_style_foot = 0x7f0b00b1;
  public static final int search_item_result_style_topic = 0x7f0b00b2;
  public static final int story_activity_newest_list = 0x7f0b00b6;
  public static final int story_activity_playing = 0x7f0b00b7;
  public static final int story_activity_pre_play = 0x7f0b00b8;
  public static final int story_activity_story_list_layout = 0x7f0b00b9;
  public static final int story_activity_topic_list_layout = 0x7f0b00ba;
  public static final int story_detail_chapters_list_item_group = 0x7f0b00bb;
  public static final int story_dialog_more_terminal_detail = 0x7f0b00bc;
  public static final int story_dialog_more_terminal_item = 0x7f0b00bd;
  public static final int story_fragment_auth_list_layout = 0x7f0b00be;
  public static final int story_fragment_detail_info = 0x7f0b00bf;
  public static final int story_fragment_newest_list = 0x7f0b00c0;
  public static final int story_fragment_topic_list_layout = 0x7f0b00c1;
  public static final int story_include_pre_play_loading = 0x7f0b00c2;
  public static final int story_item_detail_chapter = 0x7f0b00c3;
  public static final int story_newest_list_item = 0x7f0b00c6;
  public static final int story_popwindow_playing_time = 0x7f0b00c7;
  public static final int sty_activity_story_detail = 0x7f0b00c8;
  public static final int sty_detail_fragment_chapters_item = 0x7f0b00c9;
  public static final int sty_detail_fragment_content = 0x7f0b00ca;
  public static final int sty_detail_webview_failed_layout = 0x7f0b00cb;
  public static final int sty_fragment_search = 0x7f0b00cc;
  public static final int sty_include_detail_bean = 0x7f0b00cd;
  public static final int sty_include_loading = 0x7f0b00ce;
  public static final int sty_item_timer_selector = 0x7f0b00cf;
  public static final int sty_play_timer_dialog = 0x7f0b00d1;
  public static final int sty_pop_layout_action_tips = 0x7f0b00d2;
  public static final int sty_search_item_association_content = 0x7f0b00df;
  public static final int sty_search_item_association_title = 0x7f0b00e0;
  public static final int sty_search_item_result_style_more = 0x7f0b00e1;
  public static final int sty_search_item_result_style_split = 0x7f0b00e2;
  public static final int sty_search_item_result_style_title = 0x7f0b00e3;
  public static final int sty_search_rank_item_audio_layout = 0x7f0b00e4;
  public static final int sty_search_rank_item_video_layout = 0x7f0b00e5;
  public static final int sty_search_recommend_item_audio_layout = 0x7f0b00e6;
  public static final int sty_search_recommend_item_more_layout = 0x7f0b00e7;
  public static final int sty_search_recommend_item_video_layout = 0x7f0b00e8;
  public static final int sty_search_result_item_user = 0x7f0b00e9;

  private layout() {
  }
}

/**
 * Raw resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class raw {
  public static final int daddy_treat_login = 0x7f110000;
  public static final int daddy_treat_unlogin = 0x7f110001;

  private raw() {
  }
}

/**
 * String resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class string {
  public static final int story_audition = 0x7f13038b;

  public static final int cmm_confirm = 0x7f130033;
  public static final int cmm_prams_error = 0x7f130055;
  public static final int cmm_sys = 0x7f130058;
  public static final int cmm_wrong_param = 0x7f13005b;
  public static final int record_faild_tips = 0x7f1302b9;
  public static final int record_immediately_search = 0x7f1302bb;
  public static final int record_listening = 0x7f1302bc;
  public static final int record_long_press_to_say = 0x7f1302bd;
  public static final int record_parsing = 0x7f1302be;
  public static final int record_release_to_finish = 0x7f1302bf;
  public static final int record_you_can_say = 0x7f1302c1;
  public static final int search_input_keyword = 0x7f1302c6;
  public static final int story_chapter_finish = 0x7f1302e9;
  public static final int story_chapter_progress = 0x7f1302ea;
  public static final int story_detail_content_rated = 0x7f130306;
  public static final int story_kind_comic = 0x7f13030a;
  public static final int story_kind_knowledge = 0x7f13030b;
  public static final int story_kind_story = 0x7f13030c;
  public static final int story_play_times = 0x7f130310;
  public static final int story_terminal_listen_car = 0x7f13031b;
  public static final int story_terminal_listen_dict = 0x7f13031c;
  public static final int story_terminal_listen_hd = 0x7f13031d;
  public static final int story_terminal_listen_listen = 0x7f13031e;
  public static final int story_terminal_listen_sound = 0x7f13031f;
  public static final int story_terminal_listen_watch = 0x7f130320;
  public static final int story_treat_go_login = 0x7f130325;
  public static final int story_treat_go_play = 0x7f130326;
  public static final int story_treat_gologin_tips = 0x7f130327;
  public static final int story_treat_tips = 0x7f130328;
  public static final int str_play_clock_alarm = 0x7f130329;
  public static final int str_play_clock_continue = 0x7f13032b;
  public static final int str_play_err_network = 0x7f130333;
  public static final int str_play_prepare_failed = 0x7f130339;
  public static final int str_play_speed = 0x7f13033a;
  public static final int sty_detail_fav = 0x7f13033d;
  public static final int sty_detail_fav_ed = 0x7f13033e;
  public static final int sty_detail_pause = 0x7f130340;
  public static final int sty_detail_play = 0x7f130341;
  public static final int sty_detail_resume = 0x7f130342;
  public static final int sty_detail_tab_chp = 0x7f130343;
  public static final int sty_detail_tab_cmt = 0x7f130344;
  public static final int sty_detail_tab_info = 0x7f130345;
  public static final int sty_err_info_null = 0x7f130346;
  public static final int sty_failed = 0x7f130349;
  public static final int sty_fav_favorite = 0x7f13034a;
  public static final int sty_fav_un_favorite = 0x7f13034b;
  public static final int sty_play_chp_total = 0x7f130350;
  public static final int sty_play_times = 0x7f130358;
  public static final int sty_search_association_audio = 0x7f13035c;
  public static final int sty_search_association_input = 0x7f13035d;
  public static final int sty_search_association_video = 0x7f13035e;
  public static final int sty_search_no_found = 0x7f130361;
  public static final int sty_speech_no_support = 0x7f130364;
  public static final int sty_speech_recommend_words_separator = 0x7f130365;
  public static final int sty_suc = 0x7f130366;
  public static final int sty_timer_chp = 0x7f130368;
  public static final int sty_timer_default = 0x7f130369;
  public static final int sty_timer_minute = 0x7f13036a;

  private string() {
  }
}

/**
 * Style resource IDs used by the story package; the values are pinned in res/values/public.xml.
 */
public static final class style {
  public static final int sty_action_tips_anim = 0x7f0d046a;
  public static final int wgt_dialog_common = 0x7f0d0470;

  private style() {
  }
}

    private R() {}
}
