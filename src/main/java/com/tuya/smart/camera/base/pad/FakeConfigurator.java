package com.tuya.smart.camera.base.pad;

/** Hears a pad's panel turn to landscape or portrait, which a pad shows without rotating the screen. */
public interface FakeConfigurator {
    void fakeConfigurationChanged(boolean isLandscape);
}
