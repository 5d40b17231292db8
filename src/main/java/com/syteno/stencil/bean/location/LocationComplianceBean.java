package com.syteno.stencil.bean.location;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A place as the app may hand it on to the cloud: a coordinate cut to two decimal places (about a
 * kilometre), enough to find the city and no finer.
 */
public class LocationComplianceBean {
    private static final int DECIMAL_POINTS = 2;

    public static double preciseDecimalPoints(double coordinate) {
        return BigDecimal.valueOf(coordinate).setScale(DECIMAL_POINTS, RoundingMode.HALF_UP).doubleValue();
    }
}
