package com.tuya.smart.activator.ui.kit.eventbus.model;

/** A call from a pairing help page's script, by its scope. */
public class JsBridgeEventModel {
    private final String scope;

    public JsBridgeEventModel(String scope) {
        this.scope = scope;
    }
}
