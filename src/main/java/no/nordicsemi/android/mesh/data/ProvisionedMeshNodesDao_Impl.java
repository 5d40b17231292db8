/*
 * Stores ProvisionedMeshNode objects as rows of the SQLite table nodes through Room and rebuilds
 * them from those rows. The constructor prepares three reusable statements: an insert-or-replace,
 * an update matched on uuid and a delete of every row. insert, update and deleteAll each run one
 * of them inside their own transaction. Both bind routines flatten a node into 27 numbered
 * parameters: booleans become 0 or 1, key and element lists become JSON text through
 * MeshTypeConverters, and the transmit, relay and feature objects spread over two or four integer
 * columns each. getNodes and loadMeshNodes apply the reverse mapping to a cursor and differ only
 * in how a null mesh UUID is matched.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

/**
 * The constructor builds every adapter and shared statement once against the same RoomDatabase,
 * and every call reuses them, so apart from those pooled statements the instance keeps no state
 * between calls.
 */
@SuppressWarnings({"unchecked","BooleanMethodIsAlwaysInverted"})
public final class ProvisionedMeshNodesDao_Impl implements ProvisionedMeshNodesDao {
  // Owns every statement built here and provides the transactions that insert, update and
  // deleteAll run in.
  private final RoomDatabase __db;

  // Only the elements conversion on the read side is called through this instance; every other
  // JSON conversion in this class calls static methods of MeshTypeConverters.
  private final MeshTypeConverters __meshTypeConverters = new MeshTypeConverters();

  // Fills the INSERT OR REPLACE statement once for each node in the list that insert passes to it.
  private final EntityInsertionAdapter<ProvisionedMeshNode> __insertionAdapterOfProvisionedMeshNode;

  // Binds all of a node's column values plus its uuid for the WHERE clause; only update uses it.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __updateAdapterOfProvisionedMeshNode;

