/*
 * An ARouter provider for purchasing. It reports whether ordering is enabled, opens the VIP, buy
 * and order-list pages from a Context, renders buying views into a ViewGroup, and fetches prices
 * through a suspend call. The start* buy methods share the id, BuyingRefer and bargain arguments.
 */
package com.seldatra.ilisten.service;

import android.content.Context;
import android.view.ViewGroup;

import app.buying.BuyingBean;
import app.buying.BuyingRefer;
import app.buying.ContentBeanWithRefer;

import app.content.model.VipExpireBean;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface IOrderService extends IProvider {

    boolean isOrderEnabled();

    void openVipPage(Context context, VipExpireBean data);

    void startBuy(Context context, String id, BuyingRefer refer, boolean bargain);

    void startOrder(Context context, ContentBeanWithRefer obj);

    void startBuyVip(Context context, String id, BuyingRefer refer, boolean bargain);

    /**
     * onBuyingSuccess is a Function0<Boolean> that the implementation can call after a purchase;
     * it takes no arguments.
     */
    void showBuyingView(ViewGroup container, BuyingBean data, Function0<Boolean> onBuyingSuccess);

    void startBuyContent(Context context, String id, BuyingRefer refer, boolean bargain);

    void startBuyWithTip(Context context, BuyingRefer refer, String tip, boolean bargain);

    //获取专辑单品和会员价格
    Object getPrices(String contentId, String supplierId, Continuation<? super List<BuyingBean>> cont);

    void openOrderList(Context context);

    /**
     * Takes three BuyingBean values where showBuyingView takes one, and uses the same success
     * callback.
     */
    void showBuyingViews(ViewGroup container, BuyingBean data, BuyingBean buyingBean, BuyingBean buyingBean1, Function0<Boolean> onBuyingSuccess);

    /**
     * params is typed as a plain Object, so each implementation decides which types it accepts.
     */
    void handleParams(Object params);
}
