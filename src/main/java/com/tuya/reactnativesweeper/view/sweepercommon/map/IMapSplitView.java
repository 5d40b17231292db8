package com.tuya.reactnativesweeper.view.sweepercommon.map;

/** The room editing's view: the split line's place (start and end) and a redraw. */
public interface IMapSplitView {
    void updateLocation(float startX, float startY, float endX, float endY);

    void refresh();
}
