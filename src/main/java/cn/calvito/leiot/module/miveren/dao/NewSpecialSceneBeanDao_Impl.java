package cn.calvito.leiot.module.miveren.dao;

// Written by hand in the form Room 2.4.2 generates (no annotation processor runs in this build).

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.calvito.leiot.module.miveren.bean.special.NewSpecialSceneBean;

import java.util.ArrayList;
import java.util.List;

public final class NewSpecialSceneBeanDao_Impl implements NewSpecialSceneBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewSpecialSceneBean> __insertionAdapterOfNewSpecialSceneBean;

  private final EntityDeletionOrUpdateAdapter<NewSpecialSceneBean> __deletionAdapterOfNewSpecialSceneBean;

  private final EntityDeletionOrUpdateAdapter<NewSpecialSceneBean> __updateAdapterOfNewSpecialSceneBean;

  public NewSpecialSceneBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewSpecialSceneBean = new EntityInsertionAdapter<NewSpecialSceneBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NewSpecialSceneBean` (`id`,`name`,`netkey`,`conn`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewSpecialSceneBean value) {
        bindNewSpecialSceneBean(stmt, value);
      }
    };
    this.__deletionAdapterOfNewSpecialSceneBean = new EntityDeletionOrUpdateAdapter<NewSpecialSceneBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NewSpecialSceneBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewSpecialSceneBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNewSpecialSceneBean = new EntityDeletionOrUpdateAdapter<NewSpecialSceneBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NewSpecialSceneBean` SET `id` = ?,`name` = ?,`netkey` = ?,`conn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewSpecialSceneBean value) {
        bindNewSpecialSceneBean(stmt, value);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  private static void bindNewSpecialSceneBean(SupportSQLiteStatement stmt, NewSpecialSceneBean value) {
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getName());
    bindText(stmt, 3, value.getNetkey());
    bindText(stmt, 4, value.getConn());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final NewSpecialSceneBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewSpecialSceneBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NewSpecialSceneBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewSpecialSceneBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NewSpecialSceneBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewSpecialSceneBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewSpecialSceneBean> getNewSpecialSceneBeansByNetKey(final String netkey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewSpecialSceneBean WHERE netkey = ?", 1);
    if (netkey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, netkey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetkey = CursorUtil.getColumnIndexOrThrow(_cursor, "netkey");
      final int _cursorIndexOfConn = CursorUtil.getColumnIndexOrThrow(_cursor, "conn");
      final List<NewSpecialSceneBean> _result = new ArrayList<NewSpecialSceneBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewSpecialSceneBean _item = new NewSpecialSceneBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setNetkey(_cursor.isNull(_cursorIndexOfNetkey) ? null : _cursor.getString(_cursorIndexOfNetkey));
        _item.setConn(_cursor.isNull(_cursorIndexOfConn) ? null : _cursor.getString(_cursorIndexOfConn));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
