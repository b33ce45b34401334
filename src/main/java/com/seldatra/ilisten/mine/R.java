package com.seldatra.ilisten.mine;

public final class R {
/**
 * Holds the drawable resource ids for this package as static final ints. Because they are
 * compile-time constants, Java copies each value into every class that reads it when that class is
 * compiled. Editing a number here therefore leaves already-compiled callers holding the old id, so
 * the file has to be regenerated together with the code that uses it rather than patched by hand.
 * A field carries only the id, never the drawable itself. Callers pass it to a Resources or
 * ContextCompat lookup or to a view setter, which fails at run time if the id is not in the
 * packaged resource table.
 */
public static final class drawable {
   /**
    * Android resource ids pack three fields into one int as 0xPPTTEEEE: package, type and entry.
    * For example, 2131230765 is 0x7F08002D, which gives package 0x7F, type 0x08 and entry 0x002D
    * (45). Every value in this class shares the 0x7F08 upper half, so only the low 16 bits tell
    * one drawable from another.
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
   public static final int ad_ic_close = 2131230844;
   public static final int ad_selector_bg_timer = 2131230845;
   public static final int ad_shape_bg_timer_normal = 2131230846;
   public static final int ad_shape_bg_timer_pressd = 2131230847;
   public static final int avd_hide_password = 2131230848;
   public static final int avd_show_password = 2131230849;
   /**
    * The numbers are not contiguous. 2131230849 on the previous line is followed by 2131230851, so
    * 2131230850 is assigned to a drawable that is not listed in this class. An id cannot be worked
    * out by counting lines from the first field.
    */
   public static final int bg_cover_def = 2131230851;
   public static final int bg_cover_def_gray = 2131230852;
   /**
    * There is a wider gap here: the previous value is 2131230852 and this one is 2131230867,
    * fourteen numbers further on. The spacing between neighbours carries no meaning and can change
    * whenever resources are added or removed.
    */
   public static final int bg_login_constralayout = 2131230867;
   public static final int bg_login_mobile_selector = 2131230868;
   public static final int bg_logout_btn = 2131230869;
   public static final int bg_mine_layout_left = 2131230871;
   public static final int bg_one_key_login_wechat = 2131230873;
   public static final int bg_round_editor = 2131230875;
   public static final int bg_round_solid_white_bottom = 2131230878;
   public static final int bg_round_solid_white_top = 2131230879;
   public static final int bg_shape_brown = 2131230880;
   public static final int bg_shape_user_id_copy = 2131230881;
   public static final int bg_stroke_black_rectangle = 2131230882;
   public static final int bg_stroke_bottom = 2131230883;
   public static final int bg_tab_gray_rectangle = 2131230886;
   public static final int bg_time_textview = 2131230890;
   public static final int bg_user_age_btn_new = 2131230893;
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
   /**
    * Another jump, from 2131231028 on the previous line to 2131231111, which is 83 apart. Code
    * that compares ids or keeps them in ranges must not assume a dense block of values.
    */
   public static final int ic_arrow_back_black_24 = 2131231111;
   public static final int ic_audio_tag_vip = 2131231113;
   public static final int ic_checkbox_checked_20dp = 2131231119;
   public static final int ic_checkbox_normal_20dp = 2131231120;
   public static final int ic_clear_black_24 = 2131231121;
   public static final int ic_clock_black_24dp = 2131231122;
   public static final int ic_daidi_sleep = 2131231126;
   public static final int ic_delete_box = 2131231127;
   public static final int ic_edt_clean = 2131231132;
   public static final int ic_seldatra_logo = 2131231135;
   public static final int ic_keyboard_black_24dp = 2131231136;
   public static final int ic_m3_chip_check = 2131231137;
   public static final int ic_m3_chip_checked_circle = 2131231138;
   public static final int ic_m3_chip_close = 2131231139;
   public static final int ic_mtrl_checked_circle = 2131231140;
   public static final int ic_mtrl_chip_checked_black = 2131231141;
   public static final int ic_mtrl_chip_checked_circle = 2131231142;
   public static final int ic_mtrl_chip_close_circle = 2131231143;
   public static final int ic_qr_code_bg = 2131231151;
   public static final int ic_red_cricle = 2131231156;
   public static final int ic_refresh = 2131231157;
   public static final int ic_search_black_24 = 2131231159;
   public static final int ic_user_unvip_bg = 2131231182;
   public static final int ic_user_vip_bg = 2131231183;
   public static final int ic_user_vip_knowledge_bg = 2131231184;
   public static final int ic_user_vip_of_story = 2131231185;
   public static final int ic_user_vip_story_bg = 2131231186;
   public static final int ic_vip_knowledge = 2131231191;
   public static final int ic_vip_knowledge_btn_bg = 2131231192;
   public static final int ic_vip_knowledge_un = 2131231193;
   public static final int ic_vip_selector_head_bg = 2131231194;
   public static final int ic_vip_selector_knowledge = 2131231195;
   public static final int ic_vip_selector_story = 2131231196;
   public static final int ic_vip_story = 2131231197;
   public static final int ic_vip_story_btn_bg = 2131231198;
   public static final int ic_vip_story_un = 2131231199;
   public static final int ic_wechat = 2131231202;
   public static final int icon_detail_chapter_disable = 2131231204;
   public static final int icon_detail_chapter_pause = 2131231205;
   public static final int icon_detail_chapter_play = 2131231206;
   public static final int icon_login_mobile = 2131231207;
   public static final int icon_login_pwd = 2131231208;
   public static final int idd_browser_404 = 2131231210;
   public static final int idd_browser_ic_close = 2131231211;
   public static final int iv_default_header = 2131231241;
   public static final int logo = 2131231244;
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
   public static final int min_ic_arrow_right = 2131231268;
   public static final int min_ic_slip_disable = 2131231269;
   public static final int min_ic_slip_normal = 2131231270;
   public static final int mine_bg_button_follow_list_on = 2131231271;
   public static final int mine_bg_button_follow_list_un = 2131231272;
   public static final int mine_bg_button_follow_on = 2131231273;
   public static final int mine_bg_button_follow_un = 2131231274;
   public static final int mine_bg_profile_head = 2131231275;
   public static final int mine_bg_reading_stage_module_checked = 2131231276;
   public static final int mine_bg_reading_stage_module_normal_8dp = 2131231277;
   public static final int mine_bg_reading_stage_module_selecotor = 2131231278;
   /**
    * Ids rise in the string order of the names, not in numeric order. As a result the four
    * reading-stage tops run 0_6 (2131231279), 10_12 (2131231280), 13_15 (2131231281) and then 7_9
    * (2131231282). Choosing one of them by adding an offset to the first id would pair the 7-9
    * range with the wrong drawable. A map from range to constant avoids that.
    */
   public static final int mine_bg_reading_stage_top_0_6 = 2131231279;
   public static final int mine_bg_reading_stage_top_10_12 = 2131231280;
   public static final int mine_bg_reading_stage_top_13_15 = 2131231281;
   /**
    * This one has the highest id of the group even though its range comes second numerically. That
    * follows from "7" sorting after "1" as text.
    */
   public static final int mine_bg_reading_stage_top_7_9 = 2131231282;
   public static final int mine_bg_reading_stage_top_layout = 2131231283;
   public static final int mine_bg_shut_up = 2131231284;
   public static final int mine_bg_userinfo_top = 2131231285;
   public static final int mine_bg_vip_bar_kng = 2131231286;
   public static final int mine_bg_vip_bar_story = 2131231287;
   public static final int mine_bg_vip_mask = 2131231288;
   public static final int mine_ic_arrow_right = 2131231289;
   public static final int mine_ic_interact_close = 2131231290;
   public static final int mine_ic_interact_neg = 2131231291;
   public static final int mine_ic_interact_open = 2131231292;
   public static final int mine_ic_interact_pos = 2131231293;
   /**
    * type_1 to type_3 happen to be 2131231294, 2131231295 and 2131231296. That adjacency is a
    * result of sorting and gaps, not a promise. A type number must be mapped to a named constant
    * rather than added to 2131231294, because adding or removing a drawable whose name sorts
    * between them would shift the values.
    */
   public static final int mine_ic_interact_type_1 = 2131231294;
   public static final int mine_ic_interact_type_2 = 2131231295;
   public static final int mine_ic_interact_type_3 = 2131231296;
   public static final int mine_ic_profile_edit = 2131231297;
   public static final int mine_ic_profile_edit_2 = 2131231298;
   public static final int mine_layer_ic_dot = 2131231299;
   public static final int mine_reading_stage_module_tag_btn_bg = 2131231300;
   public static final int mine_selector_bg_follow_button = 2131231301;
   public static final int mine_selector_bg_follow_list_button = 2131231302;
   public static final int mine_selector_ic_slip = 2131231303;
   public static final int mine_shape_bg_age = 2131231304;
   public static final int mine_shape_content_type_rect = 2131231305;
   public static final int mine_shape_tab_indicator = 2131231306;
   public static final int mine_tab_background_selector = 2131231307;
   public static final int mine_tab_selected_yellow_bg = 2131231308;
   public static final int mine_vct_ic_boy = 2131231309;
   public static final int mine_vct_ic_close = 2131231310;
   public static final int mine_vct_ic_delete_tag = 2131231311;
   public static final int mine_vct_ic_follow = 2131231312;
   public static final int mine_vct_ic_follow_each_other = 2131231313;
   public static final int mine_vct_ic_following = 2131231314;
   public static final int mine_vct_ic_girl = 2131231315;
   public static final int mine_vct_ic_hot = 2131231316;
   public static final int mine_vct_ic_tips_white = 2131231317;
   public static final int mine_vct_ic_toolbar_more = 2131231318;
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
   public static final int my_profile_round_corner_edit_bg = 2131231356;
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
   public static final int panel_bg_color_fffdf2_r18 = 2131231422;
   public static final int panel_bg_cover_small = 2131231423;
   public static final int panel_bg_default_cover = 2131231424;
   public static final int panel_bg_gradient_gray_rect = 2131231425;
   /**
    * The three leaderboard backgrounds are 2131231426, 2131231427 and 2131231428. As with the
    * other numbered groups, rank-to-drawable lookups should name each constant. Computing base +
    * rank - 1 works only for as long as no other drawable name sorts into this stretch.
    */
   public static final int panel_bg_leaderboard_1 = 2131231426;
   public static final int panel_bg_leaderboard_2 = 2131231427;
   public static final int panel_bg_leaderboard_3 = 2131231428;
   public static final int panel_bg_not_vip = 2131231429;
   public static final int panel_bg_tag = 2131231430;
   public static final int panel_bg_vip_expired = 2131231431;
   public static final int panel_bg_vip_knowledge = 2131231432;
   public static final int panel_bg_vip_story = 2131231433;
   public static final int panel_ic_default_cover_y = 2131231434;
   public static final int panel_ic_empty_gray = 2131231435;
   public static final int panel_ic_index_vip_gray_knowledge = 2131231436;
   public static final int panel_ic_index_vip_gray_story = 2131231437;
   public static final int panel_ic_index_vip_knowledge = 2131231438;
   public static final int panel_ic_index_vip_story = 2131231439;
   /**
    * The crown ids 2131231440 to 2131231442 are twelve above the matching backgrounds above, but
    * that distance is just the count of names sorting in between. It must not be used to step from
    * a background to its crown.
    */
   public static final int panel_ic_leaderboard_crown_1 = 2131231440;
   public static final int panel_ic_leaderboard_crown_2 = 2131231441;
   public static final int panel_ic_leaderboard_crown_3 = 2131231442;
   public static final int panel_ic_right_arrow = 2131231443;
   public static final int panel_ic_tab_indicator = 2131231444;
   public static final int panel_ic_yellow_arrow = 2131231445;
   public static final int panel_layer_tab_indicator = 2131231446;
   public static final int panel_selector_bg_index_tab_item = 2131231447;
   public static final int parents_validation_dialog_arrow = 2131231448;
   public static final int picker_arrow_down = 2131231453;
   public static final int picker_ic_camera = 2131231454;
   public static final int picker_icon_back_black = 2131231455;
   public static final int picker_icon_close_black = 2131231456;
   public static final int picker_icon_fill = 2131231457;
   public static final int picker_icon_fit = 2131231458;
   public static final int picker_icon_full = 2131231459;
   public static final int picker_icon_haswhite = 2131231460;
   public static final int picker_icon_item_photo = 2131231461;
   public static final int picker_icon_unselect = 2131231462;
   public static final int picker_icon_video = 2131231463;
   public static final int picker_item_video = 2131231464;
   public static final int picker_item_video_mask = 2131231465;
   public static final int picker_selector_list_item_bg = 2131231466;
   public static final int picker_text_indicator = 2131231467;
   public static final int picker_wechat_select = 2131231468;
   public static final int picker_wechat_unselect = 2131231469;
   public static final int pricker_drop_down_checked = 2131231482;
   public static final int privacy_checkbox_background = 2131231483;
   public static final int progress_horizontal = 2131231484;
   public static final int scroll_to_head_icon = 2131231487;
   public static final int selector_cmm_btn_c_ylw = 2131231493;
   public static final int selector_color_detail_audition = 2131231497;
   public static final int selector_color_detail_chapter = 2131231498;
   public static final int selector_drawable_detail_chapter = 2131231499;
   public static final int selector_pickerview_btn = 2131231502;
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
   public static final int video_play_small = 2131231631;
   public static final int vip_knowledge_ic_arrow_right = 2131231633;
   public static final int vip_story_ic_arrow_right = 2131231634;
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
   /**
    * This is the largest value in the class: 2131231666 - 2131230720 = 946, or 0x7F0803B2. The
    * entry field is 16 bits wide, so each type can hold at most 65536 entries.
    */
   public static final int wgt_titlebar_back = 2131231666;

