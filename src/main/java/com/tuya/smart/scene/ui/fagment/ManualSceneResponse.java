/*
 * Builds a binary response from a status header followed by a list of scenes. Callers fill it
 * through the int setters, and getParseResponse then concatenates the header fields and every
 * scene's length-prefixed id and name, in a fixed order, into one byte array. All numeric fields
 * are written big-endian through ActionUtil.
 */
package com.tuya.smart.scene.ui.fagment;

import com.tuya.smart.scene.util.ActionUtil;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ManualSceneResponse {
    private int code;
    private List<ManualScene> sceneList;
    private int signature;
    private byte success;
    private byte refresh;

    public byte[] getCode() {
        return ActionUtil.int2bytes(code, ByteOrder.BIG_ENDIAN);
    }

    /**
     * The output order is success, code, refresh, signature, then idSize, id, nameSize and name
     * for each scene in list order. A null scene list produces the header alone, with no scene
     * records.
     */
    public byte[] getParseResponse() {
        List<byte[]> byteList = new ArrayList<>();
        byteList.add(getSuccess());
        byteList.add(getCode());
        byteList.add(getRefresh());
        byteList.add(getSignature());
        if (getSceneList() != null) {
            for (ManualScene scena : getSceneList()) {
                byteList.add(scena.getIdSize());
                byteList.add(scena.getId());
                byteList.add(scena.getNameSize());
                byteList.add(scena.getName());

            }
        }
        return ActionUtil.mergeByteList(byteList);
    }

    public byte[] getRefresh() {
        return ActionUtil.byte2bytes(refresh, ByteOrder.BIG_ENDIAN);
    }

    public List<ManualScene> getSceneList() {
        return sceneList;
    }

    public byte[] getSignature() {
        return ActionUtil.int2bytes(signature, ByteOrder.BIG_ENDIAN);
    }

    public byte[] getSuccess() {
        return ActionUtil.byte2bytes(success, ByteOrder.BIG_ENDIAN);
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Only the low 8 bits of the int are kept, so 257 is stored as 1 and 255 reads back as the
     * signed byte -1.
     */
    public void setRefresh(int refresh) {
        this.refresh = (byte) refresh;
    }

    public void setSceneList(List<ManualScene> sceneList) {
        this.sceneList = sceneList;
    }

    public void setSignature(int signature) {
        this.signature = signature;
    }

    /**
     * The same narrowing as setRefresh applies, so only values from 0 to 255 round-trip as their
     * low byte.
     */
    public void setSuccess(int success) {
        this.success = (byte) success;
    }





}
