/*
 * Screen that runs one payment attempt from a PayParams and then closes. start puts the params
 * into an Intent extra, and startFromJson builds them from a JSONObject first. onCreate sets up
 * the window and layout, then initPayParams checks the params and applies the extras flags. It
 * then pays at once or opens PayMethodSelector, whose selection comes back through
 * onMethodSelected. pay builds a PayHandler in a worker task, then registers a PayCallback that
 * sends the outcome to PayManager, shows an optional toast and finishes. A handler that is also a
 * PageListener receives this activity's lifecycle and result events.
 */
package com.seldatra.android.pay.ui;

import app.pay.PayErrorCode;
import app.pay.PayLogger;
import app.pay.PayManager;

import pay.PayCallback;
import pay.PayHandler;
import pay.PayHandlerFactory;

import page.PageListener;

import task.ActivityTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.seldatra.android.AppExecutors;
import com.seldatra.android.common.util.JSONUtils;
import com.seldatra.android.common.util.ToastUtils;
import com.seldatra.android.pay.PayMethod;
import com.seldatra.android.pay.PayParams;
import com.seldatra.android.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderPayingActivity extends AppCompatActivity implements PayMethodSelector.Callback {
    /**
     * Shown by pay while a payment is running, and hidden when the method selector opens.
     */
    public View loadingView;

    public PayParams payParams;
    public PayHandler payHandler;

    /**
     * Set only when the created handler implements PageListener; the lifecycle overrides forward
     * events to it only while it is non-null.
     */
    @Nullable
    public PageListener pageListener;
    /**
     * Cleared by initPayParams when extras holds "1" under __notToast__; it gates the toast in
     * each outcome method.
     */
    public boolean showToast = true;

    /**
     * 启动支付Activity
     *
     * @param context Activity或Context
     * @param params  支付参数
     */
    public static void start(Context context, PayParams params) {
        PayLogger.INSTANCE.log(() -> "OrderPayingActivity.start=" + JSONUtils.toJson(params));
        Intent intent = new Intent(context, OrderPayingActivity.class);
        // initPayParams reads the params back under this same key, so the two strings must stay
        // equal.
        intent.putExtra("_-_order_params_-_", params);
        // The caller may pass a non-Activity Context, and Android refuses to start an activity
        // from one without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动支付Activity
     *
     * @param context Activity或Context
     * @param json    json格式的参数
     */
    public static void startFromJson(Context context, JSONObject json) {
        // optString with a default of "" means a missing key yields "" rather than null, so
        // payMethod is never null on this path.
        String payMethod = json.optString("payMethod", "");
        String _3rdParams = json.optString("_3rdParams", "");
        PayParams params = new PayParams();
        // A non-empty _3rdParams wins: order and payMethods are then not read. Otherwise
        // payMethods is parsed only when no payMethod was given.
        if (!TextUtils.isEmpty(_3rdParams)) {
            params._3rdParams = _3rdParams;
        } else {
            params.order = json.optString("order", "");

            if (TextUtils.isEmpty(payMethod) && json.optJSONArray("payMethods") != null) {
                // The anonymous TypeToken subclass captures ArrayList<PayMethod> as a Type, so
                // each array element is parsed as a PayMethod.
                List<PayMethod> payMethods = JSONUtils.fromTypeJson(json.optJSONArray("payMethods").toString(),
                        new TypeToken<ArrayList<PayMethod>>() {
                        }.getType());
                params.payMethods = payMethods;
            }
        }

        params.payMethod = payMethod;
        // Read from the key isSanBox, defaulting to false when it is absent.
        params.isSandBox = json.optBoolean("isSanBox", false);
        // Both flags go into extras through the setters, where initPayParams later looks for them.
        params.setFullScreen(json.optBoolean("isFullScreen", false));
        params.setNotToast(json.optBoolean("notToast", false));
        start(context, params);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        setContentView(R.layout.pay_activity_playing);

        // Looked up before initPayParams runs, because pay and showMethodSelector change its
        // visibility.
        loadingView = findViewById(R.id.rl_loading);

        // 初始化参数
        initPayParams();
    }

    @Override
    public void onDestroy() {
        // 支付页面回调
        if (pageListener != null) {
            // The listener hears of the destroy before the handler is detached, so it can still
            // use the handler.
            pageListener.onPageDestroy(this);
        }
        if (payHandler != null) {
            // The handler is detached and cleared; onResult treats a null handler as an
            // unsupported method.
            payHandler.detach();
            payHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 支付页面回调
        if (pageListener != null) {
            pageListener.onPageNewIntent(this);
        }
    }

    @Override
    public void onPause() {
        // Zero animation resources suppress the transition when this screen goes to the background
        // or finishes.
        overridePendingTransition(0, 0);
        super.onPause();
        // 支付页面回调
        if (pageListener != null) {
            pageListener.onPagePause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 支付页面回调
        if (pageListener != null) {
            pageListener.onPageResume(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页面回调
        if (pageListener != null) {
            // Results of activities that a handler started from this screen reach the handler only
            // through this forwarding.
            pageListener.onPageResult(requestCode, resultCode, data);
        }
    }

    // 隐藏状态栏
    public final void hideSystemBars() {
        // Above API 19 the window is laid out edge to edge. Older versions fall back to the legacy
        // fullscreen and hide-navigation flags. In both cases the insets controller then hides the
        // system bars, and a swipe shows them briefly.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(findViewById(android.R.id.content));
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * Each outcome method notifies PayManager first, shows a toast unless showToast was cleared,
     * then finishes. onPayClosed only finishes and tells PayManager nothing.
     */
    public void onPayCanceled() {
        PayManager.getInstance().notifyCanceled();
        if (showToast) {
            ToastUtils.showResId(this, R.string.pay_pay_canceled);
        }
        finish();
    }

    public void onPayFailed(String errorCode, String message) {
        PayManager.getInstance().notifyFailed(errorCode, message);
        if (showToast) {
            // The error code is put into the pay_pay_failed string as a format argument.
            ToastUtils.showText(this, getString(R.string.pay_pay_failed, errorCode));
        }
        finish();
    }

    public void onPaySucceeded(String orderId) {
        PayManager.getInstance().notifySucceeded(orderId);
        if (showToast) {
            ToastUtils.showResId(this, R.string.pay_pay_success);
        }
        finish();
    }

    public void onPayClosed() {
        finish();
    }

    public void initPayParams() {
        // 启动参数
        PayParams params = (PayParams) getIntent().getSerializableExtra("_-_order_params_-_");
        // Rejects missing params, params with neither order nor _3rdParams, and params with a null
        // payMethod and an empty or missing payMethods list.
        if (params == null || (TextUtils.isEmpty(params.order) && TextUtils.isEmpty(params._3rdParams))
                || (params.payMethod == null && (params.payMethods == null || params.payMethods.isEmpty()))) {
            // The inner parentheses evaluate BASE + PARAMS_ERROR before the empty-string
            // concatenation turns the result into the error code text.
            onPayFailed("" + (PayErrorCode.BASE + PayErrorCode.PARAMS_ERROR), "参数错误");
            // onPayFailed has already called finish, so nothing else may run.
            return;
        }
        if (params.extras != null) {
            // Only the exact text "1" counts; an empty value or a missing key leaves the defaults
            // in place.
            if ("1".equals(params.extras.get("__isFullScreen__"))) {
                hideSystemBars();
            }
            if ("1".equals(params.extras.get("__notToast__"))) {
                showToast = false;
            }
        }

        // With a chosen method, payWith stores the params and pays. Otherwise the params are
        // stored first, so onMethodSelected can read isSandBox after the user picks, and the list
        // is shown. A null list makes the selector fetch methods itself.
        if (params.hasPayMethod()) {
            payWith(params);
        } else {
            // 选择支付方式
            setPayParams(params);
            showMethodSelector(params.payMethods);
        }
    }

    public final void showMethodSelector(List<PayMethod> methods) {
        // Hides the spinner so the selector dialog is the only thing in view; pay shows it again
        // once a method is picked.
        loadingView.setVisibility(View.GONE);
        new PayMethodSelector(this, methods).setCallback(this).show();
    }

    public void setPayParams(@Nullable PayParams params) {
        payParams = params;
    }

    public static PayParams getPayParams(OrderPayingActivity activity) {
        return activity.payParams;
    }

    public void payWith(@NonNull PayParams params) {
        setPayParams(params);
        // Sandbox mode is on when either the params or the global PayManager flag asks for it.
        pay(params.payMethod, params.isSandBox || PayManager.getInstance().sandBox);
    }

    public final void pay(String payMethod, Boolean isSandBox) {
        loadingView.setVisibility(View.VISIBLE);
        // The handler is built in doInBackground and stored in the payHandler field, and onResult
        // reads that field afterwards. onResult then registers the callback and starts the
        // payment.
        AppExecutors.runInWorkerThread(new ActivityTask<FragmentActivity, Object>(this) {

            @Override
            public void onResult(@Nullable Object v) {
                // A null handler from the factory is reported as an unsupported method with code
                // BASE + METHOD_NOT_SUPPORTED.
                if (payHandler == null) {
                    onPayFailed("" + (PayErrorCode.BASE + PayErrorCode.METHOD_NOT_SUPPORTED), OrderPayingActivity.this.getString(R.string.pay_method_not_support));
                    return;
                }

                // Maps each handler event to the matching outcome method; onStart is deliberately
                // empty, so nothing happens when payment begins.
                payHandler.registerCallback(new PayCallback() {
                    @Override
                    public void onClose() {
                        OrderPayingActivity.this.onPayClosed();
                    }

                    @Override
                    public void onCancel() {
                        OrderPayingActivity.this.onPayCanceled();
                    }

                    @Override
                    public void onFailure(@NonNull String errorCode, @NonNull String message) {
                        OrderPayingActivity.this.onPayFailed(errorCode, message);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String orderId) {
                        OrderPayingActivity.this.onPaySucceeded(orderId);
                    }
                });
                // The params come from the payParams field, so setPayParams must run before pay.
                // payWith and initPayParams both do this.
                payHandler.pay(getPayParams(OrderPayingActivity.this));
            }

            @Override
            @Nullable
            public Object doInBackground(@Nullable FragmentActivity activity) {
                payHandler = createPayHandler(activity, payMethod, isSandBox);
                // A handler that implements PageListener becomes the target of the lifecycle
                // forwarding in the overrides above.
                if (payHandler instanceof PageListener) {
                    OrderPayingActivity.this.pageListener = (PageListener) payHandler;
                }

                return null;
            }
        });
    }

    /**
     * Public and non-final, so a subclass can supply its own handler in place of
     * PayHandlerFactory's.
     */
    public PayHandler createPayHandler(@NonNull FragmentActivity activity, @NonNull String payChannel, Boolean isSandbox) {
        return PayHandlerFactory.create(activity, payChannel, isSandbox);
    }

    @Override
    public void onDismiss() {
        // A cancelled selector closes the screen without notifying PayManager.
        finish();
    }

    @Override
    public void onMethodSelected(String methodType) {
        // payParams was stored by initPayParams before the selector was shown, so its sandbox flag
        // is available here.
        pay(methodType, payParams.isSandBox || PayManager.getInstance().sandBox);
    }

    @Override
    public boolean isMethodHidden(String methodTypes) {
        // Hides nothing, so filterMethods in the selector keeps every item.
        return false;
    }
}
