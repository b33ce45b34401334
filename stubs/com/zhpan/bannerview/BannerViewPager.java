/*
 * Pages through the adapter's own page count on a ViewPager2, unlike zhpan's BannerViewPager,
 * which loops over a very large page count so that the last page scrolls on to the first as if it
 * followed it.
 */
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for zhpan's BannerViewPager (the banner pager library is not served by Maven Central): a
 * ViewPager2 that shows a BaseBannerAdapter's pages. While auto-play is on, it has more than one
 * page, is attached, not touched and its lifecycle (if any) is resumed, it turns to the next page
 * every interval (over scrollDuration ms), the last page going back to the first. Page margin,
 * reveal widths and page style (0 normal, 2 multi-page, 4 overlapping, 8 scaled) lay the pages out;
 * an IIndicator is kept in step with the pages.
 */
public class BannerViewPager<T> extends RelativeLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IndicatorOptions indicatorOptions = new IndicatorOptions();
    @Nullable
    private BaseBannerAdapter<T> adapter;
    @Nullable
    private OnPageClickListener pageClickListener;
    @Nullable
    private IIndicator indicator;
    @Nullable
    private Lifecycle lifecycle;
    private boolean created;
    private boolean autoPlay = true;
    private boolean looping;
    private boolean touching;
    private boolean disallowParentIntercept;
    private int interval = 3000;
    private int scrollDuration = 500;
    private int pageMargin;
    private int leftRevealWidth;
    private int rightRevealWidth;
    private int pageStyle;
    private float pageScale = 0.85f;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                turnTo((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, interval);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorOptions.currentPosition = position;
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    // ---- data

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    @Nullable
    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return adapter == null ? Collections.emptyList() : adapter.getData();
    }

    /**
     * Shows the adapter's pages from the first one and starts the loop.
     */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        created = true;
        showFirstPage();
    }

    /**
     * Shows these pages instead, from the first one.
     */
    public void refreshData(@Nullable List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        if (created) {
            showFirstPage();
        } else {
            create();
        }
    }

    private void showFirstPage() {
        stopLoop();
        viewPager.setCurrentItem(0, false);
        indicatorOptions.pageSize = adapter == null ? 0 : adapter.getItemCount();
        indicatorOptions.currentPosition = 0;
        if (indicator != null) {
            indicator.notifyDataChanged();
        }
        startLoop();
    }

    // ---- listeners

    public BannerViewPager<T> setOnPageClickListener(@Nullable OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    // ---- loop

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /**
     * The loop follows this lifecycle: it stops on pause and starts again on resume. Null lets go
     * of the one held.
     */
    public BannerViewPager<T> setLifecycleRegistry(@Nullable Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
        return this;
    }

    public void removeLifecycleRegistry(@NonNull Lifecycle lifecycle) {
        lifecycle.removeObserver(lifecycleObserver);
        if (this.lifecycle == lifecycle) {
            this.lifecycle = null;
        }
    }

    public void startLoop() {
        boolean resumed = lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (looping || !autoPlay || !created || touching || !resumed || count < 2 || !isAttachedToWindow()) {
            return;
        }
        looping = true;
        handler.postDelayed(nextPage, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    /**
     * Drags to the next page over scrollDuration; back to the first page it jumps.
     */
    private void turnTo(int page) {
        int distance = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL ? viewPager.getWidth() : viewPager.getHeight();
        if (page != viewPager.getCurrentItem() + 1 || distance == 0 || scrollDuration <= 0 || !viewPager.beginFakeDrag()) {
            // The wrap from the last page back to page 0 goes without animation, straight across
            // all the pages, where the library's looping banner would scroll forward one page.
            viewPager.setCurrentItem(page, page != 0);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        final int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            viewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                stopLoop();
                if (disallowParentIntercept && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- layout

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /**
     * A touch on the banner keeps its parents from taking the gesture away.
     */
    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        this.disallowParentIntercept = disallow;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageLayout();
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        this.leftRevealWidth = leftRevealWidth;
        this.rightRevealWidth = rightRevealWidth;
        applyPageLayout();
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return setPageStyle(pageStyle, pageScale);
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        applyPageLayout();
        return this;
    }

    private void applyPageLayout() {
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        boolean multiPage = pageStyle != 0 || leftRevealWidth > 0 || rightRevealWidth > 0;
        int left = multiPage ? leftRevealWidth + pageMargin : 0;
        int right = multiPage ? rightRevealWidth + pageMargin : 0;
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            pages.setPadding(left, 0, right, 0);
        } else {
            pages.setPadding(0, left, 0, right);
        }
        pages.setClipToPadding(!multiPage);
        viewPager.setOffscreenPageLimit(multiPage ? 2 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

        CompositePageTransformer transformer = new CompositePageTransformer();
        // Overlapping pages draw closer together than the margin would put them.
        int margin = pageStyle == 4 ? -pageMargin : pageMargin;
        transformer.addTransformer(new MarginPageTransformer(margin));
        if ((pageStyle == 4 || pageStyle == 8) && pageScale > 0 && pageScale < 1) {
            transformer.addTransformer((page, position) -> {
                float scale = 1 - (1 - pageScale) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    // ---- indicator

    public BannerViewPager<T> setIndicatorView(@NonNull IIndicator indicator) {
        this.indicator = indicator;
        indicator.setIndicatorOptions(indicatorOptions);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicator instanceof View) {
            ((View) indicator).setVisibility(visibility);
        }
        return this;
    }

    /**
     * Where the indicator sits along the banner; the view that holds the indicator places it.
     */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        // The gravity is ignored here, unlike the library's banner, which uses it to place an
        // indicator that it holds inside its own layout.
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorOptions.indicatorStyle = style;
        return notifyIndicator();
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorOptions.slideMode = slideMode;
        return notifyIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorOptions.normalSliderColor = normalColor;
        indicatorOptions.checkedSliderColor = checkedColor;
        return notifyIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorOptions.sliderGap = gap;
        return notifyIndicator();
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        return setIndicatorSliderWidth(normalRadius * 2, checkedRadius * 2);
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorOptions.normalSliderWidth = normalWidth;
        indicatorOptions.checkedSliderWidth = checkedWidth;
        return notifyIndicator();
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorOptions.sliderHeight = height;
        return notifyIndicator();
    }

    private BannerViewPager<T> notifyIndicator() {
        if (indicator != null) {
            indicator.notifyDataChanged();
        }
        return this;
    }
}
