package cn.calvito.leiot.module.miveren.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.calvito.leiot.module.miveren.bean.special.NewSpecialSceneBean;

import java.util.List;

@Dao
public interface NewSpecialSceneBeanDao {
    @Query("SELECT * FROM NewSpecialSceneBean WHERE netkey = :netkey")
    List<NewSpecialSceneBean> getNewSpecialSceneBeansByNetKey(String netkey);

    @Insert
    void insert(NewSpecialSceneBean bean);

    @Update
    void update(NewSpecialSceneBean bean);

    @Delete
    void delete(NewSpecialSceneBean bean);
}
