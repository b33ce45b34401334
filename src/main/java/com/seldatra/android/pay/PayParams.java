/*
 * Serializable bundle of payment inputs that OrderPayingActivity carries in an Intent extra. It
 * holds an order JSON string or _3rdParams, a chosen payMethod or a payMethods list to pick from,
 * a sandbox flag, and a string map of extras. The chaining setters create extras on first use and
 * store UI flags in it under reserved keys that the activity reads back.
 */
package com.seldatra.android.pay;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付参数包装
 */
public class PayParams implements Serializable {

    @Keep
    @Nullable
    public Map<String, String> extras;
    /**
     * 沙盒模式
     */
    @Keep
    public boolean isSandBox = false;
    /**
     * 是否是订阅
     */
    public boolean isSubscribe;

    /**
     * 支付平台
     */
    @Keep
    public String payMethod;

    /**
     * 可用的支付方式
     */
    @Keep
    public List<PayMethod> payMethods;

    /**
     * 支付用的订单
     */
    @Keep
    public String order;

    /**
     * 第三方参数。
     */
    @Keep
    public String _3rdParams;

    /**
     * A null, malformed or non-object order is caught and replaced by an empty object, so callers
     * never get null or an exception here.
     */
    @NonNull
    public JSONObject getOrderJson() {
        try {
            return new JSONObject(order);
        }catch (Exception e) {
            return new JSONObject();
        }
    }

    @NonNull
    public JSONObject getOrderObject() {
        return getOrderJson();
    }

    /**
     * 是否已指定支付方式
     * @return true: 已指定； false: 未指定
     */
    public boolean hasPayMethod() {
        // Null, empty and the value "-" all count as not chosen, and OrderPayingActivity then
        // shows the method selector instead of paying directly.
        return (!TextUtils.isEmpty(payMethod) && !"-".equals(payMethod));
    }

    public PayParams setFullScreen(boolean fullScreen) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        // Stored as "1" when on and "" when off; the activity turns on full screen only for an
        // exact "1".
        extras.put("__isFullScreen__", fullScreen? "1": "");
        return this;
    }

    public PayParams setNotToast(boolean notToast) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put("__notToast__", notToast? "": "1");
        return this;
    }
}
