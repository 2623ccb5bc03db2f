/*
 * Backs a Kotlin int property with one key of the preferences held by DefaultLogger.logger. Reads
 * return the stored int, and writes put it and apply. Both directions throw IllegalStateException
 * until init() has set that holder.
 */
package prefs;

import android.content.SharedPreferences;

import app.misc.DefaultLogger;

import kotlin.reflect.KProperty;

import logging.LogSink;

/**
 * Integer property backed by the shared preferences store; an unset key reads as 0.
 */
public final class IntPrefDelegate {
    public final int kind;
    public final String key;

    public IntPrefDelegate(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    public Object getValue(Object thisRef, KProperty property) {
        LogSink holder = DefaultLogger.logger;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        return Integer.valueOf(holder.prefs.getInt(this.key, 0));
    }

    public void setValue(Object newValue, KProperty property) {
        // The value arrives boxed. Any Number is accepted and cut to an int by intValue, so 3.9 is
        // stored as 3.
        int value = ((Number) newValue).intValue();
        LogSink holder = DefaultLogger.logger;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        SharedPreferences.Editor editor = holder.prefs.edit();
        editor.putInt(this.key, value);
        // apply writes in the background, but a read right after it already sees the new value in
        // memory.
        editor.apply();
    }

    /** setValue under the name ProfileDataSupplier uses. */
    public void setIntValue(Object newValue, KProperty property) {
        setValue(newValue, property);
    }
}
