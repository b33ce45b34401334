/*
 * Binds one layout resource's views into typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the toolbar and the text view by ID and then builds the binding, or
 * throws if one is absent. getRoot returns the ConstraintLayout root.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

public final class ActivityUserSecurityLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView userCancellation;

    public ActivityUserSecurityLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView userCancellation) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.userCancellation = userCancellation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout parameters apply to the inflated root. Passing false
        // makes inflate return the layout's own root rather than parent. Attaching is then done by
        // hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_security_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSecurityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID that
        // was not found, so the lines after the block can name it.
        missingId: {
            id = R.id.mToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.mUserCancellation;
            TextView userCancellation = ViewBindings.findChildViewById(rootView, id);
            if (userCancellation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even when both children were found.
            return new ActivityUserSecurityLayoutBinding((ConstraintLayout) rootView, toolbar,
                    userCancellation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
