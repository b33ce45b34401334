/*
 * Holds two lists of object ids and answers whether a given id is allowed.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import java.util.List;

public final class LotteryAuthResult extends ApiError {

    private List<Integer> can_obj_ids;

    private List<Integer> not_can_obj_ids;

    public final List<Integer> getCan_obj_ids() {
        return this.can_obj_ids;
    }

    public final List<Integer> getNot_can_obj_ids() {
        return this.not_can_obj_ids;
    }

    /**
     * Only can_obj_ids is checked: with [3, 7], isLotteryAuth(7) is true and isLotteryAuth(5) is
     * false; a null list gives false, and not_can_obj_ids never affects the result.
     */
    public final boolean isLotteryAuth(int objID) {
        List<Integer> list = this.can_obj_ids;
        if (list != null) {
            return list.contains(Integer.valueOf(objID));
        }
        return false;
    }

    public final void setCan_obj_ids(List<Integer> list) {
        this.can_obj_ids = list;
    }

    public final void setNot_can_obj_ids(List<Integer> list) {
        this.not_can_obj_ids = list;
    }
}
