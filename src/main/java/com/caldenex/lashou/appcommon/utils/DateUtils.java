package com.caldenex.lashou.appcommon.utils;

public class DateUtils {

    /**
     * datetime is "yyyy-MM-dd HH:mm:ss", as the backend gives it. Returns [0] the month, as
     * "5月", and [1] the day of the month, as "12".
     */
    public static String[] getMonthAndDay(String datetime) {
        String[] date = datetime.split(" ")[0].split("-");
        return new String[]{Integer.parseInt(date[1]) + "月", Integer.parseInt(date[2]) + ""};
    }
}
