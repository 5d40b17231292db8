/*
 * Declares the Room database at schema version 1, holding only the package table and exposing its
 * DAO.
 */
package cn.calvito.leiot.sdk.blelemesh.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

@Database(entities = {LeGwPackageBean.class}, version = 1)
public abstract class LeGwPackageBeanDb extends RoomDatabase {
    public abstract LeGwPackageBeanDao getLeGwPackageBeanDao();
}
