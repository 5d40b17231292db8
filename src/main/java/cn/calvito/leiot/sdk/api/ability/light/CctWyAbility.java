/*
 * Contract for reading a light's integer wy value and changing it through changeWy.
 */
package cn.calvito.leiot.sdk.api.ability.light;

public interface CctWyAbility {
    int getWy();

    void changeWy(int wy);
}
