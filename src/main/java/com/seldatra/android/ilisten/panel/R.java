package com.seldatra.android.ilisten.panel;

public final class R {
/**
 * Drawable ids use type byte 0x08 under package 0x7F, so every value lies from 2131230720
 * (0x7F080000) to 0x7F08FFFF. The entry index is the value minus 2131230720.
 */
public static final class drawable {
   /**
    * Worked example: 2131230765 minus 2131230720 is 45, so this is entry 0x2D. Indices in this
    * type do not start at zero.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
   /**
    * These are compile-time constants that javac inlines into callers. Editing one here without
    * rebuilding every user leaves those users resolving the old number.
    */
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
    * Indices jump here: the line above is entry 129 and this one is entry 175. Never compute an id
    * from a neighbouring id.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230895;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230896;
   public static final int btn_checkbox_unchecked_mtrl = 2131230897;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230898;
   public static final int btn_radio_off_mtrl = 2131230899;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;
   public static final int btn_radio_on_mtrl = 2131230901;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;
   public static final int cmm_permission_ic_tips = 2131230927;
   public static final int cmm_permission_item_bg = 2131230928;
   public static final int design_fab_background = 2131231024;
   public static final int design_ic_visibility = 2131231025;
   public static final int design_ic_visibility_off = 2131231026;
   public static final int design_password_eye = 2131231027;
   public static final int design_snackbar_background = 2131231028;
   /**
    * Ids rise in the same order as the names sort, but only within one build. Store the resource
    * name rather than the number if a drawable must be remembered across app updates.
    */
   public static final int ic_arrow_back_black_24 = 2131231111;
   public static final int ic_clear_black_24 = 2131231121;
   public static final int ic_clock_black_24dp = 2131231122;
   public static final int ic_keyboard_black_24dp = 2131231136;
   public static final int ic_m3_chip_check = 2131231137;
   public static final int ic_m3_chip_checked_circle = 2131231138;
   public static final int ic_m3_chip_close = 2131231139;
   public static final int ic_mtrl_checked_circle = 2131231140;
   public static final int ic_mtrl_chip_checked_black = 2131231141;
   public static final int ic_mtrl_chip_checked_circle = 2131231142;
   public static final int ic_mtrl_chip_close_circle = 2131231143;
   public static final int ic_search_black_24 = 2131231159;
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
   /**
    * No valid resource id is 0, so callers can use 0 to mean no drawable without clashing with any
    * constant here.
    */
   public static final int navigation_empty_icon = 2131231357;
   /**
    * Passing an id that is not in the runtime resource table throws Resources.NotFoundException
    * rather than returning null.
    */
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
    * This is entry 702 (0x2BE), which is 2131231422 minus 2131230720. Drawables loaded for the
    * same id can share constant state. Call mutate() before changing tint or alpha, or every other
    * view using this id sees the change.
    */
   public static final int panel_bg_color_fffdf2_r18 = 2131231422;
   public static final int panel_bg_cover_small = 2131231423;
   public static final int panel_bg_default_cover = 2131231424;
   public static final int panel_bg_gradient_gray_rect = 2131231425;
   /**
    * These three are entries 706, 707 and 708. That they are consecutive holds only for this
    * build, so code that picks one by rank should use an explicit array of these constants rather
    * than add the rank to the first id.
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
    * Entries 720, 721 and 722. The same rule as above applies: select by rank through an explicit
    * mapping, not by arithmetic on the id.
    */
   public static final int panel_ic_leaderboard_crown_1 = 2131231440;
   public static final int panel_ic_leaderboard_crown_2 = 2131231441;
   public static final int panel_ic_leaderboard_crown_3 = 2131231442;
   public static final int panel_ic_right_arrow = 2131231443;
   public static final int panel_ic_tab_indicator = 2131231444;
   public static final int panel_ic_yellow_arrow = 2131231445;
   public static final int panel_layer_tab_indicator = 2131231446;
   public static final int panel_selector_bg_index_tab_item = 2131231447;
   /**
    * Resources.getIdentifier can find any of these by name at runtime. It returns 0 when the name
    * is absent and is slower than using the constant directly.
    */
   public static final int test_level_drawable = 2131231611;
   public static final int tooltip_frame_dark = 2131231620;
   public static final int tooltip_frame_light = 2131231621;
   public static final int wgt_hint_ic_empty = 2131231654;
   public static final int wgt_hint_ic_error_failed = 2131231655;
   public static final int wgt_hint_ic_error_network = 2131231656;
   /**
    * The last entry shown is 945 (0x3B1), far below the 0xFFFF limit of the 16-bit entry field.
    */
   public static final int wgt_tips_loading_bg = 2131231665;

