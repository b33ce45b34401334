/*
 * Wraps the inflated speech screen and exposes its ConstraintLayout root plus thirteen child views
 * as final fields. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an existing tree straight to bind. bind looks up each child
 * by resource id in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise reports the first id it could not find.
 */
package com.seldatra.ilisten.story.databinding;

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

import com.seldatra.ilisten.story.R;
import com.seldatra.ilisten.story.ui.view.WaveView;

/**
 * View binding for R.layout.activity_speech_layout: bind fails unless every view below is in the tree.
 */
public final class ActivitySpeechLayoutBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout, and the value getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View outsideArea;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final LinearLayout tipsLayout;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView hotWordsTv;

    @NonNull
    public final LinearLayout listeningLayout;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView resultTv;

    @NonNull
    public final TextView searchBtn;

    @NonNull
    public final WaveView waveView;

    @NonNull
    public final ImageView recordBtn;

    /**
     * Stores the given views with no lookup or null check, so only bind and inflate guarantee that
     * each field came from the layout's tree.
     */
    public ActivitySpeechLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View outsideArea, @NonNull ImageView closeBtn, @NonNull TextView hintTv, @NonNull LinearLayout tipsLayout, @NonNull TextView tipsTv, @NonNull TextView hotWordsTv, @NonNull LinearLayout listeningLayout, @NonNull TextView statusTv, @NonNull LinearLayout resultLayout, @NonNull TextView resultTv, @NonNull TextView searchBtn, @NonNull WaveView waveView, @NonNull ImageView recordBtn) {
        this.rootView = rootView;
        this.outsideArea = outsideArea;
        this.closeBtn = closeBtn;
        this.hintTv = hintTv;
        this.tipsLayout = tipsLayout;
        this.tipsTv = tipsTv;
        this.hotWordsTv = hotWordsTv;
        this.listeningLayout = listeningLayout;
        this.statusTv = statusTv;
        this.resultLayout = resultLayout;
        this.resultTv = resultTv;
        this.searchBtn = searchBtn;
        this.waveView = waveView;
        this.recordBtn = recordBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    @NonNull
    public static ActivitySpeechLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. The
     * layout is always inflated with attachToRoot false, so a given parent can still supply layout
     * params. The root is then added by hand, which means the binding's root is always the
     * inflated layout rather than the parent.
     */
    @NonNull
    public static ActivitySpeechLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_speech_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's ConstraintLayout root, or the cast in the return below throws
     * ClassCastException.
     */
    @NonNull
    public static ActivitySpeechLayoutBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // Any null lookup breaks out of this block, skipping the remaining lookups and the
        // constructor. For example, if outside_area and close_btn are found but hint_tv is not,
        // the block exits with id equal to R.id.hint_tv, and tips_layout onward is never searched.
        missingId: {
            id = R.id.outside_area;
            View outsideArea = ViewBindings.findChildViewById(rootView, id);
            if (outsideArea == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.hot_words_tv;
            TextView hotWordsTv = ViewBindings.findChildViewById(rootView, id);
            if (hotWordsTv == null) {
                break missingId;
            }

            id = R.id.listening_layout;
            LinearLayout listeningLayout = ViewBindings.findChildViewById(rootView, id);
            if (listeningLayout == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.result_tv;
            TextView resultTv = ViewBindings.findChildViewById(rootView, id);
            if (resultTv == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.wave_view;
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            id = R.id.record_btn;
            ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordBtn == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new ActivitySpeechLayoutBinding((ConstraintLayout) rootView, outsideArea, closeBtn, hintTv, tipsLayout, tipsTv, hotWordsTv, listeningLayout, statusTv, resultLayout, resultTv, searchBtn, waveView, recordBtn);
        }
        // Turns the failing integer id into its full resource name, so a missing hint_tv is
        // reported by name in the NullPointerException rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
