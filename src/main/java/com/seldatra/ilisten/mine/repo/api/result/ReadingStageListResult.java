/*
 * Holds a list of reading stages from grade_list together with a Group from degree_info, each with
 * an id and a name. Item is also used by MemberInfoResult for its degree_grade field, so a change
 * to Item's key mapping affects both responses. Field names differ from their keys throughout, so
 * the @SerializedName values define the format.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReadingStageListResult extends ApiError {
    @SerializedName("degree_info")
    private ReadingStageListResult.Group group;
    @SerializedName("grade_list")
    private List<ReadingStageListResult.Item> list;

    public final ReadingStageListResult.Group getGroup() {
        return this.group;
    }

    public final List<ReadingStageListResult.Item> getList() {
        return this.list;
    }

    public final void setGroup(ReadingStageListResult.Group group) {
        this.group = group;
    }

    public final void setList(List<ReadingStageListResult.Item> list) {
        this.list = list;
    }

    /**
     * Neither Group nor Item extends ApiError, unlike the outer class.
     */
    public static final class Group {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One stage; ageRangeStart and ageRangeEnd come from start_age and end_age as nullable
     * Integers, and nothing here checks that either is present or that start does not exceed end.
     */
    public static final class Item {
        @SerializedName("end_age")
        private Integer ageRangeEnd;
        @SerializedName("start_age")
        private Integer ageRangeStart;
        /**
         * desc maps read_period_desc and period maps read_period; both stay null when absent.
         */
        @SerializedName("read_period_desc")
        private String desc;
        /**
         * id is a String here too, so a numeric id in the JSON arrives as its text.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("read_period")
        private String period;

        public final Integer getAgeRangeEnd() {
            return this.ageRangeEnd;
        }

        public final Integer getAgeRangeStart() {
            return this.ageRangeStart;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPeriod() {
            return this.period;
        }

        public final void setAgeRangeEnd(Integer ageRangeEnd) {
            this.ageRangeEnd = ageRangeEnd;
        }

        public final void setAgeRangeStart(Integer ageRangeStart) {
            this.ageRangeStart = ageRangeStart;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPeriod(String period) {
            this.period = period;
        }
    }
}
