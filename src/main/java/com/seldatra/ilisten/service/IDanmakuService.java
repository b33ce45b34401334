/*
 * An ARouter provider for danmaku. It exposes its DanmakuConfig, attaches its UI to a fragment, a
 * FragmentManager or a child layout at a given position, and refreshes through a suspend call.
 */
package com.seldatra.ilisten.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.buying.DanmakuConfig;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 弹幕功能
 */
public interface IDanmakuService extends IProvider {
    DanmakuConfig getDanmakuConfig();

    void bindFragment(Fragment fragment, int position);
    void addFragment(FragmentManager fragmentManager, int layoutId, int position, int refer);
    void addChildFragment(Fragment fragment, int layoutId, int position, int refer, int from);

    Object refresh(Continuation<? super Unit> cont);
}
