package cn.calvito.leiot.data.dao;

// Written by hand in the form Room 2.4.2 generates (no annotation processor runs in this build).

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.utils.LeDataTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupBeandao_Impl implements GroupBeandao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupBean> __insertionAdapterOfGroupBean;

  private final EntityDeletionOrUpdateAdapter<GroupBean> __deletionAdapterOfGroupBean;

  private final EntityDeletionOrUpdateAdapter<GroupBean> __updateAdapterOfGroupBean;

  public GroupBeandao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBean = new EntityInsertionAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GroupBean` (`groupId`,`parentRoomId`,`miveRenGroupId`,`bleMeshGroupId`,`devIds`,`belongMac`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        bindGroupBean(stmt, value);
      }
    };
    this.__deletionAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupBean` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__updateAdapterOfGroupBean = new EntityDeletionOrUpdateAdapter<GroupBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupBean` SET `groupId` = ?,`parentRoomId` = ?,`miveRenGroupId` = ?,`bleMeshGroupId` = ?,`devIds` = ?,`belongMac` = ?,`name` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBean value) {
        bindGroupBean(stmt, value);
        stmt.bindLong(8, value.getGroupId());
      }
    };
  }

  private static void bindGroupBean(SupportSQLiteStatement stmt, GroupBean value) {
    stmt.bindLong(1, value.getGroupId());
    stmt.bindLong(2, value.getParentRoomId());
    stmt.bindLong(3, value.getMiveRenGroupId());
    stmt.bindLong(4, value.getBleMeshGroupId());
    final String _tmp = LeDataTypeConverters.stringToJson(value.getDevIds());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp);
    }
    if (value.getBelongMac() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getBelongMac());
    }
    if (value.getName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getName());
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void install(final GroupBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void installAll(final GroupBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupBean> getGroupBeansByMac(final String belongMac) {
    final String _sql = "SELECT * FROM GroupBean WHERE belongMac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (belongMac == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, belongMac);
    }
    return query(_statement);
  }

  @Override
  public List<GroupBean> getAllGroupBeans() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM GroupBean", 0));
  }

  private List<GroupBean> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfParentRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRoomId");
      final int _cursorIndexOfMiveRenGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "miveRenGroupId");
      final int _cursorIndexOfBleMeshGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "bleMeshGroupId");
      final int _cursorIndexOfDevIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devIds");
      final int _cursorIndexOfBelongMac = CursorUtil.getColumnIndexOrThrow(_cursor, "belongMac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<GroupBean> _result = new ArrayList<GroupBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupBean _item = new GroupBean(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
        _item.setParentRoomId(_cursor.getInt(_cursorIndexOfParentRoomId));
        _item.setMiveRenGroupId(_cursor.getInt(_cursorIndexOfMiveRenGroupId));
        _item.setBleMeshGroupId(_cursor.getInt(_cursorIndexOfBleMeshGroupId));
        _item.setDevIds(LeDataTypeConverters.fromJsonToStringList(_cursor.isNull(_cursorIndexOfDevIds) ? null : _cursor.getString(_cursorIndexOfDevIds)));
        _item.setBelongMac(_cursor.isNull(_cursorIndexOfBelongMac) ? null : _cursor.getString(_cursorIndexOfBelongMac));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
