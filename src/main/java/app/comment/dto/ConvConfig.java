/*
 * Gson model of a user's conversation setting; isConvOpen starts as false rather than null.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class ConvConfig extends ApiError {
    @SerializedName("conv_open")
    public Boolean isConvOpen = false;
}
