/*
 * Gson model for a generic reply holding a numeric result code, a message, a URL and a further
 * JSON payload kept as a raw string in json_str.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class ApiResponse extends ApiError {
    @SerializedName("result")
    private int result;
    @SerializedName("json_str")
    private String json_str;
    @SerializedName("msg")
    private String msg;
    @SerializedName("url")
    private String url;

    public final int getResult() {
        return result;
    }

    public final String getJson_str() {
        return json_str;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getUrl() {
        return url;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setJson_str(String json_str) {
        this.json_str = json_str;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
