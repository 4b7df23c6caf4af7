/*
 * Keeps one on/off flag in the private "NOTIFICATIONS" preferences file. Enabling writes true
 * under "notification", disabling removes the key, and reading falls back to false, so a removed
 * key reads as disabled. Writes use commit, which stores the change before returning.
 */
package com.brivara.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {

    private static boolean getPrefBoolean(Context context, String KEY, String PREFS) {
        return getPrefs(context, PREFS).getBoolean(KEY, false);
    }

    private static SharedPreferences getPrefs(Context context, String PREFS) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context, String PREFS) {
        return getPrefs(context, PREFS).edit();
    }


    private static void putPrefBoolean(Context context, String KEY, boolean value, String PREFS) {
        getPrefsEditor(context, PREFS).putBoolean(KEY, value).commit();
    }

    /**
     * Removing the key gives the same read result as storing false, through the false default in
     * getPrefBoolean.
     */
    private static void removePref(Context context, String KEY, String PREFS) {
        getPrefsEditor(context, PREFS).remove(KEY).commit();
    }

    /* -------------------- Actual Logic ------------*/

    public static void enableNotifications(Context context) {
        putPrefBoolean(context, "notification", true, "NOTIFICATIONS");
    }

    public static void disableNotifications(Context context) {
        removePref(context, "notification", "NOTIFICATIONS");
    }

    public static boolean isNotificationsEnabled(Context context) {
        return getPrefBoolean(context, "notification", "NOTIFICATIONS");
    }
}
