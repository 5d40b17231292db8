package cn.calvito.v4.common.iot.data.bean;

import android.content.Context;

import cn.calvito.v4.commonsdk.adapter.ViewFinder;

/**
 * A scene of the family (type 0 run by hand, 1 automatic, 2 and up the mesh module's): shown by
 * its own layout, run, switched on or off and edited by the module that made it.
 */
public abstract class LeScene {
    private Object id;
    private String name;
    private int type;
    private boolean status;
    private String roomName;
    private Object obj;
    private int iconResId;
    private boolean showTop;
    /** Set by a scene that runs by itself (a module's automatic scene). */
    protected boolean isAutoScene;

    public LeScene() {
    }

    public LeScene(String name) {
        this.name = name;
    }

    public abstract void convert(ViewFinder viewFinder);

    protected abstract int getItemLayoutId();

    public int getLayoutId() {
        return getItemLayoutId();
    }

    public void executeScene() {
    }

    public void changeSceneStatus(boolean open) {
        this.status = open;
    }

    public void gotoEditActivity(Context context) {
    }

    public boolean isAutoScene() {
        return type == 1 || isAutoScene;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public boolean isShowTop() {
        return showTop;
    }

    /** A scene pinned to the top of the list. */
    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}
