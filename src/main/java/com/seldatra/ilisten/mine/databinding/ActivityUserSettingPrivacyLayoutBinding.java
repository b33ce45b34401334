/*
 * Turns a layout with a toolbar, two toggle buttons, a ConstraintLayout Group and five text views
 * into a binding of final fields. inflate creates the tree from a layout resource and hands its
 * root to bind. bind looks each view up by ID in a fixed order and either builds the binding or
 * throws NullPointerException naming the first ID it could not find. Fields are set once in the
 * constructor, so a binding holds exactly the views found at bind time.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;

public final class ActivityUserSettingPrivacyLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Group group;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatToggleButton recommendToggle;
    @NonNull
    public final AppCompatToggleButton slipToggle;
    @NonNull
    public final TextView blackText;
    @NonNull
    public final TextView recText;
    @NonNull
    public final TextView recTipsText;
    @NonNull
    public final TextView slipText;
    @NonNull
    public final TextView slipTipsText;

    /**
     * Arguments map to fields one to one; bind passes the views in the same order as the
     * constructor's parameters.
     */
    public ActivityUserSettingPrivacyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
            @NonNull Toolbar toolbar, @NonNull AppCompatToggleButton recommendToggle,
            @NonNull AppCompatToggleButton slipToggle, @NonNull TextView blackText, @NonNull TextView recText,
            @NonNull TextView recTipsText, @NonNull TextView slipText, @NonNull TextView slipTipsText) {
        this.root = rootView;
        this.group = group;
        this.toolbar = toolbar;
        this.recommendToggle = recommendToggle;
        this.slipToggle = slipToggle;
        this.blackText = blackText;
        this.recText = recText;
        this.recTipsText = recTipsText;
        this.slipText = slipText;
        this.slipTipsText = slipTipsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserSettingPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSettingPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve the root's layout parameters. Passing false keeps
        // inflate from returning the parent. The explicit addView below does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_setting_privacy_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSettingPrivacyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was missing.
        missingId: {
            // Lookups run in this order. If both grpSlip and tvSlip were absent, only grpSlip
            // would be reported, because the first break ends the block.
            id = R.id.grpSlip;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.mToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tglRecom;
            // findChildViewById searches the children of rootView and returns null when no child
            // has the ID, which is what each null check catches.
            AppCompatToggleButton recommendToggle = ViewBindings.findChildViewById(rootView, id);
            if (recommendToggle == null) {
                break missingId;
            }

            id = R.id.tglSlip;
            AppCompatToggleButton slipToggle = ViewBindings.findChildViewById(rootView, id);
            if (slipToggle == null) {
                break missingId;
            }

            id = R.id.tvBlack;
            TextView blackText = ViewBindings.findChildViewById(rootView, id);
            if (blackText == null) {
                break missingId;
            }

            id = R.id.tvRec;
            TextView recText = ViewBindings.findChildViewById(rootView, id);
            if (recText == null) {
                break missingId;
            }

            id = R.id.tvRecTips;
            TextView recTipsText = ViewBindings.findChildViewById(rootView, id);
            if (recTipsText == null) {
                break missingId;
            }

            id = R.id.tvSlip;
            TextView slipText = ViewBindings.findChildViewById(rootView, id);
            if (slipText == null) {
                break missingId;
            }

            id = R.id.tvSlipTips;
            TextView slipTipsText = ViewBindings.findChildViewById(rootView, id);
            if (slipTipsText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast still throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityUserSettingPrivacyLayoutBinding((ConstraintLayout) rootView, group, toolbar,
                    recommendToggle, slipToggle, blackText, recText, recTipsText, slipText, slipTipsText);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
        // exception text reads as the view's resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
