package com.tuya.smart.alivesdk;

/**
 * Compares two frames for the native detector's benchmark.
 */
public interface BenchmarkCallback {

    int detectAlive(String newFrame, int oldFrame);
}
