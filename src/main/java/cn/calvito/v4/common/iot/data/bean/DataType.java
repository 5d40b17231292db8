/*
 * Tags each DataBean so its change notifications tell which collection changed; each constant
 * carries an int code.
 */
package cn.calvito.v4.common.iot.data.bean;

public enum DataType {
    Family(0),
    Room(1),
    Device(2),
    Scene(3),
    PcView(4),
    Group(5),
    SigDevice(6),
    SigGroup(7),
    SigScene(8),
    OTHER(999);
    
    private int type;

    DataType(int i) {
        this.type = i;
    }
}
