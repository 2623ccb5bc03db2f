package app.misc;

import android.content.Context;

import logging.LogSink;

public abstract class DefaultLogger {

    /**
     * Null until assigned. Code that reads it must run after setup or handle null.
     */
    public static LogSink logger;

    /** The same store under the names other callers use; init() sets them all. */
    public static LogSink instance;
    public static LogSink sink;
    public static LogSink logSink;
    public static LogSink store;

    /** Opens the stored preferences; the application calls this once at start. */
    public static void init(Context context) {
        if (logger == null) {
            logger = new LogSink(context.getApplicationContext());
        }
        instance = logger;
        sink = logger;
        logSink = logger;
        store = logger;
        StorageHolder.storage = logger;
        PrefsHolder.prefs = logger.prefs;
    }

}
