package com.seldatra.ilisten.order;

/**
 * Animation resource ids in the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x01, then
 * a 16-bit entry index. Each is a compile-time constant that callers inline, so a changed value
 * only reaches them once they are recompiled.
 */
public final class R$anim {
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
  private R$anim() {}
}
