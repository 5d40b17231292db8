/*
 * Maps RemoteCodeBean objects to the nine-column REMOTE_CODE_BEAN table, keyed by an
 * auto-incrementing "_id". Column order is shared by createTable, both bindValues overloads
 * (parameters 1 to 9), both readEntity variants (offset+0 to offset+8) and the Properties ordinals
 * 0 to 8, so adding or moving a column means changing all of them together. Text fields may be
 * null and are stored as SQL NULL, while isSpAir is a primitive boolean kept as 0 or 1 in a NOT
 * NULL column. An inserted row's SQLite row id is written back into the entity, and the id then
 * serves as the key for later updates and lookups.
 */
package cn.calvito.module.tuya.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.calvito.module.tuya.bean.RemoteCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表结构的实体对象的Dao对象
 * 他不仅仅持有数据库操作 (插入, 更新等.) 的方法，同时他的内部类还封装了：表名、列名等等这样的描述信息
 */
public class RemoteCodeBeanDao extends AbstractDao<RemoteCodeBean, Long> {

    /**
     * Table name matching the DDL strings in createTable and dropTable.
     */
    public static final String TABLENAME = "REMOTE_CODE_BEAN";

    public RemoteCodeBeanDao(DaoConfig config, TuyaDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties  封装了列名的相关信息
     */
    public static class Properties {
        //  其中的id对应SQL语句中的列名
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DevId = new Property(1, String.class, "devId", false, "DEV_ID");
        public final static Property RemoteType = new Property(2, String.class, "remoteType", false, "REMOTE_TYPE");
        public final static Property CodeListsJson = new Property(3, String.class, "codeListsJson", false, "CODE_LISTS_JSON");
        public final static Property RemoteCode = new Property(4, String.class, "remoteCode", false, "REMOTE_CODE");
        /**
         * Declared as primitive boolean, so this property can never hold null, which matches the
         * NOT NULL column.
         */
        public final static Property IsSpAir = new Property(5, boolean.class, "isSpAir", false, "IS_SP_AIR");
        public final static Property StateMode = new Property(6, String.class, "stateMode", false, "STATE_MODE");
        public final static Property StateSpeed = new Property(7, String.class, "stateSpeed", false, "STATE_SPEED");
        public final static Property StateTemp = new Property(8, String.class, "stateTemp", false, "STATE_TEMP");
    }

    /**
     * 根据相应的Entity对象 创建相应的表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes creation fail if the table already exists; "IF NOT EXISTS " turns
        // that case into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and IS_SP_AIR is the only
        // column that rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CODE_BEAN\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEV_ID\" TEXT," + // 1: devId
                "\"REMOTE_TYPE\" TEXT," + // 2: remoteType
                "\"CODE_LISTS_JSON\" TEXT," + // 3: codeListsJson
                "\"REMOTE_CODE\" TEXT," + // 4: remoteCode
                "\"IS_SP_AIR\" INTEGER NOT NULL ," + // 5: isSpAir
                "\"STATE_MODE\" TEXT," + // 6: stateMode
                "\"STATE_SPEED\" TEXT," + // 7: stateSpeed
                "\"STATE_TEMP\" TEXT);"); // 8: stateTemp
    }

    /**
     * DropTable   把指定的表删除;
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CODE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * 绑定sql语句中的参数
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, RemoteCodeBean entity) {
        // Because null fields are skipped below, clearing the reused statement first makes each
        // skipped parameter SQL NULL instead of a leftover value.
        statement.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the next id.
        if (id != null) {
            statement.bindLong(1, id);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            statement.bindString(2, devId);
        }

        String remoteType = entity.getRemoteType();
        if (remoteType != null) {
            statement.bindString(3, remoteType);
        }

        String codeListsJson = entity.getCodeListsJson();
        if (codeListsJson != null) {
            statement.bindString(4, codeListsJson);
        }

        String remoteCode = entity.getRemoteCode();
        if (remoteCode != null) {
            statement.bindString(5, remoteCode);
        }
        // Always bound, with no null check: true is stored as 1 and false as 0, which satisfies
        // the NOT NULL constraint.
        statement.bindLong(6, entity.getIsSpAir() ? 1L : 0L);

        String stateMode = entity.getStateMode();
        if (stateMode != null) {
            statement.bindString(7, stateMode);
        }

        String stateSpeed = entity.getStateSpeed();
        if (stateSpeed != null) {
            statement.bindString(8, stateSpeed);
        }

        String stateTemp = entity.getStateTemp();
        if (stateTemp != null) {
            statement.bindString(9, stateTemp);
        }
    }

    /**
     * 绑定sql语句中的参数
     */
    @Override
    protected final void bindValues(SQLiteStatement statement, RemoteCodeBean entity) {
        // Must stay identical to the DatabaseStatement overload, because greenDAO may call either
        // one depending on the database wrapper.
        statement.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            statement.bindString(2, devId);
        }

        String remoteType = entity.getRemoteType();
        if (remoteType != null) {
            statement.bindString(3, remoteType);
        }

        String codeListsJson = entity.getCodeListsJson();
        if (codeListsJson != null) {
            statement.bindString(4, codeListsJson);
        }

        String remoteCode = entity.getRemoteCode();
        if (remoteCode != null) {
            statement.bindString(5, remoteCode);
        }
        statement.bindLong(6, entity.getIsSpAir() ? 1L : 0L);

        String stateMode = entity.getStateMode();
        if (stateMode != null) {
            statement.bindString(7, stateMode);
        }

        String stateSpeed = entity.getStateSpeed();
        if (stateSpeed != null) {
            statement.bindString(8, stateSpeed);
        }

        String stateTemp = entity.getStateTemp();
        if (stateTemp != null) {
            statement.bindString(9, stateTemp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, so greenDAO can look up a cached entity before building the
        // whole object.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 根据游标 获取当前的实体对象
     */
    @Override
    public RemoteCodeBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; isSpAir is read without a null check because
        // its column is NOT NULL, and any non-zero value such as 1 gives true.
        RemoteCodeBean entity = new RemoteCodeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codeListsJson
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remoteCode
                cursor.getShort(offset + 5) != 0, // isSpAir
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stateMode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stateSpeed
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // stateTemp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemoteCodeBean entity, int offset) {
        // Refreshes an existing instance in place, resetting each nullable text field to null when
        // its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodeListsJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemoteCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSpAir(cursor.getShort(offset + 5) != 0);
        entity.setStateMode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStateSpeed(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStateTemp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * 在数据表中插入一条新实体对象时 将rowId返回出去
     */
    @Override
    protected final Long updateKeyAfterInsert(RemoteCodeBean entity, long rowId) {
        // Storing rowId as the id makes hasKey true, so a later save on this entity becomes an
        // update.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemoteCodeBean entity) {
        // A null entity gives a null key instead of an exception; hasKey below has no such guard.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemoteCodeBean entity) {
        // Throws on a null entity; callers must pass a real object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO modify entities after insert, which is how
        // updateKeyAfterInsert gets its row id written back.
        return true;
    }

}
