/*
 * Binds the split item layout of search results and exposes only its root, as a plain View, so any
 * root type is accepted. Neither inflate overload nor bind looks up child views; bind only refuses
 * a null root.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_search_item_result_style_split, which binds no view but its root.
 */
public final class StySearchItemResultStyleSplitBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public StySearchItemResultStyleSplitBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StySearchItemResultStyleSplitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StySearchItemResultStyleSplitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_search_item_result_style_split, parent, false);
        // With attachToParent true, parent must be non-null or addView throws; the inflater itself
        // was told not to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StySearchItemResultStyleSplitBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this runtime check is what rejects a null root, with
        // "rootView" as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new StySearchItemResultStyleSplitBinding((View) rootView);
    }
}
