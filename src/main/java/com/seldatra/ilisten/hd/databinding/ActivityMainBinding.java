/*
 * Gives typed access to the views of the main activity layout, so callers can reach them without
 * looking each one up. Both inflate methods inflate the layout detached from any parent and then
 * hand the root to bind. The root is added to a parent only when the caller asks for that. bind
 * checks the required children by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that carries that id's resource name. The tab bar is bound through
 * LayoutMainTabBarBinding, so a view missing inside the tab bar fails in that class instead. The
 * root is used as both rootView and drawerLayout.
 */
package com.seldatra.ilisten.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldatra.ilisten.hd.R;
import com.seldatra.ilisten.hd.view.PlayRecordView;

/**
 * View binding for R.layout.activity_main: bind fails unless every view below is in the tree.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LayoutMainTabBarBinding layoutTabBar;

    @NonNull
    public final ViewPager2 mHomeViewpager;

    @NonNull
    public final PlayRecordView playRecordView;

    @NonNull
    public final FrameLayout drawerContent;

    @NonNull
    public final FrameLayout containerReadingStage;

    public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull LayoutMainTabBarBinding layoutTabBar, @NonNull ViewPager2 mHomeViewpager,
            @NonNull PlayRecordView playRecordView, @NonNull FrameLayout drawerContent,
            @NonNull FrameLayout containerReadingStage) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.layoutTabBar = layoutTabBar;
        this.mHomeViewpager = mHomeViewpager;
        this.playRecordView = playRecordView;
        this.drawerContent = drawerContent;
        this.containerReadingStage = containerReadingStage;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no layout params from a parent;
        // only this path can safely pass a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the returned view the
        // inflated root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this line
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Keeps the id under check, so after a break the exception can name the exact view that
        // was not found.
        int id;
        missingId: {
            // A root that is not a DrawerLayout fails here with ClassCastException rather than
            // with the missing-view message.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.layoutTabBar;
            View layoutTabBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabBar == null) {
                break missingId;
            }
            // Throws its own missing-view exception if any tab bar child is absent, before the
            // remaining ids here are checked.
            LayoutMainTabBarBinding binding_layoutTabBar = LayoutMainTabBarBinding.bind(layoutTabBar);

            id = R.id.mHomeViewpager;
            ViewPager2 mHomeViewpager = ViewBindings.findChildViewById(rootView, id);
            if (mHomeViewpager == null) {
                break missingId;
            }

            id = R.id.playRecordView;
            PlayRecordView playRecordView = ViewBindings.findChildViewById(rootView, id);
            if (playRecordView == null) {
                break missingId;
            }

            id = R.id.drawerContent;
            FrameLayout drawerContent = ViewBindings.findChildViewById(rootView, id);
            if (drawerContent == null) {
                break missingId;
            }

            id = R.id.containerReadingStage;
            FrameLayout containerReadingStage = ViewBindings.findChildViewById(rootView, id);
            if (containerReadingStage == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, binding_layoutTabBar,
                    mHomeViewpager, playRecordView, drawerContent, containerReadingStage);
        }
        // getResourceName turns the numeric id into its package:type/name form, which is readable
        // in the crash message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
