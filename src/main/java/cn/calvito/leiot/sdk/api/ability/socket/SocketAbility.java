/*
 * Contract for a socket with several numbered switches: report how many there are, give the on/off
 * state of each position, and control one position.
 */
package cn.calvito.leiot.sdk.api.ability.socket;

import java.util.HashMap;

public interface SocketAbility {
    int getSwitchNum();

    HashMap<Integer, Boolean> getSwitchStateMap();

    void controlSwitchOnOff(final int pos, final boolean isOn);

    /**
     * Unlike controlSwitchOnOff, this takes only the position and no target state.
     */
    void controlSwitchOnOrOff(final int pos);
}
