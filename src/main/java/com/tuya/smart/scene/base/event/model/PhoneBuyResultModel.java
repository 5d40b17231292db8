/*
 * Payment-result payload: a success flag and an optional type code.
 */
package com.tuya.smart.scene.base.event.model;

public class PhoneBuyResultModel {
    /**
     * The one-argument form leaves type at its default 0.
     */
    public PhoneBuyResultModel(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public PhoneBuyResultModel(boolean suc, int type) {
        this.isSuc = suc;
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }

    public boolean isSuc() {
        return isSuc;
    }

    private boolean isSuc;
}
