/*
 * Lists the sub-devices of one gateway in the current family, grouped by device type, and lets the
 * user multi-select and delete them. initData resolves the gateway from the "ID" extra and wires
 * the select-all and type-list handlers. onResume then schedules reloadSubDevices, which rebuilds
 * allSubDevices and deviceTypes, picks a type and calls filterSubDevicesByType to build
 * shownSubDevices and a fresh SubDeviceAdapter. Selection is held twice, in each device's select
 * flag and in selectedDevices, and every handler updates both together. Deletion runs on a worker
 * thread that posts back through handler to reload, and a non-cancelable dialog appears whenever
 * the filtered list comes out empty.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.core.Logger2;

public class TuyaMangerSubDeviceActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_lv_manger_sub_devices)
    ListView tuyaLvMangerSubDevices;
    @BindView(R.id.tuya_btn_delete_devices)
    Button tuyaBtnDeleteDevices;
    @BindView(R.id.tuya_lv_manger_type_sub_devices)
    ListView tuyaLvMangerTypeSubDevices;
    /**
     * Set in initData; reloadSubDevices compares each device's parent id against this gateway's
     * device id.
     */
    LeTuyaGatewayBean gateway;
    private SubDeviceAdapter subDeviceAdapter;
    private DeviceTypeAdapter typeAdapter;
    /**
     * Type highlighted in the type list. It is null until the first reload, then kept across
     * reloads while that type still has devices.
     */
    private DeviceType selectedType = null;
    /**
     * True when every row of the current adapter is selected; it picks the top-bar text and what
     * the next select-all tap does.
     */
    private boolean allSelected = false;
    /**
     * Every sub-device of the gateway, sorted; filterSubDevicesByType reads this list.
     */
    private List<LeTuyaBaseDevice> allSubDevices = new ArrayList<>();
    /**
     * Filtered subset shown in the list. It is replaced by a new list, not mutated, on each
     * filter.
     */
    private List<LeTuyaBaseDevice> shownSubDevices = new ArrayList<>();
    private List<DeviceType> deviceTypes = new ArrayList<>();
    /**
     * Devices picked for deletion. Switching type does not clear it, so it can hold devices not
     * currently shown, and all of them are deleted. Each reload empties it.
     */
    private List<LeTuyaBaseDevice> selectedDevices = new ArrayList<>();
    private Handler handler;
    private MaterialDialog dialog;
    /**
     * Set when the user accepts adding a device from the empty dialog. The next onResume then
     * waits 2000 ms instead of 500 before reloading, and the posted task clears the flag.
     */
    private boolean waitingForAddDevice;

    /**
     * Rebuilds the lists from the current family's device data, clears the selection and resets
     * every matched device's select flag to false. deviceTypes gets ALL_DEVICE on the first match,
     * then each distinct type in first-seen order; for example, devices of types A, B, A give
     * [ALL_DEVICE, A, B].
     */
    private void reloadSubDevices() {
        List<LeTuyaBaseDevice> temps = new ArrayList<>();
        selectedDevices.clear();
        deviceTypes.clear();
        allSubDevices.clear();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            for (LeDevice leDevice : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
                if (leDevice instanceof LeTuyaBaseDevice) {
                    LeTuyaBaseDevice tuyaDevice = (LeTuyaBaseDevice) leDevice;
                    // Devices with a null parent id are skipped, as are devices under other
                    // gateways.
                    if (tuyaDevice.getPartentId() != null && tuyaDevice.getPartentId().equals(gateway.getDeviceId())) {
                        // 先 增加 全部设备类型
                        if (deviceTypes.size() == 0) {
                            deviceTypes.add(DeviceType.ALL_DEVICE);
                        }
                        if (!deviceTypes.contains(tuyaDevice.getDeviceType())) {
                            deviceTypes.add(tuyaDevice.getDeviceType());
                        }
                        tuyaDevice.setSelect(false);
                        temps.add(tuyaDevice);
                    }
                }
            }
        }
        Collections.sort(temps);
        allSubDevices.addAll(temps);
        // Both sizes are non-zero together, because ALL_DEVICE is added on the first match.
        // selectedType falls back to index 0, which is ALL_DEVICE, when it is unset or its type
        // has vanished, for example after deleting the last device of that type.
        if (allSubDevices.size() > 0 && deviceTypes.size() > 0) {
            // 默认选中一个
            if (selectedType == null) {
                selectedType = deviceTypes.get(0);
            } else if (!deviceTypes.contains(selectedType)) {
                selectedType = deviceTypes.get(0);
            }
            typeAdapter = new DeviceTypeAdapter(this, deviceTypes);
            tuyaLvMangerTypeSubDevices.setAdapter(typeAdapter);
            filterSubDevicesByType();
        } else {
            // No sub-devices: an empty adapter replaces the old one so no deleted rows remain on
            // screen.
            shownSubDevices = new ArrayList<>();
            subDeviceAdapter = new SubDeviceAdapter(this, shownSubDevices);
            tuyaLvMangerSubDevices.setAdapter(subDeviceAdapter);
        }
        dismissDialog();
        // Empty state. The dialog is built once and re-shown on later empty reloads. It cannot be
        // cancelled, so the user must either start adding a device or leave the screen.
        if (shownSubDevices.size() == 0) {
            if (dialog == null) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title(R.string.public_tips);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.content(R.string.tuya_no_devices_in_gw);
                builder.negativeText(R.string.tuya_exit_manger);
                builder.positiveText(R.string.tuya_add_now);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        waitingForAddDevice = true;
                        TipHelper.showMessage("/app/SelectAddDeviceTypeActivity");
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.canceledOnTouchOutside(false);
                builder.cancelable(false);

                // show() both displays and returns the dialog. It is kept in the field so later
                // reloads can re-show or dismiss it and onDestroy can close it.
                dialog = builder.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void refreshSelectAllText() {
        if (!allSelected) {
            setRightTextViewText(getString(R.string.tuya_all_select));
        } else {
            setRightTextViewText(getString(R.string.tuya_all_dis_select));
        }
    }

    /**
     * Recomputes allSelected from the current adapter's rows: it is true only if every row is
     * selected. An empty adapter, or no adapter at all, leaves it true.
     */
    private void refreshAllSelectedState() {
        allSelected = true;
        if (subDeviceAdapter == null)
            return;
        for (LeTuyaBaseDevice subDevice : subDeviceAdapter.getDatas()) {
            if (!subDevice.isSelect()) {
                allSelected = false;
                break;
            }
        }
        if (!allSelected) {
            setRightTextViewText(getString(R.string.tuya_all_select));
        } else {
            setRightTextViewText(getString(R.string.tuya_all_dis_select));
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_manger_sub_device, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_manager_sub_devices);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The screen finishes when there is no current family, no device has this id, or the
        // device is not a gateway.
        final String deviceId = getIntent().getStringExtra("ID");
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            ToastUtils.show("请返回首页下来刷新后再试一次");
            finish();
            return;
        }
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);

        if (leDevice == null) {
            finish();
            return;
        }
        if (leDevice instanceof LeTuyaGatewayBean) {
            gateway = (LeTuyaGatewayBean) leDevice;
        } else {
            finish();
            return;
        }
        // Created here on the main thread. onResume posts to it without a null check, and the
        // delete thread posts back through it.
        handler = new Handler();
        // Select-all acts only on the rows of the current type filter. It sets each row's flag and
        // adds it to or removes it from selectedDevices without duplicates.
        setRightTextViewText(getString(R.string.tuya_all_select), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subDeviceAdapter != null) {
                    allSelected = !allSelected;
                    for (LeTuyaBaseDevice subDevice : subDeviceAdapter.getDatas()) {
                        subDevice.setSelect(allSelected);
                        if (subDevice.isSelect()) {
                            if (!selectedDevices.contains(subDevice)) {
                                selectedDevices.add(subDevice);
                            }
                        } else {
                            if (selectedDevices.contains(subDevice)) {
                                selectedDevices.remove(subDevice);
                            }
                        }
                    }
                    refreshSelectAllText();
                    subDeviceAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each new adapter reuses the same device objects, so their select flags carry over;
        // allSelected is then recomputed for the new row set, and the type list redraws to move
        // the highlight.
        tuyaLvMangerTypeSubDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedType = (DeviceType) typeAdapter.getItem(position);
                filterSubDevicesByType();
                refreshAllSelectedState();
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops a pending delayed reload so it does not run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading indicator is shown here before the delayed reload runs. The delay is 500 ms
        // normally and 2000 ms after the add-device flow was started from the empty dialog.
        showloadingWithNothingDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                waitingForAddDevice = false;
                reloadSubDevices();
            }
        }, waitingForAddDevice ? 2000 : 500);
    }

    @OnClick(R.id.tuya_btn_delete_devices)
    public void onViewClicked() {
        // With nothing selected, a toast asks for a selection instead of opening the confirm
        // dialog.
        if (selectedDevices.size() > 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            // 是否夜间模式
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(R.string.public_tips);
            builder.content(getString(R.string.tuya_sure_delete_devices));
            builder.positiveText(R.string.tuya_ok);
            builder.negativeText(R.string.tuya_cancel);
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            // 确认删除
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    showLoading(getString(R.string.tuya_deleting));
                    // 异步 删除
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i < selectedDevices.size(); i++) {
                                    final LeTuyaBaseDevice subDevice = selectedDevices.get(i);
                                    subDevice.delete(new DeleteCallback() {
                                        @Override
                                        public void onDeleteSuccess() {
                                            Logger2.log("onDeleteSuccess:" + subDevice.getName());
                                        }
                                    });
                                    sleep(150);
                                }
                                // 刷新设备列表
                                sleep(1000);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 主动通知观察者 发生了变化
                                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();
                                        dismissDialog();
                                        // The reload clears selectedDevices and rebuilds the lists
                                        // from the refreshed data.
                                        reloadSubDevices();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
            builder.show();
        } else {
            ToastHelper.showToastResId(R.string.tuya_select_want_delete_devices);
        }
    }

    /**
     * selectedType must be non-null. reloadSubDevices sets it before its first call, and type
     * clicks need typeAdapter, which is created in that same branch. ALL_DEVICE shows every
     * sub-device; any other type shows exact matches, sorted.
     */
    private void filterSubDevicesByType() {
        shownSubDevices = new ArrayList<>();
        if (selectedType.equals(DeviceType.ALL_DEVICE)) {
            shownSubDevices.addAll(allSubDevices);
        } else {
            for (LeTuyaBaseDevice subDevice : allSubDevices) {
                if (subDevice.getDeviceType().equals(selectedType)) {
                    shownSubDevices.add(subDevice);
                }
            }
        }
        Collections.sort(shownSubDevices);
        subDeviceAdapter = new SubDeviceAdapter(this, shownSubDevices);
        tuyaLvMangerSubDevices.setAdapter(subDeviceAdapter);
    }

    class SubDeviceAdapter extends CommonListAdapter<LeTuyaBaseDevice> {

        public SubDeviceAdapter(Context context, List<LeTuyaBaseDevice> list) {
            super(context, list, R.layout.tuya_item_sub_device);
        }

        @Override
        public void convert(ViewHolder2 holder, final LeTuyaBaseDevice device) {
            // Uses the first entry of the device's icon id array.
            holder.findImageView(R.id.tuya_iv_sub_device_icon).setImageResource(device.getResIconId()[0]);
            holder.findTextView(R.id.tuya_tv_sub_device_name).setText(device.getName());
            // Tapping the row background opens the detail screen, passing the device id under the
            // same "ID" key.
            holder.findView(R.id.tuya_ll_sub_device_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) device.getDeviceId());
                    v.getContext().startActivity(intent);
                }
            });
            // Offline devices get a multiply tint in the filter colour. Clearing the tint for
            // online devices keeps a reused row view from holding an earlier tint.
            if (device.getDeviceBean().getIsOnline()) {
                holder.findImageView(R.id.tuya_iv_sub_device_icon).clearColorFilter();
            } else {
                holder.findImageView(R.id.tuya_iv_sub_device_icon).setColorFilter(holder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter), PorterDuff.Mode.MULTIPLY);
            }
            if (device.getRoomName() != null) {
                holder.findTextView(R.id.tuya_tv_sub_device_room_name).setText(device.getRoomName());
            } else {
                // An empty string for a null room keeps a reused row from showing a stale room
                // name.
                holder.findTextView(R.id.tuya_tv_sub_device_room_name).setText("");
            }
            holder.findImageView(R.id.tuya_iv_sub_device_select).setImageResource(device.isSelect() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
            // The check icon toggles the flag and keeps selectedDevices in step. allSelected is
            // then recomputed so the top-bar text follows single taps too, and the list redraws
            // the icon.
            holder.findImageView(R.id.tuya_iv_sub_device_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    device.setSelect(!device.isSelect());
                    if (device.isSelect()) {
                        if (!selectedDevices.contains(device)) {
                            selectedDevices.add(device);
                        }
                    } else {
                        if (selectedDevices.contains(device)) {
                            selectedDevices.remove(device);
                        }
                    }
                    refreshAllSelectedState();
                    notifyDataSetChanged();
                }
            });
        }
    }

    class DeviceTypeAdapter extends CommonListAdapter<DeviceType> {

        public DeviceTypeAdapter(Context context, List<DeviceType> list) {
            super(context, list, R.layout.tuya_item_sub_device_type);
        }

        @Override
        public void convert(ViewHolder2 holder, DeviceType type) {
            // The row equal to selectedType gets the item background; all other rows get the pager
            // background.
            if (type.equals(selectedType)) {
                holder.findView(R.id.tuya_ll_sub_device_type_bg).setBackgroundColor(getResources().getColor(R.color.public_theme_item_bg));
            } else {
                holder.findView(R.id.tuya_ll_sub_device_type_bg).setBackgroundColor(getResources().getColor(R.color.public_theme_pager_2_bg));
            }
            holder.findImageView(R.id.tuya_iv_sub_device_icon).setImageResource(type.getIconResId());
            holder.findTextView(R.id.tuya_tv_sub_device_name).setText(type.getNameResId());
        }
    }
}
