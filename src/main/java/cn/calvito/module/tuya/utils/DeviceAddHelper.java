/*
 * Builds the menu of addable device kinds and runs the add flow behind each menu entry. The two
 * public list builders append CanAddDeviceType entries (kind, icon, label, click handler) to a
 * caller's list; some entries are kept or dropped by feature flags and a preference read while the
 * list is built. Most handlers check, at click time, that FamilyManager2 has a current family.
 * They then either open a pairing screen directly or scan that family's devices for gateways or
 * infrared centers. Zero matches gives a toast or a gateway-setup dialog, one online match is used
 * directly, and several matches open a picker dialog. The only shared state is the FamilyManager2
 * singleton; the class itself holds no fields.
 */
package cn.calvito.module.tuya.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.add.ble.TuyaAddBleDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.module.tuya.mvp.ui.add.gateway.TuyaAddGatewayActivity;
import cn.calvito.module.tuya.mvp.ui.add.gateway.newtype.TuyaAddGwStateSureActivity;
import cn.calvito.module.tuya.mvp.ui.add.miveren.TuyaAddTyMiveRenBleDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.TuyaAddSubDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.add.wifidevice.newtype.TuyaAddTyStateSureActivity;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredRemoteUtils;
import cn.calvito.module.tuya.mvp.ui.infrared.InfraredType;
import cn.calvito.module.tuya.mvp.ui.infrared.addremote.TuyaInfraredSelectBrandTypeActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.listener.CanClickItem;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static-only helper with no fields. Every method reads the current family from FamilyManager2
 * when it runs, so results follow the family that is selected at that moment, not when the menu
 * was built.
 */
public class DeviceAddHelper {

