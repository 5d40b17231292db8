/*
 * Pairs a command opcode with the raw bytes received for it.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.cmd;

import java.util.Objects;

public class SigCmdOpParsePackage {
    SigCmdOp sigCmdOp;
    byte[] value;


    public  SigCmdOpParsePackage(SigCmdOp sigCmdOp,byte[] value){
        this.sigCmdOp=sigCmdOp;
        this.value=value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SigCmdOpParsePackage p = (SigCmdOpParsePackage) obj;
        // Only the opcode decides equality and the hash, and the bytes are ignored: adding two
        // OP_EVENT packages with different values to a HashSet keeps just the first.
        return  sigCmdOp ==p.sigCmdOp;
    }

    public SigCmdOp getSigCmdOp() {
        return sigCmdOp;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sigCmdOp);
    }

    public void setSigCmdOp(SigCmdOp sigCmdOp) {
        this.sigCmdOp = sigCmdOp;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
