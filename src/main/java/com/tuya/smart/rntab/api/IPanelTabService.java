package com.tuya.smart.rntab.api;

import java.util.List;

/** The panel tab bundle: the products and UIs of its panels, whose files a cache clearing keeps. */
public interface IPanelTabService {
    List<String> getPanelPids();

    List<String> getPanelUiids();
}
