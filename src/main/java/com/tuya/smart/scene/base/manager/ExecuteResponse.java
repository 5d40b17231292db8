/*
 * Builds a binary execution reply from three parts: a success byte, the status code encoded
 * big-endian, and the original message bytes echoed back. Callers fill the fields through the
 * setters, then call getParseResponse to get the combined bytes.
 */
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.scene.util.ActionUtil;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ExecuteResponse {

    private int statusCode;//4
    private byte success;//记录执行状态（0成功，1失败） 1

    private byte[] originData;//原样返回的报文内容  n

    public ExecuteResponse() {
    }


    public byte[] getOriginData() {
        return originData;
    }

    /**
     * Hands the three byte arrays, in the order success, status, origin data, to
     * ActionUtil.mergeByteList, so readers of the reply must parse the fields in that order.
     */
    public byte[] getParseResponse() {

        List bytes = new ArrayList();
        bytes.add(getSuccess());
        bytes.add(getStatusCode());
        // originData stays null until setOriginData is called.
        bytes.add(getOriginData());

        return ActionUtil.mergeByteList(bytes);
    }


    /**
     * Encoded fresh on each call, so a setStatusCode made later still shows up in the next
     * getParseResponse.
     */
    public byte[] getStatusCode() {
        return ActionUtil.int2bytes(statusCode, ByteOrder.BIG_ENDIAN);
    }

    public byte[] getSuccess() {
        return ActionUtil.byte2bytes(success, ByteOrder.BIG_ENDIAN);
    }

    public void setOriginData(byte[] originData) {
        this.originData = originData;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The narrowing cast keeps only the low 8 bits: 255 is stored as byte -1, and 256 is stored as
     * 0.
     */
    public void setSuccess(int success) {
        this.success = (byte) success;
    }


}
