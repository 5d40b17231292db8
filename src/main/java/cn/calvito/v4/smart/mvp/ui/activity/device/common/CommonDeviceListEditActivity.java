/*
 * Shows an editable list of the current family's devices of one type, either across the whole
 * family or within one room, and lets the user select, delete, rename or move them to another
 * room. initData checks the intent extras, resolves the device type, builds the list through
 * initDevices and wires the select-all, clear, delete and move controls. Selection lives in each
 * LeDevice's own select flag, which the adapter rows, the bulk buttons and getSelectedDevices all
 * read and write. initDevices rebuilds the list after deletions and on data-center notifications
 * delivered to eventDeviceUpdate, carrying existing selections over to the new list.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import logging.core.Logger2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.bean.DataBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonDeviceListEditActivity extends LeNoMvpBaseActivity {
    /**
     * Resolved in initData by matching the "device_type" extra against each enum value's code; it
     * stays null when no value matches.
     */
    private DeviceType deviceType;

    @BindView(R.id.lv_common_edit)
    ListView lvCommonEdit;

    @BindView(R.id.app_btn_move_other_area)
    Button appBtnMoveOtherArea;

    @BindView(R.id.app_btn_del_devcies)
    Button appBtnDelDevcies;
    /**
     * Created by the first initDevices call and reused afterwards; it stays null until then, which
     * the select-all and clear handlers check for.
     */
    private DeviceSelectAdapter adapter;

    @BindView(R.id.app_tv_select_all)
    TextView appTvSelectAll;
    @BindView(R.id.app_tv_dis_select_all)
    TextView appTvDisSelectAll;
    /**
     * A value of -1 means no room filter: the list spans the whole family, the title has no room
     * name, and no room is excluded as a move target.
     */
    private long roomId;
    /**
     * Created in initData and used only to coalesce the refresh that follows device deletions.
     */
    private Handler handler;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_common_edit_list, null);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // -1 is the default returned when the extra is absent, so a missing type closes the screen
        // before any view is set up.
        int device_type = getIntent().getIntExtra("device_type", -1);

        if (device_type == -1) {
            finish();
            return;
        }
        // Every later step reads rooms and devices from this family, so without one there is
        // nothing to show.
        final LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily==null){
            finish();
            return;
        }
        handler = new Handler();

        roomId = getIntent().getLongExtra("room_id", -1);
        if (roomId == -1) {
            setTitle(getString(R.string.app_edit));
        } else {
            // A room id that is not in the family's room data falls back to the plain title.
            LeRoom leRoom = currentFamily.getRoomData().get(roomId);
            if (leRoom != null) {
                setTitle(getString(R.string.app_edit) + " " + leRoom.getName());
            } else {
                setTitle(getString(R.string.app_edit));
            }
        }
        for (DeviceType type : DeviceType.values()) {
            if (type.getDeviceType() == device_type) {
                deviceType = type;
                break;
            }
        }

        // On this first call the adapter is still null, so getSelectedDevices returns an empty
        // list and every listed device has its select flag cleared.
        initDevices();
        appTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    // Sets the flag on every listed device, and the list is then redrawn so each
                    // row shows the filled marker.
                    for (LeDevice data : adapter.getDatas()) {
                        data.setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        appTvDisSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    for (LeDevice data : adapter.getDatas()) {
                        data.setSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        appBtnDelDevcies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is captured when the button is tapped, and the dialog's callback
                // deletes exactly this list.
                final List<LeDevice> list = getSelectedDevices();
                if (list.size() == 0) {
                    ToastUtils.show(getString(R.string.app_plz_select_device));
                    return;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(
                        CommonDeviceListEditActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources()
                        .getColor(R.color.public_theme_pager_bg));
                builder.title(R.string.app_tips);
                builder.content(R.string.app_hint_delete);
                builder.positiveText(R.string.app_dialog_ok);
                builder.negativeText(R.string.app_dialog_cancel);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The loading dialog shown here is dismissed only by the delayed refresh
                        // that a successful delete schedules.
                        CommonDeviceListEditActivity.this.showLoading(getString(R.string.app_deleting));

                        for (LeDevice leControl : list) {
                            // Each device is deleted separately; every success cancels any refresh
                            // still pending and schedules a new one 500 ms later. So if three
                            // deletes succeed 100 ms apart, only one dismiss-and-refresh runs, 500
                            // ms after the third.
                            leControl.delete(new DeleteCallback() {
                                @Override
                                public void onDeleteSuccess() {
                                    // Passing null removes every pending callback and message on
                                    // this handler, not only the previous refresh.
                                    handler.removeCallbacksAndMessages(null);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                            initDevices();
                                        }
                                    }, 500);
                                }
                            });
                        }
                    }
                });
                builder.show();
            }
        });

        appBtnMoveOtherArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<LeDevice> list = getSelectedDevices();
                if (list.size() == 0) {
                    ToastUtils.show(R.string.app_plz_select_device);
                    return;
                }
                if (currentFamily == null) {
                    return;
                }
                final DataBean<Long, LeRoom> roomData = currentFamily.getRoomData();
                final List<LeRoom> list1 = roomData.getList();
                // Exclude the current room from the target choices
                if (roomId != -1) {
                    // The removal only takes effect if LeRoom equality ignores the name, because
                    // this probe room is built with the id and an empty name.
                    list1.remove(new LeRoom(roomId, ""));
                }
                // The dialog items are built in the same order as list1, so the selected position
                // indexes straight back into list1.
                String[] items = new String[list1.size()];
                for (int i = 0; i < list1.size(); i++) {
                    items[i] = list1.get(i).getName();
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(
                        CommonDeviceListEditActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                builder.title(R.string.app_select_change_room);
                builder.items(items);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView,
                                        int position, CharSequence text) {
                        LeRoom toRoom = list1.get(position);
                        // Looks up the source room by roomId; this result is used only when a room
                        // filter is set.
                        LeRoom fromRoom = roomData.get(roomId);

                        // Without a room filter the selected devices may come from several rooms,
                        // so they are only moved into the target. With a filter they are first
                        // removed from the source room, and nothing moves if that room can no
                        // longer be found.
                        if (roomId == -1) {
                            toRoom.moveDevicesIn(list);
                        } else {
                            if (fromRoom != null) {
                                fromRoom.removeDevice(list);
                                toRoom.moveDevicesIn(list);
                            }
                        }

                    }
                });
                builder.negativeText(R.string.app_dialog_cancel);
                builder.show();
            }
        });
    }

    /**
     * Rebuilds the visible list from the current family's data: it filters by device type, and by
     * room when roomId is set, then sorts and hands the result to the adapter. It dereferences the
     * current family without a null check.
     */
    private void initDevices() {
        Logger2.debug("============================initDevices");
        // Taken before the rebuild so that devices selected before a refresh stay selected;
        // contains() matches them by LeDevice equality.
        final List<LeDevice> selectedDevices = getSelectedDevices();
        List<LeRoom> listRooms =
                FamilyManager2.getInstance().getCurrentFamily().sortRooms();
        List<LeDevice> originDatas =
                FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
        final List<LeDevice> datas = new ArrayList<LeDevice>();
        if (roomId != -1) {
            // Only the room whose id equals roomId contributes devices, and within it only those
            // of the resolved type.
            for (LeRoom list : listRooms) {
                if (list.getRoomId() == roomId) {
                    for (LeDevice supportDevice : list.getDevices()) {
                        if (supportDevice.getDeviceType().equals(deviceType)) {
                            supportDevice.setSelect(selectedDevices.contains(supportDevice));
                            datas.add(supportDevice);
                        }
                    }
                }
            }
        } else {
            for (LeDevice supportDevice : originDatas) {
                if (supportDevice.getDeviceType().equals(deviceType)) {
                    supportDevice.setSelect(selectedDevices.contains(supportDevice));
                    datas.add(supportDevice);
                }
            }
        }

        // Orders the rows by LeDevice's natural ordering, so the list order does not depend on
        // room or storage order.
        Collections.sort(datas);

        // The first call attaches a new adapter to the ListView; later calls swap in the new data
        // on the existing adapter.
        if (adapter == null) {
            adapter = new DeviceSelectAdapter(this, datas);
            lvCommonEdit.setAdapter(adapter);
        } else {
            adapter.setDatas(datas);
        }
    }

    /**
     * Collects the devices whose select flag is set, in adapter order. It returns an empty list
     * before the adapter exists.
     */
    public List<LeDevice> getSelectedDevices() {
        List<LeDevice> selectedDevices = new ArrayList<>();
        if (adapter != null) {
            List<LeDevice> datas1 = adapter.getDatas();
            for (LeDevice data1 : datas1) {
                if (data1.isSelect()) {
                    selectedDevices.add(data1);
                }
            }
        }
        return selectedDevices;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Binds one row per device; taps on the row change the device's select flag and redraw the
     * list.
     */
    static class DeviceSelectAdapter extends CommonListAdapter<LeDevice> {
        public DeviceSelectAdapter(Context c, List<LeDevice> data) {
            super(c, data, R.layout.item_common_item_select3);
        }


        @Override
        public void convert(ViewHolder2 holder, final LeDevice device) {
            // Index 0 of the icon array is the default image; switch devices below override it
            // with index 0 when on and index 1 when off.
            holder.findImageView(R.id.data_iv_icon).setImageResource(device.getResIconId()[0]);
            final SwitchControl switchDevice;
            if (device instanceof SwitchControl) {
                switchDevice = (SwitchControl) device;
                // Tapping the icon of a switch device flips its state by calling turnOff or turnOn
                // according to its current status.
                holder.findImageView(R.id.data_iv_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (switchDevice.getSwitchStatus()) {
                            switchDevice.turnOff();
                        } else {
                            switchDevice.turnOn();
                        }
                    }
                });
                if (switchDevice.getSwitchStatus()) {
                    holder.findImageView(R.id.data_iv_icon)
                            .setImageResource(device.getResIconId()[0]);
                } else {
                    holder.findImageView(R.id.data_iv_icon)
                            .setImageResource(device.getResIconId()[1]);
                }
            } else {
                // Setting null ensures a non-switch row's icon has no tap action, even if this
                // view held one from an earlier bind.
                holder.findImageView(R.id.data_iv_icon).setOnClickListener(null);
                holder.findImageView(R.id.data_iv_icon).setImageResource(device.getResIconId()[0]);
            }
            holder.findTextView(R.id.data_tv_name).setText(device.getName());
            holder.findTextView(R.id.data_tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the name hands renaming to the device itself, which gets the row
                    // view's context to work with.
                    device.rename(view.getContext());
                }
            });

            holder.findTextView(R.id.data_tv_room).setText(device.getRoomName());

            // Only the second selector image is used here, and it shows the device's current
            // select flag.
            holder.findImageView(R.id.data_iv_select_1).setVisibility(View.GONE);
            holder.findImageView(R.id.data_iv_select_2).setVisibility(View.VISIBLE);
            holder.findImageView(R.id.data_iv_select_2)
                    .setImageResource(device.isSelect() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);

            // Tapping anywhere on the row inverts the flag and redraws every row, so the selector
            // image updates.
            holder.findView(R.id.data_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    device.setSelect(!device.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the matching _ViewBinding class; the listeners in
        // initData use these views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Delivered on the main thread, so it can rebuild the list directly. A Room-type message whose
     * code is also 1 to 4 triggers two rebuilds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeviceUpdate(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.debug("[eventDeviceUpdate ]" + leDataCenterNotifyMessage.getDataType() + "_" +
                leDataCenterNotifyMessage.getWhat());
        if (leDataCenterNotifyMessage.getDataType() == DataType.Room) {
            initDevices();
        }
        if (leDataCenterNotifyMessage.getWhat() == 4 || leDataCenterNotifyMessage.getWhat() == 2 ||
                leDataCenterNotifyMessage.getWhat() == 1 ||
                leDataCenterNotifyMessage.getWhat() == 3) {
            initDevices();
        }
    }
}
