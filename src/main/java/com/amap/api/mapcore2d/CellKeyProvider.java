/*
 * Declares one method that turns network type, signal and cell id or PCI into a string key.
 */
package com.amap.api.mapcore2d;

interface CellKeyProvider {
    String buildKey(int normalizedNetworkType, int signalStrength, int cellIdOrPci);
}
