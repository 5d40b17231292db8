/*
 * Base type whose only state is the public payload byte array.
 */
package cn.calvito.module.tuya.mesh;

public abstract class MeshPacket {
    public byte[] payload;
}
