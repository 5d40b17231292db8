/*
 * Shows a dialog pinned to the bottom of the screen where the user picks devices of the current
 * family, with a device-type list that filters a device list. Construction first inflates the
 * layout and binds the views. loadDevices then collects and sorts the family's devices and builds
 * the type list, and bindListeners wires up select-all, type choice, cancel and confirm.
 * refreshSubDevices rebuilds the device list for selectedType. Both adapters and the listeners
 * share selectedDevices, allSelected, singleSelect and checkRemote. Confirming, or a tap in
 * single-select mode, dismisses the dialog and passes selectedDevices to the OnSelectListener.
 */
package cn.calvito.module.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLeRemoteBean;
import cn.calvito.module.tuya.utils.TuyaProductUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.hjq.toast.ToastUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TuyaSelectDevicesDialog extends Dialog {
    private DeviceAdapter deviceAdapter;
    private ViewHolder holder;
    private View rootView;

    public TuyaSelectDevicesDialog(@NonNull Context context) {
        this(context, true);
    }

    /**
     * Order matters: the delegated constructor inflates the layout and creates holder, which
     * loadDevices and bindListeners both use. The checkRemote argument only decides which devices
     * loadDevices takes; it is not stored in the field of the same name.
     */
    public TuyaSelectDevicesDialog(@NonNull Context context, boolean checkRemote) {
        this(context, 0);
        loadDevices(checkRemote);
        bindListeners();
    }

    /**
     * Read by the select-all and row click listeners to skip products that
     * TuyaProductUtils.isRemotePairable rejects. Only setCheckRemote assigns it, so it stays false
     * unless that method is called.
     */
    boolean checkRemote;

    public void setCheckRemote(boolean checkRemote) {
        this.checkRemote = checkRemote;
    }

    public TuyaSelectDevicesDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.public_customDialog);
        initWindow();
    }

    /**
     * Inflates the layout and binds the ViewHolder before anything else uses holder. It then
     * stretches the window to full width, lets its height wrap the content and pins it to the
     * bottom of the screen.
     */
    private void initWindow() {
        rootView = View.inflate(getContext(), R.layout.tuya_dialog_select_devices, null);
        setContentView(rootView);
        holder = new ViewHolder(rootView);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(p);     //设置生效
    }

    private void bindListeners() {
//        全选 / 全不选
        holder.tuyaTvRemoteSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no devices no adapter exists, so the tap does nothing. Otherwise
                // allSelected flips and every shown device gets that flag, except that with
                // checkRemote set, devices rejected by isRemotePairable are skipped. Example:
                // shown A (pairable) and B (not), checkRemote true, allSelected false: A becomes
                // selected and joins selectedDevices, B keeps its flag, and the label switches to
                // the deselect-all text.
                if (deviceAdapter != null) {
                    allSelected = !allSelected;
                    for (LeTuyaBaseDevice bleDevice : deviceAdapter.getDatas()) {
                        if (checkRemote && !TuyaProductUtils.isRemotePairable(bleDevice.getDeviceBean().getProductId())) {
                            continue;
                        }
                        bleDevice.setSelect(allSelected);
                        // The contains checks keep selectedDevices free of duplicates when
                        // select-all is tapped repeatedly.
                        if (bleDevice.isSelect()) {
                            if (!selectedDevices.contains(bleDevice)) {
                                selectedDevices.add(bleDevice);
                            }
                        } else {
                            if (selectedDevices.contains(bleDevice)) {
                                selectedDevices.remove(bleDevice);
                            }
                        }
                    }
                    updateSelectAllText();
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
//        选择设备类型
        holder.tuyaLvMangerTypeSubDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This order is required. refreshSubDevices replaces deviceAdapter with the chosen
                // type's devices, syncSelectAllState then reads that new adapter, and the type
                // list is redrawn so the highlight in DeviceTypeAdapter.convert moves to the new
                // selectedType. Devices chosen under the previous type stay in selectedDevices.
                selectedType = (DeviceType) typeAdapter.getItem(position);
                refreshSubDevices();
                syncSelectAllState();
                typeAdapter.notifyDataSetChanged();
            }
        });
//        取消
        holder.tuyaBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
