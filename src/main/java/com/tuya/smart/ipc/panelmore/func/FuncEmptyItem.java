package com.tuya.smart.ipc.panelmore.func;

/**
 * A blank spacer row between groups of a list (the station's doorbell and detection alarm screens):
 * FuncEmpty without a dynamic type.
 */
public class FuncEmptyItem extends FuncEmpty {
    public FuncEmptyItem() {
        super("");
    }
}
