package cn.calvito.leiot.module.miveren.sdk.utils;

import java.util.ArrayList;
import java.util.List;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOpParsePackage;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import logging.core.Logger2;
import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.transport.VendorModelMessageUnacked;

/**
 * The vendor ("Vttr") commands: a vendor message of company 0x0211 whose opcode is 0xC0 plus the
 * action (0xC4 for a report), carrying one or more commands, each a 2-byte op (low byte first)
 * followed by its value.
 */
public class SigCmdUtils {

    /** modelId holds the company id in its upper 16 bits and the model in the lower ones. */
    public static MeshMessage getLeCommonMessage(ApplicationKey appKey, int modelId, ActionType actionType, VttrCmdBean... cmds) {
        int companyId = (modelId >> 16) & 0xFFFF;
        java.io.ByteArrayOutputStream params = new java.io.ByteArrayOutputStream();
        for (VttrCmdBean cmd : cmds) {
            byte[] bytes = cmd.getAllBytes();
            params.write(bytes, 0, bytes.length);
        }
        return new VendorModelMessageUnacked(appKey, modelId & 0xFFFF, companyId, 0xC0 | actionType.getActionCmd(), params.toByteArray());
    }

    public static BaseLeMiveRenBean getBaseMiveRenBean(int address) {
        return LeSigModuleCenter.getInstance().getDeviceData().get(address);
    }

    /** A status message of the vendor model: its parameters are the commands. */
    public static void parseVerdorModeMessage(VendorModelMessageStatus status) {
        deliver(status.getSrc(), parseOps(status.getParameters(), 0));
    }

    /** A vendor PDU the mesh library did not know: opcode byte and company id, then the commands. */
    public static void parseVerdorModeMessage(int src, byte[] accessPayload) {
        if (accessPayload.length < 3 || (accessPayload[0] & 0xC0) != 0xC0) return;
        deliver(src, parseOps(accessPayload, 3));
    }

    private static void deliver(int src, List<SigCmdOpParsePackage> ops) {
        BaseLeMiveRenBean bean = getBaseMiveRenBean(src);
        if (bean != null && !ops.isEmpty()) {
            bean.parseLeVendorMessage(ops);
        } else {
            Logger2.log("parseVerdorModeMessage: no device " + src);
        }
    }

    /** Splits the commands; a value runs for the op's value length (its set length), or to the end when that is 0. */
    static List<SigCmdOpParsePackage> parseOps(byte[] data, int start) {
        List<SigCmdOpParsePackage> ops = new ArrayList<>();
        int i = start;
        while (i + 2 <= data.length) {
            int opInt = (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8);
            SigCmdOp op = find(opInt);
            i += 2;
            int len = op == null || op.getSetlen() == 0 ? data.length - i : Math.min(op.getSetlen(), data.length - i);
            byte[] value = new byte[len];
            System.arraycopy(data, i, value, 0, len);
            i += len;
            if (op != null) ops.add(new SigCmdOpParsePackage(op, value));
        }
        return ops;
    }

    private static SigCmdOp find(int opInt) {
        for (SigCmdOp op : SigCmdOp.values()) if (op.getOpInt() == opInt) return op;
        return null;
    }
}
