package com.tuya.smart.activator.ui.body.ui.contract.view;

/** The found gateways' list, whose presenter starts a gateway's pairing. */
public interface IGatewayConfigView {
}
