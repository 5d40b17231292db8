/*
 * Holds one scene's id and name and exposes each as encoded bytes with a big-endian length prefix,
 * in the form ManualSceneResponse writes out per scene.
 */
package com.tuya.smart.scene.ui.fagment;

import com.tuya.smart.scene.util.ActionUtil;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ManualScene {
    private String id;
    private String name;

    public byte[] getId(){
        return ActionUtil.getBytes(id, StandardCharsets.US_ASCII);
    }

    public byte[] getIdSize() {
        // The cast keeps only the low 8 bits of the length, so the prefix is a single byte.
        byte byteSize = (byte) getId().length;
        return ActionUtil.byte2bytes(byteSize, ByteOrder.BIG_ENDIAN);
    }

    public byte[] getName() {
        // UTF-16LE takes two bytes per character in the Basic Multilingual Plane, so a 3-character
        // name gives a name size of 6.
        return ActionUtil.getBytes(name, StandardCharsets.UTF_16LE);
    }

    public byte[] getNameSize() {
        short shortSize = (short) getName().length;
        return ActionUtil.short2bytes(shortSize, ByteOrder.BIG_ENDIAN);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
