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

/**
 * View binding for activity_user_setting_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ActivityUserSettingLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final TextView mSecurityCenter;

    /**
     * Declared as a plain View, so the layout may use any view class for this id and callers get
     * only View methods.
     */
    @NonNull
    public final View mSecurityCenterLine;

    @NonNull
    public final TextView mSeldatraUserPrivacy;

    @NonNull
    public final TextView mSoftware;

    /**
     * Bound separately from mCheckUpdate and mVersionName; all three lookups search the whole tree
     * below the root, so any nesting between them is not checked here.
     */
    @NonNull
    public final ConstraintLayout mCheckUpdateContent;

    @NonNull
    public final TextView mCheckUpdate;

    @NonNull
    public final TextView mVersionName;

    @NonNull
    public final TextView mAbout;

    @NonNull
    public final TextView mLogoutBtn;

    /**
     * Copies the references without validation; constructing this directly skips the id checks
     * that bind performs.
     */
    public ActivityUserSettingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar mToolbar, @NonNull TextView mSecurityCenter, @NonNull View mSecurityCenterLine, @NonNull TextView mSeldatraUserPrivacy, @NonNull TextView mSoftware, @NonNull ConstraintLayout mCheckUpdateContent, @NonNull TextView mCheckUpdate, @NonNull TextView mVersionName, @NonNull TextView mAbout, @NonNull TextView mLogoutBtn) {
        this.rootView = rootView;
        this.mToolbar = mToolbar;
        this.mSecurityCenter = mSecurityCenter;
        this.mSecurityCenterLine = mSecurityCenterLine;
        this.mSeldatraUserPrivacy = mSeldatraUserPrivacy;
        this.mSoftware = mSoftware;
        this.mCheckUpdateContent = mCheckUpdateContent;
        this.mCheckUpdate = mCheckUpdate;
        this.mVersionName = mVersionName;
        this.mAbout = mAbout;
        this.mLogoutBtn = mLogoutBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself; the addView
        // below then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSettingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any miss breaks out with id left on the view that was not found. For example, if mAbout
        // and mLogoutBtn are both missing, eight lookups pass and only mAbout is reported. A view
        // of the wrong class fails its assignment with ClassCastException.
        missingId: {
            id = R.id.mToolbar;
            Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.mSecurityCenter;
            TextView mSecurityCenter = ViewBindings.findChildViewById(rootView, id);
            if (mSecurityCenter == null) {
                break missingId;
            }

            id = R.id.mSecurityCenterLine;
            View mSecurityCenterLine = ViewBindings.findChildViewById(rootView, id);
            if (mSecurityCenterLine == null) {
                break missingId;
            }

            id = R.id.mSeldatraUserPrivacy;
            TextView mSeldatraUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (mSeldatraUserPrivacy == null) {
                break missingId;
            }

            id = R.id.mSoftware;
            TextView mSoftware = ViewBindings.findChildViewById(rootView, id);
            if (mSoftware == null) {
                break missingId;
            }

            id = R.id.mCheckUpdateContent;
            ConstraintLayout mCheckUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (mCheckUpdateContent == null) {
                break missingId;
            }

            id = R.id.mCheckUpdate;
            TextView mCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (mCheckUpdate == null) {
                break missingId;
            }

            id = R.id.mVersionName;
            TextView mVersionName = ViewBindings.findChildViewById(rootView, id);
            if (mVersionName == null) {
                break missingId;
            }

            id = R.id.mAbout;
            TextView mAbout = ViewBindings.findChildViewById(rootView, id);
            if (mAbout == null) {
                break missingId;
            }

            id = R.id.mLogoutBtn;
            TextView mLogoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (mLogoutBtn == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout or this cast throws.
            return new ActivityUserSettingLayoutBinding((ConstraintLayout) rootView, mToolbar, mSecurityCenter, mSecurityCenterLine, mSeldatraUserPrivacy, mSoftware, mCheckUpdateContent, mCheckUpdate, mVersionName, mAbout, mLogoutBtn);
        }
        // Builds the exception text from the id's full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
