/*
 * Binds the sty_recm_module_item_group_horizontal_video layout, whose LinearLayout root must
 * contain a Material TabLayout with id tab_layout. inflate produces the tree, and bind either
 * returns a binding holding both or throws. The fields are final, so one binding stays tied to one
 * inflated tree.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_module_item_group_horizontal_video: bind fails unless every view below is in the tree.
 */
public final class StyRecmModuleItemGroupHorizontalVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    public StyRecmModuleItemGroupHorizontalVideoBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmModuleItemGroupHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the branch that calls addView is
        // skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmModuleItemGroupHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_recm_module_item_group_horizontal_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmModuleItemGroupHorizontalVideoBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out with id still equal to R.id.tab_layout, so the thrown message names
        // tab_layout through getResourceName.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Casting to LinearLayout ties this binding to the layout's root type. A different
            // root type throws ClassCastException here, after the tab lookup has succeeded.
            return new StyRecmModuleItemGroupHorizontalVideoBinding((LinearLayout) rootView, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
