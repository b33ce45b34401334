/*
 * An ARouter provider with one call that triggers a refresh.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITimeRefreshService extends IProvider {
    //首页 下拉刷新
    public void refresh();
}
