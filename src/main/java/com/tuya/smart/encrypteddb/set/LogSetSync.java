/*
 * Persists LogBean records in the log table, mapping beans to rows with toContentValues and rows
 * back to beans with toBean. The public methods insert, delete, count and page through records.
 * insert chooses between a plain insert and an upsert keyed on createId, while insertList and
 * deleteList run per-bean private helpers inside one transaction. Every method is static
 * synchronized on this class, so helpers called from public methods re-enter the lock already
 * held. Errors are printed and turned into -1, 0 or a partial list instead of being thrown.
 */
package com.tuya.smart.encrypteddb.set;

import android.content.ContentValues;

import com.tuya.smart.encrypteddb.DataBaseHelper;
import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class LogSetSync {
    public static final int DATABASE_ERROR = -1;
    public static final int DEFAULT_RESULT = 0;

    /**
     * Returns the number of rows removed for logBean's id, 0 when none matched, or -1 on failure.
     */
    public static synchronized long delete(LogBean logBean) {
        long result = (long) DATABASE_ERROR;
        try {
            result = delete(DataBaseHelper.getInstance().getWriteableDatabase(), logBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null selection removes every row; returns the removed count or -1.
     */
    public static synchronized long deleteAll() {
        long result;
        try {
            result = (long) DataBaseHelper.getInstance().getWriteableDatabase().delete("log", null, null);
        } catch (Exception exception) {
            result = (long) DATABASE_ERROR;
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Adds up the rows removed per bean and skips helpers that returned -1, so three beans where
     * one id is already gone give 2. All deletes share one transaction, committed after the loop.
     */
    public static synchronized long deleteList(List<LogBean> logBeanList) {
        long deleteCount = 0;
        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            sqLiteDatabase.beginTransaction();
            for (LogBean logBean : logBeanList) {
                long result = (long) DATABASE_ERROR;
                long result2 = delete(sqLiteDatabase, logBean);
                // result always equals DATABASE_ERROR here, so this only filters out failed
                // deletes.
                if (result2 != result) {
                    deleteCount += result2;
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deleteCount;
    }

    /**
     * No ordering is requested; an exception returns whatever rows were read before it.
     */
    public static synchronized ArrayList<LogBean> findAll() {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            Cursor cursor = DataBaseHelper.getInstance().getWriteableDatabase().query("log", null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    LogBean logBean = toBean(cursor);
                    result.add(logBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * insertOrUpdate calls this on its open transaction to find rows that already carry the
     * createId.
     */
    private static synchronized ArrayList<LogBean> findByCreateId(SQLiteDatabase sqLiteDatabase, String createId) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            Cursor cursor = sqLiteDatabase.query("log", null, "createId=?",
                    new String[]{createId}, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    LogBean logBean = toBean(cursor);
                    result.add(logBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * fromIndex and size form SQLite's "offset,count" limit, so (20, 10) skips 20 rows and returns
     * up to 10; without ORDER BY, page order follows the table scan.
     */
    public static synchronized ArrayList<LogBean> findByLimit(int fromIndex, int size) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            String limit = String.format("%s,%s", new Object[]{Integer.valueOf(fromIndex), Integer.valueOf(size)});
            Cursor cursor = sqLiteDatabase.query("log", null, null, null, null, null, null, limit);
            if (cursor.moveToFirst()) {
                do {
                    LogBean logBean = toBean(cursor);
                    result.add(logBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 for an empty table and on failure alike.
     */
    public static synchronized long findCount() {
        long result = 0;

        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement("SELECT COUNT(*) FROM log");
            result = sqLiteStatement.simpleQueryForLong();
            sqLiteStatement.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * A null or empty createId always adds a row and returns its id; otherwise insertOrUpdate
     * returns a row id when it inserts but a changed-row count when it updates.
     */
    public static synchronized long insert(LogBean logBean) {
        long result = (long) DATABASE_ERROR;
        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            if (logBean.getCreateId() == null || logBean.getCreateId().equals("")) {
                result = insert(sqLiteDatabase, logBean);
            } else {
                result = insertOrUpdate(sqLiteDatabase, logBean);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the number of beans that were inserted; beans that fail to insert are not counted.
     */
    public static synchronized long insertList(List<LogBean> logBeanList) {
        long insertCount;
        long result = (long) DATABASE_ERROR;
        insertCount = DEFAULT_RESULT;
        try {
            SQLiteDatabase sqLiteDatabase = DataBaseHelper.getInstance().getWriteableDatabase();
            // Every insert in the loop joins this transaction and is committed together once the
            // loop ends.
            sqLiteDatabase.beginTransaction();
            for (LogBean logBean : logBeanList) {
                long result2 = insert(sqLiteDatabase, logBean);
                if (result2 != result) {
                    insertCount++;
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return insertCount;
    }

    /**
     * If rows with this createId exist, the first one's id is copied into logBean, changing the
     * caller's bean, and that row is overwritten; otherwise the bean is inserted. The lookup and
     * the write share one transaction.
     */
    private static synchronized long insertOrUpdate(SQLiteDatabase sqLiteDatabase, LogBean logBean) {
        long result = (long) DATABASE_ERROR;
        try {
            sqLiteDatabase.beginTransaction();
            ArrayList<LogBean> findedLogs = findByCreateId(sqLiteDatabase, logBean.getCreateId());
            if (findedLogs.size() == 0) {
                result = insert(sqLiteDatabase, logBean);
            } else {
                logBean.setId(findedLogs.get(0).getId());
                result = update(sqLiteDatabase, logBean);
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Expects the cursor to be on a valid row; id is read with getInt and widened to Long, and the
     * timestamp column fills the bean's T.
     */
    private static synchronized LogBean toBean(Cursor cursor) {
        LogBean logBean = new LogBean();
        logBean.setId(Long.valueOf((long) cursor.getInt(cursor.getColumnIndex("id"))));
        logBean.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        logBean.setType(cursor.getInt(cursor.getColumnIndex("type")));
        logBean.setT(cursor.getLong(cursor.getColumnIndex("timestamp")));
        logBean.setLog(cursor.getString(cursor.getColumnIndex("log")));
        logBean.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        return logBean;
    }

    /**
     * Null fields and a timestamp of 0 are left out, so an update keeps those columns unchanged
     * and an insert omits them; type is always written.
     */
    private static synchronized ContentValues toContentValues(LogBean logBean) {
        ContentValues contentValues;
        contentValues = new ContentValues();
        if (logBean.getId() != null) {
            contentValues.put("id", logBean.getId());
        }
        contentValues.put("type", Integer.valueOf(logBean.getType()));
        if (logBean.getLog() != null) {
            contentValues.put("log", logBean.getLog());
        }
        if (0 != logBean.getT()) {
            contentValues.put("timestamp", Long.valueOf(logBean.getT()));
        }
        if (logBean.getEventId() != null) {
            contentValues.put("eventId", logBean.getEventId());
        }
        if (logBean.getCreateId() != null) {
            contentValues.put("createId", logBean.getCreateId());
        }
        return contentValues;
    }

    /**
     * Writes the included fields onto the row with logBean's id; returns the changed-row count or
     * -1.
     */
    private static synchronized long update(SQLiteDatabase sqLiteDatabase, LogBean logBean) {
        long result = (long) DATABASE_ERROR;
        try {
            ContentValues contentValues = toContentValues(logBean);
            try {
                result = (long) sqLiteDatabase.update("log", contentValues, String.format("%s=?", "id"),
                        new String[]{String.valueOf(logBean.getId())});
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the given handle so deleteList's deletes stay inside its transaction.
     */
    private static synchronized long delete(SQLiteDatabase sqLiteDatabase, LogBean logBean) {
        long result;
        try {
            result = (long) sqLiteDatabase.delete("log", String.format("%s=?", "id"), new String[]{String.valueOf(logBean.getId())});
        } catch (Exception e) {
            result = (long) DATABASE_ERROR;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the new row id or -1; an id already set on the bean is written into the id column.
     */
    private static synchronized long insert(SQLiteDatabase sqLiteDatabase, LogBean logBean) {
        long result = (long) DATABASE_ERROR;
        try {
            ContentValues contentValues = toContentValues(logBean);
            try {
                result = sqLiteDatabase.insert("log", null, contentValues);
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
