package com.seldatra.android.facade;

public final class R$bool
{
    private R$bool() {}
    
    /**
     * 2131034112 is 0x7F050000. Each table here uses its own type byte, so IDs of different kinds
     * do not collide.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    /**
     * Entries jump from 1 to 6 (2131034118 is 0x7F050006), so never compute an ID by offset from
     * another.
     */
    public static final int ctt_cfg_comic_black_list_entry = 2131034118;
    public static final int ctt_cfg_support_report = 2131034119;
    public static final int enable_system_alarm_service_default = 2131034120;
    public static final int enable_system_foreground_service_default = 2131034121;
    public static final int enable_system_job_service_default = 2131034122;
    public static final int mines_cfg_parental_controller_enable = 2131034130;
    public static final int mines_cfg_parental_rated_content_control = 2131034131;
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;
    public static final int workmanager_test_configuration = 2131034140;
}
