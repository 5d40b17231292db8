package cn.calvito.leiot.module.miveren.bean.special;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A special scene of a mesh network (netkey): its id is its creation time, conn the trigger it is
 * joined to ("name#value", empty when it is run by hand).
 */
@Entity
public class NewSpecialSceneBean {
    @PrimaryKey
    @NonNull
    private Long id = 0L;
    private String name;
    private String netkey;
    private String conn;

    @NonNull
    public Long getId() {
        return id;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetkey() {
        return netkey;
    }

    public void setNetkey(String netkey) {
        this.netkey = netkey;
    }

    public String getConn() {
        return conn;
    }

    public void setConn(String conn) {
        this.conn = conn;
    }
}
