package com.brivono;

import android.database.sqlite.SQLiteDatabase;

/**
 * One of the SDK's databases: its file name and the tables made when the file is created.
 */
public interface DbConfig {
    String getDatabaseName();

    void createTables(SQLiteDatabase database);
}
