/*
 * Binds a layout holding a bar chart, a content Group, a hint image inside its own
 * ConstraintLayout and four text views into final fields. inflate creates the tree from a layout
 * resource and passes its root to bind. bind looks up each child by ID in a fixed order and builds
 * the binding, or throws NullPointerException naming the first missing ID. The container field is
 * not looked up: it is the root itself, so root and container refer to the same object.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;
import com.seldatra.ilisten.mine.ui.view.BarChartView;

public final class MineFragmentPlayHistoryByWeekBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BarChartView barChart;
    /**
     * Holds the same object as root, since bind fills it from the cast root view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final AppCompatImageView hintImage;
    /**
     * A nested ConstraintLayout found by ID, separate from container; hintImage is looked up by
     * its own ID rather than through this layout.
     */
    @NonNull
    public final ConstraintLayout hintLayout;
    @NonNull
    public final TextView comicText;
    @NonNull
    public final TextView knowledgeText;
    @NonNull
    public final TextView storyText;
    @NonNull
    public final TextView weekRecordText;

    public MineFragmentPlayHistoryByWeekBinding(@NonNull ConstraintLayout rootView, @NonNull BarChartView barChart,
            @NonNull ConstraintLayout container, @NonNull Group contentGroup, @NonNull AppCompatImageView hintImage,
            @NonNull ConstraintLayout hintLayout, @NonNull TextView comicText, @NonNull TextView knowledgeText,
            @NonNull TextView storyText, @NonNull TextView weekRecordText) {
        this.root = rootView;
        this.barChart = barChart;
        this.container = container;
        this.contentGroup = contentGroup;
        this.hintImage = hintImage;
        this.hintLayout = hintLayout;
        this.comicText = comicText;
        this.knowledgeText = knowledgeText;
        this.storyText = storyText;
        this.weekRecordText = weekRecordText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineFragmentPlayHistoryByWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same contract as the other inflate: parent supplies layout parameters only. When
     * attachToParent is true, parent must be non-null for addView.
     */
    @NonNull
    public static MineFragmentPlayHistoryByWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mine_fragment_play_history_by_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentPlayHistoryByWeekBinding bind(@NonNull View rootView) {
        int id;
        // Declared before the labelled block so it stays in scope there; its assignment involves
        // no lookup and so never takes the break path.
        ConstraintLayout container;
        missingId: {
            id = R.id.barChartView;
            BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            // This cast runs only after barChartView was found. If barChartView is missing and the
            // root is not a ConstraintLayout, the NullPointerException for barChartView is thrown,
            // not a ClassCastException.
            container = (ConstraintLayout) rootView;

            // id is overwritten before each search, so after a break it always names the view
            // whose lookup returned null.
            id = R.id.grpContent;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.hintHistoryEmpty;
            AppCompatImageView hintImage = ViewBindings.findChildViewById(rootView, id);
            if (hintImage == null) {
                break missingId;
            }

            id = R.id.hintLayout;
            ConstraintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintLayout == null) {
                break missingId;
            }

            id = R.id.tv_comic;
            TextView comicText = ViewBindings.findChildViewById(rootView, id);
            if (comicText == null) {
                break missingId;
            }

            id = R.id.tv_knowledge;
            TextView knowledgeText = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeText == null) {
                break missingId;
            }

            id = R.id.tv_story;
            TextView storyText = ViewBindings.findChildViewById(rootView, id);
            if (storyText == null) {
                break missingId;
            }

            id = R.id.tvWeekRecord;
            TextView weekRecordText = ViewBindings.findChildViewById(rootView, id);
            if (weekRecordText == null) {
                break missingId;
            }

            // The root is cast again here and passed both as rootView and as container. getRoot()
            // and container therefore return the same view.
            return new MineFragmentPlayHistoryByWeekBinding((ConstraintLayout) rootView, barChart, container,
                    contentGroup, hintImage, hintLayout, comicText, knowledgeText, storyText, weekRecordText);
        }
        // The resource name gives the message a readable form such as package:id/grpContent when
        // grpContent is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
