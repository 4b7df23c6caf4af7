package com.brivara.net;

import android.util.Log;

/**
 * Logger that writes each statement to the Android log.
 */
public class LogcatLogger implements Logger {

    @Override
    public void log(Object... statements) {
        // Each statement gets its own debug line, and a null statement is logged as "null".
        for (Object statement : statements) {
            Log.d("RequestManager", String.valueOf(statement));
        }
    }
}
