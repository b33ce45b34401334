/*
 * Binds the recommend-more item layout of search, whose only exposed view is its FrameLayout root.
 * inflate builds the tree and hands it to bind. bind does no child lookups; it only rejects a null
 * root and casts any other.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_search_recommend_item_more_layout, which binds no view but its root.
 */
public final class StySearchRecommendItemMoreLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public StySearchRecommendItemMoreLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StySearchRecommendItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StySearchRecommendItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The addView below does it when requested, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.sty_search_recommend_item_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StySearchRecommendItemMoreLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so a null root is caught here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any type other than FrameLayout throws ClassCastException at this cast.
        return new StySearchRecommendItemMoreLayoutBinding((FrameLayout) rootView);
    }
}
