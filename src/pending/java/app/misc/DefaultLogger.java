package app.misc;

import android.content.Context;

import logging.LogSink;

public abstract class DefaultLogger {

    /**
     * Null until assigned. Code that reads it must run after setup or handle null.
     */
    public static LogSink logger;

    /** Opens the stored preferences; the application calls this once at start. */
    public static void init(Context context) {
        if (logger == null) {
            logger = new LogSink(context.getApplicationContext());
        }
    }

}
