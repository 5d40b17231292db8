/*
 * Maps GroupTempBean objects to rows of the GROUP_TEMP_BEAN table through greenDAO's AbstractDao,
 * keyed by a nullable Long id in the "_id" column. createTable and dropTable issue the DDL.
 * bindValues copies entity fields into statement parameters 1 to 3, and both readEntity variants
 * copy cursor columns back in that same order, which Properties records as ordinals 0 to 2. After
 * an insert the row id chosen by SQLite is written into the entity, so hasKey and getKey then see
 * it.
 */
package cn.calvito.module.tuya.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.calvito.module.tuya.bean.temp.GroupTempBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GroupTempBeanDao extends AbstractDao<GroupTempBean, Long> {
    public static final String TABLENAME = "GROUP_TEMP_BEAN";

    public GroupTempBeanDao(DaoConfig config, TuyaDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // Without AUTOINCREMENT, SQLite may hand out the id of a deleted highest row again to a
        // later insert.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GROUP_TEMP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"HOME_ID\" TEXT," +
                "\"JSON_STR\" TEXT);");
    }

    public static void dropTable(Database database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_TEMP_BEAN\"");
    }

    @Override
    public boolean hasKey(GroupTempBean entity) {
        // A null id marks an entity that has no row yet; greenDAO's save relies on this to pick
        // insert or update.
        return entity.getId() != null;
    }

    @Override
    final protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public GroupTempBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the id is read at offset,
        // homeId at offset+1 and jsonStr at offset+2.
        GroupTempBean entity = new GroupTempBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // homeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // jsonStr
        );
        return entity;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupTempBean entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // is what turns a skipped field into SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite assigns a fresh row id.
            stmt.bindLong(1, id);
        }

        String homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindString(2, homeId);
        }

        String jsonStr = entity.getJsonStr();
        if (jsonStr != null) {
            stmt.bindString(3, jsonStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupTempBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindString(2, homeId);
        }

        String jsonStr = entity.getJsonStr();
        if (jsonStr != null) {
            stmt.bindString(3, jsonStr);
        }
    }

    @Override
    public void readEntity(Cursor cursor, GroupTempBean entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields to null, so
        // greenDAO can refresh an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJsonStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupTempBean entity, long rowId) {
        // The new row id becomes the entity's key, so a later save updates this row instead of
        // inserting another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupTempBean entity) {
        // Unlike hasKey, a null entity yields null here instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinals must match the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HomeId = new Property(1, String.class, "homeId", false, "HOME_ID");
        public final static Property JsonStr = new Property(2, String.class, "jsonStr", false, "JSON_STR");
    }

}
