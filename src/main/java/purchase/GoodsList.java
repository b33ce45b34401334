/*
 * Gson model wrapping a list of GoodsItem entries.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import api.ApiError;

public final class GoodsList  extends ApiError {
    /**
     * Gson fills this from the key list or, failing that, good_list.
     */
    @SerializedName(alternate = {"good_list"}, value = "list")
    private List<GoodsItem> list;

    public final List<GoodsItem> getList() {
        return this.list;
    }

    public final void setList(List<GoodsItem> s) {
        this.list = s;
    }
}
