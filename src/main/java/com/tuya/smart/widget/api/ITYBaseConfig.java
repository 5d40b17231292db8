package com.tuya.smart.widget.api;

/**
 * A view styled by the global UI config: the theme id names its entry in UiConfigLoader.
 */
public interface ITYBaseConfig {

    void setThemeId(String themeId);
}
