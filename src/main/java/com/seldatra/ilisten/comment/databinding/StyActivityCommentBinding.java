/*
 * Inflates or wraps the comment screen layout and keeps typed references to its root drawer and
 * three required child views. Both inflate overloads end in bind, which finds each child by id and
 * throws if any is absent, so a returned binding never holds a null view. The root is stored
 * twice, as rootView and as drawerLayout.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;
import com.seldatra.ilisten.widget.HDrawerLayout;

/**
 * View binding for R.layout.sty_activity_comment: the drawer, its panel, the guideline under the status bar and the container of the edit or own-comment fragment.
 */
public final class StyActivityCommentBinding implements ViewBinding {
    @NonNull
    public final HDrawerLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final HDrawerLayout drawerLayout;

    @NonNull
    public final ConstraintLayout drawerContent;

    @NonNull
    public final FrameLayout editContainer;

    @NonNull
    public final Guideline topGuideline;

    public StyActivityCommentBinding(@NonNull HDrawerLayout rootView, @NonNull HDrawerLayout drawerLayout, @NonNull ConstraintLayout drawerContent, @NonNull FrameLayout editContainer, @NonNull Guideline topGuideline) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;
        this.editContainer = editContainer;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public HDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching. Attaching is a
        // separate step, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sty_activity_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyActivityCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first view not
        // found; the lookups run in the order drawerContent, frgCommentEdit, topGuideline.
        missingId: {
            id = R.id.drawerContent;
            ConstraintLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
            if (drawerContent == null) {
                break missingId;
            }

            id = R.id.frgCommentEdit;
            FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            // The root view must itself be an HDrawerLayout, or this cast throws
            // ClassCastException.
            return new StyActivityCommentBinding((HDrawerLayout) rootView, (HDrawerLayout) rootView, drawerContent, editContainer, topGuideline);
        }
        // Turns the numeric id into its resource name so the exception names the view that is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
