/*
 * Holds typed references to the seventeen views of the single-pay layout. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up sixteen child
 * ids in a fixed order and creates the holder only when every lookup succeeds. Otherwise it stops
 * at the first absent id and throws a NullPointerException naming it. Callers then read the public
 * final fields and attach the root that getRoot returns.
 */
package com.seldatra.ilisten.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.ilisten.order.R;

/**
 * View binding for R.layout.ord_activity_single_pay: bind fails unless every view below is in the tree.
 */
public final class OrdActivitySinglePayBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final NestedScrollView rootScroll;

    /**
     * Typed as plain View, so a view of any class carrying summary_top satisfies bind.
     */
    @NonNull
    public final View summaryTop;

    @NonNull
    public final ImageView orderConfirmGoodIconIv;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsSubtitle;

    @NonNull
    public final TextView tvGoodsTips;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final TextView tvOrderPrice;

    @NonNull
    public final View summaryBottom;

    @NonNull
    public final FrameLayout qrContainer;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvQrStatus;

    @NonNull
    public final TextView btnCancel;

    public OrdActivitySinglePayBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout clContent, @NonNull NestedScrollView rootScroll, @NonNull View summaryTop, @NonNull ImageView orderConfirmGoodIconIv, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSubtitle, @NonNull TextView tvGoodsTips, @NonNull TextView tvGoodsPrice, @NonNull LinearLayout llDiscount, @NonNull TextView tvOrderPrice, @NonNull View summaryBottom, @NonNull FrameLayout qrContainer, @NonNull ImageView ivQrCode, @NonNull TextView tvQrStatus, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clContent = clContent;
        this.rootScroll = rootScroll;
        this.summaryTop = summaryTop;
        this.orderConfirmGoodIconIv = orderConfirmGoodIconIv;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsSubtitle = tvGoodsSubtitle;
        this.tvGoodsTips = tvGoodsTips;
        this.tvGoodsPrice = tvGoodsPrice;
        this.llDiscount = llDiscount;
        this.tvOrderPrice = tvOrderPrice;
        this.summaryBottom = summaryBottom;
        this.qrContainer = qrContainer;
        this.ivQrCode = ivQrCode;
        this.tvQrStatus = tvQrStatus;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until the root is added somewhere.
     */
    @NonNull
    public static OrdActivitySinglePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrdActivitySinglePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params from
        // parent; attaching is then a separate addView.
        View root = inflater.inflate(R.layout.ord_activity_single_pay, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrdActivitySinglePayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the id of the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the shared error path below. Each
        // lookup searches the root's children and their subtrees, never the root itself, and a
        // root that is not a ViewGroup finds nothing.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById is generic, so the result is cast to Toolbar on assignment; a view
            // with this id but of another class throws ClassCastException rather than taking the
            // missing-view path.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.root_scroll;
            NestedScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
            if (rootScroll == null) {
                break missingId;
            }

            id = R.id.summary_top;
            View summaryTop = ViewBindings.findChildViewById(rootView, id);
            if (summaryTop == null) {
                break missingId;
            }

            id = R.id.order_confirm_good_icon_iv;
            ImageView orderConfirmGoodIconIv = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmGoodIconIv == null) {
                break missingId;
            }

            // Example: if tv_goods_name is absent, the toolbar, cl_content, root_scroll,
            // summary_top and icon lookups succeed, the break leaves id at R.id.tv_goods_name, and
            // the message reads "Missing required view with ID: " followed by a name of the form
            // package:id/tv_goods_name.
            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goods_subtitle;
            TextView tvGoodsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_goods_tips;
            TextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsTips == null) {
                break missingId;
            }

            id = R.id.tv_goods_price;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.ll_discount;
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.summary_bottom;
            View summaryBottom = ViewBindings.findChildViewById(rootView, id);
            if (summaryBottom == null) {
                break missingId;
            }

            id = R.id.qr_container;
            FrameLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.tv_qr_status;
            TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvQrStatus == null) {
                break missingId;
            }

            // btn_cancel is taken as a TextView, so any TextView subclass, such as Button, passes.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new OrdActivitySinglePayBinding((LinearLayout) rootView, toolbar, clContent, rootScroll, summaryTop, orderConfirmGoodIconIv, tvGoodsName, tvGoodsSubtitle, tvGoodsTips, tvGoodsPrice, llDiscount, tvOrderPrice, summaryBottom, qrContainer, ivQrCode, tvQrStatus, btnCancel);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
