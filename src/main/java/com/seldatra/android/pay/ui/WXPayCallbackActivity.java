package com.seldatra.android.pay.ui;

import app.pay.PayLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldatra.android.common.util.JSONUtils;
import com.seldatra.android.pay.R;
import com.seldatra.android.pay.WeixinProcessor;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Activity that receives results from the WeChat open SDK and passes payment responses to the
 * shared WeixinProcessor. onCreate builds an IWXAPI with the processor's app id and hands it the
 * launch intent, and onNewIntent does the same for later intents. The SDK then calls onReq or
 * onResp. onReq only logs; onResp forwards pay responses and finishes the activity.
 */
public class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        PayLogger.INSTANCE.log(() -> "WXPayCallbackActivity, onCreate: " + this.getIntent().toString());
        // The API object uses the app id held by the WeixinProcessor singleton. handleIntent
        // dispatches the intent's content to onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, WeixinProcessor.ProcessorHolder.INSTANCE.getProcessor().getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayLogger.INSTANCE.log(() -> "WXPayCallbackActivity, onNewIntent: " + intent.toString());
        // setIntent makes getIntent return the latest intent. The api built in onCreate is reused
        // for it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged and do not finish the activity.
        PayLogger.INSTANCE.log(() -> "WXPayCallbackActivity, invoke.onReq, "
                + baseReq.getClass().getName() + ", " + JSONUtils.toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayLogger.INSTANCE.log(() -> "WXPayCallbackActivity, invoke.onResp, "
                + baseResp.getClass().getName() + ", " + JSONUtils.toJson(baseResp));
        // Only responses of type COMMAND_PAY_BY_WX reach the processor; other response types are
        // just logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeixinProcessor.ProcessorHolder.INSTANCE.getProcessor().handlePayResp(baseResp);
        }
        // Finishes after every response, whether or not it was a payment.
        finish();
    }
}
