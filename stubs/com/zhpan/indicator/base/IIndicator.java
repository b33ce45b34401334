package com.zhpan.indicator.base;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Stand-in for zhpan's IIndicator (the banner indicator library is not served by Maven Central):
 * what BannerViewPager tells the indicator it drives.
 */
public interface IIndicator {
    void setIndicatorOptions(IndicatorOptions options);

    /** The page count or the options changed. */
    void notifyDataChanged();

    void onPageSelected(int position);
}
