/*
 * Holds the seven views of one VIP goods item, rooted at a ConstraintLayout. inflate creates the
 * item, optionally adds it to a parent, and passes the root to bind. bind looks up six child ids
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.seldatra.ilisten.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldatra.ilisten.order.R;

/**
 * View binding for R.layout.ord_item_vip_goods: bind fails unless every view below is in the tree.
 */
public final class OrdItemVipGoodsBinding implements ViewBinding {
    /**
     * The item's root, as passed to bind and cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final CheckBox cbSelect;

    /**
     * Keeps the views exactly as passed; presence and view types are checked only by bind.
     */
    public OrdItemVipGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTag, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull TextView tvTips, @NonNull CheckBox cbSelect) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvTips = tvTips;
        this.cbSelect = cbSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrdItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrdItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the item layout params from that
        // parent while leaving it unattached.
        View root = inflater.inflate(R.layout.ord_item_vip_goods, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrdItemVipGoodsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            // Lookups search the root's children and their subtrees, never the root itself, and
            // stop at the first id not found.
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Example: with tv_tips present but cb_select absent, bind gets this far, breaks, and
            // the message ends with id/cb_select.
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            // Built only when all six lookups succeed; a root other than a ConstraintLayout throws
            // ClassCastException here.
            return new OrdItemVipGoodsBinding((ConstraintLayout) rootView, tvTag, tvName, tvPrice, tvOriginalPrice, tvTips, cbSelect);
        }
        // Converts the failing id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
