package com.caldenex.lashou;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.caldenex.lashou.model.LoginInfo;
import com.caldenex.sdk.stats.MobileAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: starts the statistics SDK and the image loader, and gives the signed-in user.
 */
public class YMApplication extends Application {

    private static YMApplication instance;

    /**
     * The family doctor's chosen weekly and monthly prices and their positions in the price lists.
     */
    public static FamDocInfo famdocinfo = new FamDocInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAgent.initSdk("lashou", this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The signed-in user, kept by the sign-in as the JSON of LoginInfo under "login_info" in the
     * SharedPreferences file "login_info"; null when no one has signed in.
     */
    public static LoginInfo getLoginInfo() {
        String json = instance.getSharedPreferences("login_info", Context.MODE_PRIVATE)
                .getString("login_info", "");
        return new Gson().fromJson(json, LoginInfo.class);
    }

    public static class FamDocInfo {
        private String week = "";
        private String month = "";
        private int week_position;
        private int moth_position;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getWeek_position() {
            return week_position;
        }

        public void setWeek_position(int week_position) {
            this.week_position = week_position;
        }

        public int getMoth_position() {
            return moth_position;
        }

        public void setMoth_position(int moth_position) {
            this.moth_position = moth_position;
        }
    }
}