  // Compiled DELETE that deleteAll borrows with acquire and must hand back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wraps __db in adapter objects; no row is read or written until one of the methods below
  // is called.
  public ProvisionedMeshNodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, when a node clashes with an existing row on a unique or primary key,
    // SQLite deletes that row and inserts this one, so writing the same node twice does not make
    // the insert fail.
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind: timestamp is 1 and relay
        // is 27. Adding, removing or reordering a column needs the same change in bind, in the
        // update adapter's statement and bind, and in the column lookups of both read methods.
        return "INSERT OR REPLACE INTO `nodes` (`timestamp`,`name`,`ttl`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`elements`,`excluded`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // The timestamp is read from the public field rather than through a getter, and it is
        // always bound as a long, never as NULL.
        stmt.bindLong(1, value.mTimeStampInMillis);
        // Each nullable value is tested before binding, so a missing value is stored as SQL NULL
        // and the read side can turn it back into null.
        if (value.getNodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodeName());
        }
        // The test matters for Integer getters: passing a null Integer straight to bindLong would
        // unbox it and throw NullPointerException.
        if (value.getTtl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTtl());
        }
        // The Boolean is stored in three states: null becomes NULL, true becomes 1 and false
        // becomes 0. The read methods turn NULL back into null and any nonzero value into true.
        final Integer _tmp;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        // Security, unicast address and sequence number are bound without a null test, and the
        // read side restores them with getInt and no null test either.
        stmt.bindLong(7, value.getSecurity());
        stmt.bindLong(8, value.getUnicastAddress());
        final int _tmp_1;
        // isConfigured yields a primitive boolean, so this column always gets 1 or 0 from here and
        // never NULL.
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getDeviceKey() == null) {
          stmt.bindNull(10);
        } else {
          // The device key bytes go into a BLOB column as they are, and the read side returns them
          // with getBlob.
          stmt.bindBlob(10, value.getDeviceKey());
        }
        stmt.bindLong(11, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCrpl());
        }
        final String _tmp_2;
        // The net key list is stored as JSON text. If the converter returns null, the column gets
        // NULL, and on reading that null is passed back into fromJsonToNodeKeys.
        _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        // App keys use the same converter and the same NULL handling as net keys, in their own
        // column.
        _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final String _tmp_4;
        // Elements are also stored as JSON text. On reading they go back through
        // fromJsonToElements, which is called on the converter instance rather than statically.
        _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isExcluded() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        // The settings object is read into a local once, so both of its columns come from the same
        // object. A null object turns both columns into NULL, and the read methods treat a pair of
        // NULLs as no settings.
        final NetworkTransmitSettings _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(20, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(21, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Relay settings follow the same two-column pattern: both values are bound, or both
        // columns become NULL.
        final RelaySettings _tmpRelaySettings = value.getRelaySettings();
        if (_tmpRelaySettings != null) {
          stmt.bindLong(22, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(23, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The four feature values are bound as a group. Only all four columns being NULL is read
        // back as a null Features; any other mix rebuilds a Features object.
        final Features _tmpNodeFeatures = value.getNodeFeatures();
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(24, _tmpNodeFeatures.getFriend());
          stmt.bindLong(25, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(26, _tmpNodeFeatures.getProxy());
          stmt.bindLong(27, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // Finds the row through WHERE uuid. A node whose uuid matches no row changes nothing and is
    // not inserted. With UPDATE OR REPLACE, if the new values clash with another row on a unique
    // or primary key, SQLite deletes that other row so the update can go through.
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Has the same 27 SET parameters in the same order as the insert statement, plus a 28th
        // parameter for the WHERE clause.
        return "UPDATE OR REPLACE `nodes` SET `timestamp` = ?,`name` = ?,`ttl` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`elements` = ?,`excluded` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // Parameters 1 to 27 are bound exactly as in the insertion adapter. The two bodies have to
        // stay identical or updated rows will hold their values in the wrong columns.
        stmt.bindLong(1, value.mTimeStampInMillis);
        if (value.getNodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodeName());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTtl());
        }
        final Integer _tmp;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        stmt.bindLong(7, value.getSecurity());
        stmt.bindLong(8, value.getUnicastAddress());
        final int _tmp_1;
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getDeviceKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getDeviceKey());
        }
        stmt.bindLong(11, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCrpl());
        }
        final String _tmp_2;
        _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isExcluded() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final NetworkTransmitSettings _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(20, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(21, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final RelaySettings _tmpRelaySettings = value.getRelaySettings();
        if (_tmpRelaySettings != null) {
          stmt.bindLong(22, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(23, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        final Features _tmpNodeFeatures = value.getNodeFeatures();
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(24, _tmpNodeFeatures.getFriend());
          stmt.bindLong(25, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(26, _tmpNodeFeatures.getProxy());
          stmt.bindLong(27, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // The WHERE parameter is the node's current uuid, the same value bound to parameter 6, so
        // the matched row keeps its uuid. When the uuid is null, the comparison uuid = NULL is
        // never true in SQL, so no row is updated.
        if (value.getUuid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUuid());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes the nodes of every mesh in the table, not just
    // one mesh.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from nodes";
        return _query;
      }
    };
  }

  // Writes the whole list in a single transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful, and every row from this call is rolled back. An empty list commits
  // an empty transaction.
  @Override
  public void insert(List<ProvisionedMeshNode> nodes) {
    // Room check that throws if this thread is inside a suspending transaction, before a blocking
    // transaction is started here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvisionedMeshNode.insert(nodes);
      // Marking the transaction successful has to be the last step in the try block. The
      // endTransaction in finally then commits, or rolls back when an exception skipped this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every node in the list within one transaction, so a failure part-way through leaves
  // none of them changed.
  @Override
  public void update(List<ProvisionedMeshNode> nodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per node and returns the total number of rows changed.
      // That count is dropped here, so a caller cannot tell whether a node matched no row.
      __updateAdapterOfProvisionedMeshNode.handleMultiple(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table in one transaction, using the shared compiled statement instead of compiling
  // a new one on each call.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, inside
    // finally, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is ignored. An empty table
      // commits without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the nodes whose mesh_uuid IS the argument. Unlike ==, IS treats two NULLs as equal, so
  // a null argument returns the rows whose mesh_uuid is NULL. Example: with rows whose mesh_uuid
  // values are A, A and NULL, getNodes("A") returns two nodes and getNodes(null) returns one.
  @Override
  public List<ProvisionedMeshNode> getNodes(String meshUuid) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid IS ?";
    // Takes a pooled query with one argument slot. It is released in finally so the pool can use
    // it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL rather than skipped, so that the IS comparison can match
    // rows with no mesh UUID.
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not first copied into memory, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, for example after a schema change that renamed one.
      final int _cursorIndexOfMTimeStampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsSecureNetworkBeaconSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMMeshUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfMUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndexOrThrow(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
      final int _cursorIndexOfIsExcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "relay");
      // The list is sized to the row count. A query with no rows returns an empty list, never
      // null.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // The settings object is built unless both of its columns are NULL. When only one is NULL,
        // that column is still read with getInt, and Android's SQLite cursor returns 0 for NULL.
        // For example, a NULL count with 3 interval steps gives NetworkTransmitSettings(0, 3).
        if (!(_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }  else  {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        // Relay settings use the same test, so a single NULL column is read back as 0 next to the
        // stored value.
        if (!(_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }  else  {
          _tmpRelaySettings = null;
        }
        final Features _tmpNodeFeatures;
        // Features is null only when all four columns are NULL. If just one of them holds a value,
        // the others are read as 0.
        if (!(_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay))) {
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpNodeFeatures = new Features(_tmpFriend,_tmpLowPower,_tmpProxy,_tmpRelay);
        }  else  {
          _tmpNodeFeatures = null;
        }
        // Built with the no-argument constructor and then filled through setters in column order.
        // The three embedded objects built above are attached last.
        _item = new ProvisionedMeshNode();
        final long _tmpMTimeStampInMillis;
        _tmpMTimeStampInMillis = _cursor.getLong(_cursorIndexOfMTimeStampInMillis);
        // The timestamp is set straight on the field, matching how the bind side reads it. A NULL
        // in this column would come back as 0.
        _item.mTimeStampInMillis = _tmpMTimeStampInMillis;
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpTtl;
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final Boolean _tmpIsSecureNetworkBeaconSupported;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSecureNetworkBeaconSupported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSecureNetworkBeaconSupported);
        }
        // Example: a stored 1 becomes true, 0 becomes false and NULL becomes null, which reverses
        // the three-state mapping used when binding.
        _tmpIsSecureNetworkBeaconSupported = _tmp == null ? null : _tmp != 0;
        _item.setSecureNetworkBeaconSupported(_tmpIsSecureNetworkBeaconSupported);
        final String _tmpMMeshUUID;
        if (_cursor.isNull(_cursorIndexOfMMeshUUID)) {
          _tmpMMeshUUID = null;
        } else {
          _tmpMMeshUUID = _cursor.getString(_cursorIndexOfMMeshUUID);
        }
        _item.setMeshUuid(_tmpMMeshUUID);
        final String _tmpMUUID;
        if (_cursor.isNull(_cursorIndexOfMUUID)) {
          _tmpMUUID = null;
        } else {
          _tmpMUUID = _cursor.getString(_cursorIndexOfMUUID);
        }
        _item.setUuid(_tmpMUUID);
        final int _tmpSecurity;
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpIsConfigured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfigured);
        // Any nonzero value counts as configured. The value is read without a null test, so a NULL
        // in this column is read as 0 and gives false.
        _tmpIsConfigured = _tmp_1 != 0;
        _item.setConfigured(_tmpIsConfigured);
        final byte[] _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        }
        // A NULL device key stays null rather than becoming an empty array.
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final Integer _tmpCompanyIdentifier;
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        // Company, product and version identifiers and the crpl value stay null when their columns
        // are NULL, matching the way the bind side wrote nulls.
        _item.setCrpl(_tmpCrpl);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        // A NULL netKeys column passes null into fromJsonToNodeKeys, and the node receives
        // whatever the converter returns for that.
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfElements);
        }
        // Elements go through the converter instance held in the field, because fromJsonToElements
        // is called as an instance method.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_4));
        final boolean _tmpIsExcluded;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExcluded);
        _tmpIsExcluded = _tmp_5 != 0;
        // excluded is read like configured: nonzero means true, and NULL is read as 0, so it gives
        // false.
        _item.setExcluded(_tmpIsExcluded);
        // The embedded objects built at the top of the loop are attached here, after every plain
        // column has been set.
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when converting a row throws. In
      // that case no partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same column mapping as getNodes but compares with ==, which is never true against
  // NULL. With the rows A, A and NULL, loadMeshNodes("A") returns two nodes and
  // loadMeshNodes(null) returns an empty list.
  @Override
  public List<ProvisionedMeshNode> loadMeshNodes(String meshUuid) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is still bound, but mesh_uuid == NULL matches no row, so the result is
    // empty.
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by name once, as in getNodes. A missing column throws before any
      // row is read.
      final int _cursorIndexOfMTimeStampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsSecureNetworkBeaconSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMMeshUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfMUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndexOrThrow(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "elements");
      final int _cursorIndexOfIsExcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "relay");
      // The list is sized to the row count, so zero rows give an empty list rather than null.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // A settings object is built unless both of its columns are NULL. A single NULL column is
        // read as 0.
        if (!(_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }  else  {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        if (!(_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }  else  {
          _tmpRelaySettings = null;
        }
        final Features _tmpNodeFeatures;
        // Features needs all four columns to be NULL before it is left null.
        if (!(_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay))) {
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpNodeFeatures = new Features(_tmpFriend,_tmpLowPower,_tmpProxy,_tmpRelay);
        }  else  {
          _tmpNodeFeatures = null;
        }
        // The node is filled in the same order and with the same null rules as in getNodes. A
        // change to either method has to be copied into the other.
        _item = new ProvisionedMeshNode();
        final long _tmpMTimeStampInMillis;
        _tmpMTimeStampInMillis = _cursor.getLong(_cursorIndexOfMTimeStampInMillis);
        _item.mTimeStampInMillis = _tmpMTimeStampInMillis;
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpTtl;
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final Boolean _tmpIsSecureNetworkBeaconSupported;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSecureNetworkBeaconSupported)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSecureNetworkBeaconSupported);
        }
        // NULL becomes null, 0 becomes false, and any other number becomes true.
        _tmpIsSecureNetworkBeaconSupported = _tmp == null ? null : _tmp != 0;
        _item.setSecureNetworkBeaconSupported(_tmpIsSecureNetworkBeaconSupported);
        final String _tmpMMeshUUID;
        if (_cursor.isNull(_cursorIndexOfMMeshUUID)) {
          _tmpMMeshUUID = null;
        } else {
          _tmpMMeshUUID = _cursor.getString(_cursorIndexOfMMeshUUID);
        }
        _item.setMeshUuid(_tmpMMeshUUID);
        final String _tmpMUUID;
        if (_cursor.isNull(_cursorIndexOfMUUID)) {
          _tmpMUUID = null;
        } else {
          _tmpMUUID = _cursor.getString(_cursorIndexOfMUUID);
        }
        _item.setUuid(_tmpMUUID);
        final int _tmpSecurity;
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpIsConfigured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfigured);
        _tmpIsConfigured = _tmp_1 != 0;
        _item.setConfigured(_tmpIsConfigured);
        final byte[] _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final Integer _tmpCompanyIdentifier;
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        _item.setCrpl(_tmpCrpl);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        // Net and app keys are rebuilt from their JSON columns, with a NULL column passed on to
        // the converter as null.
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfElements);
        }
        // The elements JSON goes through the converter instance held in the field.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_4));
        final boolean _tmpIsExcluded;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsExcluded);
        _tmpIsExcluded = _tmp_5 != 0;
        _item.setExcluded(_tmpIsExcluded);
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps the query pool from
      // leaking when a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this class needs no converter instances supplied from outside, because it creates
  // its own MeshTypeConverters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
