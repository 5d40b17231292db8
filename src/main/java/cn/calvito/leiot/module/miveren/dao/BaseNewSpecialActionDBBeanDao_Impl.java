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

import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionDBBean;

import java.util.ArrayList;
import java.util.List;

public final class BaseNewSpecialActionDBBeanDao_Impl implements BaseNewSpecialActionDBBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BaseNewSpecialActionDBBean> __insertionAdapterOfBaseNewSpecialActionDBBean;

  private final EntityDeletionOrUpdateAdapter<BaseNewSpecialActionDBBean> __deletionAdapterOfBaseNewSpecialActionDBBean;

  public BaseNewSpecialActionDBBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseNewSpecialActionDBBean = new EntityInsertionAdapter<BaseNewSpecialActionDBBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BaseNewSpecialActionDBBean` (`id`,`parendId`,`type`,`pos`,`json`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseNewSpecialActionDBBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParendId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getPos());
        if (value.getJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJson());
        }
      }
    };
    this.__deletionAdapterOfBaseNewSpecialActionDBBean = new EntityDeletionOrUpdateAdapter<BaseNewSpecialActionDBBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaseNewSpecialActionDBBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseNewSpecialActionDBBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final BaseNewSpecialActionDBBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseNewSpecialActionDBBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BaseNewSpecialActionDBBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaseNewSpecialActionDBBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BaseNewSpecialActionDBBean> getBaseNewSpecialActionDBBeanByParendId(final long parendId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BaseNewSpecialActionDBBean WHERE parendId = ?", 1);
    _statement.bindLong(1, parendId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParendId = CursorUtil.getColumnIndexOrThrow(_cursor, "parendId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final List<BaseNewSpecialActionDBBean> _result = new ArrayList<BaseNewSpecialActionDBBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseNewSpecialActionDBBean _item = new BaseNewSpecialActionDBBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setParendId(_cursor.getLong(_cursorIndexOfParendId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setPos(_cursor.getInt(_cursorIndexOfPos));
        _item.setJson(_cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
