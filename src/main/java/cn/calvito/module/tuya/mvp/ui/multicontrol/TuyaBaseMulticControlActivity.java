package cn.calvito.module.tuya.mvp.ui.multicontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.mvp.ui.multicontrol.fragment.ToughSwitchMCFragment;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Links one key of a touch switch ("ID", the key "switchBtn" from 1) with keys of other switches
 * (loop control): the switch's key data points are loaded, the page links the chosen key, and
 * "save" stores the links and hands RESULT_OK back.
 */
public class TuyaBaseMulticControlActivity extends TuyaNoMvpActivity {
    private ToughSwitchMCFragment fragment;

    @Override
    public View getContentView() {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.tuya_fl_multi_control);
        return frame;
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_multi_control);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String devId = getIntent().getStringExtra("ID");
        int key = getIntent().getIntExtra("switchBtn", 1);
        fragment = new ToughSwitchMCFragment(devId);
        getSupportFragmentManager().beginTransaction().replace(R.id.tuya_fl_multi_control, fragment).commitNow();
        TuyaHomeSdk.getDeviceMultiControlInstance().getDeviceDpInfoList(devId, new ITuyaDataCallback<ArrayList<DeviceDpInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceDpInfoBean> result) {
                List<DeviceDpInfoBean> keys = new ArrayList<>();
                for (DeviceDpInfoBean dp : result) {
                    if (dp.getCode() != null && dp.getCode().contains("switch_")) {
                        keys.add(dp);
                    }
                }
                fragment.loadMultiControl(keys, key);
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(error);
            }
        });
        setRightTextViewText(getString(R.string.tuya_group_save), v -> {
            fragment.saveAndRefresh();
            setResult(RESULT_OK);
            finish();
        });
    }
}
