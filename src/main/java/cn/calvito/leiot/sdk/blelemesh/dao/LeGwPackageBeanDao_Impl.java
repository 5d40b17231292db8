/*
 * Implements the package DAO on a Room database. Three statement adapters bind an entity's fields
 * to SQL parameters, and getByParentMac maps cursor rows back into new entities. insert and delete
 * each run one adapter inside their own transaction. The query reads outside a transaction and
 * always closes its cursor and releases its statement. Every column is text: a null field is bound
 * as SQL NULL, and a NULL column is read back as null.
 */
package cn.calvito.leiot.sdk.blelemesh.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LeGwPackageBeanDao_Impl implements LeGwPackageBeanDao {
  // Database on which every statement here runs. The adapters receive it so they can compile their
  // statements against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeGwPackageBean> __insertionAdapterOfLeGwPackageBean;

  private final EntityDeletionOrUpdateAdapter<LeGwPackageBean> __deletionAdapterOfLeGwPackageBean;

  private final EntityDeletionOrUpdateAdapter<LeGwPackageBean> __updateAdapterOfLeGwPackageBean;

  public LeGwPackageBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT means a second row with the same (mac, parent_mac) key fails with a
    // constraint error, so insert() skips setTransactionSuccessful and the transaction rolls back.
    this.__insertionAdapterOfLeGwPackageBean = new EntityInsertionAdapter<LeGwPackageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LeGwPackageBean` (`srcType`,`mac`,`srcLayer`,`desType`,`desMac`,`desLayer`,`op`,`params`,`packageId`,`parent_mac`,`flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeGwPackageBean value) {
        if (value.srcType == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.srcType);
        }
        if (value.srcMac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.srcMac);
        }
        if (value.srcLayer == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.srcLayer);
        }
        if (value.desType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.desType);
        }
        if (value.desMac == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.desMac);
        }
        if (value.desLayer == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desLayer);
        }
        if (value.op == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.op);
        }
        if (value.params == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.params);
        }
        if (value.packageId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.packageId);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBelongMac());
        }
        if (value.flag == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.flag);
        }
      }
    };
    // Matches only the two key columns, so the bean's other fields are ignored. A bean whose key
    // has no row deletes nothing.
    this.__deletionAdapterOfLeGwPackageBean = new EntityDeletionOrUpdateAdapter<LeGwPackageBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LeGwPackageBean` WHERE `mac` = ? AND `parent_mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeGwPackageBean value) {
        if (value.srcMac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.srcMac);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBelongMac());
        }
      }
    };
    // Rewrites all eleven columns of the row whose key equals the bean's own mac and parent_mac.
    this.__updateAdapterOfLeGwPackageBean = new EntityDeletionOrUpdateAdapter<LeGwPackageBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LeGwPackageBean` SET `srcType` = ?,`mac` = ?,`srcLayer` = ?,`desType` = ?,`desMac` = ?,`desLayer` = ?,`op` = ?,`params` = ?,`packageId` = ?,`parent_mac` = ?,`flag` = ? WHERE `mac` = ? AND `parent_mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeGwPackageBean value) {
        if (value.srcType == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.srcType);
        }
        if (value.srcMac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.srcMac);
        }
        if (value.srcLayer == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.srcLayer);
        }
        if (value.desType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.desType);
        }
        if (value.desMac == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.desMac);
        }
        if (value.desLayer == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.desLayer);
        }
        if (value.op == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.op);
        }
        if (value.params == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.params);
        }
        if (value.packageId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.packageId);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBelongMac());
        }
        if (value.flag == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.flag);
        }
        // Parameters 12 and 13 reuse the same srcMac and belongMac as parameters 2 and 10, so this
        // statement can never move a row to a different key.
        if (value.srcMac == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.srcMac);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBelongMac());
        }
      }
    };
  }

  @Override
  public void insert(LeGwPackageBean leGwPackageBean) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeGwPackageBean.insert(leGwPackageBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LeGwPackageBean leGwPackageBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE bound to this bean's key inside the transaction opened just above.
      __deletionAdapterOfLeGwPackageBean.handle(leGwPackageBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null parent_mac binds SQL NULL. Because `parent_mac=NULL` is never true in SQL, that call
  // returns an empty list.
  @Override
  public List<LeGwPackageBean> getByParentMac(String parent_mac) {
    final String _sql = "SELECT * FROM legwpackagebean WHERE parent_mac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parent_mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent_mac);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction, so rows written by another thread between calls may or may not
    // be seen.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // instead of reading the wrong one. The `mac` column fills srcMac.
      final int _cursorIndexOfSrcType = CursorUtil.getColumnIndexOrThrow(_cursor, "srcType");
      final int _cursorIndexOfSrcMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfSrcLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "srcLayer");
      final int _cursorIndexOfDesType = CursorUtil.getColumnIndexOrThrow(_cursor, "desType");
      final int _cursorIndexOfDesMac = CursorUtil.getColumnIndexOrThrow(_cursor, "desMac");
      final int _cursorIndexOfDesLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "desLayer");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
      final int _cursorIndexOfParentMac = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_mac");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      // Sized to the row count. No matching rows gives an empty list, never null.
      final List<LeGwPackageBean> _result = new ArrayList<LeGwPackageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LeGwPackageBean _item;
        _item = new LeGwPackageBean();
        if (_cursor.isNull(_cursorIndexOfSrcType)) {
          _item.srcType = null;
        } else {
          _item.srcType = _cursor.getString(_cursorIndexOfSrcType);
        }
        if (_cursor.isNull(_cursorIndexOfSrcMac)) {
          _item.srcMac = null;
        } else {
          _item.srcMac = _cursor.getString(_cursorIndexOfSrcMac);
        }
        if (_cursor.isNull(_cursorIndexOfSrcLayer)) {
          _item.srcLayer = null;
        } else {
          _item.srcLayer = _cursor.getString(_cursorIndexOfSrcLayer);
        }
        if (_cursor.isNull(_cursorIndexOfDesType)) {
          _item.desType = null;
        } else {
          _item.desType = _cursor.getString(_cursorIndexOfDesType);
        }
        if (_cursor.isNull(_cursorIndexOfDesMac)) {
          _item.desMac = null;
        } else {
          _item.desMac = _cursor.getString(_cursorIndexOfDesMac);
        }
        if (_cursor.isNull(_cursorIndexOfDesLayer)) {
          _item.desLayer = null;
        } else {
          _item.desLayer = _cursor.getString(_cursorIndexOfDesLayer);
        }
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _item.op = null;
        } else {
          _item.op = _cursor.getString(_cursorIndexOfOp);
        }
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _item.params = null;
        } else {
          _item.params = _cursor.getString(_cursorIndexOfParams);
        }
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _item.packageId = null;
        } else {
          _item.packageId = _cursor.getString(_cursorIndexOfPackageId);
        }
        // The parent_mac column goes through setBelongMac, mirroring getBelongMac on the write
        // side.
        if (_cursor.isNull(_cursorIndexOfParentMac)) {
          _item.setBelongMac(null);
        } else {
          _item.setBelongMac(_cursor.getString(_cursorIndexOfParentMac));
        }
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _item.flag = null;
        } else {
          _item.flag = _cursor.getString(_cursorIndexOfFlag);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when row mapping throws, so the cursor is closed and the pooled statement is
      // handed back to RoomSQLiteQuery.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
