/*
 * Immutable value object holding three integer balance amounts (current, recharge and gift), set
 * once in the constructor and exposed through read-only getters.
 */
package app.balance;

import app.ui.base.BaseVO;

/**
 * 余额信息
 */
public final class BalanceInfo extends BaseVO {
    private final int balance;                 //当前余额
    private final int balanceByRecharge;       //充值余额
    private final int balanceByGift;           //赠送余额

    /**
     * Stores the three amounts exactly as passed, with no check that balanceByRecharge plus
     * balanceByGift equals balance.
     */
    public BalanceInfo(final int balance, final int balanceByRecharge, final int balanceByGift) {
        this.balance = balance;
        this.balanceByRecharge = balanceByRecharge;
        this.balanceByGift = balanceByGift;
    }

    public final int getBalance() {
        return this.balance;
    }

    public final int getBalanceByGift() {
        return this.balanceByGift;
    }

    public final int getBalanceByRecharge() {
        return this.balanceByRecharge;
    }
}
