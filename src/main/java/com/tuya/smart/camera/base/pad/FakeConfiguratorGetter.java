package com.tuya.smart.camera.base.pad;

/** A pad screen names who hears its panel's fake orientation changes. */
public interface FakeConfiguratorGetter {
    FakeConfigurator getFakeConfigurator();
}
