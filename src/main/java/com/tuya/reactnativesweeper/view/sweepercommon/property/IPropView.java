package com.tuya.reactnativesweeper.view.sweepercommon.property;

/** The map's view of the rooms' properties: draws them again when they change. */
public interface IPropView {
    void refresh();
}
