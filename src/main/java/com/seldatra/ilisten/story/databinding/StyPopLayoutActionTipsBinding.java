/*
 * Gives typed access to the action-tips popup layout: its FrameLayout root and the message
 * TextView. Both inflate overloads build the tree and hand it to bind, which can also wrap a tree
 * inflated elsewhere. bind throws a NullPointerException naming the ID when the TextView is
 * missing, so a returned binding never holds a null view.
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
 * View binding for R.layout.sty_pop_layout_action_tips: bind fails unless every view below is in the tree.
 */
public final class StyPopLayoutActionTipsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvMessage;

    public StyPopLayoutActionTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyPopLayoutActionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyPopLayoutActionTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent only supplies layout params,
        // and the view is added by hand below, so attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.sty_pop_layout_action_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyPopLayoutActionTipsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block leaves id at the ID that was not found.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new StyPopLayoutActionTipsBinding((FrameLayout) rootView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
