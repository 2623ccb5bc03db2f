/*
 * This is a property delegate: both accessors need DefaultLogger.logger to be set, and both use
 * its preferences under the Kotlin property's name as the key.
 */
package app.ui;

import android.content.SharedPreferences;

import app.misc.DefaultLogger;

import kotlin.reflect.KProperty;

import logging.LogSink;

/**
 * The member's role, stored by constant name under the property's own name ("userRole"); unset
 * reads as RETAILER.
 */
public final class DefaultStore {

    public Object getValue(Object thisRef, KProperty property) {
        LogSink holder = DefaultLogger.logger;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        String name = holder.prefs.getString(property.getName(), "");
        // An absent key and an empty string both give RETAILER; any other text must match a
        // UserRole constant exactly, or valueOf throws IllegalArgumentException.
        return name == null || name.length() == 0 ? UserRole.RETAILER : UserRole.valueOf(name);
    }

    public void setValue(Object newValue, KProperty property) {
        LogSink holder = DefaultLogger.logger;
        if (holder == null) {
            throw new IllegalStateException("Call init() first");
        }
        SharedPreferences.Editor editor = holder.prefs.edit();
        // name() is stored because it is the exact form valueOf reads back, and apply writes it
        // asynchronously.
        editor.putString(property.getName(), ((UserRole) newValue).name());
        editor.apply();
    }
}
