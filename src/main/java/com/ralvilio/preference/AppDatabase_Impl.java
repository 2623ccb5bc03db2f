/*
 * Concrete database whose DAO is created on the first getDao call and then reused through lazyDao.
 * Opening uses AppDatabaseOpenCallback, and the tracker is built over four named tables. The other
 * overrides return empty collections, except one map that pairs EntityAdapters with an empty list.
 */
package com.ralvilio.preference;

import app.core.g_2;
import app.core.i0;
import androidx.room.InvalidationTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.database.AppDatabaseOpenCallback;
import app.database.EntityAdapters;

public final class AppDatabase_Impl extends AppDatabase {

    // Lazily created DAO
    public final Lazy lazyDao;

    public AppDatabase_Impl() {

        g_2 action =
                new g_2(13, this);

        this.lazyDao =
                LazyKt.lazy(action);
    }

    @Override
    public final i0 f() {

        // A new callback bound to this instance is created on every call.
        return new AppDatabaseOpenCallback(this);
    }

    /**
     * Returns an empty list
     */
    @Override
    public final List d(LinkedHashMap map) {

        return new ArrayList();
    }

    /**
     * Returns an empty set
     */
    @Override
    public final Set l() {

        return new LinkedHashSet();
    }

    /**
     * Maps the DAO class to an empty list
     */
    @Override
    public final LinkedHashMap n() {

        LinkedHashMap map =
                new LinkedHashMap();

        map.put(
                Reflection.getOrCreateKotlinClass(EntityAdapters.class),
                EmptyList.INSTANCE
        );

        return map;
    }

    /**
     * Builds the tracker over the database tables
     */
    @Override
    public final InvalidationTracker e() {

        LinkedHashMap shadowTablesMap =
                new LinkedHashMap();

        LinkedHashMap viewTables =
                new LinkedHashMap();

        // Both maps are passed empty alongside the four table names, and each call builds a new
        // object.
        return new InvalidationTracker(
                this,
                shadowTablesMap,
                viewTables,

                "operators",
                "PaymentMode",
                "MemberModel",
                "StateModel"
        );
    }

    /**
     * Empties the four tables
     */
    @Override
    public final void clearAllTables() {
        performClear(false, "operators", "PaymentMode", "MemberModel", "StateModel");
    }

    @Override
    public final EntityAdapters getDao() {

        // Every call returns the value of the same lazyDao holder built in the constructor.
        return (EntityAdapters)
                this.lazyDao.getValue();
    }
}
