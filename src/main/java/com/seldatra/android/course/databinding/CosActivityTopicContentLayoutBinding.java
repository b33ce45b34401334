/*
 * Binds the topic-content layout, a ConstraintLayout root holding a Toolbar, a SmartRefreshLayout
 * and a RecyclerView, into typed fields. Both inflate overloads create the view tree and pass it
 * to bind. bind looks up each child id in turn and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_activity_topic_content_layout: bind fails unless every view below is in the tree.
 */
public final class CosActivityTopicContentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor does no checks of its own; bind is the path that confirms each view exists
     * before calling it.
     */
    public CosActivityTopicContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull SmartRefreshLayout srl, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.srl = srl;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosActivityTopicContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosActivityTopicContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own top view rather than parent, so bind sees
        // the tree it expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.cos_activity_topic_content_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosActivityTopicContentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so a break leaves it holding the id that was not
        // found. For example, if toolbar is present but srl is absent, id is R.id.srl and
        // recycler_view is never looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
            return new CosActivityTopicContentLayoutBinding((ConstraintLayout) rootView, toolbar, srl, recyclerView);
        }
        // getResourceName turns the int id into a readable resource name, so the exception message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
