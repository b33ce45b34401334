/*
 * An ARouter provider that holds the home navigation selection as an item id plus a position.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 首页导航功能：
 */
public interface IHomePageService extends IProvider {
    Integer getSelectedItemId();

    void setSelected(int itemId, int position);

    Integer getSelectedPosition();
}
