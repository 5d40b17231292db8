package com.tuya.reactnativesweeper.view.sweepercommon.property;

import android.content.Context;
import android.view.View;

/** The laser map's layer of the rooms' properties; the vision map has none. */
public class RoomPropertyView extends View {
    public RoomPropertyView(Context context) {
        super(context);
    }
}
