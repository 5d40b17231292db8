package cn.calvito.module.tuya.mvp.ui.device.tough.newkind;

import cn.calvito.module.tuya.mvp.ui.device.tough.TuyaToughSwitchSettingActivity;

/**
 * Names one key of the newer touch switches ("ID", "targetName"; "which" is the key's data point),
 * as the touch switch's key setting does.
 */
public class ToughtNewSwitchSettingActivity extends TuyaToughSwitchSettingActivity {
    @Override
    protected int keyDp() {
        return getIntent().getIntExtra("which", 1);
    }
}
