package com.tuya.reactnativesweeper.view.sweepercommon.texture;

/** The map's view of the textures: lays the loaded textures on the map. */
public interface ITextureView {
    void attachTexture();
}
