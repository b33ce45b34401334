package me.jessyan.autosize;

/**
 * Stand-in for the AutoSize screen-adaptation library (the registry does not serve it): holds the
 * screen size that density conversion is based on, and the listener called around each adaptation.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int screenWidth;
    private int screenHeight;
    private onAdaptListener onAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public void setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
    }
}
