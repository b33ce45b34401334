/*
 * Holds listening-control settings: a list of start/end time windows, a daily maximum listen time
 * and two control flags. It is a Gson-mapped holder with no logic. Both control ints start at 2,
 * and that value stands whenever the response leaves them out.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ControlInfoResult extends ApiError {
    @SerializedName("time_list")
    private List<TimeBean> time_list;
    /**
     * The key is spelled listen_max_time_daliy, matching the field; changing the spelling on only
     * one side would break the mapping and leave 0.
     */
    @SerializedName("listen_max_time_daliy")
    private int listen_max_time_daliy;
    @SerializedName("video_control")
    private int video_control = 2;
    private int personal_control = 2;

    public final int getListen_max_time_daliy() {
        return this.listen_max_time_daliy;
    }

    public final int getPersonal_control() {
        return this.personal_control;
    }

    public final List<TimeBean> getTime_list() {
        return this.time_list;
    }

    public final int getVideo_control() {
        return this.video_control;
    }

    public final void setListen_max_time_daliy(int listen_max_time_daliy) {
        this.listen_max_time_daliy = listen_max_time_daliy;
    }

    public final void setPersonal_control(int personal_control) {
        this.personal_control = personal_control;
    }

    public final void setTime_list(List<TimeBean> time_list) {
        this.time_list = time_list;
    }

    public final void setVideo_control(int video_control) {
        this.video_control = video_control;
    }

    public static final class TimeBean {
        /**
         * Start and end times are kept as raw strings; nothing here parses them or checks that
         * start comes before end.
         */
        @SerializedName("start_time")
        private String start_time;
        @SerializedName("end_time")
        private String end_time;

        public final String getEnd_time() {
            return this.end_time;
        }

        public final String getStart_time() {
            return this.start_time;
        }

        public final void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public final void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
