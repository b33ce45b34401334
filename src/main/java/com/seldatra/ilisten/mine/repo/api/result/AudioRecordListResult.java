/*
 * Wraps a list of AudioRecordBean entries in the nested DataBean; the outer class itself holds no
 * fields.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import androidx.annotation.Keep;

import java.util.List;

public final class AudioRecordListResult {

    public static final class DataBean {
        @Keep
        private List<AudioRecordBean> list;

        public final List<AudioRecordBean> getList() {
            return this.list;
        }

        public final void setList(List<AudioRecordBean> list) {
            this.list = list;
        }
    }
}
