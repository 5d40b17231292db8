/*
 * Shows one SOS alarm device as a screen with four tabs (control, settings, sub-devices, notes),
 * each backed by an SosBaseFragment kept in one container. onCreate stores the theme colours,
 * binds views in initView, then initData builds the device from the "device_id" extra, registers a
 * listener and loads the cached DeviceBean; initView must run first so that updateName can fill
 * the name view. initFragment then adds every fragment and leaves the control tab visible. A tab
 * click sets currentIndex, restyles the tab bar, swaps the visible fragment and pushes the cached
 * DP map into it, while live DP updates from the device go to whichever fragment is current.
 * onActivityResult publishes sub-device data back to the device, or resets the theme and closes.
 */
package cn.calvito.module.tuya.mvp.ui.alarm.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.sos.fragment.SosBaseFragment;
import cn.calvito.module.tuya.mvp.ui.sos.fragment.SosControlFragment;
import cn.calvito.module.tuya.mvp.ui.sos.fragment.SosNotesFragment;
import cn.calvito.module.tuya.mvp.ui.sos.fragment.SosSettingFragment;
import cn.calvito.module.tuya.mvp.ui.sos.fragment.SosSubdeviceFragment;
import cn.calvito.module.tuya.mvp.ui.sos.util.SosThemeUtils;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosSubdevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import logging.core.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SosMainActivity extends AppCompatActivity {

    /**
     * Reads the device id from the launching intent and returns null when the extra is absent,
     * which initData treats as fatal; otherwise it stores the new SDK instance in the field and
     * also returns it.
     */
    private ITuyaDevice createDevice() {
        deviceId = getIntent().getStringExtra("device_id");
        if (deviceId == null) {
            return null;
        }
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        return tuyaDevice;
    }

    private ITuyaDevice tuyaDevice;
    private DeviceBean deviceBean;
    private String deviceId;

    /**
     * Creates the fragment list in tab order (control at 0, setting 1, sub-device 2, notes 3); the
     * tab click handlers and updateTabs rely on the same indices.
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        tuyaDevice = createDevice();
        if (tuyaDevice == null) {
            ToastUtils.show(R.string.tuya_device_error);
            finish();
            return;
        }
        // DP updates arrive as a JSON string, are parsed into a String-to-Object map and forwarded
        // only to the fragment currently on screen, not to the hidden ones.
        tuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {
                Logger2.log("alarm test 数据更新\n" + devId + " == " + dps);
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                Map testMap = gson.fromJson(dps, type);
                currentFragment.onDpUpdate(testMap);
            }

            @Override
            public void onRemoved(String devId) {
                Logger2.log("alarm test 设备被移除\n" + devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Logger2.log("alarm test 设备在线状态\n" + devId + " == " + online);
                // Keeps the cached online flag in step with the device, so the next updateTabs
                // call shows or skips the offline toast.
                deviceBean.setIsOnline(online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Logger2.log("alarm test 网络状态监听\n" + devId + " == " + status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Logger2.log("alarm test 设备名称变化\n" + devId);
            }
        });
        fragments.add(new SosControlFragment());
        fragments.add(new SosSettingFragment());
        fragments.add(new SosSubdeviceFragment());
        fragments.add(new SosNotesFragment());
        updateName();
    }

    /**
     * Re-reads the DeviceBean from the SDK's cached data by deviceId; the field stays null when no
     * bean is cached, and onCreate checks for that right after initData.
     */
    private void updateName() {
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (null != deviceBean && nameText != null) {
            nameText.setText(deviceBean.name);
        }
    }

    private SosBaseFragment currentFragment;
    private FragmentManager fragmentManager;
    private List<SosBaseFragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the tab last clicked; each tab listener sets it before calling
     * updateTabs and switchFragment.
     */
    private int currentIndex = -1;

    /**
     * Adds fragments 1 to 3 with their index as tag, hiding the previous one each time, then adds
     * fragment 0 last and leaves it as the visible current fragment. With four fragments: add 1;
     * hide 1, add 2; hide 2, add 3; hide 3, add 0. All four are added in one commit, so later
     * switches normally take the show branch of switchFragment.
     */
    private void initFragment() {
        if (fragments.size() == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 1; i < fragments.size(); i++) {
            if (currentFragment == null) {
                transaction.add(R.id.fl_content, fragments.get(i), i + "");
            } else {
                transaction.hide(currentFragment).add(R.id.fl_content, fragments.get(i), i + "");
            }
            currentFragment = fragments.get(i);
            currentFragment.setTuyaDevice(tuyaDevice);
            currentFragment.setDeviceBean(deviceBean);
        }
        transaction.hide(currentFragment).add(R.id.fl_content, fragments.get(0));
        currentFragment = fragments.get(0);
        currentFragment.setTuyaDevice(tuyaDevice);
        transaction.commit();
    }

    /**
     * Hides the current fragment and shows the one at currentIndex, adding it with its index as
     * tag only if it is not yet attached; currentFragment is updated so later DP updates go to the
     * new tab.
     */
    private void switchFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_content, fragments.get(currentIndex), currentIndex + "");
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }

    private void initView() {
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_edit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the device detail screen with OTA and sharing enabled; it is
                        // started without a request code, so it sends no result to
                        // onActivityResult.
                        Intent intent = new Intent(SosMainActivity.this,TuyaDeviceDetailActivity.class);
                        intent.putExtra("ID",deviceId);
                        intent.putExtra("isShowOta",true);
                        intent.putExtra("isShowShare",true);
                        startActivity(intent);

                    }
                });

        nameText = findViewById(R.id.tv_name);
        controlLayout = findViewById(R.id.ll_control);
        // Each tab handler follows the same order: set the index, restyle the tab bar, swap
        // fragments, then feed the cached DP map to the newly shown fragment so it reflects the
        // last known state without waiting for a device update.
        controlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentIndex = 0;
                updateTabs(currentIndex);
                switchFragment();
                currentFragment.onDpUpdate(deviceBean.dps);
            }
        });
        controlIcon = findViewById(R.id.iv_control);
        controlText = findViewById(R.id.tv_control);
        settingLayout = findViewById(R.id.ll_setting);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                updateTabs(currentIndex);
                switchFragment();
                currentFragment.onDpUpdate(deviceBean.dps);
            }
        });
        settingIcon = findViewById(R.id.iv_setting);
        settingText = findViewById(R.id.tv_setting);

        subdeviceLayout = findViewById(R.id.ll_subdevice);
        subdeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 2;
                updateTabs(currentIndex);
                switchFragment();
                currentFragment.onDpUpdate(deviceBean.dps);
            }
        });
        subdeviceIcon = findViewById(R.id.iv_subdevice);
        subdeviceText = findViewById(R.id.tv_subdevice);


        notesLayout = findViewById(R.id.ll_notes);
        notesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 3;
                updateTabs(currentIndex);
                switchFragment();
                currentFragment.onDpUpdate(deviceBean.dps);
            }
        });
        notesIcon = findViewById(R.id.iv_notes);
        notesText = findViewById(R.id.tv_notes);
    }

    private View controlLayout;
    private View settingLayout;
    private View subdeviceLayout;
    private View notesLayout;
    private TextView nameText;
    private ImageView controlIcon, settingIcon, subdeviceIcon, notesIcon;
    private TextView controlText, settingText, subdeviceText, notesText;

    /**
     * A successful result carrying data is read as a JSON SosSubdevice and sent to the device; the
     * other branch handles result code 2 for request 1234.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            String devIDStr = data.getStringExtra("data");
            Logger2.log(devIDStr);

            if (devIDStr.length() > 0) {
                SosSubdevice subdevice = new Gson().fromJson(devIDStr, SosSubdevice.class);
                Map mapPublish = new HashMap();
                // Only type 0 builds a payload; for any other type the map stays empty and "{}" is
                // still published.
                if (subdevice.getType() == 0) {
                    // Builds a hex string: the prefix "04", the index as two lowercase hex digits,
                    // the raw other string, the link type as two hex digits, then the encoded
                    // name. For index 10 and link type 1 this gives "040a" + other + "01" + name.
                    String publishDataStr = "04" + String.format("%02x", subdevice.getIndex()) + subdevice.getOtherStr()
                            + String.format("%02x", subdevice.getLinkType()) + subdevice.getNameSendData();

                    mapPublish.put("103", publishDataStr);
                }
                String str = new Gson().toJson(mapPublish);
                tuyaDevice.publishDps(str, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("alarm test rename + type " + error);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("alarm test rename + type ok");
                    }
                });

            }
        } else if (resultCode == 2 && requestCode == 1234) {
            SosThemeUtils.reset(deviceId);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_act_main);
        // The tab colours are kept in static fields of SosThemeUtils and must be set before
        // updateTabs reads them.
        SosThemeUtils.selectTextColor = this.getResources().getColor(R.color.public_theme_select_text);
        SosThemeUtils.itemDescColor = this.getResources().getColor(R.color.public_theme_item_desc_text);
        initView();
        initData();
        // initData already finished the activity when no device is available
        if (tuyaDevice == null) {
            return;
        }
        // Without a cached DeviceBean there is nothing to read dps or the online flag from, so the
        // screen closes before any fragment is set up.
        if (deviceBean == null) {
            ToastUtils.show(R.string.tuya_device_error);
            finish();
            return;
        }
        initFragment();
        // Highlights the control tab to match fragment 0, which initFragment left visible, and
        // gives it the initial DP state.
        updateTabs(0);
        currentFragment.onDpUpdate(deviceBean.dps);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.log(getLocalClassName() + " onDestroy");
        // Calls the SDK's destroy on the device instance; it is skipped when initData closed the
        // screen without creating one.
        if (null != tuyaDevice)
            tuyaDevice.onDestroy();
    }

    /**
     * Shows an offline toast when the cached bean reports the device offline, but still restyles
     * the tabs. The selected icon's drawable is mutated before tinting so the tint stays on this
     * copy and does not spread to other users of the same drawable resource; the other three icons
     * are reset from their resources and their labels take the description colour.
     */
    private void updateTabs(int index) {
        if (!deviceBean.getIsOnline()) {
            ToastUtils.show(R.string.tuya_device_offline_cant_control);
        }
        switch (index) {
            case 0:
                Drawable controlDrawable = controlIcon.getDrawable().mutate();
                ColorStateList controlTint = ColorStateList.valueOf(SosThemeUtils.selectTextColor);
                SosThemeUtils.tintDrawable(controlDrawable, controlTint);
                controlIcon.setImageDrawable(controlDrawable);
                settingIcon.setImageResource(R.drawable.sos_setting);
                subdeviceIcon.setImageResource(R.drawable.sos_subdevice);
                notesIcon.setImageResource(R.drawable.sos_notes);
                controlText.setTextColor(SosThemeUtils.selectTextColor);
                settingText.setTextColor(SosThemeUtils.itemDescColor);
                subdeviceText.setTextColor(SosThemeUtils.itemDescColor);
                notesText.setTextColor(SosThemeUtils.itemDescColor);
                break;
            case 1:
                controlIcon.setImageResource(R.drawable.sos_control);
                Drawable settingDrawable = settingIcon.getDrawable().mutate();
                ColorStateList settingTint = ColorStateList.valueOf(SosThemeUtils.selectTextColor);
                SosThemeUtils.tintDrawable(settingDrawable, settingTint);
                settingIcon.setImageDrawable(settingDrawable);
                subdeviceIcon.setImageResource(R.drawable.sos_subdevice);
                notesIcon.setImageResource(R.drawable.sos_notes);
                controlText.setTextColor(SosThemeUtils.itemDescColor);
                settingText.setTextColor(SosThemeUtils.selectTextColor);
                subdeviceText.setTextColor(SosThemeUtils.itemDescColor);
                notesText.setTextColor(SosThemeUtils.itemDescColor);
                break;
            case 2:
                controlIcon.setImageResource(R.drawable.sos_control);
                settingIcon.setImageResource(R.drawable.sos_setting);
                Drawable subDrawable = subdeviceIcon.getDrawable().mutate();
                ColorStateList subTint = ColorStateList.valueOf(SosThemeUtils.selectTextColor);
                SosThemeUtils.tintDrawable(subDrawable, subTint);
                subdeviceIcon.setImageDrawable(subDrawable);
                notesIcon.setImageResource(R.drawable.sos_notes);
                controlText.setTextColor(SosThemeUtils.itemDescColor);
                settingText.setTextColor(SosThemeUtils.itemDescColor);
                subdeviceText.setTextColor(SosThemeUtils.selectTextColor);
                notesText.setTextColor(SosThemeUtils.itemDescColor);
                break;
            case 3:
                controlIcon.setImageResource(R.drawable.sos_control);
                settingIcon.setImageResource(R.drawable.sos_setting);
                subdeviceIcon.setImageResource(R.drawable.sos_subdevice);
                Drawable notesDrawable = notesIcon.getDrawable().mutate();
                ColorStateList notesTint = ColorStateList.valueOf(SosThemeUtils.selectTextColor);
                SosThemeUtils.tintDrawable(notesDrawable, notesTint);
                notesIcon.setImageDrawable(notesDrawable);
                controlText.setTextColor(SosThemeUtils.itemDescColor);
                settingText.setTextColor(SosThemeUtils.itemDescColor);
                subdeviceText.setTextColor(SosThemeUtils.itemDescColor);
                notesText.setTextColor(SosThemeUtils.selectTextColor);
                break;

        }
    }
}
