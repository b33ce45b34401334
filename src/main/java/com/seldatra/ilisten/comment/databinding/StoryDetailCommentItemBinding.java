/*
 * Wraps the views of an inflated story_detail_comment_item layout: a root ConstraintLayout holding
 * two avatar images, a rating bar, a more button, a divider and five text labels. inflate creates
 * the tree and passes it to bind, which looks up each child by id, builds the binding only when
 * all ten are found, and otherwise throws naming the first missing one. The fields are final and
 * assigned once in the constructor, so code that fills a row reads them directly without further
 * lookups. Adding a view to the layout means adding a field, a constructor argument and one lookup
 * step in bind, in the same order.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.story_detail_comment_item: bind fails unless every view below is in the tree.
 */
public final class StoryDetailCommentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivCommentAvatar;

    @NonNull
    public final ImageView ivCommentAvatarVip;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final TextView tvCommentContent;

    @NonNull
    public final TextView tvCommentName;

    @NonNull
    public final TextView tvCommentTime;

    @NonNull
    public final TextView tvContentDepth;

    @NonNull
    public final TextView tvReadDepthHint;

    public StoryDetailCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore, @NonNull View divider, @NonNull ImageView ivCommentAvatar, @NonNull ImageView ivCommentAvatarVip, @NonNull AppCompatRatingBar ratingBar, @NonNull TextView tvCommentContent, @NonNull TextView tvCommentName, @NonNull TextView tvCommentTime, @NonNull TextView tvContentDepth, @NonNull TextView tvReadDepthHint) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.divider = divider;
        this.ivCommentAvatar = ivCommentAvatar;
        this.ivCommentAvatarVip = ivCommentAvatarVip;
        this.ratingBar = ratingBar;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentName = tvCommentName;
        this.tvCommentTime = tvCommentTime;
        this.tvContentDepth = tvContentDepth;
        this.tvReadDepthHint = tvReadDepthHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are dropped, because there is no
        // container to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is never attached by the inflater itself (attachToRoot false); the parent only
        // supplies layout params, and addView below attaches it only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.story_detail_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDetailCommentItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a step breaks out of the block id holds
        // exactly the view that was not found. Steps run top to bottom, so only the first absent
        // view is ever reported.
        missingId: {
            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivCommentAvatar;
            ImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentAvatar == null) {
                break missingId;
            }

            id = R.id.ivCommentAvatarVip;
            ImageView ivCommentAvatarVip = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentAvatarVip == null) {
                break missingId;
            }

            // findChildViewById is generic and the result is cast to the declared type, so a view
            // with this id that is not an AppCompatRatingBar throws ClassCastException instead of
            // reaching the missing-id path.
            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tvCommentContent;
            TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tvCommentName;
            TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentName == null) {
                break missingId;
            }

            id = R.id.tvCommentTime;
            TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentTime == null) {
                break missingId;
            }

            id = R.id.tvContentDepth;
            TextView tvContentDepth = ViewBindings.findChildViewById(rootView, id);
            if (tvContentDepth == null) {
                break missingId;
            }

            id = R.id.tvReadDepthHint;
            TextView tvReadDepthHint = ViewBindings.findChildViewById(rootView, id);
            if (tvReadDepthHint == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the layout's root to
            // be a ConstraintLayout.
            return new StoryDetailCommentItemBinding((ConstraintLayout) rootView, btnMore, divider, ivCommentAvatar, ivCommentAvatarVip, ratingBar, tvCommentContent, tvCommentName, tvCommentTime, tvContentDepth, tvReadDepthHint);
        }
        // Outside the labelled block id is the failed lookup's id; its resource name goes into the
        // message, for example ending in id/tvCommentTime when that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
