/*
 * Binds the sty_recm_module_include_story_title layout. bind finds the title and description text
 * views by id under a root that is kept as a plain View, and both inflate overloads route through
 * it.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;

/**
 * View binding for R.layout.sty_recm_module_include_story_title: bind fails unless every view below is in the tree.
 */
public final class StyRecmModuleIncludeStoryTitleBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView styTitle;

    @NonNull
    public final TextView styDesc;

    public StyRecmModuleIncludeStoryTitleBinding(@NonNull View rootView, @NonNull TextView styTitle, @NonNull TextView styDesc) {
        this.rootView = rootView;
        this.styTitle = styTitle;
        this.styDesc = styDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmModuleIncludeStoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached with no parent, which leaves the root for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmModuleIncludeStoryTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sty_recm_module_include_story_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmModuleIncludeStoryTitleBinding bind(@NonNull View rootView) {
        int id;
        // Lookup runs sty_title, then sty_desc, and id keeps the id being searched so a break out
        // of this block reports exactly that one. For example, a missing sty_desc with sty_title
        // present yields a message naming sty_desc.
        missingId: {
            id = R.id.sty_title;
            TextView styTitle = ViewBindings.findChildViewById(rootView, id);
            if (styTitle == null) {
                break missingId;
            }

            id = R.id.sty_desc;
            TextView styDesc = ViewBindings.findChildViewById(rootView, id);
            if (styDesc == null) {
                break missingId;
            }

            // No type is imposed on the root, so unlike the ConstraintLayout-rooted bindings,
            // nothing here can throw once both views are found.
            return new StyRecmModuleIncludeStoryTitleBinding((View) rootView, styTitle, styDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
