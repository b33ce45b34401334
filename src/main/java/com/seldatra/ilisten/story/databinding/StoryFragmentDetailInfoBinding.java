/*
 * Gives typed access to a ConstraintLayout root holding a ViewStub and a FragmentContainerView.
 * inflate produces the tree, and bind resolves info_stub and then web_container, throwing on the
 * first one it cannot find.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_fragment_detail_info: bind fails unless every view below is in the tree.
 */
public final class StoryFragmentDetailInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This reference stays the stub object itself. Once a ViewStub inflates it leaves the
     * hierarchy, so this field does not point at the inflated content.
     */
    @NonNull
    public final ViewStub infoStub;

    @NonNull
    public final FragmentContainerView webContainer;

    public StoryFragmentDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub infoStub, @NonNull FragmentContainerView webContainer) {
        this.rootView = rootView;
        this.infoStub = infoStub;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryFragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. attachToParent true adds the root through
     * parent.addView, which requires a non-null parent.
     */
    @NonNull
    public static StoryFragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.story_fragment_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryFragmentDetailInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.info_stub;
            ViewStub infoStub = ViewBindings.findChildViewById(rootView, id);
            if (infoStub == null) {
                break missingId;
            }

            id = R.id.web_container;
            FragmentContainerView webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            return new StoryFragmentDetailInfoBinding((ConstraintLayout) rootView, infoStub, webContainer);
        }
        // On a miss, id holds the first absent id; for example it holds web_container when the
        // stub is present but the container is not. getResourceName renders that id as a name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
