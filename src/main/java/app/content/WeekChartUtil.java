/*
 * Turns a week of play records into chart data. Each record's three play-second totals are rounded
 * up to minutes and appended, with a "M/dd" date label, to the parallel lists of a WeekPlayStats.
 * The largest daily total then picks a round axis step, an axis max per tick and the tick values.
 */
package app.content;

import com.seldatra.android.common.util.DateTimeUtils;
import com.seldatra.ilisten.mine.repo.api.result.WeekRecordListResult;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class WeekChartUtil {
    /**
     * Rounds up to whole minutes: null or 0 gives 0, 60 gives 1, 61 gives 2.
     */
    public static final long secondsToMinutes(Long playSeconds) {
        long seconds = playSeconds != null ? playSeconds : 0L;
        return (long)Math.ceil((double)seconds / 60.0);
    }

    @NotNull
    public static final WeekPlayStats buildWeekChart(@Nullable List<WeekRecordListResult.Item> list) {
        WeekPlayStats result = new WeekPlayStats();
        // A null list returns empty lists, zero totals and no axis ticks.
        if (list == null) {
            return result;
        } else {
            boolean evenSplit = false;
            long maxDayMinutes = 0L;
            int position = 0;
            for (WeekRecordListResult.Item item : list) {
                // Guards the int position counter against wrapping past Integer.MAX_VALUE.
                if (position++ < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // A date that does not parse falls back to timestamp 0 before formatting.
                Long ts = DateTimeUtils.INSTANCE.parseWithFormat(item.stat_date, "yyyy-MM-dd");
                String dateStr = DateTimeUtils.INSTANCE.formatTime(ts != null ? ts : 0L, "M/dd");
                long storyMin = secondsToMinutes(item.story_play_sec_total);
                long knowledgeMin = secondsToMinutes(item.knowledge_play_sec_total);
                long comicMin = secondsToMinutes(item.comic_play_sec_total);
                result.getStoryMinutes().add(storyMin);
                result.getKnowledgeMinutes().add(knowledgeMin);
                result.getComicMinutes().add(comicMin);
                result.getDates().add(dateStr);
                // Daily total across the three categories, compared against the running maximum.
                Long day1 = storyMin + knowledgeMin + comicMin;
                Long day2 = day1 > maxDayMinutes ?day1 : null;
                if (day2 != null) {
                    maxDayMinutes = day2;
                }
            }

            // Stores the largest single-day total in minutes.
            result.setTotalPlaySec(maxDayMinutes);
            // Round axis step chosen from the largest daily total
            long step;
            if (maxDayMinutes < 10L) {
                step = 1L;
            } else if (maxDayMinutes < 50L) {
                step = 5L;
            } else if (maxDayMinutes < 100L) {
                step = 10L;
            } else if (maxDayMinutes < 1000L) {
                step = 20L;
            } else if (maxDayMinutes < 3000L) {
                step = 50L;
            } else if (maxDayMinutes < 5000L) {
                step = 100L;
            } else {
                // Example: 12345 minutes has 5 digits, so the step is 10^3 = 1000.
                int exponent = String.valueOf(maxDayMinutes).length() - 2;
                step = (long) (Math.pow(10.0, exponent));
            }

            // Max 0 is divisible by anything, so it ends with count 4, axis max 0 and five zero
            // ticks.
            if (maxDayMinutes % (3 * step) == 0L) {
                evenSplit = true;
            }

            int count = 3;
            // Divisibility by four steps wins over three: max 40 with step 5 is divisible by 20,
            // so count becomes 4 and the axis max is 10.
            if (maxDayMinutes % (4 * step) == 0L) {
                evenSplit = true;
                count = 4;
            }

            float average = (float)maxDayMinutes / count;
            // Uneven case, max 47, step 5: average 15.66, (long)(15.66/5)=3, 3*5+5 gives 20 per
            // tick, ticks 0,20,40,60. Even case, max 60, step 10: divisible by 30, not by 40, so
            // count stays 3 and the axis max is 20.
            result.setAxisMax(evenSplit ? (long)average : (long)(average / step) * step + step);
            // Axis ticks from 0 up to count intervals, inclusive
            int lastTick = count;
            // count is 3 or 4, so the loop always runs and adds count+1 ticks, starting at 0.
            if (0 <= lastTick) {
                int tick = 0;
                do {
                    result.getAxisValues().add(tick * result.getAxisMax());
                } while(tick++ != lastTick);
            }

            return result;
        }
    }
}
