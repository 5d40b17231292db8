package com.tuya.smart.encrypteddb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tuya.smart.sdk.TuyaSdk;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.security.SecureRandom;

/**
 * The app's encrypted database (SQLCipher): the log tables ("log", "temporary_log") and the key-value
 * table ("key_value"); other modules add their own tables with {@link #createDatabaseSheet}. Its key is
 * made at random on first use and kept in the app's private settings.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ty_encrypted.db";
    private static final int DB_VERSION = 1;
    private static final String PREFS = "ty_encrypted_db";
    private static final String PREF_KEY = "key";
    private static volatile DataBaseHelper instance;

    private final String passphrase;

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        SQLiteDatabase.loadLibs(context);
        passphrase = key(context);
    }

    public static DataBaseHelper getInstance() {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null) {
                    instance = new DataBaseHelper(TuyaSdk.getApplication());
                }
            }
        }
        return instance;
    }

    private static String key(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(PREF_KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(PREF_KEY, key).apply();
        }
        return key;
    }

    public SQLiteDatabase getWriteableDatabase() {
        return getWritableDatabase(passphrase);
    }

    /** Creates a table (or runs another schema statement) in the encrypted database. */
    public void createDatabaseSheet(String sql) {
        getWriteableDatabase().execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, log TEXT,"
                + " timestamp INTEGER, eventId TEXT, createId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS temporary_log (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, log TEXT,"
                + " timestamp INTEGER, eventId TEXT, createId TEXT, repeatKey TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS key_value (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, key TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
