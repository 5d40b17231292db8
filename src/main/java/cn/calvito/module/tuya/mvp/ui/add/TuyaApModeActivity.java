package cn.calvito.module.tuya.mvp.ui.add;

import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/**
 * Pairs a Wi-Fi device in AP mode: the phone joins the device's own hotspot and hands it the
 * home Wi-Fi; the steps are those of the EZ pairing screen.
 */
public class TuyaApModeActivity extends SyteNoLinkActivity {
    @Override
    protected ActivatorModelEnum getActivatorModel() {
        return ActivatorModelEnum.TY_AP;
    }
}
