/*
 * Holds two lists of object ids and answers whether an id is in the first.
 */
package com.seldatra.android.course.repo.api.result;

import api.ApiError;

import java.util.List;

public final class LotteryAuthResult extends ApiError {
    private List<Integer> can_obj_ids;

    private List<Integer> not_can_obj_ids;

    public final List<Integer> getCan_obj_ids() {
        return can_obj_ids;
    }

    public final void setCan_obj_ids(List<Integer> can_obj_ids) {
        this.can_obj_ids = can_obj_ids;
    }

    public final List<Integer> getNot_can_obj_ids() {
        return not_can_obj_ids;
    }

    public final void setNot_can_obj_ids(List<Integer> not_can_obj_ids) {
        this.not_can_obj_ids = not_can_obj_ids;
    }

    /**
     * True only if can_obj_ids is non-null and contains i, with i boxed and compared by value.
     * With [3, 7], 7 gives true and 5 gives false, whatever not_can_obj_ids holds.
     */
    public final boolean isLotteryAuth(int i) {
        return can_obj_ids != null && can_obj_ids.contains(i);
    }
}
