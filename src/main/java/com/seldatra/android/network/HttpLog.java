/*
 * Routes network log lines and throwables to Logger2 under a shared tag, doing nothing until the
 * static enabled flag, false by default, is set.
 */
package com.seldatra.android.network;

import app.logging.Logger2;

/**
 * 网络打印工具
 */
public class HttpLog {
    public static String tag = "IDD_HTTP";
    public static boolean enabled;

    public static void log(String message, Object... args) {
        if (!enabled) {
            return;
        }
        Logger2.error(tag, message, args);
    }

    public static void logError(Throwable e) {
        if (!enabled) {
            return;
        }
        Logger2.logError(tag, e);
    }
}
