/*
 * Static read and write helpers for table_alarm. Each call takes the shared connection from
 * AlarmDbHelper's reference-counted openDatabase and releases it in finally, keeping opens and
 * closes paired. The methods are synchronized on the class, so they run one at a time. Writes use
 * replace on the identify primary key, which inserts a new row or overwrites an existing one.
 * Exceptions are printed and reported as DATABASE_ERROR by methods that return a number, and as
 * null or an empty list by queries. toContentValues and toAlarm map between bean fields and
 * columns.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警数据库操作的增删改查
 */
public class AlarmDao {

    /**
     * Returned on exceptions and for empty keys.
     */
    public final static int DATABASE_ERROR = -1;
    /**
     * Starting value only. Delete methods also return 0 when no row matched, so 0 does not mean
     * failure.
     */
    public final static int DEFAULT_RESULT = 0;

    /**
     * Returns the row id from replace, or -1 when replace fails or throws.
     */
    public synchronized static long insertAlarm(AlarmBean alarmBean) {
        long result = DEFAULT_RESULT;
        // Built before the database is opened, so a null bean throws here without changing the
        // reference count.
        ContentValues cv = toContentValues(alarmBean);
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        try {
            result = db.replace("table_alarm", null, cv);
        } catch (Exception e) {
            result = DATABASE_ERROR;
            e.printStackTrace();
        } finally {
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * Returns the number of rows deleted. An empty identify returns -1 without opening the
     * database.
     */
    public synchronized static long deleteAlarm(String identify) {
        long result = DEFAULT_RESULT;
        if (TextUtils.isEmpty(identify)) {
            return DATABASE_ERROR;
        }
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        try {
            result = db.delete("table_alarm", "identify = ?", new String[]{identify});
        } catch (Exception e) {
            result = DATABASE_ERROR;
            e.printStackTrace();
        } finally {
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * Removes every alarm of one bizId and returns the count. An empty bizId returns -1.
     */
    public synchronized static long deleteAlarms(String bizId) {
        long result = DEFAULT_RESULT;
        if (TextUtils.isEmpty(bizId)) {
            return DATABASE_ERROR;
        }
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        try {
            result = db.delete("table_alarm", "bizId = ?", new String[]{bizId});
        } catch (Exception e) {
            result = DATABASE_ERROR;
            e.printStackTrace();
        } finally {
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * 删除所有闹钟
     */
    public synchronized static void deleteAllAlarm() {
        // Returns nothing, so failures are only printed.
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        try {
            db.execSQL("delete from table_alarm");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AlarmDbHelper.getInstance().closeDatabase();
        }
    }

    /**
     * A null identify fails at the bind inside try, so the method returns null.
     */
    public synchronized static AlarmBean queryAlarmByIdentify(String alarmIdentify) {
        AlarmBean alarmBean = null;
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        String selection = "identify=?";
        String[] selectionArgs = new String[]{alarmIdentify};
        Cursor cursor = null;
        try {
            // The cursor is closed in finally; identify is the primary key, so the loop yields at most
            // one bean, and null if none.
            cursor = db.query("table_alarm", null, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                alarmBean = toAlarm(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return alarmBean;
    }


    /**
     * Never returns null. It returns an empty list when no rows match or the query fails, and rows
     * come back ordered by notifyTime, newest first.
     */
    public synchronized static List<AlarmBean> queryAlarmOfDevice(String bizId) {
        List<AlarmBean> result = new ArrayList<AlarmBean>();
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        String selection = "bizId=?";
        String[] selectionArgs = new String[]{bizId};
        Cursor cursor = null;
        try {
            cursor = db.query("table_alarm", null, selection, selectionArgs, null, null, "notifyTime desc");
            while (cursor.moveToNext()) {
                AlarmBean alarmBean = toAlarm(cursor);
                result.add(alarmBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return result;
    }

    /**
     * Columns are looked up by name, so their order in the schema does not matter, but every name
     * here must exist in the table. homeId is stored as INTEGER but read as a double.
     */
    private static AlarmBean toAlarm(Cursor cursor) {
        if (null == cursor) {
            return null;
        }
        AlarmBean bean = new AlarmBean();
        bean.setIsPush(cursor.getInt(cursor.getColumnIndex("isPush")));
        bean.setIsPause(cursor.getInt(cursor.getColumnIndex("isPause")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setIdentify(cursor.getString(cursor.getColumnIndex("identify")));
        bean.setId(cursor.getString(cursor.getColumnIndex("id")));
        bean.setHomeId(cursor.getDouble(cursor.getColumnIndex("homeId")));
        bean.setBizId(cursor.getString(cursor.getColumnIndex("bizId")));
        bean.setCountdown(cursor.getDouble(cursor.getColumnIndex("countdown")));
        bean.setNotifyTime(cursor.getDouble(cursor.getColumnIndex("notifyTime")));
        bean.setPauseTime(cursor.getDouble(cursor.getColumnIndex("pauseTime")));
        bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
        bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return bean;
    }

    @NonNull
    private static ContentValues toContentValues(AlarmBean alarmBean) {
        ContentValues cv = new ContentValues();
        cv.put("countdown", alarmBean.getCountdown());
        cv.put("notifyTime", alarmBean.getNotifyTime());
        if (alarmBean.getName() != null) {
            cv.put("name", alarmBean.getName());
        }
        if (alarmBean.getBizId() != null) {
            cv.put("bizId", alarmBean.getBizId());
        }
        cv.put("homeId", alarmBean.getHomeId());
        if (alarmBean.getId() != null) {
            cv.put("id", alarmBean.getId());
        }
        if (alarmBean.getIdentify() != null) {
            cv.put("identify", alarmBean.getIdentify());
        }
        if (alarmBean.getContent() != null) {
            cv.put("content", alarmBean.getContent());
        }
        cv.put("pauseTime", alarmBean.getPauseTime());
        cv.put("isPause", alarmBean.getIsPause());
        cv.put("isPush", alarmBean.getIsPush());
        cv.put("type", alarmBean.getType());
        return cv;
    }

    /**
     * Writes the whole list in one transaction. result adds up the values returned by replace. A
     * null list or any exception rolls back the batch and returns -1.
     */
    public synchronized static long insertAlarm(List<AlarmBean> insertList) {
        long result = DEFAULT_RESULT;
        SQLiteDatabase db = AlarmDbHelper.getInstance().openDatabase();
        db.beginTransaction(); // 手动设置开始事务
        try {
            for (AlarmBean alarmBean : insertList) {
                result += db.replace("table_alarm", null, toContentValues(alarmBean));
            }
            db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            result = DATABASE_ERROR;
            e.printStackTrace();
        } finally {
            // Commits only if the transaction was marked successful, otherwise it rolls back. It
            // has to run before closeDatabase, which may close the connection.
            db.endTransaction();
            AlarmDbHelper.getInstance().closeDatabase();
        }
        return result;
    }

}
