/*
 * Immutable value holding one foreground flag, fixed when the object is constructed.
 */
package cn.calvito.leiot.smart.event;

public class ForeGroundStatusModel {
    private final boolean isForeground;

    public ForeGroundStatusModel(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
