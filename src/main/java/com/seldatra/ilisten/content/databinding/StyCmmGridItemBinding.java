/*
 * Gives typed access to the one child view, ivCover, of the sty_cmm_grid_item layout, whose root
 * is a ConstraintLayout. The inflate methods create the layout and pass its root to bind, which
 * throws a NullPointerException naming ivCover's id when that view is not found.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.content.R;

/**
 * View binding for R.layout.sty_cmm_grid_item: bind fails unless every view below is in the tree.
 */
public final class StyCmmGridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    public StyCmmGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyCmmGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyCmmGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true LayoutInflater returns the parent instead of
        // this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.sty_cmm_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyCmmGridItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the code after this block, where id still holds R.id.ivCover
        // for the error message.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new StyCmmGridItemBinding((ConstraintLayout) rootView, ivCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
