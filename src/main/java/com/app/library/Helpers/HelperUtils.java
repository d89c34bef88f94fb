package com.app.library.Helpers;

import android.util.Log;

public class HelperUtils {

    private static final int LOG_CHUNK = 4000;

    /**
     * Logcat cuts long lines, so a long body is logged whole in pieces under the same tag.
     */
    public static void printFullResponse(String tag, String text) {
        if (text == null) {
            Log.d(tag, "null");
            return;
        }
        for (int start = 0; start < text.length(); start += LOG_CHUNK) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + LOG_CHUNK)));
        }
    }
}
