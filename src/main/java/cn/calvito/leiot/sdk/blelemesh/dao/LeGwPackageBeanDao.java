/*
 * Room access interface for stored gateway packages. It inserts one package, deletes one by its
 * key, and lists every package stored under a parent MAC.
 */
package cn.calvito.leiot.sdk.blelemesh.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

import java.util.List;

@Dao
public interface LeGwPackageBeanDao {

    @Insert
    void insert(LeGwPackageBean leGwPackageBean);


    @Delete
    void delete(LeGwPackageBean leGwPackageBean);


    @Query("SELECT * FROM legwpackagebean WHERE parent_mac=:parent_mac")
    List<LeGwPackageBean> getByParentMac(String parent_mac);
}
