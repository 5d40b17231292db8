package cn.calvito.leiot.module.miveren.bean.special;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

/** The stored form of a special scene's step: its kind (type) and the step itself as JSON. */
@Entity
public class BaseNewSpecialActionDBBean {
    @PrimaryKey
    private long id;
    private long parendId;
    private int type;
    private int pos;
    private String json;

    public void init(BaseNewSpecialActionBean action) {
        id = action.getId();
        parendId = action.getParendId();
        type = action.getType();
        pos = action.getPos();
        json = new Gson().toJson(action);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParendId() {
        return parendId;
    }

    public void setParendId(long parendId) {
        this.parendId = parendId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
