package cn.calvito.leiot.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import cn.calvito.leiot.data.bean.RoomBean;

import java.util.List;

@Dao
public interface RoomBeandao {
    @Insert
    void install(RoomBean beans);

    @Insert
    void installAll(RoomBean... roombean);

    @Delete
    void delete(RoomBean bean);

    @Update
    void update(RoomBean bean);

    @Query("SELECT * FROM roombean")
    List<RoomBean> getAllRoomBeans();

    @Query("SELECT * FROM roombean WHERE belongMac=:mac")
    List<RoomBean> getRoomBeansByMac(String mac);
}
