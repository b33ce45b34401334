/*
 * Wraps an inflated story_include_detail_comment_area layout: the root ConstraintLayout, a title
 * label, a more label and a RecyclerView. It is bound both alone through inflate and from the
 * include inside StoryFragmentDetailCommentBinding.bind, which passes the include's root straight
 * to bind. bind checks the three children in a fixed order and throws naming the first one that is
 * missing.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.story_include_detail_comment_area: bind fails unless every view below is in the tree.
 */
public final class StoryIncludeDetailCommentAreaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView commentAreaMore;

    @NonNull
    public final RecyclerView rvCommentArea;

    @NonNull
    public final TextView txtCommentAreaTitle;

    public StoryIncludeDetailCommentAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentAreaMore, @NonNull RecyclerView rvCommentArea, @NonNull TextView txtCommentAreaTitle) {
        this.rootView = rootView;
        this.commentAreaMore = commentAreaMore;
        this.rvCommentArea = rvCommentArea;
        this.txtCommentAreaTitle = txtCommentAreaTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryIncludeDetailCommentAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryIncludeDetailCommentAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing is attached by the inflater; the parent only shapes layout params, and addView
        // below attaches it only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.story_include_detail_comment_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryIncludeDetailCommentAreaBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a failed search breaks out with id on that view.
        // With both commentAreaMore and txtCommentAreaTitle absent, the message names
        // commentAreaMore.
        missingId: {
            id = R.id.commentAreaMore;
            TextView commentAreaMore = ViewBindings.findChildViewById(rootView, id);
            if (commentAreaMore == null) {
                break missingId;
            }

            // A view with this id that is not a RecyclerView throws ClassCastException at this
            // assignment instead of breaking out.
            id = R.id.rvCommentArea;
            RecyclerView rvCommentArea = ViewBindings.findChildViewById(rootView, id);
            if (rvCommentArea == null) {
                break missingId;
            }

            id = R.id.txtCommentAreaTitle;
            TextView txtCommentAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtCommentAreaTitle == null) {
                break missingId;
            }

            // Built only when all three children were found; the cast requires the included
            // layout's root to be a ConstraintLayout.
            return new StoryIncludeDetailCommentAreaBinding((ConstraintLayout) rootView, commentAreaMore, rvCommentArea, txtCommentAreaTitle);
        }
        // The failed id is turned into its full resource name so the exception shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
