/*
 * Records a deletion time for each message id in the private "card" preferences file, then
 * compares later timestamps against it to decide whether a card shows again.
 */
package com.caldenex.lashou.sharePreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class CardSharePreference {
    private static String CARD = "card";
    /**
     * Replaces any earlier time for the same msgId; commit writes synchronously before returning.
     */
    public static void setCardDeleteTime(Context context,String msgId,long time) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(CARD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(msgId, time);
            editor.commit();
    }
    public static boolean isShowCard(Context context,String msgId,long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CARD, Context.MODE_PRIVATE);
        long deleteTime = sharedPreferences.getLong(msgId, 0L);
        Log.e("tag", "isShowCard="+deleteTime+" "+time);
        // The test is strictly greater: an unset id reads as 0, so any positive time shows, while
        // a time equal to the stored one hides the card.
        if (time>deleteTime) {
            return true;
        }
        return false;
    }
}
