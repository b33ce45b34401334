/*
 * Inflates or wraps the tips popup layout, binding only its root FrameLayout. Inflate always
 * inflates detached, adds the view to the parent only when asked, and then calls bind, which does
 * no child lookups.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.sty_pop_comment_tips, which binds no view but its root.
 */
public final class StyPopCommentTipsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public StyPopCommentTipsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyPopCommentTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyPopCommentTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.sty_pop_comment_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyPopCommentTipsBinding bind(@NonNull View rootView) {
        // Finds no children, so it cannot fail for a missing id. It throws ClassCastException if
        // the root is not a FrameLayout.
        return new StyPopCommentTipsBinding((FrameLayout) rootView);
    }
}
