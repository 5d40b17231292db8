/*
 * Shows one remote-control device from the current family and lets the user send pairing,
 * unpairing or scene codes to other devices they pick. initData looks the device up by the "ID"
 * intent extra and closes the screen if it is missing or is not a LeTuyaLeRemoteBean. It then
 * fills the views through refreshRemoteState, which also sets sceneCount and picks which action
 * button is visible. Each action is a chain of dialogs: pick the devices, pick a key number, then
 * build a hex code and send it under key "105" to every picked device. actionType and
 * selectedDevices carry state between these dialog steps, and data-center events refresh or close
 * the screen.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLeRemoteBean;
import cn.calvito.module.tuya.dialog.TuyaLoadSceneDialog;
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.SceneLoadCallback;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaLeRemoteActivity2 extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tv_remote_mac)
    TextView tuyaTvRemoteMac;
    @BindView(R.id.tuya_tv_remote_get_mac)
    TextView tuyaTvRemoteGetMac;
    @BindView(R.id.tuya_tv_remote_type)
    TextView tuyaTvRemoteType;
    @BindView(R.id.tuya_iv_remote_bg)
    ImageView tuyaIvRemoteBg;
    @BindView(R.id.tuya_btn_remote)
    Button tuyaBtnRemote;
    @BindView(R.id.tuya_btn_scene)
    Button tuyaBtnScene;
    /**
     * Replaced by the newer object when an update event arrives for the same devId, so it always
     * reflects the latest data-center copy.
     */
    private LeTuyaLeRemoteBean remoteDevice;
    /**
     * Taken from the first two hex digits of the type value in refreshRemoteState; it sets how
     * many key numbers the dialogs offer, and 0 blocks both send paths.
     */
    private int sceneCount;

    @Override
    public View getContentView() {
        return View.inflate(TuyaLeRemoteActivity2.this, R.layout.tuya_activity_le_remote2, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view, so the view fields are null until this
        // has run.
        ButterKnife.bind(this);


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
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);//顶部状态栏颜色
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra or an id the current family does not know both give a null device, and
        // the screen closes at once.
        String devId = getIntent().getStringExtra("ID");
        LeDevice mdevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        if (mdevice == null) {
            finish();
            return;
        }

        if (!(mdevice instanceof LeTuyaLeRemoteBean)) {
            this.finish();
            return;
        }
        this.remoteDevice = (LeTuyaLeRemoteBean) mdevice;
        this.setTitle(remoteDevice.getName());
        this.setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaLeRemoteActivity2.this, TuyaDeviceDetailActivity.class);
                intent.putExtra("ID", (String) remoteDevice.getDeviceId());
                startActivity(intent);
            }
        });
        refreshRemoteState();
        if (!remoteDevice.getDeviceBean().getIsOnline()) {
            // The hint is shown after the views are filled, so the screen behind it already shows
            // the device's current data.
            showDeviceOfflineHintDialog(remoteDevice);
        }
        this.setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaLeRemoteActivity2.this, TuyaDeviceDetailActivity.class);
                intent.putExtra("ID", (String) remoteDevice.getDeviceId());
                startActivity(intent);
            }
        });


        tuyaTvRemoteGetMac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed value "get_id" under key "103"; the ID text below is only
                // rewritten by refreshRemoteState, from key "101".
                remoteDevice.sendDps("103", "get_id");
            }
        });


        tuyaBtnRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every code sent embeds the text of this ID field, so both action buttons refuse
                // to start while it is empty.
                if (TextUtils.isEmpty(tuyaTvRemoteMac.getText().toString())) {
                    ToastUtils.show("遥控ID未获取");
                    return;
                }
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaLeRemoteActivity2.this);
                dialogBuilder.title("选择操作");
                String[] items = "与该遥控配对,与该遥控解除配对".split(",");
                dialogBuilder.items(items);
                dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is 0 for the first item and 1 for the second, which matches the
                        // 0/1 meanings of actionType.
                        actionType = which;
                        showSelectDevicesDialog();
                    }
                });
                dialogBuilder.show();
            }
        });
        tuyaBtnScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tuyaTvRemoteMac.getText().toString())) {
                    ToastUtils.show("遥控ID未获取");
                    return;
                }
                // -1 makes showSelectDevicesDialog route the chosen devices to sendSceneCode
                // instead of sendPairCode.
                actionType = -1;
                showLoadSceneDialog();
            }
        });
    }

    private int actionType;//针对面板，0:配对，1:取消配对，-1:情景
    private List<LeTuyaBaseDevice> selectedDevices;//选择的子设备


    /**
     * 发送模拟按钮：配对，取消配对
     */

    private void sendPairCode() {
        // The key list is "1" to sceneCount, built with a trailing comma that is then cut off; for
        // example, sceneCount 3 gives "1,2,3", which splits into three items.
        if (sceneCount > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sceneCount; i++) {
                builder.append(i + 1);
                builder.append(",");
            }
            final String str = builder.toString().substring(0,builder.length()-1);
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.title("选择遥控的分组(对应按键)");
            String[] items = str.split(",");
            dialogBuilder.items(items);
            dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    //随机两位数
                    String hehe = String.format("%02x", (int) (Math.random() * 255));
                    // The key number comes from the item text, so key 2 gives "02" and key 12
                    // gives "0c" before upper-casing.
                    String num = String.format("%02x", Integer.parseInt(text.toString()));
                    //1-选0,2-选1以此类推
                    String mOprate = actionType == 0 ? "01" : "02";
                    // Math.random()*255 truncates to 0 through 254, so the random byte is "00" to
                    // "fe". For example, random 0x3a, ID "A1B2C3", key 2 and pairing give
                    // "273aA1B2C30201", which is sent as "273AA1B2C30201".
                    String code = "27" + hehe + tuyaTvRemoteMac.getText().toString() + num + mOprate;
                    // One send per picked device; an empty selection sends nothing but still shows
                    // the toast.
                    for (LeTuyaBaseDevice baseDevice : selectedDevices) {
                        baseDevice.sendDps("105", code.toUpperCase());
                    }
                    ToastUtils.show("已发送");
                }
            });
            dialogBuilder.show();
        } else {
            ToastUtils.show("按键信息异常");
        }
    }

    private void showLoadSceneDialog() {
        // Confirming a scene leads straight into device selection, with actionType still -1 from
        // the scene button.
        TuyaLoadSceneDialog dialog = new TuyaLoadSceneDialog(this);
        dialog.setConfirmListener(new SceneLoadCallback() {
            @Override
            public void onComplete() {
                showSelectDevicesDialog();
            }
        });
        dialog.show();
    }

    private void refreshRemoteState() {
        if (remoteDevice != null) {
            this.setTitle(remoteDevice.getName());
            // The ID field is filled only here, from key "101"; this is what unlocks both action
            // buttons.
            tuyaTvRemoteMac.setText((String) remoteDevice.getDeviceBean().getDps().get("101"));
            // "%04x" pads to at least four hex digits, so an integer value of 0x0381 becomes
            // "0381".
            String type = String.format("%04x", remoteDevice.getDeviceBean().getDps().get("102"));
            tuyaTvRemoteType.setText(type);
            if (!TextUtils.isEmpty(type)) {
                GlideArms.with(this).load("http://app.vendor.example/native/app/v4/image/files/common/switch_" + type + ".png").into(tuyaIvRemoteBg);
                // For "0381": hc "03" gives sceneCount 3 and sc "81" gives 129, which is at least
                // 128, so only the scene button shows; "0205" would show only the remote button,
                // with two keys.
                String sc = type.substring(2);
                String hc = type.substring(0, 2);
                int sc10 = Integer.parseInt(sc, 16);
                sceneCount = Integer.parseInt(hc, 16);
                if (sc10 >= 128) {
                    tuyaBtnScene.setVisibility(View.VISIBLE);
                    tuyaBtnRemote.setVisibility(View.GONE);
                } else {
                    tuyaBtnScene.setVisibility(View.GONE);
                    tuyaBtnRemote.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showSelectDevicesDialog() {
        TuyaSelectDevicesDialog dialog = new TuyaSelectDevicesDialog(this);
        dialog.setSelectListener(new TuyaSelectDevicesDialog.OnSelectListener() {
            @Override
            public void onSelected(List<LeTuyaBaseDevice> selects) {
                // The selection is copied into a new list before the send step, and that step
                // reads it inside a later dialog callback.
                selectedDevices = new ArrayList<>(selects);
                if (actionType == -1) {
                    sendSceneCode();
                } else {
                    sendPairCode();
                }
            }
        });
        dialog.show();

    }

    private void sendSceneCode() {
        if (sceneCount > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sceneCount; i++) {
                builder.append(i + 1);
                builder.append(",");
            }
            final String str = builder.toString().substring(0,builder.length()-1);
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.title("选择第几个情景(对应按键)");
            String[] items = str.split(",");
            dialogBuilder.items(items);
            dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    String hehe = String.format("%02x", (int) (Math.random() * 255));
                    // This path uses the zero-based item index, unlike sendPairCode, which uses
                    // the item text. Item "2" gives which 1, so the code is "8E" + random byte +
                    // ID + "00" + "01".
                    String code = "8E" + hehe + tuyaTvRemoteMac.getText().toString() + "00" + String.format("%02x", which);
                    for (LeTuyaBaseDevice baseDevice : selectedDevices) {
                        baseDevice.sendDps("105", code.toUpperCase());
                    }
                    ToastUtils.show("已发送");
                }
            });
            dialogBuilder.show();
        } else {
            ToastUtils.show("按键信息异常");
        }

    }


    /**
     * Runs on the main thread. Event code 2 with a Device data type and a remote bean that has the
     * same devId replaces remoteDevice and redraws the screen. Event code 3 for any device with
     * the same devId closes the screen. Devices are matched by devId, not by object identity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.log("[eventLeDataNotify]" + message.getWhat());
        if (message.getWhat() == 2) {
            if (message.getDataType().equals(DataType.Device)) {
                if (message.getTarget() != null && (message.getTarget() instanceof LeTuyaLeRemoteBean)) {
                    if (((LeTuyaBaseDevice) message.getTarget()).getDeviceBean().getDevId().equals(remoteDevice.getDeviceBean().getDevId())) {
                        remoteDevice = (LeTuyaLeRemoteBean) message.getTarget();
                        refreshRemoteState();
                    }
                }
            }
        } else if (message.getWhat() == 3) {
            Object object = message.getTarget();
            if (object instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) object).getDeviceBean().getDevId().equals(remoteDevice.getDeviceBean().getDevId())) {
                    finish();
                }
            }

        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void finish() {
        super.finish();
    }
}
