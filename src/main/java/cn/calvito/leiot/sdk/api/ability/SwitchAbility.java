/*
 * Contract for a device that can be switched on or off and asked for its current switch state.
 */
package cn.calvito.leiot.sdk.api.ability;

public interface SwitchAbility {
    boolean getSwitchStatus();

    void turnOn();

    void turnOff();
}
