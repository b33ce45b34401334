/*
 * Binds the story_fragment_newest_list layout. inflate builds the view tree, then bind finds each
 * required child by id and keeps it in a final field: the root ConstraintLayout, the clContent
 * container, the ivNew image, the RecyclerView, the SmartRefreshLayout and the title text. A
 * missing child makes bind throw with that id's resource name, so the fields have to stay in step
 * with the XML.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class StoryFragmentNewestListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivNew;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * Stores the views as given; bind checks each one for null before calling this.
     */
    public StoryFragmentNewestListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivNew,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl,
            @NonNull AppCompatTextView txtTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivNew = ivNew;
        this.recyclerView = recyclerView;
        this.srl = srl;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryFragmentNewestListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryFragmentNewestListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. The root is added by hand
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.story_fragment_newest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentNewestListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that a break leaves it holding the id that was not
        // found.
        int id;
        // Any null lookup breaks here and skips the return; the binding is built only when all
        // five children exist.
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivNew;
            AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            // The XML id recycler_view maps to the camelCase field recyclerView.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Casts the root, so the layout root has to be a ConstraintLayout or this throws
            // ClassCastException.
            return new StoryFragmentNewestListBinding((ConstraintLayout) rootView, clContent, ivNew,
                    recyclerView, srl, txtTitle);
        }
        // Turns the failed id into its resource name for the exception message, which names
        // exactly one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
