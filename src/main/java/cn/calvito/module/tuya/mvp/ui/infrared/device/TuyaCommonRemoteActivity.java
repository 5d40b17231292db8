package cn.calvito.module.tuya.mvp.ui.infrared.device;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredRemoteUtils;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredType;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.BaseInfraredFragment;
import cn.calvito.module.tuya.mvp.ui.infrared.fragement.InfraredDiyFragment;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.hjq.toast.ToastUtils;

/**
 * An infrared remote's keys ("ID": the remote's sub-device id): the page of its kind (the saved
 * remote's product) is shown, and its codes are loaded through the infrared center it hangs on.
 */
public class TuyaCommonRemoteActivity extends TuyaBaseRemoteActivity {
    private BaseInfraredFragment remoteFragment;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_common_remote, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String devId = getIntent().getStringExtra("ID");
        LeDevice remote = devId == null ? null : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        RemoteCodeBean code = RemoteCodeManager.getInstance().getByDevId(devId);
        if (code == null || code.getRemoteType() == null) {
            ToastUtils.show(R.string.tuya_remote_not_paired);
            finish();
            return;
        }
        // the saved remote's type is its product id (RemoteCodeManager): its kind is the one of that product
        String kind = code.getRemoteType();
        for (InfraredType type : InfraredType.values()) if (type.getPid().equals(code.getRemoteType())) kind = type.getDevType();
        final String devType = kind;
        setTitle(remote != null ? remote.getName() : InfraredRemoteUtils.getNameByDevType(devType));
        remoteFragment = InfraredRemoteUtils.createRemoteFragment(devType);
        getSupportFragmentManager().beginTransaction().add(R.id.tuya_fl_remote, remoteFragment).commitNow();
        String centerId = remote instanceof LeTuyaBaseDevice ? ((LeTuyaBaseDevice) remote).getDeviceBean().getParentId() : null;
        final LeTuyaInfraredCenterBean center = findCenter(centerId);
        // the learning page works on the remote itself (its hub is its mesh); the others send through the hub
        final LeTuyaBaseDevice target = remoteFragment instanceof InfraredDiyFragment ? (LeTuyaBaseDevice) remote : center;
        if (center != null) {
            // the page's views (and its loading dialog) are made once the screen starts
            getWindow().getDecorView().post(() -> remoteFragment.loadRemoteCodes(target, centerId, devType, code.getRemoteCode()));
        }
    }
}
