/*
 * Three init modes, each holding a fixed int code that getType returns.
 */
package cn.calvito.leiot.sdk.bean;

public enum InitType {
    NET_INTERNAL(-1),
    OFFLINE(0),
    NET_ALWAY(1);

    private int type;

    InitType(int i) {
        this.type = i;
    }

    public int getType() {
        return this.type;
    }
}
