/*
 * Runs the App table's reads and writes against the RoomDatabase given to the constructor. The
 * constructor builds the insert adapter and the reusable update and delete statements once. Each
 * write method acquires its statement, binds arguments, executes inside a database transaction and
 * releases the statement in finally. Each read acquires a pooled RoomSQLiteQuery, maps cursor rows
 * to App objects column by column, keeps NULL integers as null rather than 0, and closes the
 * cursor and releases the query in finally. The read queries share one ranking (priority
 * ascending, then cpm and views descending) and split rows by whether source equals 1.
 */
package com.obnorio.base.apps.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.obnorio.base.apps.data.model.App;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AppDao_Impl implements AppDao {
    /**
     * The database every statement runs on, and whose transactions the write methods open and
     * close.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE statement used by insertApp.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Each SharedSQLiteStatement reuses one compiled statement between acquire and release, so
     * every acquire in this class is paired with a release in a finally block.
     */
    private final SharedSQLiteStatement viewsUpdateAdapter;

    private final SharedSQLiteStatement viewsPriorityUpdateAdapter;

    private final SharedSQLiteStatement deleteNonSourceAdapter;

    private final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Only builds the statement holders; each query string is compiled later, when its holder is
     * first acquired, so constructing the DAO does not touch the database.
     */
    public AppDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<App>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert with an existing id remove the old row and write the
                // new one whole. Fields left null on the App therefore overwrite stored values
                // with NULL, views and priority included.
                return "INSERT OR REPLACE INTO `App`(`id`,`name`,`desc`,`uri`,`icon`,`cover`,`action`,`type`,`views`,`cpm`,`priority`,`category`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, App value) {
                // Placeholders are numbered 1 to 13 in the order of the column list above, so
                // reordering one side means reordering the other. Each null field is bound as
                // NULL; a null id meets the NOT NULL id column and the insert fails.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDesc());
                }
                if (value.getUri() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUri());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcon());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCover());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAction());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    // Integer fields are unboxed only after the null check, then widened to long
                    // for bindLong.
                    stmt.bindLong(8, value.getType());
                }
                if (value.getViews() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getViews());
                }
                if (value.getCpm() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getCpm());
                }
                if (value.getPriority() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPriority());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCategory());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getSource());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<App>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `App` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, App value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.viewsUpdateAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so app here names the table created as App.
                String _query = "UPDATE app SET views = ? WHERE id = ?";
                return _query;
            }
        };
        this.viewsPriorityUpdateAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The placeholders are views, priority and id, in that order, which is the order
                // updateViewsAndPriority binds them.
                String _query = "UPDATE app SET views = ?, priority = ?  WHERE id = ?";
                return _query;
            }
        };
        this.deleteNonSourceAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes rows whose source is not 1 and whose priority is above 0. Rows with a
                // NULL source or NULL priority stay, since a comparison with NULL is never true.
                // For example, source 2 with priority 3 is removed, source 1 with priority 3
                // stays, and source 2 with priority 0 stays. getCount uses the same condition, so
                // it reports how many rows this would remove.
                String _query = "DELETE FROM app WHERE (source != 1 AND priority > 0)";
                return _query;
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM app";
                return _query;
            }
        };
    }

    @Override
    public void insertApp(App app) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(app);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateViews(String app_id, int views) {
        // The statement is taken before the transaction and returned in finally after the
        // transaction ends, so it goes back for reuse even when execution throws.
        final SupportSQLiteStatement _stmt = this.viewsUpdateAdapter.acquire();
        this.db.beginTransaction();
        try {
            int _argIndex = 1;
            // views fills the first placeholder and app_id the second, matching the SET and WHERE
            // order in the query.
            _stmt.bindLong(_argIndex, views);
            _argIndex = 2;
            // A null app_id binds NULL, and id = NULL matches no row, so the update then changes
            // nothing.
            if (app_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, app_id);
            }
            // The affected row count is discarded; an id with no row updates nothing, and the call
            // still returns normally.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.viewsUpdateAdapter.release(_stmt);
        }
    }

    @Override
    public void updateViewsAndPriority(String app_id, int views, int priority) {
        // Same acquire, transaction and release sequence as updateViews, with three placeholders
        // instead of two.
        final SupportSQLiteStatement _stmt = this.viewsPriorityUpdateAdapter.acquire();
        this.db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, views);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, priority);
            _argIndex = 3;
            if (app_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, app_id);
            }
            // Both columns change in one UPDATE, so the new views value and the new priority are
            // written together.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.viewsPriorityUpdateAdapter.release(_stmt);
        }
    }

    @Override
    public void clearApps() {
        final SupportSQLiteStatement _stmt = this.deleteNonSourceAdapter.acquire();
        this.db.beginTransaction();
        try {
            // Nothing is bound; the whole condition is fixed in the query text.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteNonSourceAdapter.release(_stmt);
        }
    }

    @Override
    public App findApp(String app_id) {
        final String _sql = "SELECT * FROM app WHERE id = ?";
        // Takes a pooled query object sized for one argument; release in finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null app_id binds NULL, and id = NULL matches nothing, so the method then returns
        // null.
        if (app_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, app_id);
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Column positions are looked up once, by name, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
            // for example one renamed in the table but not here.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfCpm = _cursor.getColumnIndexOrThrow("cpm");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            final App _result;
            // Only the first row is read, and because id is the primary key at most one row can
            // match. With no row the result is null.
            if(_cursor.moveToFirst()) {
                _result = new App();
                final String _tmpId;
                // getString returns null for a NULL column, so the text fields need no isNull
                // check.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _result.setDesc(_tmpDesc);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _result.setUri(_tmpUri);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _result.setIcon(_tmpIcon);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _result.setCover(_tmpCover);
                final String _tmpAction;
                _tmpAction = _cursor.getString(_cursorIndexOfAction);
                _result.setAction(_tmpAction);
                final Integer _tmpType;
                // Integer columns are checked with isNull first because getInt would turn NULL
                // into 0. A stored NULL type comes back as null, and 0 comes back only when 0 was
                // stored.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final Integer _tmpViews;
                if (_cursor.isNull(_cursorIndexOfViews)) {
                    _tmpViews = null;
                } else {
                    _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                }
                _result.setViews(_tmpViews);
                final Integer _tmpCpm;
                if (_cursor.isNull(_cursorIndexOfCpm)) {
                    _tmpCpm = null;
                } else {
                    _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
                }
                _result.setCpm(_tmpCpm);
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                _result.setPriority(_tmpPriority);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmpCategory);
                final Integer _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both steps run even when mapping throws, so the cursor is closed and the pooled
            // query is returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public App getFirstApp() {
        // Looks only at rows whose source is not 1 (rows with a NULL source are excluded too),
        // ranks them by priority ascending, then cpm descending, then views descending, and keeps
        // the top row. Example: A (priority 1, cpm 5), B (priority 1, cpm 9) and C (priority 0,
        // cpm 1) give C; without C, the tie on priority goes to B for its higher cpm. SQLite sorts
        // NULL as smallest, so a NULL priority ranks ahead of 0.
        final String _sql = "SELECT * FROM app WHERE source != 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfCpm = _cursor.getColumnIndexOrThrow("cpm");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            final App _result;
            // The row mapping below matches findApp. An empty table, or one with no row whose
            // source differs from 1, returns null.
            if(_cursor.moveToFirst()) {
                _result = new App();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _result.setDesc(_tmpDesc);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _result.setUri(_tmpUri);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _result.setIcon(_tmpIcon);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _result.setCover(_tmpCover);
                final String _tmpAction;
                _tmpAction = _cursor.getString(_cursorIndexOfAction);
                _result.setAction(_tmpAction);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final Integer _tmpViews;
                if (_cursor.isNull(_cursorIndexOfViews)) {
                    _tmpViews = null;
                } else {
                    _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                }
                _result.setViews(_tmpViews);
                final Integer _tmpCpm;
                if (_cursor.isNull(_cursorIndexOfCpm)) {
                    _tmpCpm = null;
                } else {
                    _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
                }
                _result.setCpm(_tmpCpm);
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                _result.setPriority(_tmpPriority);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmpCategory);
                final Integer _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public App getLastApp() {
        // Same ranking as getFirstApp, but only over rows whose source equals 1. Together the two
        // queries cover every row except those with a NULL source, which neither can return.
        final String _sql = "SELECT * FROM app WHERE source = 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfCpm = _cursor.getColumnIndexOrThrow("cpm");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            final App _result;
            // Returns null when no row has source 1.
            if(_cursor.moveToFirst()) {
                _result = new App();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _result.setDesc(_tmpDesc);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _result.setUri(_tmpUri);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _result.setIcon(_tmpIcon);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _result.setCover(_tmpCover);
                final String _tmpAction;
                _tmpAction = _cursor.getString(_cursorIndexOfAction);
                _result.setAction(_tmpAction);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final Integer _tmpViews;
                if (_cursor.isNull(_cursorIndexOfViews)) {
                    _tmpViews = null;
                } else {
                    _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                }
                _result.setViews(_tmpViews);
                final Integer _tmpCpm;
                if (_cursor.isNull(_cursorIndexOfCpm)) {
                    _tmpCpm = null;
                } else {
                    _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
                }
                _result.setCpm(_tmpCpm);
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                _result.setPriority(_tmpPriority);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _result.setCategory(_tmpCategory);
                final Integer _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                }
                _result.setSource(_tmpSource);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<App> getApps(int limit) {
        // Ranks all rows, whatever their source, with the same ordering as getFirstApp. SQLite
        // treats a negative LIMIT as no limit, so -1 returns every row, while 0 returns an empty
        // list.
        final String _sql = "SELECT * FROM app ORDER BY priority ASC, cpm DESC,views DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
            final int _cursorIndexOfCpm = _cursor.getColumnIndexOrThrow("cpm");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
            // The list is sized to the cursor's row count up front. The cursor starts before the
            // first row, so moveToNext visits each row once, and an empty result gives an empty
            // list, not null.
            final List<App> _result = new ArrayList<App>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final App _item;
                _item = new App();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _item.setUri(_tmpUri);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item.setIcon(_tmpIcon);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _item.setCover(_tmpCover);
                final String _tmpAction;
                _tmpAction = _cursor.getString(_cursorIndexOfAction);
                _item.setAction(_tmpAction);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final Integer _tmpViews;
                if (_cursor.isNull(_cursorIndexOfViews)) {
                    _tmpViews = null;
                } else {
                    _tmpViews = _cursor.getInt(_cursorIndexOfViews);
                }
                _item.setViews(_tmpViews);
                final Integer _tmpCpm;
                if (_cursor.isNull(_cursorIndexOfCpm)) {
                    _tmpCpm = null;
                } else {
                    _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
                }
                _item.setCpm(_tmpCpm);
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                _item.setPriority(_tmpPriority);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.setCategory(_tmpCategory);
                final Integer _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                }
                _item.setSource(_tmpSource);
                // Each row gets a fresh App, so the list items share no state.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        // COUNT(priority) skips NULL priorities, though priority > 0 already excludes them. The
        // filter is the one clearApps deletes with, so this returns how many rows clearApps would
        // remove. With rows (source 2, priority 3), (source 2, priority 0) and (source 1, priority
        // 5) it returns 1.
        final String _sql = "SELECT COUNT(priority) FROM app WHERE (source != 1 AND priority > 0) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _result;
            // An aggregate query yields one row even over an empty table; the 0 fallback covers a
            // cursor that has no rows.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTotalDownloads() {
        // Counts rows whose source is set and is not 1, because a NULL source fails the filter.
        // With sources 1, 2, 3 and NULL the result is 2.
        final String _sql = "SELECT COUNT(source) FROM app WHERE source != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Column 0 is the only column, holding the count.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
