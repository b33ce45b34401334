/*
 * Inflates or binds the wgt_include_hint layout. bind looks up three required views: hintIcon,
 * then hintSubTitle, then hintTitle. It builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the first id that was not found. The root view
 * is cast to ConstraintLayout.
 */
package com.seldatra.android.widget.hintlayout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.android.widget.hintlayout.R;

/**
 * View binding for wgt_include_hint. Every field is non-null once bind succeeds, so the layout must define
 * each id.
 */
public final class WgtIncludeHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final TextView hintSubTitle;

    @NonNull
    public final TextView hintTitle;

    private WgtIncludeHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintIcon, @NonNull TextView hintSubTitle, @NonNull TextView hintTitle) {
        this.rootView = rootView;
        this.hintIcon = hintIcon;
        this.hintSubTitle = hintSubTitle;
        this.hintTitle = hintTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WgtIncludeHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WgtIncludeHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the layout root is returned. It is added to the
        // parent only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.wgt_include_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WgtIncludeHintBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break carries the id of the first missing view
        // out to the message below.
        missingId: {
            id = R.id.hintIcon;
            ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = R.id.hintSubTitle;
            TextView hintSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (hintSubTitle == null) {
                break missingId;
            }

            id = R.id.hintTitle;
            TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
            if (hintTitle == null) {
                break missingId;
            }

            // A root that isn't a ConstraintLayout fails here with a ClassCastException.
            return new WgtIncludeHintBinding((ConstraintLayout) rootView, hintIcon, hintSubTitle, hintTitle);
        }
        // getResourceName turns the failing id into its package:type/name form, so the message
        // names the view that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
