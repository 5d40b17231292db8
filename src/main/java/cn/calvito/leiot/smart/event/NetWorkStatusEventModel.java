package cn.calvito.leiot.smart.event;

/**
 * One network state change, as NetWorkStatusEvent receives it.
 */
public class NetWorkStatusEventModel {
    private final boolean isConnected;

    public NetWorkStatusEventModel(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
