/*
 * Builds a typed holder for the user tag editing fragment: a content panel, the selected tag flow,
 * a tab strip, a pager and a submit control. Both inflate methods finish in bind, which can also
 * take an existing root directly. bind resolves the five ids in field order, returns the holder
 * only if all are present, and otherwise throws with the first missing id's resource name.
 */
package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldatra.android.widget.flowlayout.TagFlowLayout;
import com.seldatra.ilisten.mine.R;

/**
 * View binding for mine_fragment_user_tag_edit_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class MineFragmentUserTagEditLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a nested ConstraintLayout found by id; it is separate from rootView, which is the
     * layout's top view.
     */
    @NonNull
    public final ConstraintLayout contentPanel;

    /**
     * The tag flow view comes from a library outside this package. As with every field, its
     * declared class must match the layout or bind throws ClassCastException.
     */
    @NonNull
    public final TagFlowLayout selectedTagLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView btnSubmit;

    /**
     * This only copies the references. bind is the route that ensures none of them is null.
     */
    public MineFragmentUserTagEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentPanel, @NonNull TagFlowLayout selectedTagLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.selectedTagLayout = selectedTagLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentUserTagEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentUserTagEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the root itself is returned and then passed to bind.
        View root = inflater.inflate(R.layout.mine_fragment_user_tag_edit_layout, parent, false);
        // Attaching requires a parent; passing true with a null parent throws NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentUserTagEditLayoutBinding bind(@NonNull View rootView) {
        // This holds whichever id is being looked up. If a lookup returns null, it still names
        // that view when the code leaves the block.
        int id;
        missingId: {
            // The ids are tried in this order: contentPanel, selectedTagLayout, tabLayout,
            // viewPager, btnSubmit. The first one missing is the only one reported.
            id = R.id.contentPanel;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.selectedTagLayout;
            TagFlowLayout selectedTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedTagLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // This is reached only after all five lookups succeed. The root must still be a
            // ConstraintLayout for the cast to pass.
            return new MineFragmentUserTagEditLayoutBinding((ConstraintLayout) rootView, contentPanel, selectedTagLayout, tabLayout, viewPager, btnSubmit);
        }
        // For example, if tabLayout and btnSubmit are both absent, the block breaks at tabLayout,
        // so the message names something like package:id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
