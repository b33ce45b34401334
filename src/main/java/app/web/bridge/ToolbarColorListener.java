package app.web.bridge;

import androidx.annotation.ColorInt;

public interface ToolbarColorListener {
    /**
     * 修改标题栏颜色
     *
     * @param toolbarBg 标题栏背景颜色
     * @param itemBg    单元背景颜色
     * @param itemText  单元字体颜色
     */
    void setToolbarColors(Integer toolbarBg, Integer itemBg,
                          @ColorInt Integer itemText, @ColorInt Integer itemBorder);
}
