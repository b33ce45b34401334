package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.ReadingStage;
import app.content.model.VipExpireBean;

import kotlin.coroutines.Continuation;

/**
 * 会员服务定义
 */
public interface IMemberService extends IProvider {
    //获取 vip唯一标识
    String getVipId();

    //记录推荐码
    void saveShareCode(String shareCode);

    //获取阅读阶段，读者阶段和读者等级
    ReadingStage getReadingStage();

    // 获取VIP信息
    Object getVipInfo(Continuation<? super VipExpireBean> cont);
}
