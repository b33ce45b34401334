/*
 * Gives typed access to the views of the ctt_dialog_blacklist layout. Either inflate method
 * creates the layout and hands its root to bind, while bind alone serves a tree that already
 * exists. bind looks up seven ids in a fixed order and builds the binding only when all are found,
 * throwing a NullPointerException that names the first missing one. The fields are final, so a
 * binding stays tied to the views it was built with.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.content.R;

/**
 * View binding for R.layout.ctt_dialog_blacklist: bind fails unless every view below is in the tree.
 */
public final class CttDialogBlacklistBinding implements ViewBinding {
    /**
     * The layout's root, the same object passed to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBlockContent;

    @NonNull
    public final TextView btnBlockSeries;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final TextView btnManage;

    @NonNull
    public final ConstraintLayout layoutSeries;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvTotal;

    /**
     * Takes views found elsewhere without checking them; bind is the path that verifies each id
     * first.
     */
    public CttDialogBlacklistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBlockContent, @NonNull TextView btnBlockSeries, @NonNull AppCompatImageView btnClose, @NonNull TextView btnManage, @NonNull ConstraintLayout layoutSeries, @NonNull TextView tvContentName, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.btnBlockContent = btnBlockContent;
        this.btnBlockSeries = btnBlockSeries;
        this.btnClose = btnClose;
        this.btnManage = btnManage;
        this.layoutSeries = layoutSeries;
        this.tvContentName = tvContentName;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CttDialogBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the root in the XML are dropped until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CttDialogBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true LayoutInflater returns the parent, not the
        // layout's root, and bind would then search and cast the wrong view; the parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.ctt_dialog_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CttDialogBlacklistBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the id that
        // failed, so the lookup order below decides which view the error names.
        missingId: {
            id = R.id.btnBlockContent;
            TextView btnBlockContent = ViewBindings.findChildViewById(rootView, id);
            if (btnBlockContent == null) {
                break missingId;
            }

            id = R.id.btnBlockSeries;
            TextView btnBlockSeries = ViewBindings.findChildViewById(rootView, id);
            if (btnBlockSeries == null) {
                break missingId;
            }

            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnManage;
            TextView btnManage = ViewBindings.findChildViewById(rootView, id);
            if (btnManage == null) {
                break missingId;
            }

            id = R.id.layoutSeries;
            ConstraintLayout layoutSeries = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeries == null) {
                break missingId;
            }

            id = R.id.tvContentName;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new CttDialogBlacklistBinding((ConstraintLayout) rootView, btnBlockContent, btnBlockSeries, btnClose, btnManage, layoutSeries, tvContentName, tvTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with btnBlockContent and btnBlockSeries present but btnClose absent, id is
        // R.id.btnClose here and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
