package com.caldenex.lashou.appcommon;

import com.caldenex.lashou.YMApplication;

/**
 * The signed-in user (read from YMApplication.getLoginInfo()) and the profile the app keeps for
 * that user in memory.
 */
public class YMUserService {

    private static PerInfo perInfo = new PerInfo();

    public static String getCurUserId() {
        return YMApplication.getLoginInfo().getData().getUserid();
    }

    public static String getCurUserName() {
        return YMApplication.getLoginInfo().getData().getName();
    }

    public static PerInfo getPerInfo() {
        return perInfo;
    }

    public static class PerInfo {
        private Info info = new Info();

        public Info getInfo() {
            return info;
        }
    }

    public static class Info {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
