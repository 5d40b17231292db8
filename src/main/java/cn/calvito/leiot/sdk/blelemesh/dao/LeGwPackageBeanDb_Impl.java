/*
 * Builds the Room database for the package table. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops, opens and validates the schema, then asks the configured factory for the
 * SQLite helper. The invalidation tracker watches the single table. clearAllTables empties the
 * table and compacts the file. getLeGwPackageBeanDao lazily creates one DAO that all callers
 * share. The identity string written into room_master_table is the same one passed to
 * RoomOpenHelper, which compares the two when the database is opened.
 */
package cn.calvito.leiot.sdk.blelemesh.dao;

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

public final class LeGwPackageBeanDb_Impl extends LeGwPackageBeanDb {
  /**
   * volatile so the unlocked first check in getLeGwPackageBeanDao sees a fully constructed DAO.
   */
  private volatile LeGwPackageBeanDao _leGwPackageBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate's version 1 must match the version declared on LeGwPackageBeanDb.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key means one mac can be stored once under each parent_mac. Both
        // key columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeGwPackageBean` (`srcType` TEXT, `mac` TEXT NOT NULL, `srcLayer` TEXT, `desType` TEXT, `desMac` TEXT, `desLayer` TEXT, `op` TEXT, `params` TEXT, `packageId` TEXT, `parent_mac` TEXT NOT NULL, `flag` TEXT, PRIMARY KEY(`mac`, `parent_mac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d7e4c4070cba2347cfd70b649ccdf03')");
      }

      // Used for destructive migration. Registered callbacks are told only after the table has
      // been dropped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LeGwPackageBean`");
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
        // Stores the database before the tracker and callbacks run, so they see it already open.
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
        // Expected schema. Key positions 1 for mac and 2 for parent_mac follow the PRIMARY KEY
        // order in createAllTables. Any difference in type, nullability or key position makes
        // validation fail.
        final HashMap<String, TableInfo.Column> _columnsLeGwPackageBean = new HashMap<String, TableInfo.Column>(11);
        _columnsLeGwPackageBean.put("srcType", new TableInfo.Column("srcType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("srcLayer", new TableInfo.Column("srcLayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("desType", new TableInfo.Column("desType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("desMac", new TableInfo.Column("desMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("desLayer", new TableInfo.Column("desLayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("packageId", new TableInfo.Column("packageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("parent_mac", new TableInfo.Column("parent_mac", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeGwPackageBean.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeGwPackageBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeGwPackageBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeGwPackageBean = new TableInfo("LeGwPackageBean", _columnsLeGwPackageBean, _foreignKeysLeGwPackageBean, _indicesLeGwPackageBean);
        final TableInfo _existingLeGwPackageBean = TableInfo.read(_db, "LeGwPackageBean");
        // On a mismatch, returns failure with the expected and found schemas in the message, and
        // the database is not opened.
        if (!_infoLeGwPackageBean.equals(_existingLeGwPackageBean)) {
          return new RoomOpenHelper.ValidationResult(false, "LeGwPackageBean(cn.calvito.leiot.data.blegw.LeGwPackageBean).\n"
                  + " Expected:\n" + _infoLeGwPackageBean + "\n"
                  + " Found:\n" + _existingLeGwPackageBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d7e4c4070cba2347cfd70b649ccdf03", "06a497b4a9b036af8a5dbb706bddc925");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configuration's factory, so the caller decides which SQLite
    // implementation sits underneath.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only LeGwPackageBean is observed, with no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LeGwPackageBean");
  }

  @Override
  public void clearAllTables() {
    // Fails immediately on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LeGwPackageBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the DAO with its empty list of converters.
    _typeConvertersMap.put(LeGwPackageBeanDao.class, LeGwPackageBeanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LeGwPackageBeanDao getLeGwPackageBeanDao() {
    // Double-checked locking. If two threads both see null, the one that takes the lock first
    // creates the DAO, and the other finds it set and returns the same instance.
    if (_leGwPackageBeanDao != null) {
      return _leGwPackageBeanDao;
    } else {
      synchronized(this) {
        if(_leGwPackageBeanDao == null) {
          _leGwPackageBeanDao = new LeGwPackageBeanDao_Impl(this);
        }
        return _leGwPackageBeanDao;
      }
    }
  }
}
