/*
 * Gives typed access to the two views of the story_include_detail_bigdata_precent layout, whose
 * root is a LinearLayout. The inflate methods create the layout and pass its root to bind, which
 * looks up progressBar and then tvAge and throws a NullPointerException naming the first one
 * missing.
 */
package com.seldatra.ilisten.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.content.R;

/**
 * View binding for R.layout.story_include_detail_bigdata_precent: bind fails unless every view below is in the tree.
 */
public final class StoryIncludeDetailBigdataPrecentBinding implements ViewBinding {
    /**
     * The layout's root as passed to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAge;

    public StoryIncludeDetailBigdataPrecentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView tvAge) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvAge = tvAge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryIncludeDetailBigdataPrecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryIncludeDetailBigdataPrecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true LayoutInflater returns the parent, not this
        // layout's root, which bind must receive; the view is added to the parent by hand right
        // after.
        View root = inflater.inflate(R.layout.story_include_detail_bigdata_precent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryIncludeDetailBigdataPrecentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id at the id that failed and breaks to the code after this block;
        // if both views are absent, only progressBar is named, since it is looked up first.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            // rootView must be a LinearLayout or this cast throws ClassCastException.
            return new StoryIncludeDetailBigdataPrecentBinding((LinearLayout) rootView, progressBar, tvAge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
