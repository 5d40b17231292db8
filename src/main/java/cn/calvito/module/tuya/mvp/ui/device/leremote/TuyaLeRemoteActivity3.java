package cn.calvito.module.tuya.mvp.ui.device.leremote;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.device.LeTuyaLeRemoteBean;
import cn.calvito.module.tuya.mvp.ui.device.leremote.fragment.*;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

/**
 * The LE remote's screen: shows the remote's id (dp 101) and type (dp 102, four hex digits) and the
 * key page of that type; each key sends the remote's code on dp 105: "27", a random byte, the
 * remote id, the key and the operation (01 pair when "send pair" is ticked, else 00 press). A
 * page's group and scene buttons pick the key from the remote's groups or scenes.
 */
public class TuyaLeRemoteActivity3 extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tv_remote_mac)
    TextView tuyaTvRemoteMac;
    @BindView(R.id.tuya_tv_remote_get_mac)
    TextView tuyaTvRemoteGetMac;
    @BindView(R.id.tuya_tv_remote_type)
    TextView tuyaTvRemoteType;
    @BindView(R.id.tuya_tv_remote_unbind)
    TextView tuyaTvRemoteUnbind;
    @BindView(R.id.tuya_cb_send_pair)
    CheckBox tuya_cb_send_pair;

    private LeTuyaLeRemoteBean remoteDevice;
    private int keyCount;
    private int pageType;
    private int remoteType;
    private int buttonLayout;
    private int groupLayout;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_le_remote3, null);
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
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(getIntent().getStringExtra("ID"));
        if (!(device instanceof LeTuyaLeRemoteBean)) {
            finish();
            return;
        }
        remoteDevice = (LeTuyaLeRemoteBean) device;
        setTitle(remoteDevice.getName());
        Object id = remoteDevice.getDeviceBean().getDps().get("101");
        tuyaTvRemoteMac.setText(id == null ? "" : id.toString());
        Object typeDp = remoteDevice.getDeviceBean().getDps().get("102");
        String type = typeDp instanceof Number ? String.format("%04x", ((Number) typeDp).intValue()) : "";
        tuyaTvRemoteType.setText(type);
        tuyaTvRemoteUnbind.setOnClickListener(v -> sendCode(0, "02"));
        getSupportFragmentManager().beginTransaction().replace(R.id.tuya_fl_remote_page, pageOf(type)).commitAllowingStateLoss();
    }

    /** The key page of a remote type: the page whose name matches the type, X standing for any digit. */
    static Fragment pageOf(String type) {
        String t = type.toUpperCase();
        if (t.matches("0[0-9A-F]80") && !t.equals("0680")) return new LeRemote0X80Fragment(type);
        if (t.matches("1[0-9A-F]80")) return new LeRemote1X80Fragment(type);
        if (t.matches("0[0-9A-F]04") && !t.equals("0304")) return new LeRemote0X04Fragment(type);
        if (t.matches("1[0-9A-F]04")) return new LeRemote1X04Fragment(type);
        if (t.matches("3[0-9A-F]04")) return new LeRemote3X04Fragment(type);
        switch (t) {
            case "0304": return new LeRemote0304Fragment(type);
            case "0450": return new LeRemote0450Fragment(type);
            case "0680": return new LeRemote0680Fragment(type);
            case "2004": return new LeRemote2004Fragment(type);
            case "2480": return new LeRemote2480Fragment(type);
            case "2880": return new LeRemote2880Fragment(type);
            case "3980": return new LeRemote3980Fragment(type);
            case "4004": return new LeRemote4004Fragment(type);
            case "4080": return new LeRemote4080Fragment(type);
            case "4180": return new LeRemote4180Fragment(type);
            case "4280": return new LeRemote4280Fragment(type);
            case "6001": return new LeRemote6001Fragment(type);
            case "6101": return new LeRemote6101Fragment(type);
            case "6201": return new LeRemote6201Fragment(type);
            case "6301": return new LeRemote6301Fragment(type);
            default: return new CommonLeRemoteFragment(type);
        }
    }

    private void sendCode(int key, String operation) {
        String mac = tuyaTvRemoteMac.getText().toString();
        if (remoteDevice == null || mac.isEmpty()) {
            ToastUtils.show(R.string.tuya_le_remote_no_id);
            return;
        }
        String random = String.format("%02x", (int) (Math.random() * 255));
        remoteDevice.sendDps("105", ("27" + random + mac + String.format("%02x", key) + operation).toUpperCase());
    }

    private void press(int key) {
        sendCode(key, tuya_cb_send_pair.isChecked() ? "01" : "00");
    }

    public void sendKey(int key) { press(key); }

    public void sendKeyCode(int key) { press(key); }

    public void sendRemoteKey(int key) { press(key); }

    public void onRemoteClick(int key) { press(key); }

    public void onSwitchClick(int key) { press(key); }

    public void onButtonSelected(int key) { press(key); }

    public void onGroupSelected(int group) { press(group); }

    public void onRemoteKeyClick(int key) { press(key); }

    public void onSwitchKeyClick(int key) { press(key); }

    /** Switches the group's devices off (operation 02). */
    public void sendRemoteOff(int group) { sendCode(group, "02"); }

    public void showGroup(int groupSum) { pickKey(groupSum, false); }

    public void showScene(int sceneSum) { pickKey(sceneSum, true); }

    /** Lets the user pick one of the remote's groups (keys 1..n) or scenes (0..n-1) and sends it. */
    private void pickKey(int count, boolean scene) {
        if (count <= 0) {
            ToastUtils.show(R.string.tuya_le_remote_no_keys);
            return;
        }
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(i + 1);
        }
        new MaterialDialog.Builder(this).items(items)
                .itemsCallback((dialog, view, which, text) -> press(scene ? which : which + 1)).show();
    }

    public void setButtonLayout(int buttonLayout) { this.buttonLayout = buttonLayout; }

    public void setGroupLayout(int groupLayout) { this.groupLayout = groupLayout; }

    public void setKeyCount(int keyCount) { this.keyCount = keyCount; }

    public void setRemoteCount(int keyCount) { setKeyCount(keyCount); }

    public void setGroup(int groupLayout) { setGroupLayout(groupLayout); }

    public void setPageType(int pageType) { this.pageType = pageType; }

    public void setRemoteType(int remoteType) { this.remoteType = remoteType; }
}