   /**
    * The private constructor means this class only holds constants and is never instantiated.
    */
   private drawable() {
   }
}

/**
 * Resource ids for the anim type. Each value packs package 0x7F, type byte 0x01 and a 16-bit entry
 * index, so 2130771968 is 0x7F010000, entry 0.
 */
public static final class anim {
   /**
    * Each field is a compile-time int that javac copies into calling classes. Changing a value
    * here without recompiling those callers leaves them holding the previous id.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int ad_alpha_in = 2130771980;
   public static final int ad_alpha_out = 2130771981;
   /**
    * Entry indices are not consecutive here: the line above is entry 13 and this one is entry 16.
    * Never derive an id by adding an offset to a neighbour.
    */
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
   public static final int design_bottom_sheet_slide_in = 2130771997;
   public static final int design_bottom_sheet_slide_out = 2130771998;
   public static final int design_snackbar_in = 2130771999;
   public static final int design_snackbar_out = 2130772000;
   public static final int fragment_fast_out_extra_slow_in = 2130772003;
   public static final int linear_indeterminate_line1_head_interpolator = 2130772005;
   public static final int linear_indeterminate_line1_tail_interpolator = 2130772006;
   public static final int linear_indeterminate_line2_head_interpolator = 2130772007;
   public static final int linear_indeterminate_line2_tail_interpolator = 2130772008;
   public static final int m3_bottom_sheet_slide_in = 2130772009;
   public static final int m3_bottom_sheet_slide_out = 2130772010;
   public static final int m3_motion_fade_enter = 2130772011;
   public static final int m3_motion_fade_exit = 2130772012;
   public static final int m3_side_sheet_enter_from_left = 2130772013;
   public static final int m3_side_sheet_enter_from_right = 2130772014;
   public static final int m3_side_sheet_exit_to_left = 2130772015;
   public static final int m3_side_sheet_exit_to_right = 2130772016;
   public static final int mtrl_bottom_sheet_slide_in = 2130772017;
   public static final int mtrl_bottom_sheet_slide_out = 2130772018;
   public static final int mtrl_card_lowers_interpolator = 2130772019;

   /**
    * The private constructor keeps this a holder of constants only, and nothing ever creates an
    * instance.
    */
   private anim() {
   }
}

/**
 * Animator ids use type byte 0x02, so 2130837504 is 0x7F020000, entry 0. It differs from the anim
 * id with the same entry index only in the type byte.
 */
public static final class animator {
   /**
    * An id only means something against the resource table built together with this class. A
    * number kept across builds may name a different resource, or none.
    */
   public static final int design_appbar_state_list_animator = 2130837504;
   public static final int design_fab_hide_motion_spec = 2130837505;
   public static final int design_fab_show_motion_spec = 2130837506;
   public static final int fragment_close_enter = 2130837507;
   public static final int fragment_close_exit = 2130837508;
   public static final int fragment_fade_enter = 2130837509;
   public static final int fragment_fade_exit = 2130837510;
   public static final int fragment_open_enter = 2130837511;
   public static final int fragment_open_exit = 2130837512;
   public static final int m3_appbar_state_list_animator = 2130837513;
   public static final int m3_btn_elevated_btn_state_list_anim = 2130837514;
   public static final int m3_btn_state_list_anim = 2130837515;
   public static final int m3_card_elevated_state_list_anim = 2130837516;
   public static final int m3_card_state_list_anim = 2130837517;
   public static final int m3_chip_state_list_anim = 2130837518;
   public static final int m3_elevated_chip_state_list_anim = 2130837519;
   public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837520;
   public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837521;
   public static final int m3_extended_fab_hide_motion_spec = 2130837522;
   public static final int m3_extended_fab_show_motion_spec = 2130837523;
   public static final int m3_extended_fab_state_list_animator = 2130837524;
   public static final int mtrl_btn_state_list_anim = 2130837525;
   public static final int mtrl_btn_unelevated_state_list_anim = 2130837526;
   public static final int mtrl_card_state_list_anim = 2130837527;
   public static final int mtrl_chip_state_list_anim = 2130837528;
   public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;
   public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;
   public static final int mtrl_extended_fab_hide_motion_spec = 2130837531;
   public static final int mtrl_extended_fab_show_motion_spec = 2130837532;
   public static final int mtrl_extended_fab_state_list_animator = 2130837533;
   public static final int mtrl_fab_hide_motion_spec = 2130837534;
   public static final int mtrl_fab_show_motion_spec = 2130837535;
   public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837536;
   public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837537;

