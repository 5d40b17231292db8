package com.tuya.smart.sim.api.bean;

/** A device's IoT card as the SIM centre reports it (tuya.m.simcenter.card.info). */
public class IotCardInfoBean {

    private String iccid;
    private boolean flowOut;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /** Whether the card's data allowance is used up. */
    public boolean isFlowOut() {
        return flowOut;
    }

    public void setFlowOut(boolean flowOut) {
        this.flowOut = flowOut;
    }
}
