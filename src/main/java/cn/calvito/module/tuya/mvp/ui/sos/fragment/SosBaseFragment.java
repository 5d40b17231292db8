/*
 * Base for the SOS pages: onCreateView inflates the subclass layout, then runs initView and
 * initData in that order, so initData can use views found in initView. The device and its bean
 * come through public setters and must be set before these hooks or clicks use them.
 */
package cn.calvito.module.tuya.mvp.ui.sos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

import logging.core.Logger2;

public abstract class SosBaseFragment extends Fragment {

    public ITuyaDevice tuyaDevice;
    public DeviceBean deviceBean;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public abstract void onDpUpdate(Map<String, Object> dps);

    protected abstract void initData();

    public void setTuyaDevice(ITuyaDevice tuyaDevice) {
        this.tuyaDevice = tuyaDevice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        initView(v);
        initData();
        Logger2.log("SosBaseFragment 加载完成");
        return v;
    }


    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }
}
