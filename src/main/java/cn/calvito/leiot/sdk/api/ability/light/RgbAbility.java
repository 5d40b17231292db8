/*
 * Contract for changing a light through changeRgb, which takes one int argument named rgbc.
 */
package cn.calvito.leiot.sdk.api.ability.light;

public interface RgbAbility {
    void changeRgb(int rgbc);
}
