/*
 * Gson model for one entry of the coin account history, as listed by RecordPage. It holds the
 * amount both as a number and as display text, the resulting balance text, the reason, the time
 * and an id.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class BalanceRecord extends ApiError {
    @SerializedName("change_account_price_label")
    private String changeStr;
    @SerializedName("account_price_label")
    private String balanceStr;
    /**
     * 账户变动动因
     */
    @SerializedName("change_reason")
    private String changeReason;
    @SerializedName("change_ts")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("change_account_price")
    private Long change;

    /**
     * 数字的样式
     */
    public final String getChangeStr() {
        return changeStr;


    }

    public final void setChangeStr(String str) {
        this.changeStr = str;
    }

    /**
     * 当前帐户余额
     */
    public final String getBalanceStr() {
        return balanceStr;
    }

    public final void setBalanceStr(String str) {
        this.balanceStr = str;
    }

    /**
     * 金币变更原因
     */
    public final String getChangeReason() {
        return changeReason;
    }

    public final void setChangeReason(String str) {
        this.changeReason = str;
    }


    /**
     * 金币变更时间
     */
    public final String getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(String d) {
        this.createTime = d;
    }


    public final String getId() {
        return id;
    }

    public final void setId(String s) {
        id = s;
    }

    /**
     * 变动数额
     */
    public final Long getChange() {
        return change;
    }

    public final void setChange(Long l) {
        change = l;
    }

}
