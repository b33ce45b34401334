/*
 * Turns the story_list_item_square layout into a typed holder. Both inflate overloads build the
 * view tree and hand its root to bind, which looks up the cover and tag image views by id and
 * either returns a binding over them or throws. The fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.story_list_item_square: bind fails unless every view below is in the tree.
 */
public final class StoryListItemSquareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final ImageView styTag;

    public StoryListItemSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView styCover, @NonNull ImageView styTag) {
        this.rootView = rootView;
        this.styCover = styCover;
        this.styTag = styTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryListItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryListItemSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attaching is done separately below, so bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.story_list_item_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryListItemSquareBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id currently being searched, so a break out of this block reports the first
        // missing view in lookup order. For example, if sty_cover is present and sty_tag is
        // absent, the message ends in the resource name for sty_tag.
        missingId: {
            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            id = R.id.sty_tag;
            ImageView styTag = ViewBindings.findChildViewById(rootView, id);
            if (styTag == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new StoryListItemSquareBinding((ConstraintLayout) rootView, styCover, styTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
