package com.tuya.smart.uibizcomponents.api;

/**
 * A business UI component: its name keys its style config (ComponentConfigLoader) and its
 * sub-components' theme ids.
 */
public interface IUiBizBase {

    String getComponentName();
}
