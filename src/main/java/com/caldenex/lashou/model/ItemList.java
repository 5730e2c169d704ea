package com.caldenex.lashou.model;

import java.io.Serializable;

/**
 * One item of my collection list (MyConlecListBean).
 */
public class ItemList implements Serializable {
    private String img;
    private String createtime;
    /**
     * Whether the item is ticked for deletion; kept only on the client.
     */
    private boolean seclect;
    private ContentBean content;

    public String getImg() {
        return img;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean isSeclect() {
        return seclect;
    }

    public void setSeclect(boolean seclect) {
        this.seclect = seclect;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String title;
        private String source;
        /**
         * Duration in seconds, as text.
         */
        private String whenlong;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getWhenlong() {
            return whenlong;
        }
    }
}
