/*
 * Mutable holder for a web window's width and height. The fields are public, so the final getters
 * and setters are not the only way to read or change them.
 */
package app.web.bridge;

/*
 *  Web窗体尺寸实体类
 *
 */
public final class Size {

    public int width;
    public int height;

    /**
     * Web窗体宽度
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Web窗体高度
     */
    public final int getHeight() {
        return height;
    }

    /**
     * 设置窗体宽度
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置窗体高度
     */
    public final void setHeight(int height) {
        this.height = height;
    }
}
