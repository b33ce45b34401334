/*
 * Binds a list of per-date play totals: each Item holds a stat_date string and three play-second
 * totals as boxed Longs, null when absent.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import androidx.annotation.Keep;

import java.util.List;

public final class WeekRecordListResult extends ApiError {

  @Keep
  public List<Item> list;

  public static final class Item {

    @Keep
    public Long comic_play_sec_total;

    @Keep
    public Long knowledge_play_sec_total;

    @Keep
    public String stat_date;

    @Keep
    public Long story_play_sec_total;
  }
}
