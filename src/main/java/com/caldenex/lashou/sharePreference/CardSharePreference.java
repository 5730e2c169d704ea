package com.caldenex.lashou.sharePreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CardSharePreference {
    private static String CARD = "card";
    /**
     * Saves time under msgId in the private "card" preferences file; commit writes before
     * returning.
     */
    public static void setCardDeleteTime(Context mContext,String msgId,long time) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(CARD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(msgId, time);
            editor.commit();
    }
    /**
     * True only when time is strictly later than the stored value. An unknown msgId reads as 0, so
     * any positive time shows the card.
     */
    public static boolean isShowCard(Context mContext,String msgId,long time) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CARD, Context.MODE_PRIVATE);
        long dValue = sharedPreferences.getLong(msgId, 0L);
        Log.e("tag", "isShowCard="+dValue+" "+time);
        if (time>dValue) {
            return true;
        }
        return false;
    }
}
