/*
 * Chart result built by WeekChartUtil.buildWeekChart. The story, knowledge and comic minute lists
 * and the date labels are parallel, one entry per record in input order. axisValues holds the
 * ticks from 0 in axisMax steps. The getters return the live lists, which the builder appends to
 * directly.
 */
package app.content;

import java.util.ArrayList;

public class WeekPlayStats {
    /**
     * Holds the largest single-day total in minutes, as set by buildWeekChart.
     */
    public long totalPlaySec;
    public ArrayList<Long> storyMinutes;
    public ArrayList<Long> knowledgeMinutes;
    public ArrayList<Long> comicMinutes;
    public ArrayList<String> dates;
    public ArrayList<Long> axisValues;
    /**
     * Value per axis interval, so the top tick is axisMax times the tick count.
     */
    public long axisMax;

    /**
     * Lists start empty rather than null, so callers can append without checks.
     */
    public WeekPlayStats() {
        storyMinutes = new ArrayList<Long>();
        knowledgeMinutes = new ArrayList<Long>();
        comicMinutes = new ArrayList<Long>();
        dates = new ArrayList<String>();
        axisValues = new ArrayList<Long>();
    }

    public final ArrayList<String> getDates() {
        return this.dates;
    }

    public final long getTotalPlaySec() {
        return this.totalPlaySec;
    }

    public final ArrayList<Long> getStoryMinutes() {
        return this.storyMinutes;
    }

    public final ArrayList<Long> getKnowledgeMinutes() {
        return this.knowledgeMinutes;
    }

    public final ArrayList<Long> getComicMinutes() {
        return this.comicMinutes;
    }

    public final ArrayList<Long> getAxisValues() {
        return this.axisValues;
    }

    public final long getAxisMax() {
        return this.axisMax;
    }

    public final void setTotalPlaySec(long totalPlaySec) {
        this.totalPlaySec = totalPlaySec;
    }

    public final void setAxisMax(long axisMax) {
        this.axisMax = axisMax;
    }
}
