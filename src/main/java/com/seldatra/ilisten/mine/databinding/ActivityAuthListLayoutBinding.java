/*
 * Binds the auth list screen layout, a ConstraintLayout holding a Toolbar, a TabLayout and a
 * ViewPager2, to final fields for the screen's code. inflate builds the layout without attaching
 * it, optionally adds it to parent, then calls bind. bind can also be called directly on a root
 * inflated elsewhere. Lookups run in field order, and the first absent id stops the search with an
 * exception naming it.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for activity_auth_list_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ActivityAuthListLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar mineContentTbl;

    @NonNull
    public final TabLayout contentTl;

    @NonNull
    public final ViewPager2 contentVp;

    public ActivityAuthListLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar mineContentTbl, @NonNull TabLayout contentTl, @NonNull ViewPager2 contentVp) {
        this.rootView = rootView;
        this.mineContentTbl = mineContentTbl;
        this.contentTl = contentTl;
        this.contentVp = contentVp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root so that bind receives it; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_auth_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mineContentTbl;
            // findChildViewById searches the descendants of rootView; a null result means the
            // layout lacks this id.
            Toolbar mineContentTbl = ViewBindings.findChildViewById(rootView, id);
            if (mineContentTbl == null) {
                break missingId;
            }

            id = R.id.contentTl;
            TabLayout contentTl = ViewBindings.findChildViewById(rootView, id);
            if (contentTl == null) {
                break missingId;
            }

            id = R.id.contentVp;
            ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
            if (contentVp == null) {
                break missingId;
            }

            // All three views were found; the root cast fails unless the layout's top element is a
            // ConstraintLayout.
            return new ActivityAuthListLayoutBinding((ConstraintLayout) rootView, mineContentTbl, contentTl, contentVp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means every field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
