/*
 * Holds one SOS arm time slot as the activities exchange it through Gson: an on/off flag, arm and
 * disarm times as HH:MM strings that default to 00:00, and a list of day flags.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.bean;

import java.util.ArrayList;
import java.util.List;

public class SosArmTime {
    private boolean power;
    private String armTime = "00:00";
    private String disarmTime = "00:00";
    private List<Integer> weekList = new ArrayList();

    /**
     * Starts with seven zero flags, one per weekday, which buildArmTimeHex writes to bytes 6 to
     * 12; setWeekList replaces the list as given.
     */
    public SosArmTime() {
        for (int i = 0; i < 7; i++) {
            weekList.add(0);
        }
    }

    public String getArmTime() {
        return armTime;
    }

    public String getDisarmTime() {
        return disarmTime;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    public boolean isPower() {
        return power;
    }

    public void setArmTime(String armTime) {
        this.armTime = armTime;
    }

    public void setDisarmTime(String disarmTime) {
        this.disarmTime = disarmTime;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }

}
