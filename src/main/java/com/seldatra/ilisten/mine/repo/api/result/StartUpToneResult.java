/*
 * Holds the launch-audio settings reply as Gson binds it: a switch value from "open_launch_audio"
 * and the chosen tone from "use_launch_audio", nested as an Item with its id and play URL.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class StartUpToneResult extends ApiError {

  /**
   * Kept as the raw String from the JSON rather than a boolean, so isOpen() hands back that text
   * unchanged, or null when the key is absent.
   */
  @SerializedName("open_launch_audio")
  private String isOpen;

  @SerializedName("use_launch_audio")
  private Item selectedItem;

  public final Item getSelectedItem() {
    return selectedItem;
  }

  public final String isOpen() {
    return isOpen;
  }

  public final void setOpen(String isOpen) {
    this.isOpen = isOpen;
  }

  public final void setSelectedItem(Item selectedItem) {
    this.selectedItem = selectedItem;
  }

  public static final class Item extends ApiError {

    @SerializedName("id")
    private String id;

    @SerializedName("play_url")
    private String url;

    public final String getId() {
      return this.id;
    }

    public final String getUrl() {
      return this.url;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setUrl(String url) {
      this.url = url;
    }
  }
}
