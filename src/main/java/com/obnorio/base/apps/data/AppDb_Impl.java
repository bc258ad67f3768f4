/*
 * Builds the Room database holding one App table. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and checks that table, and forwards create and open events to the
 * registered callbacks. createInvalidationTracker watches the same table, clearAllTables empties
 * it, and appDao hands out one AppDao_Impl shared by all callers. The table layout appears in the
 * CREATE statement, in validateMigration and in the DAO's SQL, so a column change must be made in
 * each place.
 */
package com.obnorio.base.apps.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import com.obnorio.base.apps.data.dao.AppDao;
import com.obnorio.base.apps.data.dao.AppDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("ALL")
public class AppDb_Impl extends AppDb {
    /**
     * Volatile so that the unlocked first read in appDao sees a reference fully published by
     * another thread; it stays null until the first call.
     */
    private volatile AppDao _appDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two strings after the delegate are what RoomOpenHelper compares
        // with the value kept in room_master_table to detect a schema that no longer matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only id is NOT NULL, and it alone forms the primary key; every other column
                // accepts NULL, which the DAO's null checks rely on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`id` TEXT NOT NULL, `name` TEXT, `desc` TEXT, `uri` TEXT, `icon` TEXT, `cover` TEXT, `action` TEXT, `type` INTEGER, `views` INTEGER, `cpm` INTEGER, `priority` INTEGER, `category` TEXT, `source` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same string passed to RoomOpenHelper below, so the next open finds a
                // matching row; INSERT OR REPLACE keeps a single row at that id.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8437234d434aae027c710573fea3dadf\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `App`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered, so the loop is guarded.
                if (AppDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDb_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and invalidation tracking set up before the callbacks
                // run, so a callback that queries through this database finds it ready.
                AppDb_Impl.this.mDatabase = _db;
                AppDb_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDb_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Runs after migrations. The layout built below must equal what TableInfo.read
            // reports, column by column, or opening fails with an IllegalStateException that shows
            // both layouts. For example, a migration that left id nullable reads back with notNull
            // false, and the comparison fails.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Compare the expected App table layout with the one found on disk
                final HashMap<String, TableInfo.Column> _columnsBegin = new HashMap<String, TableInfo.Column>(13);
                // The last argument is the primary key position: 1 for id, and 0 for columns
                // outside the key.
                _columnsBegin.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsBegin.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsBegin.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
                _columnsBegin.put("uri", new TableInfo.Column("uri", "TEXT", false, 0));
                _columnsBegin.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsBegin.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
                _columnsBegin.put("action", new TableInfo.Column("action", "TEXT", false, 0));
                _columnsBegin.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
                _columnsBegin.put("views", new TableInfo.Column("views", "INTEGER", false, 0));
                _columnsBegin.put("cpm", new TableInfo.Column("cpm", "INTEGER", false, 0));
                _columnsBegin.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0));
                _columnsBegin.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsBegin.put("source", new TableInfo.Column("source", "INTEGER", false, 0));
                // Empty because the CREATE statement declares no foreign keys or indices; adding
                // either there means adding it here too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBegin = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBegin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBegin = new TableInfo("App", _columnsBegin, _foreignKeysBegin, _indicesBegin);
                final TableInfo _infoEnd = TableInfo.read(_db, "App");
                if (!_infoBegin.equals(_infoEnd)) {
                    throw new IllegalStateException("Migration didn't properly handle App(com.obnorio.base.apps.data.entity.App).\n"
                            + " Expected:\n" + _infoBegin + "\n"
                            + " Found:\n" + _infoEnd);
                }
            }
        }, "8437234d434aae027c710573fea3dadf", "49dc34dabfd2c1bf058f8b79c68ccdc7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only App is observed; a new table must be named here for its changes to reach observers.
        return new InvalidationTracker(this, "App");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `App`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. The checkpoint moves write-ahead log pages into the
            // main file, and VACUUM, which SQLite refuses inside a transaction, runs only when no
            // outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppDao appDao() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // second check under the lock stops two threads from each building a DAO.
        if (_appDao != null) {
            return _appDao;
        } else {
            synchronized(this) {
                if(_appDao == null) {
                    _appDao = new AppDao_Impl(this);
                }
                return _appDao;
            }
        }
    }
}
