package app.util;

import android.content.Context;

/**
 * The application context for utilities that have no context passed in.
 */
public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void set(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /**
     * The context set through set, else the process's current application; null when neither is
     * available.
     */
    public static Context get() {
        Context ctx = context;
        if (ctx != null) {
            return ctx;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            if (app instanceof Context) {
                context = (Context) app;
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