   /**
    * Prevents instances. The final class exposes only static constants, so an object of it would
    * carry no state.
    */
   private drawable() {
   }
}

/**
 * Anim resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class anim {
   public static final int fade_in = 0x7f010021;
   public static final int fade_out = 0x7f010022;
   public static final int slide_in_right = 0x7f010045;
   public static final int slide_out_right = 0x7f010049;

   private anim() {
   }
}

/**
 * Array resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class array {
   public static final int dialog_kid_sex_items = 0x7f030002;
   public static final int mine_arr_statis = 0x7f030003;
   public static final int mine_arr_zodiac = 0x7f030004;

   private array() {
   }
}

/**
 * Attr resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class attr {
   public static final int textSizeS2 = 0x7f0a000f;

   private attr() {
   }
}

/**
 * Bool resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class bool {
   public static final int ctt_cfg_support_report = 0x7f050007;
   public static final int g_cfg_network_probe_show = 0x7f050003;

   private bool() {
   }
}

/**
 * Color resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class color {
   public static final int colorPrimary = 0x7f040227;
   public static final int dd_brown = 0x7f040035;
   public static final int main_color_black_13 = 0x7f040171;
   public static final int main_color_white = 0x7f040172;
   public static final int main_color_white_3 = 0x7f040229;
   public static final int mine_color_blue = 0x7f0401ce;
   public static final int mine_main_color_brown = 0x7f0401d7;
   public static final int mine_main_color_brown_2 = 0x7f0401d8;
   public static final int text_color_hint = 0x7f040234;
   public static final int dd_yellow_dark = 0x7f040233;

   private color() {
   }
}

/**
 * Dimen resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class dimen {
   public static final int mine_page_l_r_space = 0x7f060242;
   public static final int mine_play_record_t_b_space = 0x7f060243;
   public static final int mine_profile_interact_btn_circle_radius = 0x7f060244;
   public static final int mine_profile_interact_btn_close_width = 0x7f060245;
   public static final int mine_profile_interact_btn_open_width = 0x7f060246;
   public static final int mine_sty_card_elevation = 0x7f060248;
   public static final int mine_sty_card_space_l_r = 0x7f060249;
   public static final int mine_sty_card_space_t_b = 0x7f06024a;
   public static final int mine_user_tag_space_l_r = 0x7f06024b;
   public static final int mine_user_tag_space_t_b = 0x7f06024c;

   private dimen() {
   }
}

/**
 * Id resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class id {
   public static final int ablAppbar = 0x7f070013;
   public static final int accessIcon = 0x7f070015;
   public static final int actionClose = 0x7f070038;
   public static final int actionEdit = 0x7f07003b;
   public static final int actionFollow = 0x7f07003c;
   public static final int actionMore = 0x7f07003d;
   public static final int actionSlip = 0x7f07003e;
   public static final int ageGroup = 0x7f070058;
   public static final int appInterruptSwitchLayout = 0x7f070062;
   public static final int barChartView = 0x7f070073;
   public static final int btnBack = 0x7f070085;
   public static final int btnCancel = 0x7f070086;
   public static final int btnConfirm = 0x7f070087;
   public static final int btnEdit = 0x7f070088;
   public static final int btnFollow = 0x7f07008a;
   public static final int btnSubmit = 0x7f07008f;
   public static final int bullyView = 0x7f070090;
   public static final int clLeft = 0x7f0700ae;
   public static final int clPeriod = 0x7f0700af;
   public static final int clTopBrief = 0x7f0700b1;
   public static final int clearCacheLayout = 0x7f0700b3;
   public static final int comfortView = 0x7f0700be;
   public static final int container = 0x7f0700c3;
   public static final int contentPanel = 0x7f0700c5;
   public static final int contentTl = 0x7f0700c6;
   public static final int contentVp = 0x7f0700c7;
   public static final int coord = 0x7f0700cb;
   public static final int ctlToolbar = 0x7f0700d2;
   public static final int drawerContent = 0x7f0700fc;
   public static final int etInput = 0x7f07010e;
   public static final int fblCount = 0x7f070114;
   public static final int femaleText = 0x7f070115;
   public static final int frgRight = 0x7f070129;
   public static final int glRight = 0x7f070133;
   public static final int gl_top_right = 0x7f070135;
   public static final int grpAvatar = 0x7f07013f;
   public static final int grpContent = 0x7f070140;
   public static final int grpSlip = 0x7f070141;
   public static final int hintHistoryEmpty = 0x7f070149;
   public static final int hintLayout = 0x7f07014a;
   public static final int ivAvatar = 0x7f070173;
   public static final int ivCover = 0x7f070176;
   public static final int ivDel = 0x7f070177;
   public static final int ivHeadWear = 0x7f070178;
   public static final int ivIcon = 0x7f070179;
   public static final int ivKnowledgeVip = 0x7f07017a;
   public static final int ivMenuSlip = 0x7f07017c;
   public static final int ivMore = 0x7f07017d;
   public static final int ivStoryVip = 0x7f07017f;
   public static final int ivType = 0x7f070180;
   public static final int line_1 = 0x7f070197;
   public static final int line_2 = 0x7f070198;
   public static final int line_21 = 0x7f070199;
   public static final int line_22 = 0x7f07019a;
   public static final int line_3 = 0x7f07019b;
   public static final int llUserName = 0x7f0701a2;
   public static final int mAbout = 0x7f0701a6;
   public static final int mBackBtn = 0x7f0701a8;
   public static final int mBindMobileGetCodeBtn = 0x7f0701a9;
   public static final int mBirth = 0x7f0701aa;
   public static final int mCheckUpdate = 0x7f0701ab;
   public static final int mCheckUpdateContent = 0x7f0701ac;
   public static final int mCodeEt = 0x7f0701ad;
   public static final int mContentLayout = 0x7f0701ae;
   public static final int mGender = 0x7f0701af;
   public static final int mId = 0x7f0701b0;
   public static final int mIntroduceTv = 0x7f0701b1;
   public static final int mLoginBtn = 0x7f0701b2;
   public static final int mLoginWechatBtn = 0x7f0701b3;
   public static final int mLogoutBtn = 0x7f0701b4;
   public static final int mMobileEt = 0x7f0701b5;
   public static final int mNickName = 0x7f0701b6;
   public static final int mPrivacyChk = 0x7f0701b7;
   public static final int mPrivacyTv = 0x7f0701b9;
   public static final int mQrCodeIv = 0x7f0701ba;
   public static final int mQrErrorTipsTv = 0x7f0701bb;
   public static final int mRecyclerView = 0x7f0701bc;
   public static final int mSecurityCenter = 0x7f0701bd;
   public static final int mSecurityCenterLine = 0x7f0701be;
   public static final int mSeldatraUserPrivacy = 0x7f0701bf;
   public static final int mSmartRefresh = 0x7f0701c0;
   public static final int mSoftware = 0x7f0701c1;
   public static final int mToolbar = 0x7f0701c3;
   public static final int mUserCancellation = 0x7f0701c4;
   public static final int mUserInfoLocation = 0x7f0701c5;
   public static final int mVersionName = 0x7f0701c6;
   public static final int maleText = 0x7f0701cc;
   public static final int mineAdContainer = 0x7f0701ea;
   public static final int mineContentTbl = 0x7f0701eb;
   public static final int networkDetectionLayout = 0x7f07021a;
   public static final int pageHint = 0x7f07023f;
   public static final int pageRecyclerCar = 0x7f070240;
   public static final int reading_stage_top_img = 0x7f070257;
   public static final int recyclerView = 0x7f07025a;
   public static final int rvModule = 0x7f070270;
   public static final int rvTags = 0x7f070271;
   public static final int scroll = 0x7f070279;
   public static final int selTagFlowLayout = 0x7f07028f;
   public static final int selectedTagLayout = 0x7f070292;
   public static final int spTop = 0x7f0702a8;
   public static final int spcTop = 0x7f0702b1;
   public static final int split1 = 0x7f0702b6;
   public static final int split2 = 0x7f0702b7;
   public static final int srl = 0x7f0702c0;
   public static final int stubInteract = 0x7f0702d5;
   public static final int stubShutUp = 0x7f0702d6;
   public static final int styCover = 0x7f0702d7;
   public static final int swListenAudio = 0x7f0702ff;
   public static final int swListenBuyVoice = 0x7f070300;
   public static final int swiAudioFocus = 0x7f070301;
   public static final int tabLayout = 0x7f070302;
   public static final int textView = 0x7f07031b;
   public static final int textView3 = 0x7f07031c;
   public static final int tglRecom = 0x7f070327;
   public static final int tglSlip = 0x7f070328;
   public static final int titleText = 0x7f070337;
   public static final int toggleButton = 0x7f07033b;
   public static final int toolbar = 0x7f07033c;
   public static final int toolbarCover = 0x7f07033d;
   public static final int toolbarHeadWear = 0x7f07033e;
   public static final int toolbarSubTitle = 0x7f07033f;
   public static final int toolbarTitle = 0x7f070340;
   public static final int topGroup = 0x7f070343;
   public static final int topWrap = 0x7f070345;
   public static final int tvAgreement = 0x7f070354;
   public static final int tvAudioFocusTips = 0x7f070355;
   public static final int tvBlack = 0x7f070356;
   public static final int tvCount = 0x7f070357;
   public static final int tvDesc = 0x7f070358;
   public static final int tvIcp = 0x7f070359;
   public static final int tvName = 0x7f07035a;
   public static final int tvNickname = 0x7f07035b;
   public static final int tvPeriod = 0x7f07035c;
   public static final int tvRec = 0x7f07035d;
   public static final int tvRecTips = 0x7f07035e;
   public static final int tvRule = 0x7f07035f;
   public static final int tvSlip = 0x7f070360;
   public static final int tvSlipTips = 0x7f070361;
   public static final int tvTag = 0x7f070362;
   public static final int tvTel = 0x7f070363;
   public static final int tvTitle = 0x7f070364;
   public static final int tvTitleName = 0x7f070365;
   public static final int tvVersion = 0x7f070367;
   public static final int tvWeekRecord = 0x7f070368;
   public static final int tv_comic = 0x7f07036a;
   public static final int tv_knowledge = 0x7f07036d;
   public static final int tv_story = 0x7f070373;
   public static final int txtAvatar = 0x7f070377;
   public static final int txtAvatarIdd = 0x7f070378;
   public static final int txtAvatarImage = 0x7f070379;
   public static final int txtBirth = 0x7f07037a;
   public static final int txtGender = 0x7f07037e;
   public static final int txtHeadWear = 0x7f07037f;
   public static final int txtId = 0x7f070380;
   public static final int txtIntro = 0x7f070381;
   public static final int txtLoc = 0x7f070382;
   public static final int txtMenuFollow = 0x7f070383;
   public static final int txtNick = 0x7f070384;
   public static final int txtUserName = 0x7f07038b;
   public static final int typeIcon = 0x7f07038e;
   public static final int vAudioFocusMask = 0x7f07039b;
   public static final int vKind = 0x7f07039d;
   public static final int vLine = 0x7f07039e;
   public static final int vLine1 = 0x7f07039f;
   public static final int vTop = 0x7f0703a1;
   public static final int versionTapArea = 0x7f0703a3;
   public static final int viewPager = 0x7f0703a5;
   public static final int webView = 0x7f0703b1;

   private id() {
   }
}

/**
 * Integer resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class integer {
   public static final int mine_rect_item_size_in_line = 0x7f0c002e;
   public static final int mine_square_item_size_in_line = 0x7f0c002f;
   public static final int mine_tag_item_size_in_line = 0x7f0c0030;

   private integer() {
   }
}

/**
 * Layout resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class layout {
   public static final int activity_auth_list_layout = 0x7f0b001c;
   public static final int activity_history_layout = 0x7f0b001d;
   public static final int activity_login_layout = 0x7f0b001f;
   public static final int activity_user_security_layout = 0x7f0b0021;
   public static final int activity_user_setting_app_layout = 0x7f0b0022;
   public static final int activity_user_setting_layout = 0x7f0b0023;
   public static final int activity_user_setting_privacy_layout = 0x7f0b0024;
   public static final int cmm_include_loading = 0x7f0b0122;
   public static final int fragment_pocket_content_layout = 0x7f0b003d;
   public static final int item_pocket_normal_audio_layout = 0x7f0b0044;
   public static final int item_pocket_normal_video_layout = 0x7f0b0045;
   public static final int item_user_sel_tag_layout = 0x7f0b0049;
   public static final int item_user_tag_layout = 0x7f0b004a;
   public static final int mine_activity_about = 0x7f0b005e;
   public static final int mine_activity_user_center_layout = 0x7f0b005f;
   public static final int mine_activity_webview_with_title = 0x7f0b0060;
   public static final int mine_follow_item_follow = 0x7f0b0061;
   public static final int mine_fragment_follow = 0x7f0b0062;
   public static final int mine_fragment_play_history_by_week = 0x7f0b0063;
   public static final int mine_fragment_profile_layout = 0x7f0b0064;
   public static final int mine_fragment_reading_stage_set_layout = 0x7f0b0065;
   public static final int mine_fragment_user_center_play_record_layout = 0x7f0b0066;
   public static final int mine_fragment_user_tag_edit_layout = 0x7f0b0067;
   public static final int mine_fragment_userinfo_edit_layout = 0x7f0b0068;
   public static final int mine_item_ad = 0x7f0b0069;
   public static final int mine_item_module = 0x7f0b006a;
   public static final int mine_item_module_service = 0x7f0b006b;
   public static final int mine_play_record_list_item_square = 0x7f0b006f;
   public static final int mine_reading_stage_item_module = 0x7f0b0071;
   public static final int mine_reading_stage_item_module_tag = 0x7f0b0072;
   public static final int mine_user_edit_avatar_selector_items = 0x7f0b0073;
   public static final int mine_user_edit_bio_input = 0x7f0b0074;
   public static final int mine_user_edit_gender_selector_items = 0x7f0b0075;
   public static final int mine_user_edit_nick_input = 0x7f0b0076;
   public static final int mine_user_edit_nick_reconfirm = 0x7f0b0077;
   public static final int mine_view_interact = 0x7f0b0078;
   public static final int mine_view_profile_count = 0x7f0b007a;
   public static final int mine_view_shut_up = 0x7f0b007c;

   private layout() {
   }
}

/**
 * Raw resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class raw {
   public static final int welcome_koudaigushi = 0x7f110002;

   private raw() {
   }
}

/**
 * String resource ids of the mine package; build/public-ids.py gives each the id aapt2 assigned
 * and pins it in res/values/public.xml.
 */
public static final class string {
   public static final int cmm_sys = 0x7f130058;
   public static final int cmm_cancel = 0x7f130032;
   public static final int cmm_confirm = 0x7f130033;
   public static final int cmm_known = 0x7f130037;
   public static final int cmm_network_failed = 0x7f13003b;
   public static final int cmm_wrong_param = 0x7f13005b;
   public static final int get_upload_picture_error = 0x7f1300cc;
   public static final int mine_about_privacy_user_server = 0x7f130119;
   public static final int mine_accept_privacy_user_server_tips = 0x7f13011d;
   public static final int mine_account_already_written_off = 0x7f13011e;
   public static final int mine_alert_logout = 0x7f13011f;
   public static final int mine_auth_story = 0x7f130123;
   public static final int mine_auth_video = 0x7f130124;
   public static final int mine_baby_not_born = 0x7f130129;
   public static final int mine_change_nick_rule = 0x7f13012f;
   public static final int mine_children_privacy = 0x7f130130;
   public static final int mine_children_privacy_url = 0x7f130131;
   public static final int mine_conv_black_list_add_tips = 0x7f130133;
   public static final int mine_conv_me_not_open = 0x7f130134;
   public static final int mine_conv_target_not_open = 0x7f130135;
   public static final int mine_conv_to_open = 0x7f130136;
   public static final int mine_cs_tel = 0x7f130137;
   public static final int mine_device_over_max = 0x7f130139;
   public static final int mine_error_tip_not_has_net = 0x7f13013d;
   public static final int mine_failed_no_login_desc = 0x7f13013e;
   public static final int mine_follow_failed = 0x7f13013f;
   public static final int mine_follow_failed_no_login = 0x7f130140;
   public static final int mine_follow_follow_suc = 0x7f130141;
   public static final int mine_follow_status_follow_each_other = 0x7f130146;
   public static final int mine_follow_status_following = 0x7f130147;
   public static final int mine_follow_status_not = 0x7f130148;
   public static final int mine_follow_title_follower = 0x7f130149;
   public static final int mine_follow_title_following = 0x7f13014a;
   public static final int mine_follow_unfollow_suc = 0x7f13014c;
   public static final int mine_gender_selector_title = 0x7f130150;
   public static final int mine_icp_record_code = 0x7f130157;
   public static final int mine_login_dispatch_login_already = 0x7f130164;
   public static final int mine_login_failed = 0x7f130165;
   public static final int mine_login_success = 0x7f13016c;
   public static final int mine_mobile_validate_error = 0x7f13016f;
   public static final int mine_new_nick_reconfirm = 0x7f130176;
   public static final int mine_play_record_item_desc_audio = 0x7f13017a;
   public static final int mine_play_record_item_desc_comic = 0x7f13017b;
   public static final int mine_play_record_item_desc_video = 0x7f13017c;
   public static final int mine_privacy_agreement_url = 0x7f130181;
   public static final int mine_privacy_user_server = 0x7f130182;
   public static final int mine_profile_age_label = 0x7f130183;
   public static final int mine_profile_age_str = 0x7f130184;
   public static final int mine_profile_count_text = 0x7f130185;
   public static final int mine_profile_join_at = 0x7f130186;
   public static final int mine_profile_join_at_fmt = 0x7f130187;
   public static final int mine_profile_set_nick_name = 0x7f130189;
   public static final int mine_qrcode_faild = 0x7f13018b;
   public static final int mine_re_send_verifycode = 0x7f13018c;
   public static final int mine_seldatra_id_copy = 0x7f130159;
   public static final int mine_seldatra_user_agremment = 0x7f13015a;
   public static final int mine_send_verifycode_delay = 0x7f130193;
   public static final int mine_setting_app_interrupt_tips = 0x7f130197;
   public static final int mine_setting_clear_cache_ok = 0x7f13019c;
   public static final int mine_shut_up = 0x7f1301a7;
   public static final int mine_sms_code_validate_error = 0x7f1301a8;
   public static final int mine_tip_modify_failed = 0x7f1301aa;
   public static final int mine_tip_modify_success = 0x7f1301ab;
   public static final int mine_title_audio = 0x7f1301ad;
   public static final int mine_title_favorite = 0x7f1303b3;
   public static final int mine_title_user_tags = 0x7f1303b4;
   public static final int mine_user_edit_title = 0x7f1303b5;
   public static final int mine_title_video = 0x7f1301ae;
   public static final int mine_update_newest_tips = 0x7f1301b2;
   public static final int mine_user_black_add = 0x7f1301b4;
   public static final int mine_user_black_cancel = 0x7f1301b5;
   public static final int mine_user_cancellation = 0x7f1301b6;
   public static final int mine_user_edit_birthday_selector_title = 0x7f1301ba;
   public static final int mine_user_edit_city_selector_title = 0x7f1301bb;
   public static final int mine_user_edit_empty = 0x7f1301bc;
   public static final int mine_user_edit_failed = 0x7f1301be;
   public static final int mine_user_edit_id_str = 0x7f1301bf;
   public static final int mine_user_edit_intro_default = 0x7f1301c0;
   public static final int mine_user_privacy = 0x7f1301c4;
   public static final int mine_user_server_agreement_url = 0x7f1301c6;
   public static final int mine_user_tags_max_hint = 0x7f1301c7;
   public static final int mine_user_tags_set_failed = 0x7f1301c8;
   public static final int mine_user_tags_set_succeed = 0x7f1301c9;
   public static final int mine_verify_code_faild = 0x7f1301ce;
   public static final int mine_verify_code_success = 0x7f1301cf;
   public static final int mine_vip_day = 0x7f1301d4;
   public static final int mine_vip_eternal = 0x7f1301d5;
   public static final int mine_vip_expire = 0x7f1301d6;
   public static final int mine_vip_knowledge = 0x7f1301d7;
   public static final int mine_vip_knowledge_desc = 0x7f1301d8;
   public static final int mine_vip_look = 0x7f1301d9;
   public static final int mine_vip_renew = 0x7f1301da;
   public static final int mine_vip_start = 0x7f1301db;
   public static final int mine_vip_story = 0x7f1301dc;
   public static final int mine_vip_story_desc = 0x7f1301dd;
   public static final int mine_vip_subscribe = 0x7f1301df;
   public static final int my_profile_set_introduce = 0x7f130225;
   public static final int tip_input_empty = 0x7f13036e;
   public static final int tip_nick_name_format = 0x7f130371;
   public static final int tip_nick_name_lenth_limit = 0x7f130372;
   public static final int tip_nick_name_same = 0x7f130373;
   public static final int tip_parse_failed = 0x7f130374;
   public static final int tip_upload_headimg_success = 0x7f130377;

   private string() {
   }
}

    private R() {}
}
