/*
 * Binds the story_activity_newest_list layout. inflate builds the view tree, then bind looks up
 * each required child by id. The returned object keeps the root ConstraintLayout, the three
 * fragment containers, the gpComic Group, four Space views and the Toolbar in final fields. Every
 * one of these views is required: bind stops at the first id it cannot find and throws with that
 * id's resource name, so the layout XML and these fields have to change together.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

public final class StoryActivityNewestListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView frgComic;

    @NonNull
    public final FragmentContainerView frgKnowledge;

    @NonNull
    public final FragmentContainerView frgStory;

    @NonNull
    public final Group gpComic;

    @NonNull
    public final Space sp0;

    @NonNull
    public final Space sp1;

    @NonNull
    public final Space sp2;

    @NonNull
    public final Space sp3;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as given, with no checks of its own. bind is the usual caller, and it has
     * already confirmed that each view is non-null.
     */
    public StoryActivityNewestListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView frgComic, @NonNull FragmentContainerView frgKnowledge,
            @NonNull FragmentContainerView frgStory, @NonNull Group gpComic, @NonNull Space sp0,
            @NonNull Space sp1, @NonNull Space sp2, @NonNull Space sp3, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.frgComic = frgComic;
        this.frgKnowledge = frgKnowledge;
        this.frgStory = frgStory;
        this.gpComic = gpComic;
        this.sp0 = sp0;
        this.sp1 = sp1;
        this.sp2 = sp2;
        this.sp3 = sp3;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryActivityNewestListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryActivityNewestListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that parent still supplies the layout params, then
        // adds the root by hand only when asked. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(R.layout.story_activity_newest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryActivityNewestListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each lookup breaks out of this block when it finds null. The binding is returned only
        // when all nine lookups succeed, so reaching the code after the block means a view is
        // missing.
        missingId: {
            id = R.id.frgComic;
            FragmentContainerView frgComic = ViewBindings.findChildViewById(rootView, id);
            if (frgComic == null) {
                break missingId;
            }

            id = R.id.frgKnowledge;
            FragmentContainerView frgKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (frgKnowledge == null) {
                break missingId;
            }

            id = R.id.frgStory;
            FragmentContainerView frgStory = ViewBindings.findChildViewById(rootView, id);
            if (frgStory == null) {
                break missingId;
            }

            id = R.id.gpComic;
            Group gpComic = ViewBindings.findChildViewById(rootView, id);
            if (gpComic == null) {
                break missingId;
            }

            id = R.id.sp0;
            Space sp0 = ViewBindings.findChildViewById(rootView, id);
            if (sp0 == null) {
                break missingId;
            }

            id = R.id.sp1;
            Space sp1 = ViewBindings.findChildViewById(rootView, id);
            if (sp1 == null) {
                break missingId;
            }

            id = R.id.sp2;
            Space sp2 = ViewBindings.findChildViewById(rootView, id);
            if (sp2 == null) {
                break missingId;
            }

            id = R.id.sp3;
            Space sp3 = ViewBindings.findChildViewById(rootView, id);
            if (sp3 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new StoryActivityNewestListBinding((ConstraintLayout) rootView, frgComic,
                    frgKnowledge, frgStory, gpComic, sp0, sp1, sp2, sp3, toolbar);
        }
        // Turns the failed id into its resource name. For example, a break at the sp2 lookup gives
        // a message ending in the resource name of sp2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
