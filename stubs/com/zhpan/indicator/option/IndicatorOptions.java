package com.zhpan.indicator.option;

/**
 * Stand-in for zhpan's IndicatorOptions (the banner indicator library is not served by Maven
 * Central): how an indicator draws its sliders -- the style, slide mode, sizes, gap and colours --
 * and how many pages there are and which one is current.
 */
public class IndicatorOptions {
    /** IndicatorStyle: 0 circle, 2 dash, 4 round rect. */
    public int indicatorStyle;
    /** IndicatorSlideMode: 0 normal, 2 smooth, 3 worm, 4 scale, 5 colour. */
    public int slideMode;
    public int normalSliderWidth;
    public int checkedSliderWidth;
    public int sliderHeight;
    public int sliderGap;
    public int normalSliderColor = 0x80FFFFFF;
    public int checkedSliderColor = 0xFFFFFFFF;
    public int pageSize;
    public int currentPosition;
}
