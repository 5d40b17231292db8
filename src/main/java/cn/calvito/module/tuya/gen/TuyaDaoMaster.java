/*
 * Ties the two DAOs to one database at schema version 1: the constructor registers each DAO class
 * so its DaoConfig is built, and newSession hands those configs to a TuyaDaoSession.
 * createAllTables and dropAllTables run each DAO's DDL in turn. OpenHelper creates the tables for
 * a new database file, while DevOpenHelper rebuilds them on a version change, discarding all
 * stored rows.
 */
package cn.calvito.module.tuya.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TuyaDaoMaster extends AbstractDaoMaster {
    public TuyaDaoMaster(Database db) {
        // Schema version 1 must stay equal to the version passed in OpenHelper's constructor.
        super(db, 1);
        registerDaoClass(RemoteCodeBeanDao.class);
        registerDaoClass(GroupTempBeanDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        RemoteCodeBeanDao.createTable(db, ifNotExists);
        GroupTempBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        RemoteCodeBeanDao.dropTable(db, ifExists);
        GroupTempBeanDao.dropTable(db, ifExists);
    }

    @Override
    public TuyaDaoSession newSession() {
        // The default Session scope makes the same row, loaded twice in one session, come back as
        // the same object.
        return new TuyaDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TuyaDaoSession newSession(IdentityScopeType type) {
        return new TuyaDaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate only runs for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // IF EXISTS keeps the drop from failing on a missing table; every row in both tables
            // is lost before onCreate rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
