package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Stand-in for zhpan's IndicatorView (the banner indicator library is not served by Maven Central):
 * one slider per page in a row, the current page's in the checked colour and width; circles, dashes
 * or round rects as the options' style says.
 */
public class IndicatorView extends View implements IIndicator {
    private IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        notifyDataChanged();
    }

    @Override
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        options.currentPosition = position;
        invalidate();
    }

    private int width(int page) {
        return page == options.currentPosition ? options.checkedSliderWidth : options.normalSliderWidth;
    }

    private int height(int page) {
        // A circle is as high as it is wide; dashes and round rects take the slider height.
        return options.indicatorStyle == 0 || options.sliderHeight <= 0 ? width(page) : options.sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < options.pageSize; i++) {
            w += width(i) + (i > 0 ? options.sliderGap : 0);
            h = Math.max(h, height(i));
        }
        setMeasuredDimension(w + getPaddingLeft() + getPaddingRight(), h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < options.pageSize; i++) {
            int w = width(i);
            int h = height(i);
            paint.setColor(i == options.currentPosition ? options.checkedSliderColor : options.normalSliderColor);
            rect.set(x, centerY - h / 2f, x + w, centerY + h / 2f);
            // Dashes are square-cornered; circles and round rects round off their short side.
            float radius = options.indicatorStyle == 2 ? 0 : Math.min(w, h) / 2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += w + options.sliderGap;
        }
    }
}
