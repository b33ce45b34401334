/*
 * enabled is static and starts false, so all instances, shared included, report one value.
 */
package com.seldatra.android.router;

/** 路由状态 */
public final class RouterState {
    /** 共享单例 */
    public static final RouterState shared = new RouterState();
    public static boolean enabled = false;
    /** 检查路由是否可用 */
    public boolean isEnabled() {
        return enabled;
    }
}
