package com.seldatra.android.network;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.seldatra.android.network.result.UserNewToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Envelope of one API call: server fields parsed from JSON, plus transient HTTP-side info that
 * Gson does not read or write.
 */
public class ResponseResult<T> {
    @Keep
    private int code = 0;
    @Keep
    @Nullable
    private String message;
    @Keep
    @Nullable
    private T data;

    @SerializedName("err_msg")
    @Keep
    @Nullable
    private String errMsg;

    @SerializedName("new_user_token")
    @Keep
    @Nullable
    private UserNewToken newToken;

    /**
     * not server data field, but from http response info
     */
    public transient Throwable exception;

    /**
     * Transient, so never serialized; filled from the HTTP response through addHeaders.
     */
    public transient final Map<String, String> headers = new HashMap<>();
    // http.status
    public transient int httpStatus;


    public ResponseResult() {

    }

    public ResponseResult(int code, String message) {
        this(code, message, null);
    }

    /**
     * exception may be null; HttpManager uses code -1 here when no client is set.
     */
    public ResponseResult(int code, String message, Exception e) {
        this.code = code;
        this.message = message;
        this.exception = e;
    }

    /**
     * A null or empty map is ignored; keys already present are overwritten by the new values.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }
    }

    @Nullable
    public final String getErrorMessage() {
        // errMsg wins unless it is null or empty; e.g. errMsg "" and message "x" gives "x".
        return (errMsg == null || errMsg.isEmpty()) ? message : errMsg;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public Throwable getException() {
        return exception;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * The message field as the server sent it.
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * The same as getMessage, under the name some callers read it by.
     */
    @Nullable
    public String getMsg() {
        return message;
    }

    /**
     * The same as getCode, under the name some callers read it by.
     */
    public int getErrCode() {
        return code;
    }

    /**
     * The same as getErrorMessage, under the name some callers read it by.
     */
    @Nullable
    public String getErrMessage() {
        return getErrorMessage();
    }

    /**
     * The HTTP status, as getHttpStatus; 0 when no response came.
     */
    public int getStatus() {
        return httpStatus;
    }

    @Nullable
    public String getDisplayMessage() {
        // On success, message is shown even if errMsg is also set.
        return isSuccess() ? message : getErrorMessage();
    }

    @Nullable
    public UserNewToken getNewToken() {
        return newToken;
    }

    /**
     * 成功：服务器响应返回 code = 0
     */
    public boolean isSuccess() {
        // Only the server code counts; httpStatus is not looked at here.
        return this.code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeAndMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setHttpStatus(int status) {
        this.httpStatus = status;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
