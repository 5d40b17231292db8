/*
 * Drives an infrared DVD remote screen: once the layout's views are bound, each playback,
 * navigation and menu control gets a click listener built with a fixed key name, and two tab
 * labels switch between the main control panel and a grid of extra keys. When key codes arrive,
 * onKeysLoaded stores a set of codes for the device through RemoteCodeManager unless dirty is set.
 * It then fills the grid with every loaded key that savedKeys does not hold. Views are bound in
 * onCreateView and released in onDestroyView, so the listeners and the grid only work between
 * those two calls.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.RemoteCodeBean;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TuyaDvdRemoteFragement extends BaseInfraredFragment {

    @BindView(R.id.power_on)
    TextView powerOn;
    @BindView(R.id.open_cloes)
    TextView openCloes;
    @BindView(R.id.mute)
    Button mute;
    @BindView(R.id.mode)
    Button mode;
    @BindView(R.id.quick_back)
    Button quickBack;
    @BindView(R.id.left)
    Button left;
    @BindView(R.id.up)
    Button up;
    @BindView(R.id.down)
    Button down;
    @BindView(R.id.right)
    Button right;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.menu)
    Button menu;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.quick_go)
    Button quickGo;
    @BindView(R.id.tv_dvd_last)
    TextView tvDvdLast;
    @BindView(R.id.tv_dvd_play)
    TextView tvDvdPlay;
    @BindView(R.id.tv_dvd_pause)
    TextView tvDvdPause;
    @BindView(R.id.tv_dvd_stop)
    TextView tvDvdStop;
    @BindView(R.id.tv_dvd_next)
    TextView tvDvdNext;
    @BindView(R.id.sv_infrared_control_normal)
    ScrollView svInfraredControlNormal;
    @BindView(R.id.gv_other)
    GridView gvOther;
    @BindView(R.id.tv_infrared_control_narmal)
    TextView tvInfraredControlNarmal;
    @BindView(R.id.tv_infrared_control_other)
    TextView tvInfraredControlOther;
    @BindView(R.id.ll_remote_bottom)
    LinearLayout llRemoteBottom;
    /**
     * Holds the result of ButterKnife.bind so onDestroyView can release the same bindings.
     */
    Unbinder unbinder;

    @Override
    int getLayoutResId() {
        return R.layout.tuya_activity_infrared_dvd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before the listener setup below, because every field used there is
        // null until this call.
        unbinder = ButterKnife.bind(this, view);
        // Several key names differ from the field names, for example openCloes sends eject, mode
        // sends formats and menu sends popmenu, so keep the string when renaming a field.
        powerOn.setOnClickListener(new KeyClickListener("power"));
        openCloes.setOnClickListener(new KeyClickListener("eject"));
        mute.setOnClickListener(new KeyClickListener("mute"));
        mode.setOnClickListener(new KeyClickListener("formats"));
        quickBack.setOnClickListener(new KeyClickListener("rewind"));
        back.setOnClickListener(new KeyClickListener("back"));
        quickGo.setOnClickListener(new KeyClickListener("fast_forward"));
        menu.setOnClickListener(new KeyClickListener("popmenu"));
        tvDvdLast.setOnClickListener(new KeyClickListener("previous"));
        tvDvdPlay.setOnClickListener(new KeyClickListener("play"));
        tvDvdPause.setOnClickListener(new KeyClickListener("pause"));
        tvDvdStop.setOnClickListener(new KeyClickListener("stop"));
        tvDvdNext.setOnClickListener(new KeyClickListener("next"));

        up.setOnClickListener(new KeyClickListener("navigate_up"));
        down.setOnClickListener(new KeyClickListener("navigate_down"));
        left.setOnClickListener(new KeyClickListener("navigate_left"));
        right.setOnClickListener(new KeyClickListener("navigate_right"));
        ok.setOnClickListener(new KeyClickListener("ok"));

        // The two tab labels set visibility in opposite ways, so after either tap exactly one of
        // the scroll panel and the extra-key grid is visible.
        tvInfraredControlNarmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svInfraredControlNormal.setVisibility(View.VISIBLE);
                gvOther.setVisibility(View.GONE);
            }
        });
        tvInfraredControlOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svInfraredControlNormal.setVisibility(View.GONE);
                gvOther.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound field and throws IllegalStateException on a second call, so it
        // must run once per bound view.
        unbinder.unbind();
    }


    /**
     * 回调遥控码
     */
    @Override
    public void onKeysLoaded() {
        // The base handler runs first; dirty, device, compressPulses and savedKeys read below are
        // inherited state.
        super.onKeysLoaded();

        // When dirty is false, the record RemoteCodeManager already holds for this device id is
        // reused; if there is none, a new one gets the device id, the product id as remote type,
        // and remoteCode.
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
            // compressPulses must be non-null on this path because get is called on it directly;
            // six key names are copied into the record before it is saved.
            remoteCodeBean.addCode("power", compressPulses.get("power"));
            remoteCodeBean.addCode("mute", compressPulses.get("mute"));
            remoteCodeBean.addCode("volume_up", compressPulses.get("volume_up"));
            remoteCodeBean.addCode("volume_down", compressPulses.get("volume_down"));
            remoteCodeBean.addCode("channel_up", compressPulses.get("channel_up"));
            remoteCodeBean.addCode("channel_down", compressPulses.get("channel_down"));

            RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
        }
        // For example, loaded keys power, play and subtitle with savedKeys holding only power give
        // a grid of play and subtitle, in the key set's iteration order.
        List<String> otherKeys = new ArrayList<String>();

        // If compressPulses is null, the grid receives an empty list.
        if (compressPulses != null) {
            Set<String> irKeys = compressPulses.keySet();
            for (String key : irKeys) {
                if (!savedKeys.contains(key)) {
                    otherKeys.add(key);
                }
            }
        }
        // A new adapter replaces the grid contents on each callback; gvOther must still be bound
        // here or this call fails.
        KeyAdapter unKnownAdapter = new KeyAdapter(activity, otherKeys);
        gvOther.setAdapter(unKnownAdapter);


    }
}
