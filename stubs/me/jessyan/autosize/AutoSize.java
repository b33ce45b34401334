package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Stand-in for AutoSize's entry point (see AutoSizeConfig): once initialised, every activity that
 * does not implement CancelAdapt is adapted to the manifest's design_width_in_dp when it is created.
 */
public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        int[] size = ScreenUtils.getScreenSize(application);
        AutoSizeConfig.getInstance().setScreenWidth(size[0]);
        AutoSizeConfig.getInstance().setScreenHeight(size[1]);
        float designWidth = designWidthInDp(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof CancelAdapt)) {
                    autoConvertDensity(activity, designWidth, true);
                }
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        AutoSizeCompat.autoConvertDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    private static float designWidthInDp(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // A missing or non-positive design_width_in_dp gives 0 here, and AutoSizeCompat then
            // leaves the density as it was, so no activity is adapted. The library instead throws
            // IllegalArgumentException when the design width is not above zero.
            return info.metaData == null ? 0 : info.metaData.getInt("design_width_in_dp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
