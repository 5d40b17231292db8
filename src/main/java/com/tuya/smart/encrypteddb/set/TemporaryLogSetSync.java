/*
 * Stores and reads log records in the temporary_log table of the database supplied by
 * DataBaseHelper, mapping each LogBean to a row through toBean and toContentValues. Public methods
 * get the shared writable database and pass that handle to private helpers, so deleteList,
 * insertList, deleteByRepeatKey and insertOrUpdate run their steps in one transaction on it. Every
 * method is static synchronized, so calls lock on the class and run one at a time, and the helpers
 * re-enter the same lock. Exceptions are caught and printed, and callers get DATABASE_ERROR,
 * DEFAULT_RESULT or an empty or partial list instead.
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

public class TemporaryLogSetSync {
    /**
     * Returns the number of rows removed for bean.getId(): 0 when no row has that id, or
     * DATABASE_ERROR if getting the database or deleting throws.
     */
    public synchronized static long delete(LogBean bean) {
        long i = DATABASE_ERROR;
        try {
            i = delete(DataBaseHelper.getInstance().getWriteableDatabase(), bean);
        }catch (Exception e){
            e.printStackTrace();
        }
        return i;
    }

    public synchronized static long deleteAll() {
        long i = DATABASE_ERROR;
        try {
            // A null where clause removes every row, and the count of deleted rows is returned.
            i = DataBaseHelper.getInstance().getWriteableDatabase().delete("temporary_log", null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the beans found under repeatKey whose delete did not return DATABASE_ERROR. A delete
     * that matched no row returns 0, so that bean is still listed.
     */
    public synchronized static List<LogBean> deleteByRepeatKey(String repeatKey) {
        List<LogBean> localList = new ArrayList<>();
        try {
            SQLiteDatabase db = DataBaseHelper.getInstance().getWriteableDatabase();
            db.beginTransaction();
            // Uses the overload that takes the handle, so the lookup runs inside this transaction.
            List<LogBean> list = findByRepeatKey(db,repeatKey);
            for (LogBean bean : list) {
                long id = delete(db,bean);
                if (id != DATABASE_ERROR) {
                    localList.add(bean);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localList;
    }

    /**
     * Sums the rows removed for each bean and skips failed deletes. For example, three beans of
     * which two ids exist give 0 + 1 + 1 + 0 = 2.
     */
    public synchronized static long deleteList(List<LogBean> beans) {
        long i = DEFAULT_RESULT;
        try {
            SQLiteDatabase db = DataBaseHelper.getInstance().getWriteableDatabase();
            db.beginTransaction();
            for (LogBean bean : beans) {
                long result = delete(db, bean);
                if (result != DATABASE_ERROR) {
                    i += result;
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public synchronized static ArrayList<LogBean> findAll() {
        ArrayList<LogBean> list = new ArrayList<>();
        try {
            // No selection or orderBy is given, so every row comes back in the order the database
            // returns.
            Cursor c = DataBaseHelper.getInstance().getWriteableDatabase().query("temporary_log", null, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    list.add(toBean(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Takes the caller's handle so insertOrUpdate can search by createId inside its own
     * transaction.
     */
    public  synchronized static ArrayList<LogBean> findByCreateId(SQLiteDatabase db, String createId) {
        ArrayList<LogBean> list = new ArrayList<>();
        try {
            Cursor c = db.query("temporary_log", null, "createId=?", new String[]{createId}, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    list.add(toBean(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized static ArrayList<LogBean> findByLimit(int start, int itemCount) {
        ArrayList<LogBean> list = new ArrayList<>();
        try {
            // The limit string is SQLite's offset,count form: start 20 and itemCount 10 give
            // "20,10", which skips 20 rows and returns up to 10. With no orderBy, which rows land
            // in a page follows the database's row order.
            Cursor c = DataBaseHelper.getInstance().getWriteableDatabase().query("temporary_log", null, null, null, null, null, null, String.format("%s,%s", start, itemCount));
            if (c.moveToFirst()) {
                do {
                    list.add(toBean(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized  static ArrayList<LogBean> findByRepeatKey(String repeatKey) {
        ArrayList<LogBean> list = new ArrayList<>();
        try {
            Cursor c = DataBaseHelper.getInstance().getWriteableDatabase().query("temporary_log", null, "repeatKey=?", new String[]{repeatKey}, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    list.add(toBean(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized static long findCount() {
        long num = DEFAULT_RESULT;
        try {
            // If compiling or running the count throws, num stays DEFAULT_RESULT, the same 0 that
            // an empty table gives.
            SQLiteStatement statement = DataBaseHelper.getInstance().getWriteableDatabase().compileStatement("SELECT COUNT(*) FROM temporary_log");
            long result = statement.simpleQueryForLong();
            statement.close();
            num = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public synchronized static long findCountByRepeatKey(String repeatKey) {
        long count = DEFAULT_RESULT;
        android.database.Cursor cursor = null;
        try {
            // The sqlcipher result is held through the android.database.Cursor interface, and the
            // first column of its single row is the count.
            cursor = DataBaseHelper.getInstance().getWriteableDatabase().rawQuery("select count(*) from temporary_log where repeatKey=?", new String[]{repeatKey});
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getLong(0);
                cursor.close();
            }
        } catch (Exception e) {
            // Closes the cursor on this path as well, because the close after getLong is skipped
            // when an earlier step throws.
            if (cursor != null) {
                cursor.close();
            }
            e.printStackTrace();
        }
        return count;
    }

    public synchronized static long insert(LogBean bean) {
        long i = DATABASE_ERROR;
        try {
            SQLiteDatabase sql = DataBaseHelper.getInstance().getWriteableDatabase();
            // A null or empty createId always inserts a new row. Any other value goes through
            // insertOrUpdate, which uses createId as the key for updating an existing row.
            if (bean.getCreateId() == null || bean.getCreateId().equals("")) {
                i = insert(sql, bean);
            } else {
                i = insertOrUpdate(sql, bean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Every bean goes through the plain insert, so createId is not looked up and each bean adds a
     * new row. The running value starts at DATABASE_ERROR, and each successful insert adds the row
     * ID it returned.
     */
    public synchronized static long insertList(List<LogBean> beans) {
        long i = DATABASE_ERROR;
        try {
            SQLiteDatabase sql = DataBaseHelper.getInstance().getWriteableDatabase();
            sql.beginTransaction();
            for (LogBean bean : beans) {
                long result = insert(sql, bean);
                if(result != DATABASE_ERROR){
                    i += result;
                }
            }
            sql.setTransactionSuccessful();
            sql.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
        return i;
    }

    /**
     * When rows share the createId, the first one's id is copied into the caller's bean so that
     * update targets that row. Otherwise a new row is inserted. Returns the new row ID or the
     * number of rows updated.
     */
    private synchronized static long insertOrUpdate(SQLiteDatabase db, LogBean bean) {
        long id = DATABASE_ERROR;
        try {
            db.beginTransaction();
            ArrayList<LogBean> list = findByCreateId(db,bean.getCreateId());
            if (list.size() == 0) {
                id = insert(db, bean);
            } else {
                bean.setId(list.get(0).getId());
                id = update(db, bean);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    private synchronized static  LogBean toBean(Cursor cursor) {
        LogBean log = new LogBean();
        // Columns are looked up by name for every row, so their order in the table does not
        // matter. The id is read with getInt and widened to long.
        log.setId((long)cursor.getInt(cursor.getColumnIndex("id")));
        log.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        log.setType(cursor.getInt(cursor.getColumnIndex("type")));
        log.setT(cursor.getLong(cursor.getColumnIndex("timestamp")));
        log.setLog(cursor.getString(cursor.getColumnIndex("log")));
        log.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        log.setRepeatKey(cursor.getString(cursor.getColumnIndex("repeatKey")));
        return log;
    }

    /**
     * Null fields and a timestamp of 0 are left out. On update, those columns keep their stored
     * values, and on insert they take the column defaults. The "type" field is always written.
     */
    private synchronized static ContentValues toContentValues(LogBean bean) {
        ContentValues cv = new ContentValues();
        if (bean.getId() != null) {
            cv.put("id", bean.getId());
        }
        cv.put("type", bean.getType());
        if (bean.getLog() != null) {
            cv.put("log", bean.getLog());
        }
        if (0 != bean.getT()) {
            cv.put("timestamp", bean.getT());
        }
        if (bean.getEventId() != null) {
            cv.put("eventId", bean.getEventId());
        }
        if (bean.getCreateId() != null) {
            cv.put("createId", bean.getCreateId());
        }
        if (bean.getRepeatKey() != null) {
            cv.put("repeatKey", bean.getRepeatKey());
        }

        return cv;
    }

    private synchronized static long update(SQLiteDatabase db, LogBean bean) {
        long result = DATABASE_ERROR;
        try {
            ContentValues values = toContentValues(bean);

            try {
                // Matches by id only. String.valueOf turns a null id into "null", which updates no
                // rows and returns 0.
                result = db.update("temporary_log", values, "id=?", new String[]{String.valueOf(bean.getId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    private synchronized static long delete(SQLiteDatabase db, LogBean bean){
        long result = DATABASE_ERROR;
        try {
            // Same id match as update, so a null id deletes nothing and returns 0.
            result = db.delete("temporary_log", String.format("%s=?", "id"), new String[]{String.valueOf(bean.getId())});
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    private synchronized static long insert(SQLiteDatabase db, LogBean bean) {
        long id = DATABASE_ERROR;
        try {
            ContentValues values = toContentValues(bean);
            try {
                // SQLiteDatabase.insert returns the new row ID, or -1 on failure, which equals
                // DATABASE_ERROR, so callers test both cases against one constant.
                id = db.insert("temporary_log", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Used by deleteByRepeatKey on its transaction's handle. The finally block closes the cursor
     * when the query or toBean throws.
     */
    public synchronized static ArrayList<LogBean> findByRepeatKey(SQLiteDatabase db, String repeatKey){
        ArrayList<LogBean> list = new ArrayList<>() ;
        Cursor c = null;
        try {
            c = db.query("temporary_log", null, "repeatKey=?", new String[]{repeatKey}, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    list.add(toBean(c));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null){
                c.close();
            }

        }
        return list;
    }

    /**
     * DATABASE_ERROR is the -1 that insert returns on failure, and DEFAULT_RESULT is the 0 that
     * counts start from.
     */
    public static final int DATABASE_ERROR = -1;
    public static final int DEFAULT_RESULT = 0;
}
