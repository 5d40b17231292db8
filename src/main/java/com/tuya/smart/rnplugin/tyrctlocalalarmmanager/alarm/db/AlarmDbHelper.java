/*
 * A singleton SQLiteOpenHelper that creates the single alarm table and shares one connection among
 * DAO calls. openDatabase increments a reference count and reopens the connection if it was
 * closed. closeDatabase decrements the count and closes the connection when the count reaches
 * zero. The schema is at version 1.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.tuya.smart.sdk.TuyaSdk;

import java.util.concurrent.atomic.AtomicInteger;

public class AlarmDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "syteno_alarm_panel";

    private static AlarmDbHelper dbHelper;
    /**
     * One connection shared by every DAO call, reopened on demand after a close.
     */
    private static SQLiteDatabase mDatabase;
    /**
     * Counts opens that have not yet been closed. Every openDatabase needs exactly one
     * closeDatabase, or the connection either stays open or the count drifts below zero.
     */
    private volatile AtomicInteger mReference = new AtomicInteger(0);

    public static AlarmDbHelper getInstance() {
        if (dbHelper == null) {
            synchronized (AlarmDbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new AlarmDbHelper(TuyaSdk.getApplication());
                }
            }
        }
        return dbHelper;
    }


    /**
     * If two DAO calls overlap, the count goes 1 to 2, the first close drops it to 1 and the
     * connection stays open, and the second close drops it to 0 and closes it.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = getWritableDatabase();
        }
        mReference.incrementAndGet();
        return mDatabase;
    }

    public void closeDatabase() {
        mReference.decrementAndGet();
        if (mReference.get() == 0) {
            if (mDatabase != null) {
                synchronized (AlarmDbHelper.class) {
                    // The count is read again inside the lock before closing.
                    if (mReference.get() == 0 && mDatabase != null) {
                        mDatabase.close();
                        mDatabase = null;
                    }
                }
            }
        }
    }

    public AlarmDbHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Identify is the primary key, which lets replace in AlarmDao overwrite an alarm. Defaults
        // fill absent columns; for example isPush becomes 1.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS table_alarm (identify text PRIMARY KEY,name text DEFAULT '',notifyTime INTEGER  DEFAULT 0,countdown INTEGER  DEFAULT 0,bizId text DEFAULT '',content text DEFAULT '',isPause INTEGER DEFAULT 0,isPush INTEGER DEFAULT 1,type INTEGER DEFAULT 0,homeId INTEGER DEFAULT '',id text DEFAULT '',pauseTime INTEGER DEFAULT 0);");
    }

    /**
     * Does nothing, so after raising DATABASE_VERSION an existing table keeps its old columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegating keeps the platform behavior, which rejects a downgrade by throwing an
        // exception.
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
