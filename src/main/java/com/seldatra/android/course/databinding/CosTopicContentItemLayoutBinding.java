/*
 * Gives typed access to the views of the topic content item layout. inflate creates the layout and
 * hands its root to bind, and bind looks up each required child of an existing root by id. bind
 * checks the five children in a fixed order and stops at the first absent one, so the result
 * either has every field set or is not built at all. A view in the layout that has no lookup step
 * here gets no field.
 */
package com.seldatra.android.course.databinding;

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

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_topic_content_item_layout: bind fails unless every view below is in the tree.
 */
public final class CosTopicContentItemLayoutBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final ImageView ivAuthTag;

    @NonNull
    public final ImageView ivContentType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    public CosTopicContentItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView styCover, @NonNull ImageView ivAuthTag, @NonNull ImageView ivContentType, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.styCover = styCover;
        this.ivAuthTag = ivAuthTag;
        this.ivContentType = ivContentType;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosTopicContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosTopicContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so it can still build layout
        // params that suit that parent, while this method does any adding itself. attachToParent
        // true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.cos_topic_content_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosTopicContentItemLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the block is left early it still holds the id that
        // was not found. The exception then names it by its resource name rather than its number.
        int id;
        missingId: {
            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.iv_auth_tag;
            ImageView ivAuthTag = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthTag == null) {
                break missingId;
            }

            id = R.id.iv_content_type;
            ImageView ivContentType = ViewBindings.findChildViewById(rootView, id);
            if (ivContentType == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // all five children were found.
            return new CosTopicContentItemLayoutBinding((ConstraintLayout) rootView, styCover, ivAuthTag, ivContentType, tvTitle, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
