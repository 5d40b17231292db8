package com.tuya.reactnativesweeper.view.sweepercommon.property.icon;

/** Told when the map's icons have been loaded (or their loading has ended). */
public interface ILoadIconBitmap {
    void onIconLoadFinish();
}
