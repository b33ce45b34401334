/*
 * Gson model for an account balance reply. The top-level object holds an AccountBalance under the
 * JSON key "account". That object holds three coin counts read from the keys android, account1 and
 * account2. Both classes extend ApiError.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class AccountResponse extends ApiError {
    @SerializedName("account")
    private AccountBalance property;

    public final AccountBalance getProperty() {
        return this.property;
    }

    public final void setProperty(AccountBalance property) {
        this.property = property;
    }

    /**
     * Each field name differs from its JSON key, and Gson matches on the SerializedName value, not
     * on the field name.
     */
    public static final class AccountBalance extends ApiError {
        @SerializedName("android")
        private Integer account_total_android;
        @SerializedName("account1")
        private Integer account_charge_android;
        @SerializedName("account2")
        private Integer account_gift_android;

        /**
         * 金币总数
         */
        public final Integer getAccount_total_android() {
            return account_total_android;
        }

        /**
         * 充值获得金币总数
         */
        public final Integer getAccount_charge_android() {
            return account_charge_android;
        }

        /**
         * 充值赠送金币总数
         */
        public final Integer getAccount_gift_android() {
            return account_gift_android;
        }


        public final void setAccount_total_android(Integer account_total_android) {
            this.account_total_android = account_total_android;
        }

        public final void setAccount_charge_android(Integer account_charge_android) {
            this.account_charge_android = account_charge_android;
        }

        public final void setAccount_gift_android(Integer account_gift_android) {
            this.account_gift_android = account_gift_android;
        }
    }
}
