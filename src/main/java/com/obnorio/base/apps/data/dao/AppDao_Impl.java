package com.obnorio.base.apps.data.dao;

import android.arch.c.b.b_2;
import android.arch.c.b.c_2;
import android.arch.c.b.f;
import android.arch.c.b.i;
import android.arch.c.b.j;
import android.database.Cursor;
import com.obnorio.base.apps.data.model.App2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AppDao_Impl implements AppDao {
    private final f db;

    private final c_2 insertionAdapter;

    private final b_2 deletionAdapter;

    private final j viewsUpdateAdapter;

    private final j viewsPriorityUpdateAdapter;

    private final j deleteNonSourceAdapter;

    private final j deleteAllAdapter;

    public AppDao_Impl(f db) {
        this.db = db;
        this.insertionAdapter = new c_2<App2>(db) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `App`(`id`,`name`,`desc`,`uri`,`icon`,`cover`,`action`,`type`,`views`,`cpm`,`priority`,`category`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(android.arch.c.a.f stmt, App2 value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getName());
                }
                if (value.getDesc() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getDesc());
                }
                if (value.getUri() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getUri());
                }
                if (value.getIcon() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getIcon());
                }
                if (value.getCover() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getCover());
                }
                if (value.getAction() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getAction());
                }
                if (value.getType() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getType());
                }
                if (value.getViews() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getViews());
                }
                if (value.getCpm() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getCpm());
                }
                if (value.getPriority() == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.getPriority());
                }
                if (value.getCategory() == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.getCategory());
                }
                if (value.getSource() == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.getSource());
                }
            }
        };
        this.deletionAdapter = new b_2<App2>(db) {
            @Override
            public String a() {
                return "DELETE FROM `App` WHERE `id` = ?";
            }
        };
        this.viewsUpdateAdapter = new j(db) {
            @Override
            public String a() {
                String _query = "UPDATE app SET views = ? WHERE id = ?";
                return _query;
            }
        };
        this.viewsPriorityUpdateAdapter = new j(db) {
            @Override
            public String a() {
                String _query = "UPDATE app SET views = ?, priority = ?  WHERE id = ?";
                return _query;
            }
        };
        this.deleteNonSourceAdapter = new j(db) {
            @Override
            public String a() {
                String _query = "DELETE FROM app WHERE (source != 1 AND priority > 0)";
                return _query;
            }
        };
        this.deleteAllAdapter = new j(db) {
            @Override
            public String a() {
                String _query = "DELETE FROM app";
                return _query;
            }
        };
    }

    @Override
    public void insertApp(App2 app) {
        this.db.f();
        try {
            this.insertionAdapter.a(app);
            this.db.h();
        } finally {
            this.db.g();
        }
    }

    @Override
    public void updateStatus(String app_id, int status) {
        final android.arch.c.a.f _stmt = this.viewsUpdateAdapter.c();
        this.db.f();
        try {
            int _argIndex = 1;
            _stmt.a(_argIndex, status);
            _argIndex = 2;
            if (app_id == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, app_id);
            }
            _stmt.a();
            this.db.h();
        } finally {
            this.db.g();
            this.viewsUpdateAdapter.a(_stmt);
        }
    }

    @Override
    public void updateVersion(String app_id, int views, int version) {
        final android.arch.c.a.f _stmt = this.viewsPriorityUpdateAdapter.c();
        this.db.f();
        try {
            int _argIndex = 1;
            _stmt.a(_argIndex, views);
            _argIndex = 2;
            _stmt.a(_argIndex, version);
            _argIndex = 3;
            if (app_id == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, app_id);
            }
            _stmt.a();
            this.db.h();
        } finally {
            this.db.g();
            this.viewsPriorityUpdateAdapter.a(_stmt);
        }
    }

    @Override
    public void clearApps() {
        final android.arch.c.a.f _stmt = this.deleteNonSourceAdapter.c();
        this.db.f();
        try {
            _stmt.a();
            this.db.h();
        } finally {
            this.db.g();
            this.deleteNonSourceAdapter.a(_stmt);
        }
    }

    @Override
    public App2 findApp(String app_id) {
        final String _sql = "SELECT * FROM app WHERE id = ?";
        final i _statement = i.a(_sql, 1);
        if (app_id == null) {
            _statement.a(1);
        } else {
            _statement.a(1, app_id);
        }
        final Cursor _cursor = this.db.a(_statement);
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
            final App2 _result;
            if(_cursor.moveToFirst()) {
                _result = new App2();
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
            _statement.b();
        }
    }

    @Override
    public App2 getFirstApp() {
        final String _sql = "SELECT * FROM app WHERE source != 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)";
        final i _statement = i.a(_sql, 0);
        final Cursor _cursor = this.db.a(_statement);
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
            final App2 _result;
            if(_cursor.moveToFirst()) {
                _result = new App2();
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
            _statement.b();
        }
    }

    @Override
    public App2 getLastApp() {
        final String _sql = "SELECT * FROM app WHERE source = 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)";
        final i _statement = i.a(_sql, 0);
        final Cursor _cursor = this.db.a(_statement);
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
            final App2 _result;
            if(_cursor.moveToFirst()) {
                _result = new App2();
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
            _statement.b();
        }
    }

    @Override
    public List<App2> getAppsByStatus(int device_action) {
        final String _sql = "SELECT * FROM app ORDER BY priority ASC, cpm DESC,views DESC LIMIT ?";
        final i _statement = i.a(_sql, 1);
        _statement.a(1, device_action);
        final Cursor _cursor = this.db.a(_statement);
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
            final List<App2> _result = new ArrayList<App2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final App2 _item;
                _item = new App2();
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(priority) FROM app WHERE (source != 1 AND priority > 0) ";
        final i _statement = i.a(_sql, 0);
        final Cursor _cursor = this.db.a(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public int getTotalDownloads() {
        final String _sql = "SELECT COUNT(source) FROM app WHERE source != 1";
        final i _statement = i.a(_sql, 0);
        final Cursor _cursor = this.db.a(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
