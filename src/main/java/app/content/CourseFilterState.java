/*
 * Mutable screen state with public fields and matching accessors: a loaded flag, a ProfileVO,
 * label triples, a title and subtitle, and a list of UserVipInfo. Nothing here sets or checks one
 * field from another, so callers must fill the fields and flip loaded themselves.
 */
package app.content;

import kotlin.Triple;

import java.util.List;

public final class CourseFilterState {
    public boolean loaded;
    public ProfileVO state;
    /**
     * Each entry holds two Integers and a String.
     */
    public List<Triple<Integer, Integer, String>> labelPairs;
    public String title;
    public String subtitle;
    public List<? extends UserVipInfo> vipList;

    public final List<Triple<Integer, Integer, String>> getLabelPairs() {
        return this.labelPairs;
    }

    public final ProfileVO getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Unchecked cast of the stored wildcard list; the same list object set through setVipList is
     * handed back, not a copy.
     */
    public final List<UserVipInfo> getVipList() {
        return (List<UserVipInfo>) this.vipList;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLabelPairs(List<Triple<Integer, Integer, String>> labelPairs) {
        this.labelPairs = labelPairs;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setState(ProfileVO state) {
        this.state = state;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setVipList(List<? extends UserVipInfo> vipList) {
        this.vipList = vipList;
    }
}
