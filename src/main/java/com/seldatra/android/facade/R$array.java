package com.seldatra.android.facade;

public final class R$array
{
    private R$array() {}
    
    /**
     * 2130903040 is 0x7F030000: type byte 0x03, entry 0.
     */
    public static final int ctt_arr_blacklist_reason = 2130903040;
    public static final int ctt_arr_report_reason = 2130903041;
}
