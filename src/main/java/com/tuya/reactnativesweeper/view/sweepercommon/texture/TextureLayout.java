package com.tuya.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.widget.FrameLayout;

/** The laser map's layer of the floors' textures; the vision map's is an empty one. */
public class TextureLayout extends FrameLayout {
    public TextureLayout(Context context) {
        super(context);
    }
}