   /**
    * The private constructor means the class only carries constants.
    */
   private animator() {
   }
}

/**
 * Type byte 0x05, so 2131034112 is 0x7F050000. Read it with Resources.getBoolean.
 */
public static final class bool {
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_config_actionMenuItemAllCaps = 2131034113;
   public static final int mtrl_btn_textappearance_all_caps = 2131034132;

   private bool() {
   }
}

    private R() {}

    public static final class id {
        public static final int panel_expose_tag_1 = 0x7f070428;
        public static final int panel_expose_tag_2 = 0x7f070429;
        public static final int recyclerView = 0x7f07025a;
        public static final int header_cover = 0x7f070436;
        public static final int panel_module_title = 0x7f07043f;
        public static final int panel_module_more = 0x7f07043e;
        public static final int panel_item_title = 0x7f07043d;
        public static final int panel_item_cover = 0x7f07043c;
        public static final int panel_page_list = 0x7f070441;
        public static final int panel_page_empty = 0x7f070440;
        public static final int panel_pager_content = 0x7f070442;
        public static final int panel_pager_tabs = 0x7f070444;
        public static final int panel_pager_header = 0x7f070443;

        private id() {}
    }

    public static final class dimen {
        public static final int panel_text_size_page_tab_text = 0x7f06032e;
        public static final int panel_page_tab_img_height = 0x7f06032c;
        public static final int panel_page_tab_img_height_larger = 0x7f06032d;
        public static final int panel_module_l_r_space = 0x7f060332;
        public static final int panel_card_t_b_space = 0x7f060331;
        public static final int panel_card_l_r_space = 0x7f060330;

        private dimen() {}
    }

    public static final class layout {
        public static final int panel_header_item_card_layout = 0x7f0b011b;
        public static final int panel_item_square = 0x7f0b011f;
        public static final int panel_item_rect = 0x7f0b011e;
        public static final int panel_module_group = 0x7f0b0120;
        public static final int panel_item_footer = 0x7f0b011d;
        public static final int panel_item_division = 0x7f0b011c;
        public static final int panel_fragment_page_item = 0x7f0b0119;
        public static final int panel_fragment_pager = 0x7f0b011a;

        private layout() {}
    }

    public static final class integer {
        public static final int panel_module_square_item_size_in_line = 0x7f0c0037;
        public static final int panel_module_rect_item_size_in_line = 0x7f0c0035;
        public static final int panel_module_rect_item_small_size_in_line = 0x7f0c0036;
        public static final int panel_module_navigation_item_size_in_line = 0x7f0c0034;
        public static final int panel_module_horizontal_slide_item_size_in_line = 0x7f0c0033;

        private integer() {}
    }

    public static final class string {
        public static final int panel_more = 0x7f130273;
        public static final int panel_page_empty = 0x7f1303ae;

        private string() {}
    }
}
