/*
 * Opens the database named by the config at schema version 1 and lets the config create the tables
 * when the file is first made.
 */
package com.brivono;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper
{
  private DbConfig config;

  public DbHelper(Context context, String name, DbConfig config)
  {
    super(context, name, null, 1);
    this.config = config;
  }

  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    // Runs only when the database file is new.
    this.config.createTables(database);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
  }
}
