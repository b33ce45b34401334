/*
 * Holds a current draw count and a maximum as primitive ints, so a missing key reads as 0, not
 * null, and no check ties the two together here.
 */
package com.seldatra.android.course.repo.api.result;

import api.ApiError;

public final class LotteryResult extends ApiError {
    /**
     * 当前抽奖次数
     */
    private int current_draw_num;
    private int max_draw_num;

    public final int getCurrent_draw_num() {
        return current_draw_num;
    }

    public final void setCurrent_draw_num(int current_draw_num) {
        this.current_draw_num = current_draw_num;
    }

    public final int getMax_draw_num() {
        return max_draw_num;
    }

    public final void setMax_draw_num(int max_draw_num) {
        this.max_draw_num = max_draw_num;
    }
}
