package cn.calvito.module.tuya.mvp.ui.device.leremote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLeRemoteBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The first screen of an LE remote (the "ID" extra names it in the current family): its ID (data
 * point 101, asked for on 103) and type (102), its keys (the type's high byte counts them) and the
 * family's devices; pairing or unpairing sends the remote's code for the chosen key on data point
 * 105 of the ticked devices, as TuyaLeRemoteActivity2 does.
 */
public class TuyaLeRemoteActivity extends TuyaNoMvpActivity {
    ListView tuyaLvMangerTypeSubDevices;
    ListView tuyaLvMangerSubDevices;
    Button tuyaBtnPairRemote;
    Button tuyaBtnUnpairRemote;
    TextView tuyaTvRemoteMac;
    TextView tuyaTvRemoteGetMac;
    TextView tuyaTvRemoteSelect;
    TextView tuyaTvRemoteType;
    private LeTuyaLeRemoteBean remoteDevice;
    private final List<LeTuyaBaseDevice> devices = new ArrayList<>();

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_le_remote, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String devId = getIntent().getStringExtra("ID");
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily() == null ? null
                : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        if (!(device instanceof LeTuyaLeRemoteBean)) {
            finish();
            return;
        }
        remoteDevice = (LeTuyaLeRemoteBean) device;
        setTitle(remoteDevice.getName());
        tuyaTvRemoteMac.setText((String) remoteDevice.getDeviceBean().getDps().get("101"));
        Object type = remoteDevice.getDeviceBean().getDps().get("102");
        int keyCount = 0;
        if (type instanceof Integer) {
            tuyaTvRemoteType.setText(String.format("%04x", type));
            keyCount = ((Integer) type) >> 8;
        }
        List<String> keys = new ArrayList<>();
        for (int i = 1; i <= keyCount; i++) {
            keys.add(String.valueOf(i));
        }
        tuyaLvMangerTypeSubDevices.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        tuyaLvMangerTypeSubDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, keys));
        tuyaLvMangerTypeSubDevices.setOnItemClickListener((parent, view, position, id) -> tuyaTvRemoteSelect.setText(keys.get(position)));

        List<String> names = new ArrayList<>();
        for (LeDevice each : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
            if (each instanceof LeTuyaBaseDevice && each != remoteDevice) {
                devices.add((LeTuyaBaseDevice) each);
                names.add(each.getName());
            }
        }
        tuyaLvMangerSubDevices.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tuyaLvMangerSubDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        tuyaTvRemoteGetMac.setOnClickListener(v -> remoteDevice.sendDps("103", "get_id"));
        tuyaBtnPairRemote.setOnClickListener(v -> sendPairCode("01"));
        tuyaBtnUnpairRemote.setOnClickListener(v -> sendPairCode("02"));
    }

    /** "27", a random byte, the remote's ID, the key and the operation (01 pair, 02 unpair). */
    private void sendPairCode(String operation) {
        String key = tuyaTvRemoteSelect.getText().toString();
        if (TextUtils.isEmpty(tuyaTvRemoteMac.getText().toString()) || TextUtils.isEmpty(key)) {
            ToastUtils.show("遥控ID未获取");
            return;
        }
        String code = ("27" + String.format("%02x", (int) (Math.random() * 255)) + tuyaTvRemoteMac.getText()
                + String.format("%02x", Integer.parseInt(key)) + operation).toUpperCase();
        for (int i = 0; i < devices.size(); i++) {
            if (tuyaLvMangerSubDevices.isItemChecked(i)) {
                devices.get(i).sendDps("105", code);
            }
        }
        ToastUtils.show("已发送");
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
