package com.tuya.reactnativesweeper.view.sweepercommon.map;

import android.content.Context;
import android.view.View;

/** The laser map's split layer (a room's split line); the vision map has none. */
public class MapSplitView extends View {
    public MapSplitView(Context context) {
        super(context);
    }
}
