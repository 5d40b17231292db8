/*
 * Room database over the GroupBean table alone, at schema version 2, exposing one DAO.
 */
package cn.calvito.leiot.data.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.calvito.leiot.data.bean.GroupBean;

@Database(entities = {GroupBean.class}, version = 2)
public abstract class GroupBeanDb extends RoomDatabase {
    public abstract GroupBeandao groupBeandao();
}
