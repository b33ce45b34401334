/*
 * Gives typed access to the views of the story_include_detail_bigdata layout. The inflate methods
 * create the layout and pass its root to bind, which looks up seven ids in a fixed order and
 * returns a binding only when every one is found. The first missing id ends the search and is
 * named in a NullPointerException.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.content.R;

/**
 * View binding for R.layout.story_include_detail_bigdata: bind fails unless every view below is in the tree.
 */
public final class StoryIncludeDetailBigdataBinding implements ViewBinding {
    /**
     * The layout's root, as passed to bind; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnMoreTerminal;

    @NonNull
    public final ImageView imgBigDataTag;

    @NonNull
    public final LinearLayout layoutPercent;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSameAge;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under R.id.vLine passes bind, while a typed field
     * such as tvTitle fails with ClassCastException when the view found has another class.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores views without checking them; bind is the way that verifies each id first.
     */
    public StoryIncludeDetailBigdataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMoreTerminal, @NonNull ImageView imgBigDataTag, @NonNull LinearLayout layoutPercent, @NonNull TextView tvEmpty, @NonNull TextView tvSameAge, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnMoreTerminal = btnMoreTerminal;
        this.imgBigDataTag = imgBigDataTag;
        this.layoutPercent = layoutPercent;
        this.tvEmpty = tvEmpty;
        this.tvSameAge = tvSameAge;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryIncludeDetailBigdataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the XML layout params of the root are dropped until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryIncludeDetailBigdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false since with true LayoutInflater returns the parent rather than
        // the layout's root, which bind would then search and cast; the parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.story_include_detail_bigdata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryIncludeDetailBigdataBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id holding the id that failed,
        // so the first missing view in the order below is the one reported.
        missingId: {
            id = R.id.btnMoreTerminal;
            TextView btnMoreTerminal = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreTerminal == null) {
                break missingId;
            }

            id = R.id.imgBigDataTag;
            ImageView imgBigDataTag = ViewBindings.findChildViewById(rootView, id);
            if (imgBigDataTag == null) {
                break missingId;
            }

            id = R.id.layoutPercent;
            LinearLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPercent == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvSameAge;
            TextView tvSameAge = ViewBindings.findChildViewById(rootView, id);
            if (tvSameAge == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new StoryIncludeDetailBigdataBinding((ConstraintLayout) rootView, btnMoreTerminal, imgBigDataTag, layoutPercent, tvEmpty, tvSameAge, tvTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only tvSameAge is absent, the first four lookups pass, id is R.id.tvSameAge,
        // and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