//        确定
        holder.tuyaBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows a toast and keeps the dialog open. Otherwise the dialog
                // is dismissed first, and the listener receives the selectedDevices list itself,
                // which can include devices picked under other type filters.
                if (selectedDevices.size() == 0) {
                    ToastUtils.show("请选择设备");
                } else {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onSelected(selectedDevices);
                    }
                }
            }
        });
    }

    /**
     * Shows the deselect-all label while allSelected is true and the select-all label otherwise.
     * Unlike syncSelectAllState, it does not re-read the rows.
     */
    private void updateSelectAllText() {
        holder.tuyaTvRemoteSelect.setText(allSelected ? getContext().getString(R.string.tuya_all_dis_select) : getContext().getString(R.string.tuya_all_select));
    }

    /**
     * Recomputes allSelected from the shown rows: it is true only when every row is selected, so
     * an empty list also gives true. Rows whose select icon is hidden still count, so one
     * unselected non-pairable row keeps the label at select-all. With no adapter, allSelected
     * becomes true but the label is left unchanged.
     */
    private void syncSelectAllState() {
        allSelected = true;
        if (deviceAdapter != null) {
            for (LeTuyaBaseDevice bleDevice :
                    deviceAdapter.getDatas()) {
                if (!bleDevice.isSelect()) {
                    allSelected = false;
                    break;
                }
            }
            holder.tuyaTvRemoteSelect.setText(allSelected ? getContext().getString(R.string.tuya_all_dis_select) : getContext().getString(R.string.tuya_all_select));
        }
    }

    /**
     * Null until loadDevices finds at least one device; after that it holds the type whose devices
     * are shown, falling back to the first entry of deviceTypes.
     */
    private DeviceType selectedType = null;
    /**
     * loadDevices inserts DeviceType.ALL_DEVICE before any device's type and then adds each new
     * type in order of first appearance, so index 0 is ALL_DEVICE whenever the list is non-empty.
     */
    private List<DeviceType> deviceTypes = new ArrayList<>();

    private DeviceTypeAdapter typeAdapter;

    /**
     * Renders one row per entry of deviceTypes with the type's icon and name resources. The row
     * equal to selectedType gets the item background and every other row gets the pager
     * background.
     */
    class DeviceTypeAdapter extends CommonListAdapter<DeviceType> {

        public DeviceTypeAdapter(Context context, List<DeviceType> datas) {
            super(context, datas, R.layout.tuya_item_sub_device_type);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, DeviceType deviceType) {
            if (deviceType.equals(selectedType)) {
                viewHolder.findView(R.id.tuya_ll_sub_device_type_bg).setBackgroundColor(getResources().getColor(R.color.public_theme_item_bg));
            } else {
                viewHolder.findView(R.id.tuya_ll_sub_device_type_bg).setBackgroundColor(getResources().getColor(R.color.public_theme_pager_2_bg));

            }
            viewHolder.findImageView(R.id.tuya_iv_sub_device_icon).setImageResource(deviceType.getIconResId());
            viewHolder.findTextView(R.id.tuya_tv_sub_device_name).setText(deviceType.getNameResId());
        }

    }

    /**
     * allDevices is the sorted full set from loadDevices; shownDevices is the subset for
     * selectedType and is replaced by a new list on each refreshSubDevices call.
     */
    private List<LeTuyaBaseDevice> shownDevices = new ArrayList<>();
    private List<LeTuyaBaseDevice> allDevices = new ArrayList<>();

    /**
     * Does nothing when there is no current family, and entries that are not LeTuyaBaseDevice are
     * skipped. With checkRemote, only devices that report isHasSetLeRemoteFun and are neither a
     * remote bean nor a gateway bean are taken, and each one's select flag is cleared. Without it
     * every LeTuyaBaseDevice is taken and keeps the flag it already has.
     */
    private void loadDevices(boolean checkRemote) {
        List<LeTuyaBaseDevice> allList = new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeDevice> tempList = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
            if (checkRemote) {
                for (LeDevice leDevice : tempList) {
                    if (leDevice instanceof LeTuyaBaseDevice) {
                        LeTuyaBaseDevice gbBaseDevice = (LeTuyaBaseDevice) leDevice;
                        if (gbBaseDevice.isHasSetLeRemoteFun() && !(gbBaseDevice instanceof LeTuyaLeRemoteBean) && !(gbBaseDevice instanceof LeTuyaGatewayBean)) {
                            if (deviceTypes.size() == 0) {
                                this.deviceTypes.add(DeviceType.ALL_DEVICE);
                            }
                            if (!deviceTypes.contains(gbBaseDevice.getDeviceType())) {
                                deviceTypes.add(gbBaseDevice.getDeviceType());
                            }
                            gbBaseDevice.setSelect(false);
                            allList.add(gbBaseDevice);
                        }
                    }
                }
            } else {
                for (LeDevice leDevice : tempList) {
                    if (leDevice instanceof LeTuyaBaseDevice) {
                        LeTuyaBaseDevice gbBaseDevice = (LeTuyaBaseDevice) leDevice;
                        if (deviceTypes.size() == 0) {
                            this.deviceTypes.add(DeviceType.ALL_DEVICE);
                        }
                        if (!deviceTypes.contains(gbBaseDevice.getDeviceType())) {
                            deviceTypes.add(gbBaseDevice.getDeviceType());
                        }
                        allList.add(gbBaseDevice);
                    }
                }
            }
            try {
                // Orders devices by getSortByName using a Collator for the Chinese locale. If
                // sorting throws, the stack trace is printed and the list keeps whatever order it
                // had reached.
                Collections.sort(allList, new Comparator<LeTuyaBaseDevice>() {
                    Collator collator = Collator.getInstance(Locale.CHINA);

                    @Override
                    public int compare(LeTuyaBaseDevice o1, LeTuyaBaseDevice o2) {
                        return this.collator.compare(o1.getSortByName(), o2.getSortByName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            allDevices.addAll(allList);
            // Both lists get adapters only when at least one device was found; with none,
            // typeAdapter and deviceAdapter stay null and both list views stay empty. A
            // selectedType that is no longer in deviceTypes falls back to index 0, which is
            // ALL_DEVICE.
            if (allDevices.size() > 0 && deviceTypes.size() > 0) {
                if (selectedType == null) {
                    this.selectedType = deviceTypes.get(0);
                } else {
                    if (!deviceTypes.contains(selectedType)) {
                        this.selectedType = deviceTypes.get(0);
                    }
                }
                typeAdapter = new DeviceTypeAdapter(getContext(), deviceTypes);
                holder.tuyaLvMangerTypeSubDevices.setAdapter(typeAdapter);
                refreshSubDevices();
            }
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelected(List<LeTuyaBaseDevice> leDevices);
    }

    /**
     * Requires a non-null selectedType; loadDevices and the type click both set it before calling.
     * ALL_DEVICE copies every device, while any other type keeps the devices whose getDeviceType
     * equals it, in sorted order. A new DeviceAdapter is set on the list view each time.
     */
    private void refreshSubDevices() {
        shownDevices = new ArrayList<>();
        if (selectedType.equals(DeviceType.ALL_DEVICE)) {
            shownDevices.addAll(allDevices);
        } else {
            for (LeTuyaBaseDevice leTuyaBaseDevice :
                    allDevices) {
                if (leTuyaBaseDevice.getDeviceType().equals(selectedType)) {
                    shownDevices.add(leTuyaBaseDevice);
                }
            }
        }
        deviceAdapter = new DeviceAdapter(getContext(), shownDevices);
        holder.tuyaLvMangerSubDevices.setAdapter(deviceAdapter);
    }

    /**
     * Tracks the select-all label: the select-all tap flips it and syncSelectAllState recomputes
     * it.
     */
    private boolean allSelected = false;
    private boolean singleSelect = false;

    /**
     * Call this after construction, because it uses holder. It hides the confirm button and the
     * select-all text and removes the select-all listener, so row taps become the only way to
     * pick. DeviceAdapter reads singleSelect each time a row is rendered or tapped.
     */
    public void setSingleSelectMode(boolean singleSelect) {
        this.singleSelect = singleSelect;
        holder.tuyaBtnSure.setVisibility(View.GONE);
        holder.tuyaTvRemoteSelect.setVisibility(View.GONE);
        holder.tuyaTvRemoteSelect.setOnClickListener(null);
    }

    /**
     * Devices picked so far across all type filters; passed to OnSelectListener on confirm or on a
     * single-select tap.
     */
    private List<LeTuyaBaseDevice> selectedDevices = new ArrayList<>();

    class DeviceAdapter extends CommonListAdapter<LeTuyaBaseDevice> {

        public DeviceAdapter(Context context, List<LeTuyaBaseDevice> datas) {
            super(context, datas, R.layout.tuya_item_sub_device);
        }

        /**
         * Each render attaches a new click listener bound to this row's device. It goes on the row
         * background and, in multi-select mode, on the select icon too, so a reused row view acts
         * on the device it currently shows.
         */
        @Override
        public void convert(ViewHolder2 viewHolder, LeTuyaBaseDevice subDevice) {
            viewHolder.findImageView(R.id.tuya_iv_sub_device_icon).setImageResource(subDevice.getResIconId()[0]);
            viewHolder.findTextView(R.id.tuya_tv_sub_device_name).setText(subDevice.getName());
            viewHolder.findTextView(R.id.tuya_tv_sub_device_room_name).setVisibility(View.GONE);
            View.OnClickListener subDeviceViewClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select replaces the selection with this device, dismisses the dialog
                    // and reports at once. In multi-select with checkRemote, a non-pairable
                    // product shows a toast and stays unchanged. Otherwise the flag toggles,
                    // selectedDevices follows it, and the label and rows are refreshed.
                    if (singleSelect) {
                        selectedDevices.clear();
                        selectedDevices.add(subDevice);
                        dismiss();
                        if (selectListener != null) {
                            selectListener.onSelected(selectedDevices);
                        }
                    } else {
                        if (checkRemote) {
                            if (!TuyaProductUtils.isRemotePairable(subDevice.getDeviceBean().getProductId())) {
                                ToastUtils.show("该设备不能与该遥控对码");
                                return;
                            }
                        }
                        subDevice.setSelect(!subDevice.isSelect());
                        if (subDevice.isSelect()) {
                            if (!selectedDevices.contains(subDevice)) {
                                selectedDevices.add(subDevice);
                            }
                        } else {
                            if (selectedDevices.contains(subDevice)) {
                                selectedDevices.remove(subDevice);
                            }
                        }

                        syncSelectAllState();
                        notifyDataSetChanged();
                    }
                }
            };
            viewHolder.findView(R.id.tuya_ll_sub_device_bg).setOnClickListener(subDeviceViewClickListener);
            // Offline devices get their icon multiplied by the filter colour; online ones have any
            // filter left over from an earlier use of the row view cleared.
            if (subDevice.getDeviceBean().getIsOnline()) {
                viewHolder.findImageView(R.id.tuya_iv_sub_device_icon).clearColorFilter();
            } else {
                viewHolder.findImageView(R.id.tuya_iv_sub_device_icon)
                        .setColorFilter(viewHolder.getRootView().getContext().getResources().getColor(R.color.public_theme_device_icon_fiflter),
                                PorterDuff.Mode.MULTIPLY);
            }
            if (singleSelect) {
                viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setVisibility(View.GONE);
            } else {
                viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setVisibility(View.VISIBLE);
                viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setImageResource(subDevice.isSelect() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
                // In multi-select mode the select icon is hidden for products that
                // isRemotePairable rejects, whether or not checkRemote is set, but the row still
                // responds to taps.
                if (!TuyaProductUtils.isRemotePairable(subDevice.getDeviceBean().getProductId())) {
                    viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setVisibility(View.GONE);
                } else {
                    viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setVisibility(View.VISIBLE);
                }
                viewHolder.findImageView(R.id.tuya_iv_sub_device_select).setOnClickListener(subDeviceViewClickListener);
            }
        }
    }

    /**
     * Holds the dialog's views; ButterKnife.bind fills each annotated field from the inflated
     * layout by way of TuyaSelectDevicesDialog$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_dialog_title)
        TextView tvDialogTitle;
        @BindView(R.id.tuya_lv_manger_type_sub_devices)
        ListView tuyaLvMangerTypeSubDevices;
        @BindView(R.id.tuya_tv_remote_select)
        TextView tuyaTvRemoteSelect;
        @BindView(R.id.tuya_lv_manger_sub_devices)
        ListView tuyaLvMangerSubDevices;
        @BindView(R.id.tuya_btn_cancel)
        Button tuyaBtnCancel;
        @BindView(R.id.tuya_btn_sure)
        Button tuyaBtnSure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
