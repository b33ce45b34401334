/*
 * Contract for list items that expose an identity string and a content string.
 */
package app.listing;

public interface DiffItem {
    /**
     * 用于标识是否相同项目
     */
    String getDiffId();

    /**
     * 用于比较内容是否相同
     */
    String getDiffContent();
}
