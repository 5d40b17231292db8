package com.tuya.smart.panel.base.presenter;

import com.syteno.stencil.event.type.ScanEventModel;
import com.tuya.smart.panel.base.event.GeneralEventModel;

import java.util.Map;

/**
 * What a React Native panel's presenter tells its panel of: the device's data points, states and changes.
 */
public interface IRNPanelEvent {
    void alarmTimerUpdate();

    void deviceChanged();

    void generalEvent(GeneralEventModel generalEventModel);

    void networkChanged(boolean status);

    void notifyBluetoothChanged(boolean state);

    void notifyDevLocalOnline(boolean devOnline);

    void notifyDevOnline(boolean devOnline);

    void onDestroy();

    void publishDps(String dpsMsg);

    void publishDpsWithTime(String dps, Map<String, Long> dpsTime, int dpsSource);

    void scanResult(ScanEventModel scanEventModel);
}
