/*
 * Wraps the views of an inflated story_detail_comment_item_reply layout: the root
 * ConstraintLayout, two avatar images and the reply's name and content labels. inflate creates the
 * tree and hands it to bind, which finds each of the four children by id in a fixed order and
 * builds the binding only when all are present. The final fields are set once, so the views of one
 * reply row stay tied to one binding.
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
 * View binding for R.layout.story_detail_comment_item_reply: bind fails unless every view below is in the tree.
 */
public final class StoryDetailCommentItemReplyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivReplyAvatar;

    @NonNull
    public final ImageView ivReplyAvatarVip;

    @NonNull
    public final TextView tvReplyContent;

    @NonNull
    public final TextView tvReplyName;

    public StoryDetailCommentItemReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReplyAvatar, @NonNull ImageView ivReplyAvatarVip, @NonNull TextView tvReplyContent, @NonNull TextView tvReplyName) {
        this.rootView = rootView;
        this.ivReplyAvatar = ivReplyAvatar;
        this.ivReplyAvatarVip = ivReplyAvatarVip;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyName = tvReplyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDetailCommentItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes from the XML are ignored, since no
        // container exists to build layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryDetailCommentItemReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree here; addView does it below only on request, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.story_detail_comment_item_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryDetailCommentItemReplyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view; with both
        // avatar images absent, the message names ivReplyAvatar.
        missingId: {
            id = R.id.ivReplyAvatar;
            ImageView ivReplyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyAvatar == null) {
                break missingId;
            }

            // A view with this id of another type than ImageView throws ClassCastException at this
            // assignment rather than taking the missing-id path.
            id = R.id.ivReplyAvatarVip;
            ImageView ivReplyAvatarVip = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyAvatarVip == null) {
                break missingId;
            }

            id = R.id.tvReplyContent;
            TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tvReplyName;
            TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new StoryDetailCommentItemReplyBinding((ConstraintLayout) rootView, ivReplyAvatar, ivReplyAvatarVip, tvReplyContent, tvReplyName);
        }
        // getResourceName turns the failed id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
