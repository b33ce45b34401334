/*
 * Wraps a timer selector item: a FrameLayout root holding one TextView. inflate creates the tree
 * and bind resolves the TextView, throwing an exception with the missing id's name if it is
 * absent.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.sty_item_timer_selector: bind fails unless every view below is in the tree.
 */
public final class StyItemTimerSelectorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The field textTv is filled from R.id.item_title. The field name does not follow the id, so
     * search the layout for item_title.
     */
    @NonNull
    public final TextView textTv;

    public StyItemTimerSelectorBinding(@NonNull FrameLayout rootView, @NonNull TextView textTv) {
        this.rootView = rootView;
        this.textTv = textTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyItemTimerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root through parent.addView after inflation, so parent must be
     * non-null then.
     */
    @NonNull
    public static StyItemTimerSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_item_timer_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyItemTimerSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_title;
            TextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new StyItemTimerSelectorBinding((FrameLayout) rootView, textTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
