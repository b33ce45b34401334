/*
 * Wraps an inflated story_fragment_detail_comment layout: a LinearLayout root, an included comment
 * area bound through its own binding class, and a relation container holding a RecyclerView. bind
 * checks the include first, then binds it, then looks up the two remaining views, so errors inside
 * the included layout surface before the outer views are checked. Each part of the tree is reached
 * through a final field set once in the constructor.
 */
package com.seldatra.ilisten.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.comment.R;

/**
 * View binding for R.layout.story_fragment_detail_comment: bind fails unless every view below is in the tree; commentArea is the included comment area.
 */
public final class StoryFragmentDetailCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final StoryIncludeDetailCommentAreaBinding commentArea;

    @NonNull
    public final LinearLayout relationContainer;

    @NonNull
    public final RecyclerView rvRelation;

    public StoryFragmentDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull StoryIncludeDetailCommentAreaBinding commentArea, @NonNull LinearLayout relationContainer, @NonNull RecyclerView rvRelation) {
        this.rootView = rootView;
        this.commentArea = commentArea;
        this.relationContainer = relationContainer;
        this.rvRelation = rvRelation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryFragmentDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryFragmentDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_fragment_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentDetailCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include is found by the id given on its include tag, which replaces the id of
            // the included layout's root.
            id = R.id.commentArea;
            View commentAreaRoot = ViewBindings.findChildViewById(rootView, id);
            if (commentAreaRoot == null) {
                break missingId;
            }
            // A view missing inside the included area makes this nested bind throw its own
            // exception naming that view, before relationContainer or rvRelation are checked.
            StoryIncludeDetailCommentAreaBinding commentArea = StoryIncludeDetailCommentAreaBinding.bind(commentAreaRoot);

            // After the nested bind, id is reset here, so a later failure reports the outer view
            // and not the include.
            id = R.id.relationContainer;
            LinearLayout relationContainer = ViewBindings.findChildViewById(rootView, id);
            if (relationContainer == null) {
                break missingId;
            }

            id = R.id.rvRelation;
            RecyclerView rvRelation = ViewBindings.findChildViewById(rootView, id);
            if (rvRelation == null) {
                break missingId;
            }

            // The cast requires the fragment layout's root to be a LinearLayout; another root type
            // throws ClassCastException.
            return new StoryFragmentDetailCommentBinding((LinearLayout) rootView, commentArea, relationContainer, rvRelation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
