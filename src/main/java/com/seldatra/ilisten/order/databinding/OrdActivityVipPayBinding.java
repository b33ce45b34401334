/*
 * Gives typed access to the sixteen views of the VIP pay layout. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up fifteen child ids in
 * a fixed order and builds the holder once all of them are found. A missing id stops bind at that
 * point with a NullPointerException naming it. Otherwise callers read the public final fields and
 * attach the root from getRoot.
 */
package com.seldatra.ilisten.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.ilisten.order.R;

/**
 * View binding for R.layout.ord_activity_vip_pay: bind fails unless every view below is in the tree.
 */
public final class OrdActivityVipPayBinding implements ViewBinding {
    /**
     * Root of the layout, stored as bind's argument cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final NestedScrollView svContent;

    /**
     * rbKindS and rbKindK are separate fields; bind checks only that both exist, not how they are
     * grouped or which one is checked.
     */
    @NonNull
    public final RadioButton rbKindS;

    @NonNull
    public final RadioButton rbKindK;

    @NonNull
    public final FrameLayout vipInfoContainer;

    /**
     * Plain View type, so a view of any class with id vip_info_divider is accepted.
     */
    @NonNull
    public final View vipInfoDivider;

    @NonNull
    public final LinearLayout payPanel;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvGoodsIntro;

    @NonNull
    public final TextView tvPayFor;

    @NonNull
    public final FrameLayout qrGroup;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final TextView tvQrStatus;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Assigns the views directly; a caller that uses this constructor instead of bind gets no
     * presence or type checks.
     */
    public OrdActivityVipPayBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout clContent, @NonNull NestedScrollView svContent, @NonNull RadioButton rbKindS, @NonNull RadioButton rbKindK, @NonNull FrameLayout vipInfoContainer, @NonNull View vipInfoDivider, @NonNull LinearLayout payPanel, @NonNull RecyclerView rvGoods, @NonNull TextView tvGoodsIntro, @NonNull TextView tvPayFor, @NonNull FrameLayout qrGroup, @NonNull ImageView ivQr, @NonNull TextView tvQrStatus, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clContent = clContent;
        this.svContent = svContent;
        this.rbKindS = rbKindS;
        this.rbKindK = rbKindK;
        this.vipInfoContainer = vipInfoContainer;
        this.vipInfoDivider = vipInfoDivider;
        this.payPanel = payPanel;
        this.rvGoods = rvGoods;
        this.tvGoodsIntro = tvGoodsIntro;
        this.tvPayFor = tvPayFor;
        this.qrGroup = qrGroup;
        this.ivQr = ivQr;
        this.tvQrStatus = tvQrStatus;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and no attaching, so the root keeps no parent-derived
     * layout params.
     */
    @NonNull
    public static OrdActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrdActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create matching layout params; the root is
        // attached, if at all, by the addView below.
        View root = inflater.inflate(R.layout.ord_activity_vip_pay, parent, false);
        // With attachToParent set, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrdActivityVipPayBinding bind(@NonNull View rootView) {
        // Set before every lookup, so it names whichever view broke out of the block.
        int id;
        // Each lookup scans the root's children and their subtrees; a root that is not a ViewGroup
        // makes the first lookup return null, so toolbar is the view reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.rb_kind_s;
            RadioButton rbKindS = ViewBindings.findChildViewById(rootView, id);
            if (rbKindS == null) {
                break missingId;
            }

            // Example: a layout with rb_kind_s but no rb_kind_k passes the first four lookups and
            // stops here, so the exception names rb_kind_k and no later view is looked up.
            id = R.id.rb_kind_k;
            RadioButton rbKindK = ViewBindings.findChildViewById(rootView, id);
            if (rbKindK == null) {
                break missingId;
            }

            id = R.id.vip_info_container;
            FrameLayout vipInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoContainer == null) {
                break missingId;
            }

            id = R.id.vip_info_divider;
            View vipInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (vipInfoDivider == null) {
                break missingId;
            }

            id = R.id.pay_panel;
            LinearLayout payPanel = ViewBindings.findChildViewById(rootView, id);
            if (payPanel == null) {
                break missingId;
            }

            id = R.id.rv_goods;
            // The result is cast to RecyclerView on assignment, so a different view class with
            // this id throws ClassCastException instead of taking the missing-view path.
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tv_goods_intro;
            TextView tvGoodsIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsIntro == null) {
                break missingId;
            }

            id = R.id.tv_pay_for;
            TextView tvPayFor = ViewBindings.findChildViewById(rootView, id);
            if (tvPayFor == null) {
                break missingId;
            }

            id = R.id.qr_group;
            FrameLayout qrGroup = ViewBindings.findChildViewById(rootView, id);
            if (qrGroup == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.tv_qr_status;
            TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvQrStatus == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; a root that is not a LinearLayout
            // fails the cast here.
            return new OrdActivityVipPayBinding((LinearLayout) rootView, toolbar, clContent, svContent, rbKindS, rbKindK, vipInfoContainer, vipInfoDivider, payPanel, rvGoods, tvGoodsIntro, tvPayFor, qrGroup, ivQr, tvQrStatus, tvProtocol);
        }
        // Resolves the id to its full resource name, package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No holder is returned on failure, and the message carries only the first missing name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
