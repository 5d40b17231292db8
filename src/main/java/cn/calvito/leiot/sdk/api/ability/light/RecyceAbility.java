/*
 * Contract with a single no-argument onRecyce call for a light.
 */
package cn.calvito.leiot.sdk.api.ability.light;

public interface RecyceAbility {
    void onRecyce();
}
