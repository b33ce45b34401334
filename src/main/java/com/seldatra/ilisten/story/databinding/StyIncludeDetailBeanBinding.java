/*
 * Wraps an include layout with a ConstraintLayout root and one intro TextView. Both inflate
 * overloads pass the inflated root to bind, which finds intro_text and returns the binding, or
 * throws an exception naming the missing id.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_include_detail_bean: bind fails unless every view below is in the tree.
 */
public final class StyIncludeDetailBeanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView introText;

    public StyIncludeDetailBeanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView introText) {
        this.rootView = rootView;
        this.introText = introText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyIncludeDetailBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is only used for layout params during inflation; attaching is a separate addView
     * call, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static StyIncludeDetailBeanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_include_detail_bean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyIncludeDetailBeanBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the search, so the shared error path after the block can report
        // intro_text.
        missingId: {
            id = R.id.intro_text;
            TextView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new StyIncludeDetailBeanBinding((ConstraintLayout) rootView, introText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
