package com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer of the map's polygon areas (polygon stickers); the vision map's is an empty one. */
public class StickerLayout extends FrameLayout {
    public StickerLayout(Context context) {
        super(context);
    }
}
