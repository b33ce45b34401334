package com.seldatra.ilisten.order;

public final class R$fraction {
  /**
   * Type byte 0x09 here, not the drawable 0x08; entry index 1.
   */
  public static final int g_cfg_order_dialog_buying_land_height_percent = 0x7f090001;
  
  private R$fraction() {}
}
