package com.seldatra.android.ilisten.panel;

/**
 * Type byte 0x05, so 2131034112 is 0x7F050000. Read it with Resources.getBoolean.
 */
public final class R$bool {
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_config_actionMenuItemAllCaps = 2131034113;
   public static final int mtrl_btn_textappearance_all_caps = 2131034132;

   private R$bool() {
   }
}
