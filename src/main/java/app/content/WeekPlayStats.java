package app.content;

import java.util.ArrayList;

/**
 * All lists start empty, never null. buildWeekChart fills them only through the getters below.
 */
public class WeekPlayStats {
    public long totalPlaySec;
    public ArrayList<Long> dates;
    public ArrayList<Long> knowledgeMinutes;
    public ArrayList<Long> storyMinutes;
    public ArrayList<String> comicMinutes;
    public ArrayList<Long> axisValues;
    public long axisMax;

    public WeekPlayStats() {
        dates = new ArrayList<Long>();
        knowledgeMinutes = new ArrayList<Long>();
        storyMinutes = new ArrayList<Long>();
        comicMinutes = new ArrayList<String>();
        axisValues = new ArrayList<Long>();
    }

    /**
     * Returns the comicMinutes field, the String list that buildWeekChart fills with "M/dd"
     * labels.
     */
    public final ArrayList<String> getDates() {
        return this.comicMinutes;
    }

    public final long getTotalPlaySec() {
        return this.totalPlaySec;
    }

    /**
     * Returns the dates field; buildWeekChart adds story minutes here.
     */
    public final ArrayList<Long> getStoryMinutes() {
        return this.dates;
    }

    public final ArrayList<Long> getKnowledgeMinutes() {
        return this.knowledgeMinutes;
    }

    /**
     * Returns the storyMinutes field; buildWeekChart adds comic minutes here.
     */
    public final ArrayList<Long> getComicMinutes() {
        return this.storyMinutes;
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
