/*
 * Turns a timestamp in seconds into a Chinese relative label such as seconds, minutes or hours
 * ago. Once the gap reaches six hours it switches to calendar-day differences from daysOfTwo, and
 * past seven days it prints the full date.
 */
package com.caldenex.lashou.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static String getTimestampString(long timestamp) {
        Log.e("tag", "getTimestampString1="+timestamp);
        Log.e("tag", "getTimestampString2="+System.currentTimeMillis());
        String dateTime = "";
        //取当前时间
        long currentTime = System.currentTimeMillis();
        //秒单位
        long miaoTime = currentTime/1000-timestamp;

        // Elapsed seconds: timestamp is in seconds but currentTimeMillis is in milliseconds, hence
        // the division above and timestamp*1000 in the date branches below.
        if(miaoTime < 60){
            dateTime = miaoTime+"秒前";
        }else if(miaoTime < 3600){
            dateTime = miaoTime/60+"分钟前";
        }else if(miaoTime < 21600){
            // 21600 seconds is six hours; for example, 7200 elapsed seconds gives 7200/3600 = 2
            // hours.
            dateTime = miaoTime/3600+"小时前";
        }else if(daysOfTwo(timestamp*1000,currentTime) < 1){
            // Six or more hours back but on the same calendar day shows only the clock time; for
            // example, 25200 seconds ago this morning gives daysOfTwo 0 and prints HH:mm.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            dateTime = sdf.format(timestamp * 1000);
        }else if(daysOfTwo(timestamp*1000,currentTime) < 2 && daysOfTwo(timestamp*1000,currentTime) >= 1){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            dateTime = sdf.format(timestamp * 1000);
            dateTime = "昨天"+" "+dateTime;
        }
        else if(daysOfTwo(timestamp*1000,currentTime) <= 7){
            // Two to seven calendar days back prints the day count; anything older falls through
            // to the full date.
            dateTime = daysOfTwo(timestamp*1000,currentTime)+"天前";
        }else{
            //其他时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            dateTime = format.format(timestamp * 1000);
        }

        return dateTime;
    }

    /**
     * 获取两个日期之间的间隔天数
     */
    public static int daysOfTwo(long timeStart,long currentTime) {
        // Stays 0 if formatting or parsing throws, because the catch below is empty.
        int daysOfTwo = 0;
        try {
            // Formatting and re-parsing at one-second precision uses the default time zone, so day
            // boundaries fall at local midnight.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String startString = format.format(timeStart);
            String currentString = format.format(currentTime);
            Date fDate = format.parse(startString);
            Date cDate = format.parse(currentString);
            Calendar aCalendar = Calendar.getInstance();
            aCalendar.setTime(fDate);
            int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
            int year1 = aCalendar.get(Calendar.YEAR);
            aCalendar.setTime(cDate);
            int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
            int year2 = aCalendar.get(Calendar.YEAR);

            // Day-of-year difference; for example, Dec 31 2023 (day 365) to Jan 1 2024 (day 1)
            // gives -364, and the loop adds 2023's 365 days to reach 1.
            daysOfTwo = day2-day1;
            //跨年时加上中间各年的天数
            for (int year = year1; year < year2; year++) {
                // Moves the calendar to each year in between so that getActualMaximum returns 365
                // or 366 for that particular year.
                aCalendar.set(Calendar.YEAR, year);
                daysOfTwo += aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        }
        catch (Exception e) {
        }
        return daysOfTwo;
    }
}
