package cn.calvito.module.tuya.mvp.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.TuyaAddSubDeviceActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

/**
 * A gateway ("ID"): online or offline, its version and MAC; admins manage its sub-devices or add
 * more (a new pairing run, or another kind of sub-device); "more" opens the device's details.
 */
public class TuyaGatewayActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tv_gw_help)
    TextView tuyaTvGwHelp;
    @BindView(R.id.tuya_ll_gateway_online)
    LinearLayout tuyaLlGatewayOnline;
    @BindView(R.id.tuya_ll_gateway_offline)
    LinearLayout tuyaLlGatewayOffline;
    @BindView(R.id.tuya_btn_manger_device_repaly)
    Button tuyaBtnMangerDeviceRepaly;
    @BindView(R.id.tuya_btn_manger_device)
    Button tuyaBtnMangerDevice;
    @BindView(R.id.tuya_btn_manger_device_other)
    Button tuyaBtnMangerDeviceOther;
    @BindView(R.id.tuya_tv_gw_version)
    TextView tuyaTvGwVersion;
    @BindView(R.id.tuya_tv_dev_mac)
    TextView tuyaTvDevMac;
    @BindView(R.id.tuya_ll_gw_group_control)
    LinearLayout tuyaLlGwGroupControl;
    @BindView(R.id.ll_le_gw_more_info)
    LinearLayout llLeGwMoreInfo;
    @BindView(R.id.tuya_tv_group_control_desc)
    TextView tuyaTvGroupControlDesc;

    private LeTuyaGatewayBean gateway;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_gateway, null);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        LeDevice device = family == null ? null : family.getDeviceData().get(getIntent().getStringExtra("ID"));
        if (!(device instanceof LeTuyaGatewayBean)) {
            ToastUtils.show(R.string.tuya_data_not_normal_refresh);
            finish();
            return;
        }
        gateway = (LeTuyaGatewayBean) device;
        setTitle(gateway.getName());
        boolean online = gateway.getDeviceBean().getIsOnline();
        tuyaLlGatewayOnline.setVisibility(online ? View.VISIBLE : View.GONE);
        tuyaLlGatewayOffline.setVisibility(online ? View.GONE : View.VISIBLE);
        tuyaTvGwVersion.setText(gateway.getDeviceBean().getPv());
        tuyaTvDevMac.setText(gateway.getDeviceBean().getMac());
        setRightTextViewText(getString(R.string.tuya_more), v -> open(TuyaDeviceDetailActivity.class, "ID"));
        int admin = family.isAdmin() ? View.VISIBLE : View.GONE;
        tuyaBtnMangerDevice.setVisibility(admin);
        tuyaBtnMangerDeviceRepaly.setVisibility(admin);
        tuyaBtnMangerDeviceOther.setVisibility(admin);
        tuyaBtnMangerDevice.setOnClickListener(v -> open(TuyaMangerSubDeviceActivity.class, "ID"));
        tuyaBtnMangerDeviceRepaly.setOnClickListener(v -> addSubDevice());
        tuyaBtnMangerDeviceOther.setOnClickListener(v -> addSubDevice());
        if (!online) {
            showDeviceOfflineHintDialog(gateway);
        }
    }

    /** The sub-device guide through this gateway: the pairing screen reads its type's guide, the generic one here. */
    private void addSubDevice() {
        startActivity(new Intent(this, TuyaAddSubDeviceActivity.class).putExtra("GATEWAY_ID", (String) gateway.getDeviceId())
                .putExtra("DEVICE_TYPE", cn.calvito.v4.common.iot.data.bean.DeviceType.OTHER.getDeviceType()));
    }

    private void open(Class<?> screen, String idKey) {
        Intent intent = new Intent(this, screen);
        intent.putExtra(idKey, (String) gateway.getDeviceId());
        startActivity(intent);
    }
}
