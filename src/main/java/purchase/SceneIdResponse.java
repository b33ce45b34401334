/*
 * Gson model holding a single scene id, read from the JSON key s_id.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class SceneIdResponse extends ApiError {
    @SerializedName("s_id")
    private Integer s_id;

    /**
     * 场景ID
     */
    public final Integer getS_id() {
        return s_id;
    }

    public final void setS_id(Integer s_id) {
        this.s_id = s_id;
    }
}
