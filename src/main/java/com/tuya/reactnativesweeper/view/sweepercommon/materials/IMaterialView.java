package com.tuya.reactnativesweeper.view.sweepercommon.materials;

/** The map's view of the materials: draws them again once their icons are loaded. */
public interface IMaterialView {
    void refresh();
}
