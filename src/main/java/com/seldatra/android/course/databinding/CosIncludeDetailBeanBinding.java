/*
 * Wraps cos_include_detail_bean, a ConstraintLayout root with a single TextView, text_view. bind
 * takes a view that is already inflated and checks for text_view before casting the root. The
 * inflate overloads create that view first and then call bind.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_include_detail_bean: bind fails unless every view below is in the tree.
 * The layout is inflated from the ViewStub stub_info_bean, so callers bind the inflated view.
 */
public final class CosIncludeDetailBeanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Stores the views as given; callers normally go through bind, which ensures neither view is
     * missing.
     */
    public CosIncludeDetailBeanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosIncludeDetailBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosIncludeDetailBeanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned rather than parent, because attachToParent is handled by the
        // addView call below.
        View root = inflater.inflate(R.layout.cos_include_detail_bean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosIncludeDetailBeanBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the code after the block can report which view was
        // absent.
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other root type fails with
            // ClassCastException.
            return new CosIncludeDetailBeanBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
