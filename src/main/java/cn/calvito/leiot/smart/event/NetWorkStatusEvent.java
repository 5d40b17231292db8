/*
 * Callback that is handed a NetWorkStatusEventModel whenever onEvent is invoked.
 */
package cn.calvito.leiot.smart.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel eventModel);
}
