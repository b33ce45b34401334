/*
 * Binds the sty_recm_module_item_video layout, whose ConstraintLayout root must contain an image
 * view with id sty_cover. inflate and bind together either produce a binding over both or raise an
 * exception.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_module_item_video: bind fails unless every view below is in the tree.
 */
public final class StyRecmModuleItemVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView styCover;

    /**
     * Stores references only; both views must already be non-null.
     */
    public StyRecmModuleItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView styCover) {
        this.rootView = rootView;
        this.styCover = styCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmModuleItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmModuleItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the returned view is always the layout root, which is
        // what bind expects to cast.
        View root = inflater.inflate(R.layout.sty_recm_module_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmModuleItemVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is set before searching so the failure path reports sty_cover. A missing view
            // gives NullPointerException, while a root that is not a ConstraintLayout gives
            // ClassCastException at the constructor call.
            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            return new StyRecmModuleItemVideoBinding((ConstraintLayout) rootView, styCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
