package com.seldatra.ilisten.order;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  /**
   * These three are assigned in the static block, so they are not compile-time constants. Callers
   * read them at runtime instead of inlining them.
   */
  public static final int g_cfg_order_pay_by_qr;
  public static final int g_cfg_order_pay_channel_param_force_new;
  public static final int g_cfg_order_pay_channel_param_toast_result;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050014;

  static {
    g_cfg_order_pay_by_qr = 0x7f05000f;
    g_cfg_order_pay_channel_param_force_new = 0x7f050010;
    g_cfg_order_pay_channel_param_toast_result = 0x7f050011;
  }

  private R$bool() {}
}
