package cn.calvito.leiot.module.miveren.bean.special;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.bean.callback.SpecialActionCallback;

/**
 * One step of a special scene: type 1 device, 2 scene, 3 preset, 4 delay. It is stored as JSON in
 * a BaseNewSpecialActionDBBean row under its scene (parendId) and runs in order of pos.
 */
public abstract class BaseNewSpecialActionBean {
    private long id;
    private long parendId;
    private int type;
    private int pos;
    private String targetName;
    private String actionName;

    /** Runs the step on the caller's thread and reports to the callback when it is done. */
    public abstract void doAction(SpecialActionCallback actionCallback);

    public abstract String getShowName();

    public abstract String getDescName();

    @Override
    @NonNull
    public abstract BaseNewSpecialActionBean clone();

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

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
