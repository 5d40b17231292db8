/*
 * Backs GroupBeanDb by building the SQLite open helper, whose RoomOpenHelper delegate creates,
 * drops and validates the GroupBean table. It also tracks changes to that table, empties it, and
 * creates the DAO on first use. On open, the delegate stores the database and starts the
 * invalidation tracker before user callbacks run.
 */
package cn.calvito.leiot.data.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupBeanDb_Impl extends GroupBeanDb {
  private volatile GroupBeandao _groupBeandao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 must equal the @Database version, since RoomOpenHelper compares it
    // with the stored version to decide whether a migration runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match the ones checked in onValidateSchema. groupId is the primary
        // key, the four integer columns are NOT NULL, and the three text columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupBean` (`groupId` INTEGER NOT NULL, `parentRoomId` INTEGER NOT NULL, `miveRenGroupId` INTEGER NOT NULL, `bleMeshGroupId` INTEGER NOT NULL, `devIds` TEXT, `belongMac` TEXT, `name` TEXT, PRIMARY KEY(`groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is written into the single row with id 42. It is the same string
        // passed to RoomOpenHelper, which compares the two on open to detect a schema that changed
        // without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a37af4c2eee936578b4534425a77c90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped first, then each registered
        // callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `GroupBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user onOpen
        // callbacks run, so those callbacks already see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape has seven columns. The third Column argument is notNull, and the
        // fourth is the primary-key position: 1 for groupId, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsGroupBean = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupBean.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("parentRoomId", new TableInfo.Column("parentRoomId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("miveRenGroupId", new TableInfo.Column("miveRenGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("bleMeshGroupId", new TableInfo.Column("bleMeshGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("devIds", new TableInfo.Column("devIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("belongMac", new TableInfo.Column("belongMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupBean = new TableInfo("GroupBean", _columnsGroupBean, _foreignKeysGroupBean, _indicesGroupBean);
        final TableInfo _existingGroupBean = TableInfo.read(_db, "GroupBean");
        // A mismatch returns a failed result with the expected and found table descriptions. Room
        // then refuses to open the database with that message.
        if (! _infoGroupBean.equals(_existingGroupBean)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupBean(cn.calvito.leiot.data.bean.GroupBean).\n"
                  + " Expected:\n" + _infoGroupBean + "\n"
                  + " Found:\n" + _existingGroupBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a37af4c2eee936578b4534425a77c90", "aa6ce37d2ca67f2a2827f70f296926f7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only GroupBean is observed, and both maps are empty because no shadow tables or views exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GroupBean");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete and VACUUM run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, and the finally block always ends it, even if the
      // delete throws, which rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GroupBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint is forced after the delete. VACUUM then runs only when no outer
      // transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The type converters are listed per DAO, taken from what GroupBeandao_Impl declares it needs.
    _typeConvertersMap.put(GroupBeandao.class, GroupBeandao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GroupBeandao groupBeandao() {
    // Double-checked locking on the volatile field: the first read is unlocked and the second runs
    // under the lock, so only one GroupBeandao_Impl is ever created.
    if (_groupBeandao != null) {
      return _groupBeandao;
    } else {
      synchronized(this) {
        if(_groupBeandao == null) {
          _groupBeandao = new GroupBeandao_Impl(this);
        }
        return _groupBeandao;
      }
    }
  }
}
