package com.tuya.smart.camera.base.utils;

/**
 * Values shared by the camera screens.
 */
public final class Constants {

    private static final int FULL_ELECTRIC = 100;

    private Constants() {
    }

    /** A battery reading as a percentage to show: readings outside 0 to 100 are held to the range. */
    public static int displayElectircValue(int electric) {
        return Math.max(0, Math.min(FULL_ELECTRIC, electric));
    }

    /**
     * A temperature the camera reports (degrees Celsius) in the user's unit: "°C", or "°F" for a user whose unit is
     * Fahrenheit (2); a value that is no number stays as it is.
     */
    public static String translateTemperatureUnit(android.content.Context context, String celsius) {
        double value;
        try {
            value = Double.parseDouble(celsius);
        } catch (NumberFormatException | NullPointerException e) {
            return celsius;
        }
        com.tuya.smart.android.user.bean.User user = com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && user.getTempUnit() == 2) {
            return Math.round(value * 9 / 5 + 32) + "°F";
        }
        return Math.round(value) + "°C";
    }
}
