/*
 * Binds the sty_recm_item_cover_tag_layout layout, whose four required children are CoverTagView
 * instances. inflate builds the tree and passes its root to bind, which looks the four up in a
 * fixed order: left top, right top, right bottom, left bottom. It returns the binding only when
 * all four are found. The root is kept as a plain View, so no cast can fail at that step.
 */
package com.seldatra.android.story.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.story.biz.R;
import com.seldatra.ilisten.story.ui.view.CoverTagView;

/**
 * View binding for R.layout.sty_recm_item_cover_tag_layout: bind fails unless every view below is in the tree.
 */
public final class StyRecmItemCoverTagLayoutBinding implements ViewBinding {
    /**
     * Typed only as View, so getRoot gives callers no container methods without their own cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CoverTagView leftTopTag;

    @NonNull
    public final CoverTagView rightTopTag;

    @NonNull
    public final CoverTagView rightBottomTag;

    @NonNull
    public final CoverTagView leftBottomTag;

    public StyRecmItemCoverTagLayoutBinding(@NonNull View rootView, @NonNull CoverTagView leftTopTag, @NonNull CoverTagView rightTopTag, @NonNull CoverTagView rightBottomTag, @NonNull CoverTagView leftBottomTag) {
        this.rootView = rootView;
        this.leftTopTag = leftTopTag;
        this.rightTopTag = rightTopTag;
        this.rightBottomTag = rightBottomTag;
        this.leftBottomTag = leftBottomTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StyRecmItemCoverTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyRecmItemCoverTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, bind always receives the layout's root rather than the
        // parent. Calling with attachToParent true requires a non-null parent, since the root is
        // then added to it with addView.
        View root = inflater.inflate(R.layout.sty_recm_item_cover_tag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyRecmItemCoverTagLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, and the first null breaks out. For example, if
        // right_top_tag is missing, the message names right_top_tag even when right_bottom_tag and
        // left_bottom_tag are missing too, because they are never searched.
        missingId: {
            id = R.id.left_top_tag;
            CoverTagView leftTopTag = ViewBindings.findChildViewById(rootView, id);
            if (leftTopTag == null) {
                break missingId;
            }

            id = R.id.right_top_tag;
            CoverTagView rightTopTag = ViewBindings.findChildViewById(rootView, id);
            if (rightTopTag == null) {
                break missingId;
            }

            id = R.id.right_bottom_tag;
            CoverTagView rightBottomTag = ViewBindings.findChildViewById(rootView, id);
            if (rightBottomTag == null) {
                break missingId;
            }

            id = R.id.left_bottom_tag;
            CoverTagView leftBottomTag = ViewBindings.findChildViewById(rootView, id);
            if (leftBottomTag == null) {
                break missingId;
            }

            // The (View) cast cannot fail, so any root type is accepted as long as all four tags
            // were found beneath it.
            return new StyRecmItemCoverTagLayoutBinding((View) rootView, leftTopTag, rightTopTag, rightBottomTag, leftBottomTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
