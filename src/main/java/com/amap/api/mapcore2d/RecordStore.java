/*
 * Stores AuthCallback records in a SqliteDao database, with rows grouped by each record's product.
 * A record is inserted when no row exists for its product, and the rows are updated when none of
 * them equals it. The DAO is opened in the constructor, and insert tries to reopen it if that
 * failed. Errors are reported or printed rather than thrown.
 */
package com.amap.api.mapcore2d;

import android.content.Context;

import java.util.List;

public class RecordStore {
    private SqliteDao database;
    private Context appContext;

    public RecordStore(Context context, boolean skipFileError) {
        appContext = context;
        database = openDatabase(context, skipFileError);
    }

    /**
     * Returns null if building the DAO throws. The error is reported only when skipFileError is
     * false.
     */
    private SqliteDao openDatabase(Context context, boolean skipFileError) {
        SqliteDao dao = null;
        try {
            dao = new SqliteDao(context, SqliteDao.getInstance(RecordDatabase.class));
        } catch (Throwable t) {
            if (!skipFileError) {
                ErrorReporter.reportError(t, "sd", "gdb");
            }
        }
        return dao;
    }

    public void insert(AuthCallback record) {
        if (record == null) {
            return;
        }
        try {
            if (database == null) {
                database = openDatabase(appContext, false);
            }
            // Example: if a product has two stored rows and one equals record, isNewRecord is
            // false and nothing is written. If neither equals it, updateDefault runs with the same
            // where clause.
            String queryStmt = AuthCallback.buildWhereClause(record.getProduct());
            List<AuthCallback> existing = database.query(queryStmt, AuthCallback.class);
            if (existing == null || existing.size() == 0) {
                database.insert(record);
            } else if (isNewRecord(existing, record)) {
                database.updateDefault(queryStmt, record);
            }
        } catch (Throwable t) {
            ErrorReporter.reportError(t, "sd", "it");
        }
    }

    private boolean isNewRecord(List<AuthCallback> records, AuthCallback candidate) {
        for (AuthCallback record : records) {
            if (record.equals(candidate)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the query throws, including when database is still null because opening
     * failed.
     */
    public List<AuthCallback> loadRecords() {
        List<AuthCallback> result = null;
        try {
            String queryStmt = AuthCallback.buildQueryAll();
            result = database.queryList(queryStmt, AuthCallback.class, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
}