    /**
     * Offers the two ways to set up a gateway. It is reached in two ways: from the gateway menu
     * entry with canAddDevice false, and from startAddSubDevice with canAddDevice true when no
     * gateway exists and the caller asked for this dialog. The flag chooses the title and whether
     * an explanatory content line is added after the dialog is shown.
     */
    private static void showGatewaySelectDialog(Context context, boolean canAddDevice) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The theme follows the FUN_DARK_THEME feature flag. Every dialog in this class repeats
        // this so they all match the app theme.
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);

        // The background colour is resolved through the resources of the activity AppManager
        // reports as topmost, not through the passed context. This works only while such an
        // activity exists.
        builder.backgroundColor(AppManager.getAppManager().getTopActivity()
                .getResources().getColor(R.color.public_theme_pager_bg));

        builder.title(canAddDevice ? "无可用网关" : "添加ZigBee网关");
        // Splitting on the comma gives exactly two items. Index 0 and index 1 map to the two
        // branches of the callback below.
        String[] items = "配置有线网关,配置无线网关".split(",");
        builder.items(items);
        builder.negativeText(R.string.tuya_cancel);
        builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Position 0 is the first item. Any other position, which can only be 1 here, goes
                // to the generic pairing screen with no extras.
                if (position == 0) {
                    Intent intent = new Intent(context, TuyaAddGatewayActivity.class);
                    // DEVICE_TYPE 3 tells TuyaAddGatewayActivity which variant to run. The menu
                    // entries launch the same activity with 4, and the TuyaAddGwStateSureActivity
                    // entries use no extra or 1.
                    intent.putExtra("DEVICE_TYPE", 3);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TuyaAddTyStateSureActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // The content text is set on the dialog returned by show(), so it is applied after the
        // dialog is already built and visible.
        MaterialDialog materialDialog = builder.show();
        if (canAddDevice) {
            materialDialog.setContent("添加设备需要配置zigBee网关,请前往配置");
        }
    }

    /**
     * Hands straight to startInfraredAdd. No gateway dialog is built here; the only caller is the
     * DIY infrared entry.
     */
    static void showGatewayAddDialog(final Context context) {
        startInfraredAdd(context);
    }

    /**
     * Appends the full menu to datas in a fixed group order: gateway, camera, light, curtain,
     * socket, security, infrared, clothes rack, other. The list is not cleared, so calling this
     * twice duplicates entries. The DEVICE_HIDE_SECURITY, DEVICE_HIDE_INFRARED, DEVICE_HIDE_LYJ
     * and DEVICE_HIDE_SMART_BED flags, and the IS_USE_TUYA_SIG preference, are read only now, so
     * later changes need the list to be rebuilt.
     */
    public static void addAllDeviceTypes(List<CanAddDeviceType> datas) {

        /////////////////////////////////// 网关

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.public_icon_gateway_a, R.string.tuya_type_gw_0, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // The family check runs when the item is clicked, not when the list is built.
                // Entries that call startAddSubDevice or the infrared helpers get the same check
                // inside those helpers.
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Opens the gateway confirmation screen with no DEVICE_TYPE extra. The next entry
                // opens the same screen with 1, which is the only difference between them.
                view.getContext().startActivity(new Intent(view.getContext(), TuyaAddGwStateSureActivity.class));
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.public_icon_gateway_a, R.string.tuya_type_gw_2, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddGwStateSureActivity.class);
                // The value 1 separates this entry from the previous one, which starts the same
                // activity without the extra.
                intent.putExtra("DEVICE_TYPE", 1);
                view.getContext().startActivity(intent);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.ic_gateway_x3, R.string.tuya_type_gw_4, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Goes to TuyaAddGatewayActivity with DEVICE_TYPE 4. The first option of
                // showGatewaySelectDialog uses the same activity with 3.
                Intent intent = new Intent(view.getContext(), TuyaAddGatewayActivity.class);
                intent.putExtra("DEVICE_TYPE", 4);
                view.getContext().startActivity(intent);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.public_icon_gateway_a, R.string.tuya_type_gw_3, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Passing false gives the plain setup title and no content line, because a gateway
                // is being added on purpose here rather than being missing.
                showGatewaySelectDialog(view.getContext(), false);
            }
        }));

        ////////////////////////////////////// 摄像头
        datas.add(new CanAddDeviceType(DeviceType.CAMERA, R.drawable.public_icon_fan_a, R.string.tuya_camera_1, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // The first camera entry opens the camera pairing screen directly. The second
                // camera entry uses the generic Wi-Fi state screen instead.
                view.getContext().startActivity(new Intent(view.getContext(), TuyaAddCameraActivity.class));
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.CAMERA, R.drawable.public_icon_fan_a, R.string.tuya_camera_2, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Many Wi-Fi entries below open TuyaAddTyStateSureActivity with no extras. That
                // screen therefore gets no hint of which menu entry was tapped.
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));

        ////////////////////////////////////// 灯类
        datas.add(new CanAddDeviceType(DeviceType.LIGHT, R.drawable.public_icon_light_a, R.string.tuya_light, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // LIGHT is the only type for which startAddSubDevice sets iS_AUTO_ADD to true.
                startAddDeviceByType(view.getContext(), DeviceType.LIGHT);
            }
        }));

        // This entry exists only when the IS_USE_TUYA_SIG preference is true at build time.
        if (PreferenceUtils.getInstance().getBoolean("IS_USE_TUYA_SIG")) {
            // Unlike the other direct launches, this handler does no current-family check before
            // starting the activity.
            datas.add(new CanAddDeviceType(DeviceType.LIGHT, R.drawable.public_icon_light_a, R.string.tuya_sig_light, (view, devType) -> {
                Intent intent = new Intent(view.getContext(), TuyaAddTyMiveRenBleDeviceActivity.class);
                view.getContext().startActivity(intent);
            }));
        }
        ///////////////////////////////////////// 窗帘
        datas.add(new CanAddDeviceType(DeviceType.CURTAIN, R.drawable.public_icon_blind_a, R.string.tuya_curtain, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // Curtains go through the gateway sub-device flow with subKind 0. If no gateway
                // exists, the user gets a toast, not the setup dialog.
                startAddDeviceByType(view.getContext(), DeviceType.CURTAIN);
            }
        }));
        datas.add(new CanAddDeviceType(DeviceType.CURTAIN, R.drawable.public_icon_blind_a, R.string.tuya_curtain_wifi, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));

        //////////////////////////////////////// 插座
        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.public_icon_onoff_a, R.string.tuya_switch_box, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceByType(view.getContext(), DeviceType.SOCKET);
            }
        }));
        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.public_icon_onoff_a, R.string.tuya_socket, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // The socket sub-kinds 1, 2 and 3 used by these entries are passed through
                // unchanged as the SUBKINDID extra. The switch box entry above uses 0.
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 1);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.ic_tough_switch_icon, R.string.tuya_tought_switch, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 2);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.ic_scene_switch_icon, R.string.tuya_scene_switch, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 3);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.public_icon_onoff_a, R.string.tuya_wifi_switch, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));
        //////////////////////////////////////////// 安防
        if (!FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_SECURITY")) {
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_btn_magnetic, R.string.tuya_magnetic, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    // Most security entries share this exact handler. The sub-device screen
                    // receives SECURITY with subKind 0 whichever of them is tapped, so only the
                    // icon and label tell them apart.
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_pir, R.string.tuya_infrared, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_sj, R.string.tuya_sj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));


            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_light_voice_warn_a, R.string.tuya_sgbj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_valve_a, R.string.tuya_ddfm, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_ywbj, R.string.tuya_ywbj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_ywbj, R.string.tuya_ywbj_wifi, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                    view.getContext().startActivity(intent);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_yqbj, R.string.tuya_yqbj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.sos_tuya_item, R.string.tuya_gsm_wifi, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                    view.getContext().startActivity(intent);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_wsd_sensor, R.string.tuya_wsd_zigbee, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    // The last argument 1 means that, with no gateway in the family, the gateway
                    // setup dialog opens instead of the plain toast. The humidity entry below does
                    // the same.
                    startAddSubDevice(view.getContext(), DeviceType.SECURITY, 0, 1);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.ic_hjjc_128px, R.string.tuya_hjjc_zigbee, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddSubDevice(view.getContext(), DeviceType.SECURITY, 0, 1);
                }
            }));

        }


        ////////////////////////////////////////// 红外
        if (!FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_INFRARED")) {
            // The infrared center itself is paired as a Wi-Fi device. The remaining entries in
            // this group need at least one center to exist already.
            datas.add(new CanAddDeviceType(DeviceType.INFRARED, R.drawable.public_icon_infrared_b, R.string.tuya_infrared_center, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                    view.getContext().startActivity(intent);
                }
            }));

            // The icon and the later devTypeId and productId extras all come from the same
            // InfraredType constant. Adding an appliance type means adding a constant and an entry
            // like this one.
            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.STB.getResId(), R.string.tuya_infrared_stb, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.STB);
                }
            }));
            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.TV.getResId(), R.string.tuya_infrared_tv, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.TV);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.NB.getResId(), R.string.tuya_infrared_netbox, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.NB);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.DVD.getResId(), R.string.tuya_infrared_dvd, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.DVD);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.AIR.getResId(), R.string.tuya_infrared_air, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.AIR);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.FAN.getResId(), R.string.tuya_infrared_fan, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startInfraredAddByType(view.getContext(), InfraredType.FAN);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.INFRARED, InfraredType.DIY.getResId(), R.string.tuya_infrared_diy, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    // This runs startInfraredAdd, which binds infrared data on a center directly
                    // instead of opening the brand selection screen.
                    showGatewayAddDialog(view.getContext());
                }
            }));
        }


        //////////////////////////////////// 晾衣架
        if (!FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_LYJ")) {
            // Only present when DEVICE_HIDE_LYJ is not set. The flow is the same family-checked
            // launch of the Wi-Fi state screen.
            datas.add(new CanAddDeviceType(DeviceType.LIANGYIJIA, R.drawable.public_icon_lyj_a, R.string.tuya_lyj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                    view.getContext().startActivity(intent);
                }
            }));
        }

        ////////////////////////////////// 其他
        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_icon_pm25_a, R.string.tuya_pm25, new CanClickItem() {
            // The entries in the other group mix three flows: the Wi-Fi state screen, the BLE
            // screen, and the gateway sub-device flow with different subKind and dialog arguments.
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));
        // The smart bed entry has its own flag, DEVICE_HIDE_SMART_BED, separate from the group
        // flags above.
        if (!FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_SMART_BED")) {
            datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_smart_bed, R.string.tuya_srmat_bed, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                    view.getContext().startActivity(intent);
                }
            }));
        }

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_icon_le_infrared_a, R.string.tuya_remote_control, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // The remote control is added as a gateway sub-device with subKind 1. A 0 as the
                // last argument means a missing gateway only gives a toast.
                startAddSubDevice(view.getContext(), DeviceType.OTHER, 1, 0);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_action_scene, R.string.tuya_other_wifi, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_action_scene, R.string.tuya_other_ble, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // BLE devices skip the gateway lookup and open TuyaAddBleDeviceActivity after the
                // family check.
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddBleDeviceActivity.class);
                view.getContext().startActivity(intent);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_action_scene, R.string.tuya_other_24g, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Same arguments as startAddDeviceByType(OTHER). The extra family check here
                // repeats the one inside startAddSubDevice.
                startAddSubDevice(view.getContext(), DeviceType.OTHER, 0, 0);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_action_scene, R.string.tuya_other_zigbee, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // The last argument 1 offers gateway setup when none exists, matching the ZigBee
                // sensor entries in the security group.
                startAddSubDevice(view.getContext(), DeviceType.OTHER, 0, 1);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.OTHER, R.drawable.public_ic_action_scene, R.string.tuya_other_unkonw, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // The value -1 is not 1, so it behaves like 0: with no gateway the user only sees
                // the toast.
                startAddSubDevice(view.getContext(), DeviceType.OTHER, 0, -1);
            }
        }));
    }


    /**
     * Shorthand for sub-kind 0 with no gateway setup dialog.
     */
    private static void startAddDeviceByType(Context context, DeviceType deviceType) {
        startAddSubDevice(context, deviceType, 0, 0);
    }

    /**
     * Shorthand that keeps the given subKind and shows no gateway setup dialog when no gateway is
     * found.
     */
    private static void startAddDeviceBySubKind(Context context, DeviceType deviceType, int subKind) {
        startAddSubDevice(context, deviceType, subKind, 0);
    }

    /**
     * Finds the current family's gateways and starts sub-device pairing on one of them. Only the
     * value 1 of the last parameter is tested: it opens the setup dialog when there are zero
     * gateways, and any other value gives a toast. Despite its name, that parameter has no effect
     * when there are one or more gateways.
     */
    private static void startAddSubDevice(Context context, DeviceType deviceType, int subKind, int showSelectIfCountGreaterThanOneDialog) {
        List<LeTuyaGatewayBean> gatewayBeans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            // With no current family nothing is scanned and no screen opens.
            ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
            return;
        }
        // Scans every device of the family and keeps only LeTuyaGatewayBean instances.
        // gatewayBeans and names are filled in step, so index i in one matches index i in the
        // other; the picker relies on this.
        for (LeDevice tempDevice : currentFamily.getDeviceData().getList()) {
            if (tempDevice instanceof LeTuyaGatewayBean) {
                gatewayBeans.add((LeTuyaGatewayBean) tempDevice);
                // The offline suffix uses LeDevice.isOnline(), while the checks before launching
                // read getDeviceBean().getIsOnline(). Both must agree for the label to match the
                // behaviour.
                names.add(tempDevice.getName() + (tempDevice.isOnline() ? "" : "(离线)"));
            }
        }

        // Example: a family with only lights and no gateway ends up here. A ZigBee sensor entry
        // passes 1 and gets the setup dialog; a curtain entry passes 0 and gets the hint toast.
        if (names.size() == 0) {
            // 1: offer the gateway setup dialog when no gateway exists yet
            if (showSelectIfCountGreaterThanOneDialog == 1) {
                showGatewaySelectDialog(context, true);
            } else {
                ToastHelper.showToast(context.getString(R.string.tuya_hint_add_gw_first));
            }
        } else if (names.size() == 1) {
            // With exactly one gateway no dialog is shown. It is used directly, and if it is
            // offline the flow stops with a toast.
            if (!gatewayBeans.get(0).getDeviceBean().getIsOnline()) {
                ToastHelper.showToast(context.getString(R.string.tuya_gw_offline_cant_add_device));
                return;
            }
            Intent intent = new Intent(context, TuyaAddSubDeviceActivity.class);
            // DEVICE_TYPE carries the int from deviceType.getDeviceType(), not the enum itself.
            // The key spellings, including iS_AUTO_ADD, must match what TuyaAddSubDeviceActivity
            // reads.
            intent.putExtra("DEVICE_TYPE", deviceType.getDeviceType());
            intent.putExtra("GATEWAY_ID", gatewayBeans.get(0).getDeviceBean().getDevId());
            // Example: startAddDeviceByType(ctx, LIGHT) puts true; CURTAIN, SOCKET and the other
            // types put false.
            intent.putExtra("iS_AUTO_ADD", deviceType.equals(DeviceType.LIGHT));
            intent.putExtra("SUBKINDID", subKind);
            context.startActivity(intent);
        } else {
            // Two or more gateways: the user picks one from a list that includes offline gateways,
            // marked with the suffix.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);

            builder.backgroundColor(AppManager.getAppManager().getTopActivity()
                    .getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(context.getString(R.string.tuya_select_gw));
            // The list order equals gatewayBeans order, so the callback's position indexes
            // straight into gatewayBeans.
            builder.items(names);
            builder.negativeText(R.string.tuya_cancel);
            builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // Choosing an offline gateway only shows a toast. No screen starts, and the
                    // extras below are the same as in the single-gateway branch.
                    if (!gatewayBeans.get(position).getDeviceBean().getIsOnline()) {
                        ToastHelper.showToast(context.getString(R.string.tuya_gw_offline_cant_add_device));
                        return;
                    }
                    // Launches from the dialog's own context, where the single-gateway branch uses
                    // the passed context.
                    Intent intent = new Intent(dialog.getContext(), TuyaAddSubDeviceActivity.class);
                    intent.putExtra("DEVICE_TYPE", deviceType.getDeviceType());
                    intent.putExtra("GATEWAY_ID", gatewayBeans.get(position).getDeviceBean().getDevId());
                    intent.putExtra("iS_AUTO_ADD", deviceType.equals(DeviceType.LIGHT));
                    intent.putExtra("SUBKINDID", subKind);
                    dialog.getContext().startActivity(intent);
                }
            });
            builder.show();
        }
    }

    /**
     * Same lookup pattern as startAddSubDevice, but over LeTuyaInfraredCenterBean devices. The
     * chosen center opens TuyaInfraredSelectBrandTypeActivity for the given appliance type. Zero
     * centers always gives a toast; there is no setup dialog here.
     */
    private static void startInfraredAddByType(Context context, InfraredType infraredType) {
        List<LeTuyaBaseDevice> tuyaBases = new ArrayList<>();
        List<String> names = new ArrayList<>();
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
            return;
        }
        for (LeDevice tempDevice : currentFamily.getDeviceData().getList()) {
            // Unlike the gateway list, center names get no offline suffix, so offline centers look
            // the same as online ones in the picker until one is chosen.
            if (tempDevice instanceof LeTuyaInfraredCenterBean) {
                tuyaBases.add((LeTuyaBaseDevice) tempDevice);
                names.add(tempDevice.getName());
            }
        }
        if (names.size() == 0) {
            ToastHelper.showToast(context.getString(R.string.tuya_hint_add_infrared_first));
        } else if (names.size() == 1) {
            if (!tuyaBases.get(0).getDeviceBean().getIsOnline()) {
                ToastHelper.showToast(context.getString(R.string.tuya_infrared_offline_cant_add));
                return;
            }
            Intent intent = new Intent(context, TuyaInfraredSelectBrandTypeActivity.class);
            // ID is the center's device id. devTypeId and productId come from the InfraredType
            // constant, for example InfraredType.TV for the TV entry.
            intent.putExtra("ID", tuyaBases.get(0).getDeviceBean().getDevId());
            intent.putExtra("devTypeId", infraredType.getDevType());
            intent.putExtra("productId", infraredType.getPid());
            context.startActivity(intent);
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);

            // Same theme and colour setup as the other dialogs, including the background taken
            // from the top activity.
            builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(context.getString(R.string.tuya_select_infrared));

            builder.items(names);
            builder.negativeText(R.string.tuya_cancel);
            builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            // -1 leaves no item preselected. The callback returns true in both branches, which
            // MaterialDialogs treats as accepting the choice.
            builder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // An offline center gives a toast, and the activity is not started.
                    if (!tuyaBases.get(position).getDeviceBean().getIsOnline()) {
                        ToastHelper.showToast(context.getString(R.string.tuya_infrared_offline_cant_add));
                        return true;
                    }
                    // Starts from the outer context, not dialog.getContext() as startAddSubDevice
                    // does.
                    Intent intent = new Intent(context, TuyaInfraredSelectBrandTypeActivity.class);
                    intent.putExtra("ID", tuyaBases.get(position).getDeviceBean().getDevId());
                    intent.putExtra("devTypeId", infraredType.getDevType());
                    intent.putExtra("productId", infraredType.getPid());
                    context.startActivity(intent);
                    return true;
                }
            });
            builder.show();
        }
    }

    /**
     * Same center lookup as startInfraredAddByType, but instead of opening a screen it calls
     * InfraredRemoteUtils.bindInfraredData on the chosen center's device id. Success and failure
     * are reported only through the callback.
     */
    private static void startInfraredAdd(Context context) {
        List<LeTuyaBaseDevice> tuyaBases = new ArrayList<>();
        List<String> names = new ArrayList<>();
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
            return;
        }
        for (LeDevice tempDevice : currentFamily.getDeviceData().getList()) {
            if (tempDevice instanceof LeTuyaInfraredCenterBean) {
                tuyaBases.add((LeTuyaBaseDevice) tempDevice);
                names.add(tempDevice.getName());
            }
        }
        if (names.size() == 0) {
            ToastHelper.showToast(context.getString(R.string.tuya_hint_add_infrared_first));
        } else if (names.size() == 1) {
            // A single offline center stops the flow with a toast before any binding is attempted.
            if (!tuyaBases.get(0).getDeviceBean().getIsOnline()) {
                ToastHelper.showToast(context.getString(R.string.tuya_infrared_offline_cant_add));
                return;
            }
            // The call is asynchronous: this method returns at once, and feedback arrives later
            // through onSuccess or onError.
            InfraredRemoteUtils.bindInfraredData(tuyaBases.get(0).getDeviceBean().getDevId(), new ITuyaDataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The raw result string is logged as it is; nothing here parses it.
                    logging.core.Logger2.log(s);
                    ToastHelper.showToastResId(R.string.tuya_add_success);
                    // The toast comes first, then the family data refresh so the new device can
                    // appear, then the app-wide notice.
                    FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                    // Posts a LeAppNotifyMessage with code 3 and no payload on the default
                    // EventBus so subscribers elsewhere can react to the new device.
                    EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                }

                @Override
                public void onError(String s, String s1) {
                    // Only the second callback argument is shown, through ToastUtils rather than
                    // ToastHelper. The first argument is ignored.
                    ToastUtils.show(s1);
                }
            });
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);

            builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(context.getString(R.string.tuya_select_infrared));

            builder.items(names);
            builder.negativeText(R.string.tuya_cancel);
            builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            // Same single-choice setup as startInfraredAddByType, with no item preselected.
            builder.itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // An offline center gives a toast and no bind call. The dialog still accepts
                    // the selection.
                    if (!tuyaBases.get(position).getDeviceBean().getIsOnline()) {
                        ToastHelper.showToast(context.getString(R.string.tuya_infrared_offline_cant_add));
                        return true;
                    }
                    // Same bind and callback handling as the single-center branch, using the id of
                    // the center at the chosen position.
                    InfraredRemoteUtils.bindInfraredData(tuyaBases.get(position).getDeviceBean().getDevId(), new ITuyaDataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            logging.core.Logger2.log(s);
                            ToastHelper.showToastResId(R.string.tuya_add_success);
                            FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
                            EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
                        }

                        @Override
                        public void onError(String s, String s1) {
                            ToastUtils.show(s1);
                        }
                    });

                    // Returns true straight after starting the bind, whatever the bind later
                    // reports, because the result only arrives in the callback.
                    return true;
                }
            });
            builder.show();
        }
    }


    /**
     * Appends a smaller menu: three gateway entries without the setup-dialog entry, light,
     * curtains, sockets, an extra REMOTESOCKET group, and five security entries behind
     * DEVICE_HIDE_SECURITY. There are no camera, SIG light, infrared, clothes rack or other
     * entries. Like addAllDeviceTypes, it appends without clearing datas.
     */
    public static void addBasicDeviceTypes(List<CanAddDeviceType> datas) {

        /////////////////////////////////// 网关

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.public_icon_gateway_a, R.string.tuya_type_gw_0, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                // Same three gateway launches as in the full list: no extra here, then DEVICE_TYPE
                // 1, then TuyaAddGatewayActivity with 4.
                view.getContext().startActivity(new Intent(view.getContext(), TuyaAddGwStateSureActivity.class));
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.public_icon_gateway_a, R.string.tuya_type_gw_2, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddGwStateSureActivity.class);
                intent.putExtra("DEVICE_TYPE", 1);
                view.getContext().startActivity(intent);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.GATEWAY, R.drawable.ic_gateway_x3, R.string.tuya_type_gw_4, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddGatewayActivity.class);
                intent.putExtra("DEVICE_TYPE", 4);
                view.getContext().startActivity(intent);
            }
        }));

        ////////////////////////////////////// 灯类
        datas.add(new CanAddDeviceType(DeviceType.LIGHT, R.drawable.public_icon_light_a, R.string.tuya_light, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // Same handler as the full list's light entry, so iS_AUTO_ADD is true for this
                // entry too.
                startAddDeviceByType(view.getContext(), DeviceType.LIGHT);
            }
        }));

        ///////////////////////////////////////// 窗帘
        datas.add(new CanAddDeviceType(DeviceType.CURTAIN, R.drawable.public_icon_blind_a, R.string.tuya_curtain, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceByType(view.getContext(), DeviceType.CURTAIN);
            }
        }));
        datas.add(new CanAddDeviceType(DeviceType.CURTAIN, R.drawable.public_icon_blind_a, R.string.tuya_curtain_wifi, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                    return;
                }
                Intent intent = new Intent(view.getContext(), TuyaAddTyStateSureActivity.class);
                view.getContext().startActivity(intent);
            }
        }));

        //////////////////////////////////////// 插座
        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.public_icon_onoff_a, R.string.tuya_switch_box, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceByType(view.getContext(), DeviceType.SOCKET);
            }
        }));
        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.public_icon_onoff_a, R.string.tuya_socket, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 1);
            }
        }));

        // Uses the tuya_scene_switch2 label. The next entry sends the same SOCKET and sub-kind 3
        // request.
        datas.add(new CanAddDeviceType(DeviceType.SOCKET, R.drawable.ic_scene_switch_icon, R.string.tuya_scene_switch2, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 3);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.REMOTESOCKET, R.drawable.ic_scene_switch_icon, R.string.tuya_scene_switch, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // The entry is listed under REMOTESOCKET, but the handler passes DeviceType.SOCKET
                // with sub-kind 3. The sub-device screen therefore gets exactly the same extras as
                // the entry above.
                startAddDeviceBySubKind(view.getContext(), DeviceType.SOCKET, 3);
            }
        }));

        datas.add(new CanAddDeviceType(DeviceType.REMOTESOCKET, R.drawable.public_icon_le_infrared_a, R.string.tuya_remote_control, new CanClickItem() {
            @Override
            public void onClick(View view, long devType) {
                // Here REMOTESOCKET itself is sent as the device type with sub-kind 1. In the full
                // list the remote control entry sends OTHER instead.
                startAddSubDevice(view.getContext(), DeviceType.REMOTESOCKET, 1, 0);
            }
        }));

        //////////////////////////////////////////// 安防
        if (!FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_SECURITY")) {
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_btn_magnetic, R.string.tuya_magnetic, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    // Like the full list, all five security entries call the same handler with
                    // SECURITY and sub-kind 0. None of them offers the gateway setup dialog.
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));
            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_pir, R.string.tuya_infrared, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_sj, R.string.tuya_sj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));


            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_ywbj, R.string.tuya_ywbj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

            datas.add(new CanAddDeviceType(DeviceType.SECURITY, R.drawable.public_ic_icon_yqbj, R.string.tuya_yqbj, new CanClickItem() {
                @Override
                public void onClick(View view, long devType) {
                    startAddDeviceByType(view.getContext(), DeviceType.SECURITY);
                }
            }));

        }

    }


}
