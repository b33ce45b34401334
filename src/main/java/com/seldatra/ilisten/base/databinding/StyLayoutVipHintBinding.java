/*
 * Inflates the hint layout or wraps an existing view, then looks up the container, icon and text
 * children by id in that order. The first one absent stops the lookup and raises an exception
 * naming its id, so a returned binding always holds all three views.
 */
package com.seldatra.ilisten.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.ilisten.base.R;

/**
 * View binding for sty_layout_vip_hint. Every field is non-null once bind succeeds, so the layout must define
 * each id.
 */
public final class StyLayoutVipHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout hintContainer;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final TextView hintText;

    private StyLayoutVipHintBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout hintContainer, @NonNull ImageView hintIcon, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.hintContainer = hintContainer;
        this.hintIcon = hintIcon;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyLayoutVipHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root's layout attributes are not turned into layout
        // params, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyLayoutVipHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself rather than the parent, so it
        // can be bound below; passing attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.sty_layout_vip_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyLayoutVipHintBinding bind(@NonNull View rootView) {
        // Holds the id looked up most recently, so after a break the error message names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.hintContainer;
            LinearLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
            if (hintContainer == null) {
                break missingId;
            }

            id = R.id.hintIcon;
            ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new StyLayoutVipHintBinding((ConstraintLayout) rootView, hintContainer, hintIcon, hintText);
        }
        // getResourceName yields the full resource name, such as package:id/hintText, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
