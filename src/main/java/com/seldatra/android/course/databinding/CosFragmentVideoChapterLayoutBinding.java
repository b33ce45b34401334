/*
 * Wraps cos_fragment_video_chapter_layout, a FrameLayout root with one RecyclerView, rv_chapter.
 * inflate produces the tree and passes it to bind. bind checks that rv_chapter exists before
 * building the binding; otherwise it throws with that view's resource name.
 */
package com.seldatra.android.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.course.R;

/**
 * View binding for R.layout.cos_fragment_video_chapter_layout: bind fails unless every view below is in the tree.
 */
public final class CosFragmentVideoChapterLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvChapter;

    public CosFragmentVideoChapterLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvChapter) {
        this.rootView = rootView;
        this.rvChapter = rvChapter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CosFragmentVideoChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), so the view comes back detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CosFragmentVideoChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cos_fragment_video_chapter_layout, parent, false);
        // parent must be non-null when attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CosFragmentVideoChapterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // There is only one required view, so leaving this block always means rv_chapter was not
        // found, and the message always names it.
        missingId: {
            id = R.id.rv_chapter;
            RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
            if (rvChapter == null) {
                break missingId;
            }

            return new CosFragmentVideoChapterLayoutBinding((FrameLayout) rootView, rvChapter);
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource,
        // and that exception replaces the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
