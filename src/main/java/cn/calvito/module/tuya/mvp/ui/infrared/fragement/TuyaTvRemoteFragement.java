/*
 * Builds the TV remote screen on top of BaseInfraredFragment. onCreateView takes the root view
 * from the base class, binds the view fields through ButterKnife, and then wires the listeners.
 * Three tab labels switch between the normal, number and "other" panels. Each hardware key gets a
 * KeyClickListener that carries a key name. When the base class reports that keys are loaded,
 * onKeysLoaded may save a fixed set of codes for the device, then fills the grid with the
 * remaining key names. The Unbinder kept from onCreateView is released in onDestroyView, which
 * ties every view field's lifetime to the fragment's view.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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

public class TuyaTvRemoteFragement extends BaseInfraredFragment {

    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.signal)
    TextView signal;
    @BindView(R.id.mute)
    Button mute;
    @BindView(R.id.back)
    Button back;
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
    @BindView(R.id.vol_add)
    Button volAdd;
    @BindView(R.id.vol_reduce)
    Button volReduce;

    @BindView(R.id.ch_add)
    Button chAdd;
    @BindView(R.id.ch_reduce)
    Button chReduce;

    //正常菜单
    @BindView(R.id.llyout_infrared_control_normal)
    LinearLayout llyoutInfraredControlNormal;

    //按键菜单
    @BindView(R.id.btn_num_1)
    ImageView btnNum1;
    @BindView(R.id.btn_num_2)
    ImageView btnNum2;
    @BindView(R.id.btn_num_3)
    ImageView btnNum3;
    @BindView(R.id.num_line_1)
    LinearLayout numLine1;
    @BindView(R.id.btn_num_4)
    ImageView btnNum4;
    @BindView(R.id.btn_num_5)
    ImageView btnNum5;
    @BindView(R.id.btn_num_6)
    ImageView btnNum6;
    @BindView(R.id.num_line_2)
    LinearLayout numLine2;
    @BindView(R.id.btn_num_7)
    ImageView btnNum7;
    @BindView(R.id.btn_num_8)
    ImageView btnNum8;
    @BindView(R.id.btn_num_9)
    ImageView btnNum9;
    @BindView(R.id.num_line_3)
    LinearLayout numLine3;
    @BindView(R.id.btn_channels)
    TextView btnChannels;
    @BindView(R.id.btn_num_0)
    ImageView btnNum0;
    @BindView(R.id.num_line_4)
    LinearLayout numLine4;

    //其他菜单
    @BindView(R.id.gv_other)
    GridView gvOther;

    @BindView(R.id.llyout_infrared_control_number)
    LinearLayout llyoutInfraredControlNumber;

    @BindView(R.id.tv_infrared_control_narmal)
    TextView tvInfraredControlNarmal;
    @BindView(R.id.tv_infrared_control_number)
    TextView tvInfraredControlNumber;
    @BindView(R.id.tv_infrared_control_other)
    TextView tvInfraredControlOther;

    @BindView(R.id.sv_infrared_control_normal)
    ScrollView svInfraredControlNormal;
    @BindView(R.id.sv_infrared_control_number)
    ScrollView svInfraredControlNumber;
    Unbinder unbinder;

    @Override
    int getLayoutResId() {
        // Every id bound above is looked up as required, so this layout must contain each of them
        // with the matching view class or binding throws.
        return R.layout.tuya_activity_infrared_tv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before any listener setup below, because the fields are null until
        // this call assigns them.
        unbinder = ButterKnife.bind(this, rootView);

        // The three tabs keep exactly one panel visible: each click shows its own panel and sets
        // the other two to GONE, so no panels overlap.
        tvInfraredControlNarmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svInfraredControlNormal.setVisibility(View.VISIBLE);
                svInfraredControlNumber.setVisibility(View.GONE);
                gvOther.setVisibility(View.GONE);
            }
        });

        tvInfraredControlNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svInfraredControlNormal.setVisibility(View.GONE);
                svInfraredControlNumber.setVisibility(View.VISIBLE);
                gvOther.setVisibility(View.GONE);
            }
        });

        tvInfraredControlOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svInfraredControlNormal.setVisibility(View.GONE);
                svInfraredControlNumber.setVisibility(View.GONE);
                gvOther.setVisibility(View.VISIBLE);
            }
        });
        // The string is the key name the listener carries, not the view id. For example, signal
        // sends "input", and the arrow buttons send "navigate_*" names.
        power.setOnClickListener(new KeyClickListener("power"));
        signal.setOnClickListener(new KeyClickListener("input"));//信号
        // input  打开输出信号源菜单,选择不同的视频输入源
        mute.setOnClickListener(new KeyClickListener("mute"));
        back.setOnClickListener(new KeyClickListener("back"));
        menu.setOnClickListener(new KeyClickListener("menu"));
        up.setOnClickListener(new KeyClickListener("navigate_up"));
        down.setOnClickListener(new KeyClickListener("navigate_down"));
        left.setOnClickListener(new KeyClickListener("navigate_left"));
        right.setOnClickListener(new KeyClickListener("navigate_right"));
        ok.setOnClickListener(new KeyClickListener("ok"));
        volAdd.setOnClickListener(new KeyClickListener("volume_up"));
        volReduce.setOnClickListener(new KeyClickListener("volume_down"));

        chAdd.setOnClickListener(new KeyClickListener("channel_up"));
        chReduce.setOnClickListener(new KeyClickListener("channel_down"));


        // The digit buttons are ImageViews, and each one sends its digit as a one-character key
        // name, for example btnNum7 sends "7".
        btnNum0.setOnClickListener(new KeyClickListener("0"));
        btnNum1.setOnClickListener(new KeyClickListener("1"));
        btnNum2.setOnClickListener(new KeyClickListener("2"));
        btnNum3.setOnClickListener(new KeyClickListener("3"));
        btnNum4.setOnClickListener(new KeyClickListener("4"));
        btnNum5.setOnClickListener(new KeyClickListener("5"));
        btnNum6.setOnClickListener(new KeyClickListener("6"));
        btnNum7.setOnClickListener(new KeyClickListener("7"));
        btnNum8.setOnClickListener(new KeyClickListener("8"));
        btnNum9.setOnClickListener(new KeyClickListener("9"));

        return rootView;
    }

    @Override
    public void onKeysLoaded() {
        // The base implementation runs first; only after it does this method read dirty,
        // compressPulses and savedKeys.
        super.onKeysLoaded();
        // When dirty is false, the device's saved bean is reused if the manager has one; otherwise
        // a new bean is built from the device id, the product id as remote type, and remoteCode.
        if (!dirty) {
            RemoteCodeBean savedBean = RemoteCodeManager.getInstance().getByDevId((String) device.getDeviceId());
            if (savedBean == null) {
                remoteCodeBean = new RemoteCodeBean();
                remoteCodeBean.setDevId((String) device.getDeviceId());
                remoteCodeBean.setRemoteType(device.getDeviceBean().getProductId());
                remoteCodeBean.setRemoteCode(remoteCode);
            } else {
                remoteCodeBean = savedBean;
            }
            // Only these six key names are copied from compressPulses into the bean; navigation,
            // menu, back, input and digit codes are not added here.
            remoteCodeBean.addCode("power", compressPulses.get("power"));
            remoteCodeBean.addCode("mute", compressPulses.get("mute"));
            remoteCodeBean.addCode("volume_up", compressPulses.get("volume_up"));
            remoteCodeBean.addCode("volume_down", compressPulses.get("volume_down"));
            remoteCodeBean.addCode("channel_up", compressPulses.get("channel_up"));
            remoteCodeBean.addCode("channel_down", compressPulses.get("channel_down"));
            // The bean is saved whether it was newly created or reused, so the six codes just
            // added are included in what is stored.
            RemoteCodeManager.getInstance().saveRemoteCode(remoteCodeBean);
        }

        // The grid lists every compressPulses key that savedKeys lacks, in keySet order. For
        // example, keys {power, mute, home} with savedKeys {power, mute} give ["home"]. If
        // compressPulses is null the list stays empty and the grid shows nothing.
        List<String> otherKeyList = new ArrayList<>();
        if (compressPulses != null) {
            for (String key : compressPulses.keySet()) {
                if (!savedKeys.contains(key)) {
                    otherKeyList.add(key);
                }
            }
        }
        gvOther.setAdapter(new KeyAdapter(activity, otherKeyList));
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the bindings are released; unbind throws
        // IllegalStateException if it is called a second time for the same binding.
        super.onDestroyView();
        unbinder.unbind();
    }
}
