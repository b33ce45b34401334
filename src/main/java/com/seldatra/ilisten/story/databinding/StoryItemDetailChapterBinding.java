/*
 * Binds the story_item_detail_chapter row layout. inflate builds the row, then bind finds each
 * chp_* child by id and keeps it in a camelCase final field: the audio-times, author, dm-times and
 * title text views, the divider View and the state image. It offers only the three-argument
 * inflate, so callers always pass a parent and an attach flag. A missing child makes bind throw
 * with that id's resource name.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.story.R;

public final class StoryItemDetailChapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView chpAudioTimes;

    @NonNull
    public final TextView chpAuth;

    @NonNull
    public final TextView chpDmTimes;

    @NonNull
    public final View chpLine;

    @NonNull
    public final AppCompatImageView chpState;

    @NonNull
    public final TextView chpTitle;

    /**
     * Stores the views as given; bind checks each one for null before calling this.
     */
    public StoryItemDetailChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chpAudioTimes, @NonNull TextView chpAuth, @NonNull TextView chpDmTimes,
            @NonNull View chpLine, @NonNull AppCompatImageView chpState,
            @NonNull TextView chpTitle) {
        this.rootView = rootView;
        this.chpAudioTimes = chpAudioTimes;
        this.chpAuth = chpAuth;
        this.chpDmTimes = chpDmTimes;
        this.chpLine = chpLine;
        this.chpState = chpState;
        this.chpTitle = chpTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryItemDetailChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent still supplies layout params. The root is
        // added only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.story_item_detail_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryItemDetailChapterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each of the six lookups breaks out on null; reaching the return means every child was
        // found.
        missingId: {
            id = R.id.chp_audio_times;
            TextView chpAudioTimes = ViewBindings.findChildViewById(rootView, id);
            if (chpAudioTimes == null) {
                break missingId;
            }

            id = R.id.chp_auth;
            TextView chpAuth = ViewBindings.findChildViewById(rootView, id);
            if (chpAuth == null) {
                break missingId;
            }

            id = R.id.chp_dm_times;
            TextView chpDmTimes = ViewBindings.findChildViewById(rootView, id);
            if (chpDmTimes == null) {
                break missingId;
            }

            // chp_line is bound as a plain View, so any View subclass in the XML fits this field.
            id = R.id.chp_line;
            View chpLine = ViewBindings.findChildViewById(rootView, id);
            if (chpLine == null) {
                break missingId;
            }

            id = R.id.chp_state;
            AppCompatImageView chpState = ViewBindings.findChildViewById(rootView, id);
            if (chpState == null) {
                break missingId;
            }

            id = R.id.chp_title;
            TextView chpTitle = ViewBindings.findChildViewById(rootView, id);
            if (chpTitle == null) {
                break missingId;
            }

            // Casts the root, which has to be a ConstraintLayout or this throws
            // ClassCastException.
            return new StoryItemDetailChapterBinding((ConstraintLayout) rootView, chpAudioTimes,
                    chpAuth, chpDmTimes, chpLine, chpState, chpTitle);
        }
        // Turns the failed id into its resource name. For example, a break at chp_state gives a
        // message ending in the resource name of chp_state.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
