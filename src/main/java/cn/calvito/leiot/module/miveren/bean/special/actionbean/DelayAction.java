package cn.calvito.leiot.module.miveren.bean.special.actionbean;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.bean.callback.SpecialActionCallback;
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean;

/** 延时动作：类型为4. Waits time milliseconds before the next step. */
public class DelayAction extends BaseNewSpecialActionBean {
    private int time;

    public DelayAction() {
        setType(4);
    }

    @Override
    public void doAction(SpecialActionCallback actionCallback) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        actionCallback.doActionSuccess();
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String getShowName() {
        return "延时" + time + "ms";
    }

    @Override
    public String getDescName() {
        return "[延时]" + time + "ms";
    }

    @Override
    @NonNull
    public BaseNewSpecialActionBean clone() {
        DelayAction action = new DelayAction();
        action.setTime(getTime());
        action.setType(getType());
        action.setParendId(getParendId());
        action.setTargetName(getTargetName());
        action.setActionName(getActionName());
        return action;
    }
}
