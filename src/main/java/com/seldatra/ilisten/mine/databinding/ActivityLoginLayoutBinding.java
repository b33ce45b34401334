package com.seldatra.ilisten.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatra.ilisten.mine.R;
import com.seldatra.ilisten.mine.ui.view.TimeTextView;

/**
 * View binding for activity_login_layout; bind fails unless the layout defines
 * each id bound here.
 */
public final class ActivityLoginLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by id below the root, never the root itself, even though both this and mContentLayout
     * are views inside the same tree.
     */
    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final ImageView mBackBtn;

    /**
     * A second ConstraintLayout, separate from rootView; the two must not be confused when
     * changing constraints or visibility.
     */
    @NonNull
    public final ConstraintLayout mContentLayout;

    @NonNull
    public final ImageView mQrCodeIv;

    @NonNull
    public final TextView mQrErrorTipsTv;

    @NonNull
    public final EditText mMobileEt;

    @NonNull
    public final EditText mCodeEt;

    /**
     * Declared with the module's own TimeTextView type, so the layout must use that class or a
     * subclass for bind's implicit cast to succeed.
     */
    @NonNull
    public final TimeTextView mBindMobileGetCodeBtn;

    @NonNull
    public final TextView mLoginBtn;

    @NonNull
    public final TextView mLoginWechatBtn;

    @NonNull
    public final CheckBox mPrivacyChk;

    @NonNull
    public final TextView mPrivacyTv;

    /**
     * No argument is checked; an instance built here directly, rather than through bind, can hold
     * nulls despite the annotations.
     */
    public ActivityLoginLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar mToolbar, @NonNull ImageView mBackBtn, @NonNull ConstraintLayout mContentLayout, @NonNull ImageView mQrCodeIv, @NonNull TextView mQrErrorTipsTv, @NonNull EditText mMobileEt, @NonNull EditText mCodeEt, @NonNull TimeTextView mBindMobileGetCodeBtn, @NonNull TextView mLoginBtn, @NonNull TextView mLoginWechatBtn, @NonNull CheckBox mPrivacyChk, @NonNull TextView mPrivacyTv) {
        this.rootView = rootView;
        this.mToolbar = mToolbar;
        this.mBackBtn = mBackBtn;
        this.mContentLayout = mContentLayout;
        this.mQrCodeIv = mQrCodeIv;
        this.mQrErrorTipsTv = mQrErrorTipsTv;
        this.mMobileEt = mMobileEt;
        this.mCodeEt = mCodeEt;
        this.mBindMobileGetCodeBtn = mBindMobileGetCodeBtn;
        this.mLoginBtn = mLoginBtn;
        this.mLoginWechatBtn = mLoginWechatBtn;
        this.mPrivacyChk = mPrivacyChk;
        this.mPrivacyTv = mPrivacyTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped because there is nothing to
        // build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand lets bind receive the
        // layout's own root rather than the parent; passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, leaving id on the absent view.
        // For example, if the mobile and code fields are both absent, five lookups succeed, the
        // sixth breaks out, and only mMobileEt is reported. A view whose class does not match its
        // field type throws ClassCastException at its assignment.
        missingId: {
            id = R.id.mToolbar;
            Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar == null) {
                break missingId;
            }

            id = R.id.mBackBtn;
            ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (mBackBtn == null) {
                break missingId;
            }

            id = R.id.mContentLayout;
            ConstraintLayout mContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (mContentLayout == null) {
                break missingId;
            }

            id = R.id.mQrCodeIv;
            ImageView mQrCodeIv = ViewBindings.findChildViewById(rootView, id);
            if (mQrCodeIv == null) {
                break missingId;
            }

            id = R.id.mQrErrorTipsTv;
            TextView mQrErrorTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (mQrErrorTipsTv == null) {
                break missingId;
            }

            id = R.id.mMobileEt;
            EditText mMobileEt = ViewBindings.findChildViewById(rootView, id);
            if (mMobileEt == null) {
                break missingId;
            }

            id = R.id.mCodeEt;
            EditText mCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (mCodeEt == null) {
                break missingId;
            }

            id = R.id.mBindMobileGetCodeBtn;
            TimeTextView mBindMobileGetCodeBtn = ViewBindings.findChildViewById(rootView, id);
            if (mBindMobileGetCodeBtn == null) {
                break missingId;
            }

            id = R.id.mLoginBtn;
            TextView mLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (mLoginBtn == null) {
                break missingId;
            }

            id = R.id.mLoginWechatBtn;
            TextView mLoginWechatBtn = ViewBindings.findChildViewById(rootView, id);
            if (mLoginWechatBtn == null) {
                break missingId;
            }

            id = R.id.mPrivacyChk;
            CheckBox mPrivacyChk = ViewBindings.findChildViewById(rootView, id);
            if (mPrivacyChk == null) {
                break missingId;
            }

            id = R.id.mPrivacyTv;
            TextView mPrivacyTv = ViewBindings.findChildViewById(rootView, id);
            if (mPrivacyTv == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here even after all ids resolve.
            return new ActivityLoginLayoutBinding((ConstraintLayout) rootView, mToolbar, mBackBtn, mContentLayout, mQrCodeIv, mQrErrorTipsTv, mMobileEt, mCodeEt, mBindMobileGetCodeBtn, mLoginBtn, mLoginWechatBtn, mPrivacyChk, mPrivacyTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
