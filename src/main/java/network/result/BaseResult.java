package network.result;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the answers that report an outcome of their own: result 0 is success, anything else a
 * failure described by msg.
 */
public class BaseResult {
    @SerializedName("result")
    public int result;

    @SerializedName("msg")
    public String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
