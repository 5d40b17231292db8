/*
 * Pairs an opcode with parameter bytes and flattens them into one outgoing frame.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.cmd;

import cn.calvito.v4.common.iot.data.city.HexFormatter;

public class VttrCmdBean {
    SigCmdOp op;
    byte[] params;

    public VttrCmdBean() {
    }

    public VttrCmdBean(SigCmdOp scop, byte[] params) {
        this.op = scop;
        this.params = params;
    }

    // opcode as little-endian hex, followed by the params
    public byte[] getAllBytes() {
        // For OP_EVENT, 0xF009 formats as "f009", and the two substrings swap it to "09f0", so
        // params {0x01} yield bytes 09 F0 01. Both op and params must be set first, because the
        // no-arg constructor leaves them null.
        String op = String.format("%04x", this.getOp().getOpInt());
        String HexStr = op.substring(2, 4);
        HexStr = HexStr + op.substring(0, 2);
        HexStr = HexStr + HexFormatter.toHex(this.getParams(),"");
        return  HexFormatter.fromHex(HexStr);
    }

    public SigCmdOp getOp() {
        return op;
    }

    public byte[] getParams() {
        return params;
    }

    public void setOp(SigCmdOp op) {
        this.op = op;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }
}
