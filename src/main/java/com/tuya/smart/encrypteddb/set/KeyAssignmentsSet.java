/*
 * Stores and reads string values in the key_value table, keyed by a (key, uid) pair. Every typed
 * getter goes through the private lookup, which returns the first matching row or null, and then
 * parses that row's value text. put runs the lookup plus an insert or update inside one
 * transaction. All methods are static synchronized on this class, so calls from the Sync and Async
 * front ends are serialized, and the lookup can re-enter the lock that put already holds. Failures
 * are printed and turned into fallback values instead of being thrown.
 */
package com.tuya.smart.encrypteddb.set;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tuya.smart.encrypteddb.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

class KeyAssignmentsSet {
    /**
     * getInt, getLong and put return this when they catch an exception, so a stored -1 looks the
     * same as a failure.
     */
    public static final int DATABASE_ERROR = -1;
    public static final int DEFAULT_RESULT = 0;

    /**
     * Copies id, key and value of every row matching both key and uid, but returns only the first;
     * no match or any exception leaves the list empty and yields null, which callers treat as "use
     * the default".
     */
    private static synchronized ContentValues get(String uid, String key) {
        List<ContentValues> contentValuesList = new ArrayList();
        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            // Column names are formatted into the selection, while key and uid are bound in the
            // same order as the placeholders.
            Cursor cursor = sqLiteDatabase.query("key_value", null, String.format("%s=? and %s=?",
                    new Object[]{"key", "uid"}), new String[]{key, uid}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", cursor.getLong(cursor.getColumnIndex("id")));
                    contentValues.put("key", key);
                    contentValues.put("value", cursor.getString(cursor.getColumnIndex("value")));
                    contentValuesList.add(contentValues);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (contentValuesList.size() > 0) {
            return contentValuesList.get(0);
        }
        return null;
    }


    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so "1" or "yes" read as
     * false; an exception returns false, not defaultValue.
     */
    public static synchronized Boolean getBoolean(String uid, String key, Boolean defaultValue) {
        Boolean bool;
        try {
            ContentValues contentValues = get(uid, key);
            if (contentValues == null) {
                return defaultValue;
            }
            String value = (String) contentValues.get("value");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            bool = Boolean.valueOf(value);
        } catch (Exception exception) {
            exception.printStackTrace();
            bool = false;
        }
        return bool;
    }

    /**
     * Example: stored "42" returns 42, stored "" returns defaultValue, and stored "abc" makes
     * Integer.valueOf throw, which returns DATABASE_ERROR (-1).
     */
    public static synchronized Integer getInt(String uid, String key, Integer defaultValue) {
        Integer result;
        try {
            ContentValues contentValues = get(uid, key);
            if (contentValues == null) {
                return defaultValue;
            }
            String value = (String) contentValues.get("value");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            result = Integer.valueOf(value);
        } catch (Exception exception) {
            exception.printStackTrace();
            result = DATABASE_ERROR;
        }
        return result;
    }

    /**
     * Same flow as getInt; non-numeric or out-of-range text returns -1L.
     */
    public static synchronized Long getLong(String uid, String key, Long defaultValue) {
        Long result;
        try {
            ContentValues contentValues = get(uid, key);
            if (contentValues == null) {
                return defaultValue;
            }
            String value = (String) contentValues.get("value");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            result = Long.valueOf(value);
        } catch (Exception exception) {
            exception.printStackTrace();
            result = Long.valueOf((long) DATABASE_ERROR);
        }
        return result;
    }

    /**
     * Starts at "" so that an exception returns the empty string rather than defaultValue.
     */
    public static synchronized String getString(String uid, String key, String defaultValue) {
        String result = "";
        try {
            ContentValues contentValues = get(uid, key);
            if (contentValues == null) {
                return defaultValue;
            }
            String value = (String) contentValues.get("value");
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            result = value;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }


    /**
     * Inserts when the pair is absent and otherwise overwrites value on every row matching key and
     * uid; a null value is stored as the text "null". The return differs by branch: a new row id
     * on insert, a changed-row count on update, or -1 on an exception.
     */
    public static synchronized long put(String uid, String key, Object value) {
        long result;
        SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached, so
            // an exception rolls the write back.
            sqLiteDatabase.beginTransaction();
            ContentValues contentValues = get(uid, key, sqLiteDatabase);
            if (contentValues == null) {
                result = sqLiteDatabase.insert("key_value", null, toContentValues(key, value, uid));
            } else {
                // The looked-up values still carry id and key, so the update writes those back
                // unchanged alongside the new value.
                contentValues.put("value", String.valueOf(value));
                result = sqLiteDatabase
                        .update("key_value", contentValues, String.format("%s=? and %s=?",
                                new Object[]{"key", "uid"}), new String[]{key, uid});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception exception) {
            exception.printStackTrace();
            result = (long) DATABASE_ERROR;
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return result;
    }

    private static ContentValues toContentValues(String key, Object value, String uid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", String.valueOf(value));
        contentValues.put("uid", uid);
        return contentValues;
    }

    /**
     * Runs the same lookup on put's handle, so it sees put's open transaction.
     */
    private static synchronized ContentValues get(String uid, String key, SQLiteDatabase sqLiteDatabase) {
        List<ContentValues> contentValuesList = new ArrayList();
        try {
            Cursor cursor = sqLiteDatabase.query("key_value", null, String.format("%s=? and %s=?",
                    new Object[]{"key", "uid"}), new String[]{key, uid}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", cursor.getLong(cursor.getColumnIndex("id")));
                    contentValues.put("key", key);
                    contentValues.put("value", cursor.getString(cursor.getColumnIndex("value")));
                    contentValuesList.add(contentValues);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (contentValuesList.size() > 0) {
            return contentValuesList.get(0);
        }
        return null;
    }
}
