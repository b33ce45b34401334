/*
 * Carries the reply to a user update: a message and an integer result code, each read from the
 * JSON key of the same name.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class UpdateUserResult extends ApiError {

  @SerializedName("msg")
  private String msg;

  /**
   * Starts at -1, so a reply with no "result" key leaves -1, which a caller can tell apart from an
   * explicit 0 sent in the reply.
   */
  @SerializedName("result")
  private int result = -1;

  public final String getMsg() {
    return this.msg;
  }

  public final int getResult() {
    return this.result;
  }

  public final void setMsg(String msg) {
    this.msg = msg;
  }

  public final void setResult(int result) {
    this.result = result;
  }
}
