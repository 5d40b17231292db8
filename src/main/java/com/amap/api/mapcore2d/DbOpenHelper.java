/*
 * Hands SQLite database creation and version upgrades to a SqlTableSpec, so the schema lives in
 * that spec while SQLiteOpenHelper decides when each callback runs.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    private SqlTableSpec config;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
        int version, SqlTableSpec config) {
        // SqliteDao passes the spec's table name as the database name here, so each spec gets its
        // own database file.
        super(context, name, factory, version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        config.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        config.onUpgrade(db, oldVersion, newVersion);
    }

}
