package com.seldatra.android.ilisten.panel;

/**
 * Resource ids for the anim type. Each value packs package 0x7F, type byte 0x01 and a 16-bit entry
 * index, so 2130771968 is 0x7F010000, entry 0.
 */
public final class R$anim {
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
   private R$anim() {
   }
}
