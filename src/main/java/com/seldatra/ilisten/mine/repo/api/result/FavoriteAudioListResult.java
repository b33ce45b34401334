/*
 * Models a favorites audio list whose payload sits under a data object: a page string, a total
 * count, and entries that pair a highlight tag with a top-level AudioResult. Unlike its sibling
 * results, it does not extend ApiError, and it holds no logic.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import java.util.List;

// 数据放在data里面
public final class FavoriteAudioListResult {

    private DataBean data;

    public final DataBean getData() {
        return this.data;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }


    public static final class DataBean {

        /**
         * page is a String while total is an int, so a missing total reads 0 but a missing page
         * reads null.
         */
        private String page;
        private int total;
        private List<ListBean> list;

        public final List<ListBean> getList() {
            return this.list;
        }


        public final String getPage() {
            return this.page;
        }

        public final int getTotal() {
            return this.total;
        }

        public final void setList(List<ListBean> list) {
            this.list = list;
        }


        public final void setPage(String page) {
            this.page = page;
        }


        public final void setTotal(int total) {
            this.total = total;
        }


        public static final class ListBean {
            /**
             * Null when an entry carries no highlight; check it before calling getTag_name.
             */
            private HighlightBean highlight;
            /**
             * This is the package's top-level AudioResult, the full audio model with getType, not
             * the nested holder in AudioFavoriteResult.
             */
            private AudioResult audio;

            public final AudioResult getAudio() {
                return this.audio;
            }

            public final HighlightBean getHighlight() {
                return this.highlight;
            }

            public final void setAudio(AudioResult audio) {
                this.audio = audio;
            }

            public final void setHighlight(HighlightBean highlight) {
                this.highlight = highlight;
            }

            public static final class HighlightBean {
                private String tag_name;

                public final String getTag_name() {
                    return this.tag_name;
                }


                public final void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}
