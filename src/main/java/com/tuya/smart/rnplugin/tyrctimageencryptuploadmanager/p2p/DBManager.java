/*
 * Keeps a history of P2P uploads in one table of an encrypted sqlcipher database, with one row per
 * HistoryInfo. The table is created by the private constructor of a lazily built singleton. Every
 * public method is synchronized on that instance and converts between rows and HistoryInfo through
 * toBean and toContentValues. Failures are caught and printed rather than thrown, so callers get
 * -1, an empty list or null instead of an exception.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.content.ContentValues;

import com.tuya.smart.encrypteddb.DataBaseHelper;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库管理类
 */
public class DBManager {

    /**
     * One history row; type holds TYPE_IMAGE or TYPE_VIDEO.
     */
    public static class HistoryInfo {
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_VIDEO = "video";

        public  long id;
        public  String deviceId;
        public  String path;
        public  String thumbPath;
        public  long timestamp;
        public  String title;
        public  String type;
        public  long size;
        public  int duration;
        public  int width;
        public  int height;

    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to a half-built instance.
     */
    private static volatile DBManager instance;

    /**
     * Instance field initializers run before this body, so SQL_CREATE_TABLE is already built here;
     * IF NOT EXISTS makes repeated creation harmless.
     */
    private DBManager() {
        DataBaseHelper.getInstance().createDatabaseSheet(SQL_CREATE_TABLE);
    }

