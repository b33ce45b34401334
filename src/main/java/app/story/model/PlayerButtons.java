/*
 * Holds four optional BuyConfig entries, one per button slot, each reached through a plain getter
 * and setter pair. Nothing here validates, copies or fills defaults, so any slot may be null and
 * callers must check before use.
 */
package app.story.model;

import org.jetbrains.annotations.Nullable;

import app.ui.base.BaseVO;

public final class PlayerButtons extends BaseVO {

    /**
     * A slot stays null until its setter is called with a value, and passing null to a setter
     * clears it again.
     */
    @Nullable
    private BuyConfig audioIconBottom;
    @Nullable
    private BuyConfig objBuyBtn;
    @Nullable
    private BuyConfig pauseWindowBtn;
    @Nullable
    private BuyConfig vipBuyBtn;

    @Nullable
    public final BuyConfig getAudioIconBottom() {
        return this.audioIconBottom;
    }

    @Nullable
    public final BuyConfig getObjBuyBtn() {
        return this.objBuyBtn;
    }

    @Nullable
    public final BuyConfig getPauseWindowBtn() {
        return this.pauseWindowBtn;
    }

    @Nullable
    public final BuyConfig getVipBuyBtn() {
        return this.vipBuyBtn;
    }

    public final void setAudioIconBottom(@Nullable BuyConfig buyConfig) {
        this.audioIconBottom = buyConfig;
    }

    public final void setObjBuyBtn(@Nullable BuyConfig buyConfig) {
        this.objBuyBtn = buyConfig;
    }

    public final void setPauseWindowBtn(@Nullable BuyConfig buyConfig) {
        this.pauseWindowBtn = buyConfig;
    }

    public final void setVipBuyBtn(@Nullable BuyConfig buyConfig) {
        this.vipBuyBtn = buyConfig;
    }
}
