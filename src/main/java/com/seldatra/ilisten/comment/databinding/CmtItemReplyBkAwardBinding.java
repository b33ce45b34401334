/*
 * Wraps the views of an inflated cmt_item_reply_bk_award layout: the root ConstraintLayout plus an
 * avatar image, count, name and text labels and a divider. Both inflate overloads end in bind, and
 * bind can also be called on a row inflated elsewhere. The fields are final and set once in the
 * constructor, so a binding always refers to the views of the one tree it was built from.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.cmt_item_reply_bk_award: bind fails unless every view below is in the tree.
 */
public final class CmtItemReplyBkAwardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView awardAvatar;

    @NonNull
    public final TextView awardCount;

    @NonNull
    public final View awardDivider;

    @NonNull
    public final TextView awardName;

    @NonNull
    public final TextView awardText;

    public CmtItemReplyBkAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardAvatar, @NonNull TextView awardCount, @NonNull View awardDivider, @NonNull TextView awardName, @NonNull TextView awardText) {
        this.rootView = rootView;
        this.awardAvatar = awardAvatar;
        this.awardCount = awardCount;
        this.awardDivider = awardDivider;
        this.awardName = awardName;
        this.awardText = awardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmtItemReplyBkAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes from the XML are not resolved
        // against a container; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmtItemReplyBkAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; attaching
        // is left to addView below, which needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.cmt_item_reply_bk_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmtItemReplyBkAwardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so after a break id still names the
        // first missing view. The checks run in this order, so with both awardCount and awardName
        // absent the message names awardCount.
        missingId: {
            id = R.id.awardAvatar;
            ImageView awardAvatar = ViewBindings.findChildViewById(rootView, id);
            if (awardAvatar == null) {
                break missingId;
            }

            id = R.id.awardCount;
            TextView awardCount = ViewBindings.findChildViewById(rootView, id);
            if (awardCount == null) {
                break missingId;
            }

            id = R.id.awardDivider;
            View awardDivider = ViewBindings.findChildViewById(rootView, id);
            if (awardDivider == null) {
                break missingId;
            }

            id = R.id.awardName;
            TextView awardName = ViewBindings.findChildViewById(rootView, id);
            if (awardName == null) {
                break missingId;
            }

            id = R.id.awardText;
            TextView awardText = ViewBindings.findChildViewById(rootView, id);
            if (awardText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a root of another type
            // throws ClassCastException here, after every child was found.
            return new CmtItemReplyBkAwardBinding((ConstraintLayout) rootView, awardAvatar, awardCount, awardDivider, awardName, awardText);
        }
        // getResourceName gives the full package:type/entry name, so the crash message shows which
        // view is missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
