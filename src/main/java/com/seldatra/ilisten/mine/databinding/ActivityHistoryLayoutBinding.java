/*
 * Wraps the activity_history_layout view tree in an object whose final fields hold its root, a
 * Toolbar, a TabLayout and a ViewPager2. Both inflate overloads build the tree and then hand its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks each child up
 * once, so callers read fields instead of repeating findViewById.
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
 * View binding for activity_history_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ActivityHistoryLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityHistoryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, because attachToRoot is always false; the
        // manual add below needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_history_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view. For
        // example, if the toolbar is found but R.id.tabLayout is not, the exception names
        // tabLayout and the viewPager lookup never runs.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityHistoryLayoutBinding((ConstraintLayout) rootView, toolbar, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
