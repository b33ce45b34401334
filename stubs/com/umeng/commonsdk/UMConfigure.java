package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry (the registry does not serve the SDK).
 * It keeps what the app configures and sends nothing anywhere.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String channel;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.channel = channel;
        initialized = true;
        Log.i("UMConfigure", "init, channel=" + channel + ", deviceType=" + deviceType);
    }

    public static boolean isInit() {
        return initialized;
    }
}
