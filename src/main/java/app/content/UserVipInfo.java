/*
 * BaseVO for one user's VIP record: kind, type, user id, purchase and subscription flags and
 * timestamps. Only vipKind has a getter here, and the class is open for subclassing.
 */
package app.content;

import app.ui.base.BaseVO;

public class UserVipInfo extends BaseVO {
    private int vipKind;
    /**
     * Boxed Boolean starting at false; setBuyVip takes a Boolean, so it can also be set to null.
     */
    private Boolean isBuyVip = false;
    private int vipType;
    private String userId;
    /**
     * No accessor in this class reads or writes vipExpired or vipCreateTs.
     */
    private boolean vipExpired;
    private long vipValidTs;
    private long vipCreateTs;
    private boolean isSubscribe;

    public final int getVipKind() {
        return this.vipKind;
    }

    public final void setBuyVip(Boolean isBuyVip) {
        this.isBuyVip = isBuyVip;
    }

    public final void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVipKind(int vipKind) {
        this.vipKind = vipKind;
    }

    public final void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public final void setVipValidTs(long vipValidTs) {
        this.vipValidTs = vipValidTs;
    }
}
