package cn.calvito.leiot.module.miveren.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionDBBean;

import java.util.List;

@Dao
public interface BaseNewSpecialActionDBBeanDao {
    @Query("SELECT * FROM BaseNewSpecialActionDBBean WHERE parendId = :parendId")
    List<BaseNewSpecialActionDBBean> getBaseNewSpecialActionDBBeanByParendId(long parendId);

    @Insert
    void insert(BaseNewSpecialActionDBBean bean);

    @Delete
    void delete(BaseNewSpecialActionDBBean bean);
}
