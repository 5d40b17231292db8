/*
 * Abstract layer between MeshCommand and MeshPacket that adds no members.
 */
package cn.calvito.module.tuya.mesh;

public abstract class MeshCommand2 extends MeshPacket {
}
