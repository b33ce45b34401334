/*
 * Binds the story playback screen. Its FrameLayout root holds, among other views, a drawer, a
 * toolbar, share and info image views, a cover area, chapter and play-count texts, a buy bar, an
 * ad banner, a dmk layout with switch and post images, and a detail panel with a close image. bind
 * resolves all twenty-two child views in a fixed order. It constructs the binding only when every
 * one exists, and otherwise throws naming the first absent ID. The constructor just stores the
 * references, and inflate is a thin wrapper that builds the tree and passes it to bind.
 */
package com.seldatra.ilisten.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.android.ad.view.ADBannerView;
import com.seldatra.ilisten.story.R;

/**
 * View binding for R.layout.story_activity_playing: bind fails unless every view below is in the tree.
 */
public final class StoryActivityPlayingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The drawer is found by ID below the root FrameLayout, so it is a child, not the view
     * returned by getRoot.
     */
    @NonNull
    public final DrawerLayout styDrawer;

    @NonNull
    public final ConstraintLayout styRoot;

    /**
     * It is typed as plain View, so no widget-specific methods are available on it.
     */
    @NonNull
    public final View styStatusBar;

    @NonNull
    public final Toolbar styToolbar;

    @NonNull
    public final ImageView styShare;

    @NonNull
    public final ImageView styInfo;

    @NonNull
    public final TextView styTitle;

    /**
     * The cover container and the cover image are separate required lookups; if either is missing,
     * bind fails.
     */
    @NonNull
    public final ConstraintLayout styCoverContainer;

    @NonNull
    public final ImageView styCover;

    @NonNull
    public final TextView styChapterTitle;

    @NonNull
    public final ConstraintLayout styBuyBar;

    @NonNull
    public final TextView styBuyBtnLeft;

    @NonNull
    public final TextView styBuyBtnRight;

    @NonNull
    public final TextView styBuyVipDesc;

    @NonNull
    public final TextView styChapterTotal;

    @NonNull
    public final TextView styPlayTimes;

    @NonNull
    public final ADBannerView styAd;

    @NonNull
    public final FrameLayout dmkLayout;

    @NonNull
    public final ImageView dmkSwitch;

    @NonNull
    public final ImageView dmkPost;

    @NonNull
    public final FrameLayout styDetail;

    @NonNull
    public final ImageView styDetailClose;

    /**
     * Arguments follow the same order as the lookups in bind. All are stored as given without
     * checks, so a direct caller must pass the right views itself.
     */
    public StoryActivityPlayingBinding(@NonNull FrameLayout rootView, @NonNull DrawerLayout styDrawer, @NonNull ConstraintLayout styRoot, @NonNull View styStatusBar, @NonNull Toolbar styToolbar, @NonNull ImageView styShare, @NonNull ImageView styInfo, @NonNull TextView styTitle, @NonNull ConstraintLayout styCoverContainer, @NonNull ImageView styCover, @NonNull TextView styChapterTitle, @NonNull ConstraintLayout styBuyBar, @NonNull TextView styBuyBtnLeft, @NonNull TextView styBuyBtnRight, @NonNull TextView styBuyVipDesc, @NonNull TextView styChapterTotal, @NonNull TextView styPlayTimes, @NonNull ADBannerView styAd, @NonNull FrameLayout dmkLayout, @NonNull ImageView dmkSwitch, @NonNull ImageView dmkPost, @NonNull FrameLayout styDetail, @NonNull ImageView styDetailClose) {
        this.rootView = rootView;
        this.styDrawer = styDrawer;
        this.styRoot = styRoot;
        this.styStatusBar = styStatusBar;
        this.styToolbar = styToolbar;
        this.styShare = styShare;
        this.styInfo = styInfo;
        this.styTitle = styTitle;
        this.styCoverContainer = styCoverContainer;
        this.styCover = styCover;
        this.styChapterTitle = styChapterTitle;
        this.styBuyBar = styBuyBar;
        this.styBuyBtnLeft = styBuyBtnLeft;
        this.styBuyBtnRight = styBuyBtnRight;
        this.styBuyVipDesc = styBuyVipDesc;
        this.styChapterTotal = styChapterTotal;
        this.styPlayTimes = styPlayTimes;
        this.styAd = styAd;
        this.dmkLayout = dmkLayout;
        this.dmkSwitch = dmkSwitch;
        this.dmkPost = dmkPost;
        this.styDetail = styDetail;
        this.styDetailClose = styDetailClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryActivityPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryActivityPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than parent; that root
        // is what bind expects.
        View root = inflater.inflate(R.layout.story_activity_playing, parent, false);
        if (attachToParent) {
            // This throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryActivityPlayingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order and the first null breaks out. Example: with both
            // sty_toolbar and sty_ad absent, the break comes at the fourth lookup and the message
            // names sty_toolbar.
            id = R.id.sty_drawer;
            DrawerLayout styDrawer = ViewBindings.findChildViewById(rootView, id);
            if (styDrawer == null) {
                break missingId;
            }

            id = R.id.sty_root;
            ConstraintLayout styRoot = ViewBindings.findChildViewById(rootView, id);
            if (styRoot == null) {
                break missingId;
            }

            id = R.id.sty_status_bar;
            View styStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (styStatusBar == null) {
                break missingId;
            }

            id = R.id.sty_toolbar;
            Toolbar styToolbar = ViewBindings.findChildViewById(rootView, id);
            if (styToolbar == null) {
                break missingId;
            }

            id = R.id.sty_share;
            ImageView styShare = ViewBindings.findChildViewById(rootView, id);
            if (styShare == null) {
                break missingId;
            }

            id = R.id.sty_info;
            ImageView styInfo = ViewBindings.findChildViewById(rootView, id);
            if (styInfo == null) {
                break missingId;
            }

            id = R.id.sty_title;
            TextView styTitle = ViewBindings.findChildViewById(rootView, id);
            if (styTitle == null) {
                break missingId;
            }

            // findChildViewById calls findViewById on each direct child in turn, so a view is
            // found at any depth below the root. If two views share an ID, the one in the earlier
            // child's subtree wins.
            id = R.id.sty_cover_container;
            ConstraintLayout styCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (styCoverContainer == null) {
                break missingId;
            }

            id = R.id.sty_cover;
            ImageView styCover = ViewBindings.findChildViewById(rootView, id);
            if (styCover == null) {
                break missingId;
            }

            // Each remaining step repeats the pattern: set id, look up, break on null. Adding a
            // view means adding one such step here, plus a field and a constructor argument.
            id = R.id.sty_chapter_title;
            TextView styChapterTitle = ViewBindings.findChildViewById(rootView, id);
            if (styChapterTitle == null) {
                break missingId;
            }

            id = R.id.sty_buy_bar;
            ConstraintLayout styBuyBar = ViewBindings.findChildViewById(rootView, id);
            if (styBuyBar == null) {
                break missingId;
            }

            id = R.id.sty_buy_btn_left;
            TextView styBuyBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (styBuyBtnLeft == null) {
                break missingId;
            }

            id = R.id.sty_buy_btn_right;
            TextView styBuyBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (styBuyBtnRight == null) {
                break missingId;
            }

            id = R.id.sty_buy_vip_desc;
            TextView styBuyVipDesc = ViewBindings.findChildViewById(rootView, id);
            if (styBuyVipDesc == null) {
                break missingId;
            }

            id = R.id.sty_chapter_total;
            TextView styChapterTotal = ViewBindings.findChildViewById(rootView, id);
            if (styChapterTotal == null) {
                break missingId;
            }

            id = R.id.sty_play_times;
            TextView styPlayTimes = ViewBindings.findChildViewById(rootView, id);
            if (styPlayTimes == null) {
                break missingId;
            }

            // This is the seventeenth lookup, so reaching it means the sixteen before it
            // succeeded. A view of another class under sty_ad fails here with ClassCastException
            // instead of the missing-ID message.
            id = R.id.sty_ad;
            ADBannerView styAd = ViewBindings.findChildViewById(rootView, id);
            if (styAd == null) {
                break missingId;
            }

            // If dmk_layout exists but dmk_switch is absent, id ends as R.id.dmk_switch and that
            // name is reported.
            id = R.id.dmk_layout;
            FrameLayout dmkLayout = ViewBindings.findChildViewById(rootView, id);
            if (dmkLayout == null) {
                break missingId;
            }

            id = R.id.dmk_switch;
            ImageView dmkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (dmkSwitch == null) {
                break missingId;
            }

            id = R.id.dmk_post;
            ImageView dmkPost = ViewBindings.findChildViewById(rootView, id);
            if (dmkPost == null) {
                break missingId;
            }

            // sty_detail and sty_detail_close are independent lookups: finding the panel does not
            // mean its close image is present.
            id = R.id.sty_detail;
            FrameLayout styDetail = ViewBindings.findChildViewById(rootView, id);
            if (styDetail == null) {
                break missingId;
            }

            // This is the last of the twenty-two lookups; the binding is built only when it
            // succeeds.
            id = R.id.sty_detail_close;
            ImageView styDetailClose = ViewBindings.findChildViewById(rootView, id);
            if (styDetailClose == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new StoryActivityPlayingBinding((FrameLayout) rootView, styDrawer, styRoot, styStatusBar, styToolbar, styShare, styInfo, styTitle, styCoverContainer, styCover, styChapterTitle, styBuyBar, styBuyBtnLeft, styBuyBtnRight, styBuyVipDesc, styChapterTotal, styPlayTimes, styAd, dmkLayout, dmkSwitch, dmkPost, styDetail, styDetailClose);
        }
        // getResourceName turns the failing int ID back into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
