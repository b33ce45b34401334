package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AutoSize's density conversion (see AutoSizeConfig): sets the density of the given
 * resources so that the design size in dp spans the screen's width (or height).
 */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = screenSize / sizeInDp;
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
