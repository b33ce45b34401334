package com.seldatra.android.facade;

/**
 * Holds animation resource IDs. Each value must match the ID in the packaged resource table, or a
 * lookup loads the wrong resource or fails.
 */
public final class R$anim
{
    /**
     * Private so the class is never instantiated; it only carries constants.
     */
    private R$anim() {}
    
    /**
     * IDs follow the Android 0xPPTTEEEE layout. 2130771968 is 0x7F010000: package 0x7F, type 0x01,
     * entry 0.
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
    public static final int alpha_in = 2130771982;
    public static final int alpha_out = 2130771983;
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
    public static final int cmm_anim_loading = 2130771996;
    public static final int design_bottom_sheet_slide_in = 2130771997;
    public static final int design_bottom_sheet_slide_out = 2130771998;
    public static final int design_snackbar_in = 2130771999;
    public static final int design_snackbar_out = 2130772000;
    public static final int fade_in = 2130772001;
    public static final int fade_out = 2130772002;
    public static final int fragment_fast_out_extra_slow_in = 2130772003;
    /**
     * Entries are not consecutive here. 2130772005 is 0x7F010025 (entry 37), while the line above
     * is entry 35, so never derive an ID from its neighbour.
     */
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
    public static final int popupwindow_in = 2130772035;
    public static final int popupwindow_out = 2130772036;
    public static final int slide_in_right = 2130772037;
    public static final int slide_in_up = 2130772039;
    public static final int slide_out_down = 2130772040;
    public static final int slide_out_right = 2130772041;
    public static final int slide_silent = 2130772042;
    public static final int sty_anim_vip_hint_top_in = 2130772045;
    public static final int sty_anim_vip_hint_top_out = 2130772046;
}
