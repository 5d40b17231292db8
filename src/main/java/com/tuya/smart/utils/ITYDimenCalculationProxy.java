package com.tuya.smart.utils;

/**
 * Replaces the theme's size lookup for TYDimenUtils when set (setGlobalDimenCalculationProxy).
 */
public interface ITYDimenCalculationProxy {
    float getDimen(String key);
}
