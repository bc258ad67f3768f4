package com.obnorio.base.apps.data;

import android.arch.c.b.f;
import android.arch.c.b.h;
import com.obnorio.base.apps.data.dao.AppDao;
import com.obnorio.base.apps.data.dao.AppDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("ALL")
public class AppDb_Impl extends AppDb {
    private volatile AppDao _appDao;

    @Override
    protected android.arch.c.a.c_2 b(android.arch.c.b.a_2 configuration) {
        final h _openCallback = new h(configuration, new h.a_2(1) {
            @Override
            public void b(android.arch.c.a.b_2 _db) {
                _db.c("CREATE TABLE IF NOT EXISTS `App` (`id` TEXT NOT NULL, `name` TEXT, `desc` TEXT, `uri` TEXT, `icon` TEXT, `cover` TEXT, `action` TEXT, `type` INTEGER, `views` INTEGER, `cpm` INTEGER, `priority` INTEGER, `category` TEXT, `source` INTEGER, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8437234d434aae027c710573fea3dadf\")");
            }

            @Override
            public void a(android.arch.c.a.b_2 _db) {
                _db.c("DROP TABLE IF EXISTS `App`");
            }

            @Override
            protected void d(android.arch.c.a.b_2 _db) {
                if (AppDb_Impl.this.c != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.c.size(); _i < _size; _i++) {
                        ((f.b_2) AppDb_Impl.this.c.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void c(android.arch.c.a.b_2 _db) {
                AppDb_Impl.this.a_5 = _db;
                AppDb_Impl.this.a(_db);
                if (AppDb_Impl.this.c != null) {
                    for (int _i = 0, _size = AppDb_Impl.this.c.size(); _i < _size; _i++) {
                        ((f.b_2) AppDb_Impl.this.c.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.c.a.b_2 _db) {
                // Compare the expected App table layout with the one found on disk
                final HashMap<String, android.arch.c.b.b.a_2.a_3> _columnsBegin = new HashMap<String, android.arch.c.b.b.a_2.a_3>(13);
                _columnsBegin.put("id", new android.arch.c.b.b.a_2.a_3("id", "TEXT", true, 1));
                _columnsBegin.put("name", new android.arch.c.b.b.a_2.a_3("name", "TEXT", false, 0));
                _columnsBegin.put("desc", new android.arch.c.b.b.a_2.a_3("desc", "TEXT", false, 0));
                _columnsBegin.put("uri", new android.arch.c.b.b.a_2.a_3("uri", "TEXT", false, 0));
                _columnsBegin.put("icon", new android.arch.c.b.b.a_2.a_3("icon", "TEXT", false, 0));
                _columnsBegin.put("cover", new android.arch.c.b.b.a_2.a_3("cover", "TEXT", false, 0));
                _columnsBegin.put("action", new android.arch.c.b.b.a_2.a_3("action", "TEXT", false, 0));
                _columnsBegin.put("type", new android.arch.c.b.b.a_2.a_3("type", "INTEGER", false, 0));
                _columnsBegin.put("views", new android.arch.c.b.b.a_2.a_3("views", "INTEGER", false, 0));
                _columnsBegin.put("cpm", new android.arch.c.b.b.a_2.a_3("cpm", "INTEGER", false, 0));
                _columnsBegin.put("priority", new android.arch.c.b.b.a_2.a_3("priority", "INTEGER", false, 0));
                _columnsBegin.put("category", new android.arch.c.b.b.a_2.a_3("category", "TEXT", false, 0));
                _columnsBegin.put("source", new android.arch.c.b.b.a_2.a_3("source", "INTEGER", false, 0));
                final HashSet<android.arch.c.b.b.a_2.b_2> _foreignKeysBegin = new HashSet<android.arch.c.b.b.a_2.b_2>(0);
                final HashSet<android.arch.c.b.b.a_2.d> _indicesBegin = new HashSet<android.arch.c.b.b.a_2.d>(0);
                final android.arch.c.b.b.a_2 _infoBegin = new android.arch.c.b.b.a_2("App", _columnsBegin, _foreignKeysBegin, _indicesBegin);
                final android.arch.c.b.b.a_2 _infoEnd = android.arch.c.b.b.a_2.a(_db, "App");
                if (!_infoBegin.equals(_infoEnd)) {
                    throw new IllegalStateException("Migration didn't properly handle App(com.obnorio.base.apps.data.entity.App).\n"
                            + " Expected:\n" + _infoBegin + "\n"
                            + " Found:\n" + _infoEnd);
                }
            }
        }, "8437234d434aae027c710573fea3dadf", "49dc34dabfd2c1bf058f8b79c68ccdc7");
        final android.arch.c.a.c_2.b_2 _sqliteConfig = android.arch.c.a.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(_openCallback)
                .a();
        final android.arch.c.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.c.b.d c() {
        return new android.arch.c.b.d(this, "App");
    }

    @Override
    public AppDao appDao() {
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
