package helpers;

import android.content.Context;

import androidx.room.Room;

import com.ralvilio.preference.AppDatabase;

/**
 * The companion of {@link AppDatabase}: hands out the one database instance of the process,
 * building it on first use.
 */
public final class MigrationHelper {

    /** File name of the database. */
    public static final String DATABASE_NAME = "app_database";

    public final int kind;

    public MigrationHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns AppDatabase.instance, building it from the application context when it is not set
     * yet. The first caller builds it; the others wait and get the same instance.
     */
    public AppDatabase getInstance(Context context) {
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            database = AppDatabase.instance;
            if (database == null) {
                database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                AppDatabase.instance = database;
            }
            return database;
        }
    }
}
