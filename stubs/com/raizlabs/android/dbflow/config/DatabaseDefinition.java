// Stand-in for DBFlow 3.x (not served): one database (name, version, tables, migrations), opened over
// Android's SQLite; the generated *_Database subclass fills the tables and migrations.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    /** Migrations by the database version they bring the schema to. */
    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();

    /** Model classes in creation order. */
    protected final List<Class<?>> models = new ArrayList<>();

    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();

    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();

    protected final Map<Class<?>, ModelContainerAdapter> modelContainerAdapters = new HashMap<>();

    private OpenHelper openHelper;
    private AndroidDatabase database;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    public ModelContainerAdapter getModelContainerAdapterForTable(Class<?> table) {
        return modelContainerAdapters.get(table);
    }

    /** Opens the database, creating its tables or running its migrations first if needed. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            openHelper = new OpenHelper(isInMemory() ? null : getDatabaseName() + ".db", getDatabaseVersion());
            database = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return database;
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(String fileName, int version) {
            super(FlowManager.getContext(), fileName, null, version);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        /**
         * Only the tables are created here, unlike DBFlow 3, which on creation also runs the
         * migrations up to the current version.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        /**
         * Only the registered Migration objects run in this stub; DBFlow 3 also executes SQL
         * migration files kept in the app's assets.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // New tables first, then every migration above the old version, in version order.
            createTables(db);
            DatabaseWrapper wrapper = new AndroidDatabase(db);
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                List<Migration> migrations = migrationMap.get(version);
                if (migrations != null) {
                    for (Migration migration : migrations) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper);
                        migration.onPostMigrate();
                    }
                }
            }
        }

        private void createTables(SQLiteDatabase db) {
            for (Class<?> model : models) {
                db.execSQL(modelAdapters.get(model).getCreationQuery());
            }
        }
    }
}
