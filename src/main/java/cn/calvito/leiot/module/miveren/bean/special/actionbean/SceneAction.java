/*
 * Recalls a stored scene and can turn it off again after a pause. doAction builds a LeSigSceneBean
 * with targetAddress as its id and loads the scene with the time field. It then sleeps keepTime
 * seconds and, when auto-close is on, closes the scene with cloesTime and sleeps that many
 * milliseconds. All of this blocks the calling thread before doActionSuccess is reported.
 */
package cn.calvito.leiot.module.miveren.bean.special.actionbean;

import logging.core.Logger2;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.bean.LeSigSceneBean;
import cn.calvito.leiot.module.miveren.bean.callback.SpecialActionCallback;
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean;
import cn.calvito.leiot.module.miveren.bean.special.action.SCENE_ACTIONS;

/**
 * 动作类型为2
 * 场景动作
 */
public class SceneAction extends BaseNewSpecialActionBean {
    private int targetAddress;
    private int time;
    private SCENE_ACTIONS action;

    /**
     * Whole seconds, multiplied by 1000 before sleeping, so the default of 3 waits 3000 ms.
     */
    private int keepTime = 3;//保持时间，单位秒
    private boolean isAutoCloes = false;//是否自动关闭
    /**
     * Milliseconds; passed to the close call and also used as the wait after it.
     */
    private int cloesTime;

    @Override
    public void doAction(SpecialActionCallback actionCallback) {
        // The try covers every step, so an interrupt during the hold skips the close step; the
        // callback below is still reached.
        try {
            Logger2.log("执行情景动作1:" + targetAddress);
            Logger2.log("执行情景动作2:" + time);
            Logger2.log("执行情景动作3:" + keepTime);
            Logger2.log("执行情景动作4:" + isAutoCloes);
            Logger2.log("执行情景动作5:" + cloesTime);
            LeSigSceneBean leSigSceneBean = new LeSigSceneBean();
            leSigSceneBean.setId(targetAddress);
            //加载场景
            leSigSceneBean.loadSceneWithSigTime(2, time);

            Thread.sleep(keepTime * 1000);
            if (isAutoCloes) {
                //关闭场景
                leSigSceneBean.cloesSceneWithSigTime(2, cloesTime);
                // Success is reported only after this wait, which is as long as the close time.
                Thread.sleep(cloesTime);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Called on every path, including after an interrupt.
        actionCallback.doActionSuccess();
    }

    public void setTargetAddress(int targetAddress) {
        this.targetAddress = targetAddress;
    }

    public int getTargetAddress() {
        return targetAddress;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public SCENE_ACTIONS getAction() {
        return action;
    }

    public void setAction(SCENE_ACTIONS action) {
        this.action = action;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public boolean isAutoCloes() {
        return isAutoCloes;
    }

    public void setAutoCloes(boolean autoCloes) {
        isAutoCloes = autoCloes;
    }

    public int getCloesTime() {
        return cloesTime;
    }

    public void setCloesTime(int cloesTime) {
        this.cloesTime = cloesTime;
    }

    public SceneAction() {
        setType(2);
    }

    @Override
    public String getShowName() {
        return "执行:"+getTargetName();
    }

    @Override
    public String getDescName() {
        // Mixes units: keepTime is in seconds, while time and cloesTime are in milliseconds.
        return "[控制情景]开灯时间:" + time + "ms 保持时间:" + keepTime + "s 自动关闭:" + isAutoCloes + " 关灯时间:" + cloesTime + "ms";
    }

    /**
     * 克隆对象
     */
    @Override
    @NonNull
    public BaseNewSpecialActionBean clone() {
        // Copies every setting, including the base fields type, parent id, target name and action
        // name.
        SceneAction action = new SceneAction();
        action.setTargetAddress(getTargetAddress());
        action.setAction(getAction());
        action.setTime(getTime());
        action.setCloesTime(getCloesTime());
        action.setKeepTime(getKeepTime());
        action.setAutoCloes(isAutoCloes());
        action.setType(getType());
        action.setParendId(getParendId());
        action.setTargetName(getTargetName());
        action.setActionName(getActionName());
        return action;
    }
}
