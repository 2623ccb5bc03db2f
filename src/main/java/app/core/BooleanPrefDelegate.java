/*
 * Reads and writes one boolean under a fixed key in the preferences object held by
 * DefaultLogger.instance, and falls back to the default when the key has no entry. Both accessors
 * throw IllegalStateException while that instance is null, so it must be set before either is
 * used. Writes go through an editor and are applied without waiting for the result.
 */
package app.core;

import android.content.SharedPreferences;

import app.misc.DefaultLogger;

import logging.LogSink;

/**
 * Boolean property backed by the shared preferences store.
 */
public final class BooleanPrefDelegate {
    /**
     * Only the value 2 changes toString; any other value keeps Object's default text.
     */
    public final int kind;
    public final String key;
    public final boolean defaultValue;

    public BooleanPrefDelegate(String key, boolean defaultValue, int kind) {
        this.kind = kind;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object getValue(Object thisRef, kotlin.reflect.KProperty property) {
        LogSink holder = DefaultLogger.instance;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The boolean comes back boxed, and defaultValue is returned when the key is absent.
        return Boolean.valueOf(((i2.b_2) holder.prefs).getBoolean(this.key, this.defaultValue));
    }

    /** getValue under the name ProfileActivity uses. */
    public Object readValue(Object thisRef, kotlin.reflect.KProperty property) {
        return getValue(thisRef, property);
    }

    public void setValue(Object newValue, kotlin.reflect.KProperty property) {
        // newValue must be a non-null Boolean, or the cast or the unboxing throws.
        boolean value = ((Boolean) newValue).booleanValue();
        LogSink holder = DefaultLogger.instance;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        SharedPreferences.Editor editor = ((i2.b_2) holder.prefs).edit();
        editor.putBoolean(this.key, value);
        // apply() updates the in-memory values at once, writes them to disk in the background and
        // reports no failure.
        editor.apply();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // With key "dark" and default true this gives {dark}true.
                return "{" + this.key + "}" + this.defaultValue;
            default:
                return super.toString();
        }
    }

    /**
     * Fills the same fields as the first constructor, with the boolean and key parameters in the
     * other order.
     */
    public BooleanPrefDelegate(boolean defaultValue, String key, int kind) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.key = key;
    }
}
