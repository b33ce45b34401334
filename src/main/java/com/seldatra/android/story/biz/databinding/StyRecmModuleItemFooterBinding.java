/*
 * Wraps the sty_recm_module_item_footer root with no child views to find, so bind accepts any
 * non-null view and never consults resources or ids.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_module_item_footer, which binds no view but its root.
 */
public final class StyRecmModuleItemFooterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public StyRecmModuleItemFooterBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmModuleItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmModuleItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the footer root itself; the root is added to
        // the parent, if requested, separately below.
        View root = inflater.inflate(R.layout.sty_recm_module_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmModuleItemFooterBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at run time, so this check fails fast instead
        // of creating a binding whose getRoot would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new StyRecmModuleItemFooterBinding((View) rootView);
    }
}
