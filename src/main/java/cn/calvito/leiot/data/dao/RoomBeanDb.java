package cn.calvito.leiot.data.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.calvito.leiot.data.bean.RoomBean;

/**
 * The "data-room" database of rooms; bumping version requires a migration.
 */
@Database(entities = {RoomBean.class}, version = 1)
public abstract class RoomBeanDb extends RoomDatabase {
    public abstract RoomBeandao roomBeandao();
}
