package com.tuya.reactnativesweeper.view.sweepercommon.map;

import android.graphics.Bitmap;

/** Told of the map's bitmap drawn again (the picked rooms in their highlight colours), with its size. */
public interface ISweeperMapUpdateListener {
    void onMapUpdate(Bitmap bitmap, int width, int height);
}
