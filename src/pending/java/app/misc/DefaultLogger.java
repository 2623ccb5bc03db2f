package app.misc;

import logging.LogSink;

public abstract class DefaultLogger {

    /**
     * Null until assigned. Code that reads it must run after setup or handle null.
     */
    public static LogSink logger;

}
