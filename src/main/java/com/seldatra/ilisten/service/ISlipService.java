package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

import resource.Resource;

/*
    用户手势服务
 */
public interface ISlipService extends IProvider  {

    // 是否已显示播放手势引导
    Object isGuideShown(Continuation<? super Boolean> continuation);
    // 标记播放手势引导已显示
    Object markGuideShown(Continuation<? super Boolean> continuation);

    // 获取历史设置（-1，播放/暂停；0：不设置；1：直接播放）
    Object getPlaySetting(String user_id, Continuation<? super Resource<Integer>> cont);

    // 暂停/播放操作
    Object switchPlay(String user_id, boolean isPlay, Continuation<? super Resource<Boolean>> cont);

    // 退出 APP
    // isExit=true：完全退出
    // isExit=false：后台播放
    Object exitApp(boolean isExit, Continuation<? super Resource<Boolean>> cont);

    // 切图服务是否开通
    boolean isSlipOpened();

    // 以下为同步调用，须在后台线程
    // 切图开关状态（null：未知）
    Boolean getSlipSwitchState();

    // 设置切图开关
    Resource<Boolean> setSlip(boolean open);

    // 用户的手势状态（-1：无）
    Resource<Integer> getSlipState(String user_id);

    // 加入/移出黑名单
    Resource<Boolean> setInBlackList(String user_id, boolean isBlack);

}
