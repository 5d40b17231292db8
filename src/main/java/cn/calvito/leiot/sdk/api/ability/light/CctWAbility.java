/*
 * Contract with a single no-argument call, changeWyMode, for a light.
 */
package cn.calvito.leiot.sdk.api.ability.light;

public interface CctWAbility {
    void changeWyMode();
}
