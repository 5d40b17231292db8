/*
 * Callback that receives a ForeGroundStatusModel each time onEvent is called.
 */
package cn.calvito.leiot.smart.event;

public interface ForeGroundStatusEvent {
    void onEvent(ForeGroundStatusModel foreGroundStatusModel);
}
