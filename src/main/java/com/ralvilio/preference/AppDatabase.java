/*
 * Abstract database type that exposes one DAO accessor, plus a shared MigrationHelper and a
 * volatile slot for a single instance.
 */
package com.ralvilio.preference;

import app.core.b0_2;

import helpers.MigrationHelper;

import app.database.EntityAdapters;

public abstract class AppDatabase extends b0_2 {

    public static final MigrationHelper migrationHelper = new MigrationHelper(7);

    public static volatile AppDatabase instance;

    public abstract EntityAdapters getDao();
}
