package com.tuya.smart.activator.ui.body.ui.contract.view;

/** The wired gateway search's screen, as HScanGatewayPresenter drives it. */
public interface IScanGateway {
    /** Whether the screen is in front (a found gateway then opens the gateway list). */
    boolean getRunningState();

    void finishActivity();
}
