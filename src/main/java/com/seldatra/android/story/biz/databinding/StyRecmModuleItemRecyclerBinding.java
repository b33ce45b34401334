/*
 * Binds the sty_recm_module_item_recycler layout: a FrameLayout root that must hold a RecyclerView
 * with id rv_recycler_view. inflate creates the tree and bind resolves the list view, so callers
 * receive the RecyclerView already typed.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_module_item_recycler: bind fails unless every view below is in the tree.
 */
public final class StyRecmModuleItemRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvRecyclerView;

    /**
     * No checks are made here; only bind guarantees both arguments are non-null and that the
     * RecyclerView was found under this root.
     */
    public StyRecmModuleItemRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRecyclerView) {
        this.rootView = rootView;
        this.rvRecyclerView = rvRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmModuleItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmModuleItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, its layout params shape the root even though attachment is
        // deferred to the addView below. The returned view is the FrameLayout either way.
        View root = inflater.inflate(R.layout.sty_recm_module_item_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmModuleItemRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // If no view with rv_recycler_view exists under the root, the break skips construction and
        // the message below names that id.
        missingId: {
            id = R.id.rv_recycler_view;
            RecyclerView rvRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvRecyclerView == null) {
                break missingId;
            }

            return new StyRecmModuleItemRecyclerBinding((FrameLayout) rootView, rvRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
