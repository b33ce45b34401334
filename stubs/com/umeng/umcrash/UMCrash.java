package com.umeng.umcrash;

import android.util.Log;

/**
 * Stand-in for the Umeng crash SDK (the registry does not serve it): custom logs go to the log only.
 */
public final class UMCrash {
    private UMCrash() {
    }

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", type + ": " + message);
    }

    public static void generateCustomLog(Throwable throwable, String type) {
        Log.w("UMCrash", type, throwable);
    }
}
