/*
 * Stores and reads RoomBean rows in the `RoomBean` table through a Room database. The constructor
 * builds three statement adapters that hold the SQL for insert, delete and update, and each one
 * binds a bean's fields to its placeholders. Each write method wraps one adapter call in its own
 * transaction, and the two query methods map cursor rows back into beans. The list fields groupIds
 * and devIds are stored as JSON text through LeDataTypeConverters on both the write and the read
 * path. Delete and update find their row by roomId alone.
 */
package cn.calvito.leiot.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.utils.LeDataTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomBeandao_Impl implements RoomBeandao {
  /**
   * The database that every adapter, transaction and query in this class runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomBean> __insertionAdapterOfRoomBean;

  private final EntityDeletionOrUpdateAdapter<RoomBean> __deletionAdapterOfRoomBean;

  private final EntityDeletionOrUpdateAdapter<RoomBean> __updateAdapterOfRoomBean;

  public RoomBeandao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR ABORT, a constraint conflict aborts the statement instead of replacing the
    // existing row. The insert then throws, so the caller's transaction is never marked
    // successful.
    this.__insertionAdapterOfRoomBean = new EntityInsertionAdapter<RoomBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RoomBean` (`roomId`,`miveRenRoomId`,`bleMeshRoomId`,`pos`,`name`,`groupIds`,`devIds`,`belongMac`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBean value) {
        // Placeholders 1 to 8 follow the column order written in createQuery, so adding or
        // reordering a column means changing both places. The int fields are widened to long for
        // binding.
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getMiveRenRoomId());
        stmt.bindLong(3, value.getBleMeshRoomId());
        stmt.bindLong(4, value.getPos());
        // A null name is stored as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // The groupIds list is turned into JSON text. If the converter returns null, the column
        // holds NULL.
        final String _tmp = LeDataTypeConverters.integerToJson(value.getGroupIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = LeDataTypeConverters.stringToJson(value.getDevIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBelongMac());
        }
      }
    };
    // Only roomId is bound, so the bean's other fields have no effect on which row is deleted.
    this.__deletionAdapterOfRoomBean = new EntityDeletionOrUpdateAdapter<RoomBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RoomBean` WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBean value) {
        stmt.bindLong(1, value.getRoomId());
      }
    };
    // Every column is written, including roomId itself. The row is matched by the bean's current
    // roomId, so slots 1 and 9 carry the same value and this path cannot move a row to a new id.
    this.__updateAdapterOfRoomBean = new EntityDeletionOrUpdateAdapter<RoomBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RoomBean` SET `roomId` = ?,`miveRenRoomId` = ?,`bleMeshRoomId` = ?,`pos` = ?,`name` = ?,`groupIds` = ?,`devIds` = ?,`belongMac` = ? WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBean value) {
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getMiveRenRoomId());
        stmt.bindLong(3, value.getBleMeshRoomId());
        stmt.bindLong(4, value.getPos());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp = LeDataTypeConverters.integerToJson(value.getGroupIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = LeDataTypeConverters.stringToJson(value.getDevIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getBelongMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBelongMac());
        }
        // Slot 9 feeds the WHERE clause. For example, a bean with roomId 7 rewrites the row whose
        // roomId is 7 and leaves its id at 7.
        stmt.bindLong(9, value.getRoomId());
      }
    };
  }

  /**
   * An empty list is returned because LeDataTypeConverters is only called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The check runs before the transaction starts. endTransaction in the finally block commits only
   * if setTransactionSuccessful was reached, so a throwing insert rolls back.
   */
  @Override
  public void install(final RoomBean beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole array goes into one transaction. If one element aborts, every row already inserted
   * by this call is rolled back too.
   */
  @Override
  public void installAll(final RoomBean... roombean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomBean.insert(roombean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row matches the bean's roomId, nothing is deleted and no error is raised.
   */
  @Override
  public void delete(final RoomBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the same transaction pattern as install, but with the update adapter. A roomId that
   * matches no row changes nothing.
   */
  @Override
  public void update(final RoomBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a pooled statement with zero arguments and resolves each column index by name once,
   * before the loop. If any column is absent, getColumnIndexOrThrow throws, and the finally block
   * still closes and releases everything.
   */
  @Override
  public List<RoomBean> getAllRoomBeans() {
    final String _sql = "SELECT * FROM roombean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfMiveRenRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "miveRenRoomId");
      final int _cursorIndexOfBleMeshRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMeshRoomId");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfDevIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devIds");
      final int _cursorIndexOfBelongMac = CursorUtil.getColumnIndexOrThrow(_cursor, "belongMac");
      // The list is sized to the cursor's row count, so an empty table gives an empty list, never
      // null.
      final List<RoomBean> _result = new ArrayList<RoomBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomBean _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // The constructor takes only the name. Every other field is filled in through its setter
        // afterwards.
        _item = new RoomBean(_tmpName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpMiveRenRoomId;
        _tmpMiveRenRoomId = _cursor.getInt(_cursorIndexOfMiveRenRoomId);
        _item.setMiveRenRoomId(_tmpMiveRenRoomId);
        final int _tmpBleMeshRoomId;
        _tmpBleMeshRoomId = _cursor.getInt(_cursorIndexOfBleMeshRoomId);
        _item.setBleMeshRoomId(_tmpBleMeshRoomId);
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        _item.setPos(_tmpPos);
        final List<Integer> _tmpGroupIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // A NULL groupIds column reaches the converter as a null string.
        _tmpGroupIds = LeDataTypeConverters.fromJsonToIntegerList(_tmp);
        _item.setGroupIds(_tmpGroupIds);
        final List<String> _tmpDevIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDevIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDevIds);
        }
        _tmpDevIds = LeDataTypeConverters.fromJsonToStringList(_tmp_1);
        _item.setDevIds(_tmpDevIds);
        final String _tmpBelongMac;
        if (_cursor.isNull(_cursorIndexOfBelongMac)) {
          _tmpBelongMac = null;
        } else {
          _tmpBelongMac = _cursor.getString(_cursorIndexOfBelongMac);
        }
        _item.setBelongMac(_tmpBelongMac);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to Room's pool. Both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The mac is the only bound argument. Under SQL rules `belongMac = NULL` is never true, so a
   * null mac returns an empty list rather than the rows whose belongMac is NULL.
   */
  @Override
  public List<RoomBean> getRoomBeansByMac(final String mac) {
    final String _sql = "SELECT * FROM roombean WHERE belongMac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfMiveRenRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "miveRenRoomId");
      final int _cursorIndexOfBleMeshRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMeshRoomId");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfDevIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devIds");
      final int _cursorIndexOfBelongMac = CursorUtil.getColumnIndexOrThrow(_cursor, "belongMac");
      // Rows are mapped exactly as in getAllRoomBeans. A change to the column set has to be made
      // in both methods.
      final List<RoomBean> _result = new ArrayList<RoomBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomBean _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new RoomBean(_tmpName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpMiveRenRoomId;
        _tmpMiveRenRoomId = _cursor.getInt(_cursorIndexOfMiveRenRoomId);
        _item.setMiveRenRoomId(_tmpMiveRenRoomId);
        final int _tmpBleMeshRoomId;
        _tmpBleMeshRoomId = _cursor.getInt(_cursorIndexOfBleMeshRoomId);
        _item.setBleMeshRoomId(_tmpBleMeshRoomId);
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        _item.setPos(_tmpPos);
        final List<Integer> _tmpGroupIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroupIds);
        }
        _tmpGroupIds = LeDataTypeConverters.fromJsonToIntegerList(_tmp);
        _item.setGroupIds(_tmpGroupIds);
        final List<String> _tmpDevIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDevIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDevIds);
        }
        _tmpDevIds = LeDataTypeConverters.fromJsonToStringList(_tmp_1);
        _item.setDevIds(_tmpDevIds);
        final String _tmpBelongMac;
        if (_cursor.isNull(_cursorIndexOfBelongMac)) {
          _tmpBelongMac = null;
        } else {
          _tmpBelongMac = _cursor.getString(_cursorIndexOfBelongMac);
        }
        _item.setBelongMac(_tmpBelongMac);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