    /**
     * The first null check avoids taking the lock once the instance exists; the second stops two
     * threads that both passed the first check from each building one.
     */
    public static DBManager getInstance() {
        if (null == instance) {
            synchronized (DBManager.class) {
                if (null == instance) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }


    private String TABLE_NAME = "p2p_upload_history";
    private final String KEY_ID = "id";
    private final String KEY_PATH = "path";
    private final String KEY_TYPE = "type";
    private final String KEY_THUMB_PATH= "thumbPath";
    private final String KEY_DEVICE_ID = "deviceId";
    private final String KEY_TIMESTAMP = "timestamp";
    private final String KEY_WIDTH = "width";
    private final String KEY_HEIGHT = "height";
    private final String KEY_SIZE = "size";
    private final String KEY_TITLE= "title";
    private final String KEY_DURATION = "duration";


    /**
     * id is INTEGER PRIMARY KEY, so SQLite fills it on insert and insert returns it; every other
     * column has a '' or 0 default.
     */
    private final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_TYPE+" text DEFAULT '',"
            +KEY_THUMB_PATH+" text DEFAULT '',"
            +KEY_DEVICE_ID+" text DEFAULT '',"
            +KEY_TITLE+" text DEFAULT '',"
            +KEY_TIMESTAMP+" INTEGER  DEFAULT 0,"
            +KEY_WIDTH+" INTEGER  DEFAULT 0,"
            +KEY_HEIGHT+" INTEGER  DEFAULT 0,"
            +KEY_SIZE+" INTEGER  DEFAULT 0,"
            +KEY_DURATION+" INTEGER  DEFAULT 0,"
            +KEY_PATH+" text DEFAULT ''" +
            ");";

    /**
     * Reads the row the cursor is currently on, looking each column up by name; the caller must
     * position the cursor first.
     */
    private synchronized HistoryInfo toBean(Cursor cursor) {
        HistoryInfo history = new HistoryInfo();
        history.id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
        history.thumbPath = cursor.getString(cursor.getColumnIndex(KEY_THUMB_PATH));
        history.deviceId = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_ID));
        history.type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
        history.timestamp = cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP));
        history.path = cursor.getString(cursor.getColumnIndex(KEY_PATH));
        history.title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        history.width = cursor.getInt(cursor.getColumnIndex(KEY_WIDTH));
        history.height = cursor.getInt(cursor.getColumnIndex(KEY_HEIGHT));
        history.size = cursor.getLong(cursor.getColumnIndex(KEY_SIZE));
        history.duration = cursor.getInt(cursor.getColumnIndex(KEY_DURATION));
        return history;
    }

    /**
     * Leaves out id so that each insert gets a new key from SQLite; every other field is written,
     * even when it is zero or null.
     */
    private ContentValues toContentValues(HistoryInfo history) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, history.type);
        values.put(KEY_THUMB_PATH, history.thumbPath);
        values.put(KEY_PATH, history.path);
        values.put(KEY_DEVICE_ID, history.deviceId);
        values.put(KEY_TIMESTAMP, history.timestamp);
        values.put(KEY_TITLE, history.title);
        values.put(KEY_WIDTH, history.width);
        values.put(KEY_HEIGHT, history.height);
        values.put(KEY_DURATION, history.duration);
        values.put(KEY_SIZE, history.size);
        return values;
    }

    /**
     * 清空表中所有记录
     *
     * @return 清除了多少条记录
     */
    public synchronized long deleteAll() {
        try {
            // A null where clause deletes every row; the return value is the number of rows
            // removed, or -1 if an exception occurred.
            return DataBaseHelper.getInstance().getWriteableDatabase().delete(TABLE_NAME, null,null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 删除指定id的数据
     *
     * @return 清除了多少条记录
     */
    public synchronized int deleteById(String deviceId,String id) {
        try {
            // A non-numeric id throws NumberFormatException, which is caught below, so the method
            // returns -1.
            long id_long = Long.parseLong(id);
            return DataBaseHelper.getInstance().getWriteableDatabase().delete(TABLE_NAME, String.format("%s=?", KEY_ID), new Long[]{id_long});
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * 查询所有数据
     */
    public synchronized ArrayList<HistoryInfo> findAll() {
        ArrayList<HistoryInfo> infos = new ArrayList<>();
        try {
            // All columns, unfiltered and unordered; on an empty table moveToFirst is false and
            // the list stays empty.
            Cursor mCursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, null, null, null, null, null, null);
            if (mCursor.moveToFirst()) {
                do {
                    infos.add(toBean(mCursor));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * 通过id查询数据
     */
    public synchronized HistoryInfo getUploadHistoryById(String deviceId,String fileId) {
        HistoryInfo info = null;
        try {
            // id is the primary key, so at most one row matches; info stays null if none does.
            Cursor mCursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, KEY_ID + "=?", new String[]{fileId}, null, null, null, null);
            if (mCursor.moveToFirst()) {
                info = toBean(mCursor);
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 通过时间戳查询数据
     */
    public synchronized HistoryInfo getUploadHistoryByTime(String timestamp) {
        HistoryInfo info = null;
        try {
            // If several rows share a timestamp, only the first one the query returns is used.
            Cursor mCursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, KEY_TIMESTAMP + "=?", new String[]{timestamp}, null, null, null, null);
            if (mCursor.moveToFirst()) {
                info = toBean(mCursor);
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取某个设备上报照片列表
     *
     * @param deviceId 设备id
     * @return 照片列表
     */
    public synchronized ArrayList<HistoryInfo> getUploadHistoryListByDeviceId(String deviceId) {
        ArrayList<HistoryInfo> list = new ArrayList<>();
        try {
            // Ordered by timestamp descending, so the newest uploads come first.
            Cursor mCursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, KEY_DEVICE_ID + "=?", new String[]{deviceId}, null, null, KEY_TIMESTAMP+" desc", null);
            if (mCursor.moveToFirst()) {
                do {
                    list.add(toBean(mCursor));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 通过type查询数据
     */
    public synchronized ArrayList<HistoryInfo> getUploadHistoryListByType(String type) {
        ArrayList<HistoryInfo> list = new ArrayList<>();
        try {
            // Filters on the type column, for example TYPE_IMAGE or TYPE_VIDEO.
            Cursor mCursor = DataBaseHelper.getInstance().getWriteableDatabase().query(TABLE_NAME, null, KEY_TYPE + "=?", new String[]{type}, null, null, null, null);
            if (mCursor.moveToFirst()) {
                do {
                    list.add(toBean(mCursor));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 插入一条数据
     */
    public synchronized long insert(HistoryInfo history) {
        try {
            SQLiteDatabase db = DataBaseHelper.getInstance().getWriteableDatabase();
            ContentValues values = toContentValues(history);
            // Returns the new row id, or -1 if the insert failed or threw.
            return db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


}
