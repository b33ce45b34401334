/*
 * Gson model for one page of balance records, together with the token for fetching the next page.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import api.ApiError;

public final class RecordPage extends ApiError {
    @SerializedName("list")
    private List<BalanceRecord> list;
    @SerializedName("page_token")
    private String pageToken;

    /**
     * 当前页面数据
     */
    public final List<BalanceRecord> getList() {
        return list;
    }

    public final void setList(List<BalanceRecord> list) {
        this.list = list;
    }

    /**
     * 查询下一页的关键字
     */
    public final String getPageToken() {
        return pageToken;
    }

    public final void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
