/*
 * Models a navigation list response: an outer object holds data, and data holds a list of entries
 * and a page token. Each entry has an id, title, description, nav_type and nav_value. Unlike most
 * result classes nearby, none of the three levels extends ApiError and no field has
 * @SerializedName. Access is through plain getters and setters.
 */
package com.seldatra.ilisten.story.repo.api.result;

import java.util.List;

public final class ContentNaviResult {

    public static final class DataBean {

        public static final class ListBean {

            private String desc;

            /**
             * id is a boxed Integer and can be null, unlike nav_type.
             */
            private Integer id;

            private String nav_value;

            private String title;

            /**
             * nav_type starts at 2, so an entry built without that value reports 2 rather than 0.
             */
            private int nav_type = 2;

            public final String getDesc() {
                return this.desc;
            }

            public final Integer getId() {
                return this.id;
            }

            public final int getNav_type() {
                return this.nav_type;
            }

            public final String getNav_value() {
                return this.nav_value;
            }

            public final String getTitle() {
                return this.title;
            }

            public final void setDesc(String desc) {
                this.desc = desc;
            }

            public final void setId(Integer id) {
                this.id = id;
            }

            public final void setNav_type(int nav_type) {
                this.nav_type = nav_type;
            }

            public final void setNav_value(String nav_value) {
                this.nav_value = nav_value;
            }

            public final void setTitle(String title) {
                this.title = title;
            }
        }

        private List<ListBean> list;

        private String page_token;

        public final List<ListBean> getList() {
            return this.list;
        }

        public final String getPage_token() {
            return this.page_token;
        }

        public final void setList(List<ListBean> list) {
            this.list = list;
        }

        public final void setPage_token(String page_token) {
            this.page_token = page_token;
        }
    }

    /**
     * getData returns null when the response had no data object, so check it before calling
     * getList.
     */
    private DataBean data;

    public final DataBean getData() {
        return this.data;
    }

    public final void setData(DataBean dataBean) {
        this.data = dataBean;
    }
}
