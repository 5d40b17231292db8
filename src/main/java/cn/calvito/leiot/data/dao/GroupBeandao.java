/*
 * Room access interface for GroupBean rows, offering entity-based insert (single or varargs),
 * update and delete, plus queries for all rows or for those with one belongMac.
 */
package cn.calvito.leiot.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.calvito.leiot.data.bean.GroupBean;

import java.util.List;

@Dao
public interface GroupBeandao {
    @Insert
    void install(GroupBean bean);

    @Insert
    void installAll(GroupBean... bean);

    @Update
    void update(GroupBean bean);

    @Delete
    void delete(GroupBean bean);

    /**
     * This is an exact match, so a null belongMac compares as SQL NULL and matches no rows.
     */
    @Query("SELECT * FROM GroupBean WHERE belongMac=:belongMac")
    List<GroupBean> getGroupBeansByMac(String belongMac);

    @Query("SELECT * FROM GroupBean")
    List<GroupBean> getAllGroupBeans();
}
