package cn.calvito.module.tuya.mvp.ui.infrared.device;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.jess.arms.di.component.AppComponent;

/**
 * Base of the infrared remote screens: finds the infrared center that a remote belongs to in the
 * current family.
 */
public abstract class TuyaBaseRemoteActivity extends TuyaNoMvpActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    /** The infrared center of the family with this id, or null. */
    protected LeTuyaInfraredCenterBean findCenter(String devId) {
        if (devId == null || FamilyManager2.getInstance().getCurrentFamily() == null) {
            return null;
        }
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        return device instanceof LeTuyaInfraredCenterBean ? (LeTuyaInfraredCenterBean) device : null;
    }
}
