/*
 * Contract for reading a light's integer brightness and changing it through changeBrightness.
 */
package cn.calvito.leiot.sdk.api.ability.light;

public interface BrightnessAbility {
    int getBrightness();

    void changeBrightness(int b);
}
