/*
 * Command bean for the OP_ZKB operation that carries a minimum and a maximum value and packs them
 * into a four-byte parameter array.
 */
package cn.calvito.leiot.module.miveren.sdk.control.vttrbean;

import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import cn.calvito.v4.common.iot.data.city.HexFormatter;

public class ZkbVttrBean extends VttrCmdBean {
    private int min;
    private int max;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public byte[] getParams() {
        // Each value is formatted as at least four hex digits (min 300 gives "012c") and converted
        // to bytes; only the first two bytes of each conversion are copied, min into params[0..1]
        // and max into params[2..3].
        byte[] params = new byte[4];
        byte[] mins = HexFormatter.convertBytes(HexFormatter.convert(String.format("%04x", min)));
        byte[] maxs = HexFormatter.convertBytes(HexFormatter.convert(String.format("%04x", max)));

        params[0] = mins[0];
        params[1] = mins[1];
        params[2] = maxs[0];
        params[3] = maxs[1];
        return params;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public ZkbVttrBean(SigCmdOp op, byte[] params) {
        super(op, params);
    }

    /**
     * Both bounds stay 0 until the setters run.
     */
    public ZkbVttrBean() {
        setOp(SigCmdOp.OP_ZKB);
    }
}
