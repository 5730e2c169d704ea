package com.caldenex.lashou.module.main.subscribe;

public class ClickUtil {
    private static ClickUtil ourInstance = new ClickUtil();
    long lastTime;

    public static ClickUtil getInstance() {
        return ourInstance;
    }

    private ClickUtil() {
        // Starts 1000 ms in the past so the first 500 ms onClick() passes at once; onClick(time)
        // with a time of 1000 or more may still reject the first click.
        lastTime = System.currentTimeMillis() - 1000;
    }

    // Accepts a click only if more than 500 ms have passed since the last accepted one
    public boolean onClick() {
        boolean isValid = System.currentTimeMillis() - lastTime > 500;
        if (isValid) {
            lastTime = System.currentTimeMillis();
        }
        return isValid;
    }

    // Accepts a click only if more than the given milliseconds have passed since the last accepted one
    public boolean onClick(long time) {
        boolean isValid = System.currentTimeMillis() - lastTime > time;
        if (isValid) {
            lastTime = System.currentTimeMillis();
        }
        return isValid;
    }
}
