/*
 * Drives an infrared fan remote screen with four fixed controls tied to the keys fan_speed, swing,
 * light and power, plus a grid for any other loaded keys. onCreateView binds the views, records
 * the four key names in savedKeys in a fixed order, and gives each control a listener. The
 * listener sends the key when hasKey finds it and shows a toast otherwise. onKeysLoaded saves
 * those four codes for the device through RemoteCodeManager unless dirty is set, then lists the
 * remaining loaded keys in the grid.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TuyaFanRemoteFragement extends BaseInfraredFragment {


    /**
     * These view fields are set by binding in onCreateView and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.tv_fan_win_speed)
    TextView tvFanWinSpeed;
    @BindView(R.id.tv_fan_win_dir)
    TextView tvFanWinDir;
    @BindView(R.id.gv_other)
    GridView gvOther;
    @BindView(R.id.tv_fan_light)
    TextView tvFanLight;
    @BindView(R.id.power)
    LinearLayout power;
    Unbinder unbinder;

    @Override
    int getLayoutResId() {
        // Every id bound in this class must exist in this layout with the declared type, or
        // binding throws.
        return R.layout.tuya_activity_infrared_fan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before the listeners below are attached, since the fields are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        // The order of these adds matters: listeners read savedKeys by index (0 fan_speed, 1
        // swing, 2 light, 3 power), which works only if savedKeys was empty before. A recreated
        // view appends the four names again after them, so indexes 0 to 3 and contains checks are
        // unchanged.
        savedKeys.add("fan_speed");
        savedKeys.add("swing");
        savedKeys.add("light");
        savedKeys.add("power");

        power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is power; with no loaded code for it, the no-remote-code toast is shown
                // instead of a send.
                if (hasKey(savedKeys.get(3))) {
                    sendKey(savedKeys.get(3));
                } else {
                    ToastUtils.show(R.string.tuya_no_remote_code);
                }
            }
        });
        tvFanWinSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is fan_speed, with the same check-then-send rule.
                if (hasKey(savedKeys.get(0))) {
                    sendKey(savedKeys.get(0));
                } else {
                    ToastUtils.show(R.string.tuya_no_remote_code);
                }
            }
        });
        tvFanWinDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is swing.
                if (hasKey(savedKeys.get(1))) {
                    sendKey(savedKeys.get(1));
                } else {
                    ToastUtils.show(R.string.tuya_no_remote_code);
                }
            }
        });
        tvFanLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is light.
                if (hasKey(savedKeys.get(2))) {
                    sendKey(savedKeys.get(2));
                } else {
                    ToastUtils.show(R.string.tuya_no_remote_code);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per bound view; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 回调遥控码
     */
    @Override
    public void onKeysLoaded() {
        // The base handler runs first; dirty, device, remoteCode and compressPulses come from it.
        super.onKeysLoaded();
        // When dirty is false, the existing record for this device id is reused; otherwise a new
        // one is filled with the device id, the product id as remote type, and remoteCode.
        if (!dirty) {
            RemoteCodeBean tmp = RemoteCodeManager.getInstance().getByDevId((String) device.getDeviceId());
            if (tmp == null) {
                remoteCodeBean = new RemoteCodeBean();
                remoteCodeBean.setDevId((String) device.getDeviceId());
                remoteCodeBean.setRemoteType(device.getDeviceBean().getProductId());
                remoteCodeBean.setRemoteCode(remoteCode);
            } else {
                remoteCodeBean = tmp;
            }
            // compressPulses must be non-null here because get is called on it directly. These
            // four names match the savedKeys entries, so their codes are saved and never appear in
            // the grid.
            remoteCodeBean.addCode("fan_speed", compressPulses.get("fan_speed"));
            remoteCodeBean.addCode("swing", compressPulses.get("swing"));
            remoteCodeBean.addCode("light", compressPulses.get("light"));
            remoteCodeBean.addCode("power", compressPulses.get("power"));

            RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
        }
        // For example, loaded keys power, swing and timer leave only timer for the grid.
        List<String> otherKeys = new ArrayList<String>();

        if (compressPulses != null) {
            Set<String> irKeys = compressPulses.keySet();
            for (String key : irKeys) {
                if (!savedKeys.contains(key)) {
                    otherKeys.add(key);
                }
            }
        }
        // A fresh adapter replaces the grid contents on each callback; gvOther must still be bound
        // when this runs.
        KeyAdapter unKnownAdapter = new KeyAdapter(activity, otherKeys);
        gvOther.setAdapter(unKnownAdapter);
    }

}
