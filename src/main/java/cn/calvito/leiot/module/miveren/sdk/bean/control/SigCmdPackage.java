package cn.calvito.leiot.module.miveren.sdk.bean.control;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * One queued command for SigCmdCenter: its priority (0 to 3, 3 sent first), the destination
 * address and the message. A vendor message whose opcode is 0xC5 waits for an answer, so it is
 * dropped when it has waited in the queue longer than the answer may take.
 */
public class SigCmdPackage {
    private final int priority;
    private final int address;
    private final MeshMessage meshMessage;
    private final long time = System.currentTimeMillis();

    public SigCmdPackage(int priority, int address, MeshMessage meshMessage) {
        this.priority = priority;
        this.address = address;
        this.meshMessage = meshMessage;
    }

    public int getPriority() {
        return priority;
    }

    public int getAddress() {
        return address;
    }

    public MeshMessage getMeshMessage() {
        return meshMessage;
    }

    public long getTime() {
        return time;
    }

    public boolean isC5Message() {
        return meshMessage != null && ((meshMessage.getOpCode() >> 16) & 0xFF) == 0xC5;
    }
}
