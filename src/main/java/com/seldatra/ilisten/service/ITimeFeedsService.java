package com.seldatra.ilisten.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 *
 * 时光动态相关服务
 *
 */
public interface ITimeFeedsService extends IProvider {
    //首页
    public Fragment getHomeFragment();

    //根据userId 查看用户个人主页
    public Fragment getUserFragment(String userId);

}
