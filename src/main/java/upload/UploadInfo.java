/*
 * Gson model describing an upload target: a host URL, a file path and a token string, plus a log
 * id and an upload type.
 */
package upload;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the purchase models, it does not extend ApiError.
 */
public final class UploadInfo {
    @SerializedName("log_id")
    private String logId;

    @SerializedName("upload_type")
    private String uploadType;

    @SerializedName("file_path")
    private String filePath;

    @SerializedName("host_url")
    private String hostUrl;

    @SerializedName("token_str")
    private String tokenStr;

    public final String getFilePath() {
        return filePath;
    }

    public final String getHostUrl() {
        return hostUrl;
    }

    public final String getTokenStr() {
        return tokenStr;
    }
}
