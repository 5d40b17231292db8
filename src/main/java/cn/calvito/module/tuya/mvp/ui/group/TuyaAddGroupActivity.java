package cn.calvito.module.tuya.mvp.ui.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes a group of the family's devices of one product ("pid", under the gateway "parentId", in the
 * room "roomId"), or changes the devices of the group "groupId": the devices are listed by room and
 * ticked, the group is named and given a room, and "save" creates or updates it in the cloud.
 */
public class TuyaAddGroupActivity extends TuyaNoMvpActivity {
    @BindView(R.id.ll_group_help)
    LinearLayout llGroupHelp;
    @BindView(R.id.tuya_lv_group_select)
    ExpandableListView tuyaLvGroupSelect;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_all_add)
    TextView tvAllAdd;
    @BindView(R.id.tv_all_cancel)
    TextView tvAllCancel;
    @BindView(R.id.tv_group_area)
    TextView tvGroupArea;
    @BindView(R.id.ll_group_area)
    LinearLayout llGroupArea;

    private final List<LeRoom> rooms = new ArrayList<>();
    private final List<List<LeTuyaBaseDevice>> roomDevices = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private long groupId;
    private long roomId;
    private String pid;
    private BaseExpandableListAdapter adapter;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_group, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_group_title);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family == null) {
            finish();
            return;
        }
        groupId = getIntent().getLongExtra("groupId", 0);
        roomId = getIntent().getLongExtra("roomId", 0);
        pid = getIntent().getStringExtra("pid");
        if (groupId != 0) {
            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (group == null) {
                finish();
                return;
            }
            pid = group.getProductId();
            // the long press hands on only the group's id: its room is the one that holds it
            RoomBean groupRoom = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
            roomId = groupRoom == null ? 0 : groupRoom.getRoomId();
            tvGroupName.setText(group.getName());
            for (DeviceBean d : group.getDeviceBeans()) {
                selected.add(d.getDevId());
            }
        }
        for (LeRoom room : family.sortRooms()) {
            List<LeTuyaBaseDevice> devices = new ArrayList<>();
            for (LeDevice device : room.getDevices()) {
                if (device instanceof LeTuyaBaseDevice
                        && ((LeTuyaBaseDevice) device).getDeviceBean() != null
                        && ((LeTuyaBaseDevice) device).getDeviceBean().getProductId().equals(pid)) {
                    devices.add((LeTuyaBaseDevice) device);
                }
            }
            if (!devices.isEmpty()) {
                rooms.add(room);
                roomDevices.add(devices);
            }
            if (room.getRoomId() == roomId) {
                tvGroupArea.setText(room.getName());
            }
        }
        adapter = new DeviceAdapter();
        tuyaLvGroupSelect.setAdapter(adapter);
        for (int i = 0; i < rooms.size(); i++) {
            tuyaLvGroupSelect.expandGroup(i);
        }
        tuyaLvGroupSelect.setOnChildClickListener((parent, v, group, child, id) -> {
            String devId = roomDevices.get(group).get(child).getDeviceBean().getDevId();
            if (!selected.remove(devId)) {
                selected.add(devId);
            }
            adapter.notifyDataSetChanged();
            return true;
        });
        llGroupHelp.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
        tvAllAdd.setOnClickListener(v -> {
            for (List<LeTuyaBaseDevice> list : roomDevices) {
                for (LeTuyaBaseDevice d : list) {
                    selected.add(d.getDeviceBean().getDevId());
                }
            }
            adapter.notifyDataSetChanged();
        });
        tvAllCancel.setOnClickListener(v -> {
            selected.clear();
            adapter.notifyDataSetChanged();
        });
        llGroupName.setOnClickListener(v -> new MaterialDialog.Builder(this).title(R.string.tuya_group_name)
                .input("", tvGroupName.getText(), false, (dialog, input) -> tvGroupName.setText(input)).show());
        llGroupArea.setOnClickListener(v -> {
            List<LeRoom> all = family.sortRooms();
            List<String> names = new ArrayList<>();
            for (LeRoom room : all) {
                names.add(room.getName());
            }
            new MaterialDialog.Builder(this).items(names).itemsCallback((dialog, view, which, text) -> {
                roomId = all.get(which).getRoomId();
                tvGroupArea.setText(text);
            }).show();
        });
        setRightTextViewText(getString(R.string.tuya_group_save), v -> save(family));
    }

    private void save(LeFamily family) {
        String name = tvGroupName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(R.string.tuya_group_name_empty);
            return;
        }
        if (selected.isEmpty()) {
            ToastUtils.show(R.string.tuya_group_no_device);
            return;
        }
        List<String> devIds = new ArrayList<>(selected);
        if (groupId != 0) {
            TuyaHomeSdk.newGroupInstance(groupId).updateDeviceList(devIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess() {
                    TuyaHomeSdk.newGroupInstance(groupId).renameGroup(name, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            ToastUtils.show(error);
                        }

                        @Override
                        public void onSuccess() {
                            RoomBean current = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
                            if (current != null && current.getRoomId() == roomId) {
                                done();
                            } else {
                                addToRoomThenDone(groupId);
                            }
                        }
                    });
                }
            });
        } else {
            TuyaHomeSdk.newHomeInstance(family.getFamilyId()).createGroup(pid, name, devIds, new ITuyaResultCallback<Long>() {
                @Override
                public void onSuccess(Long id) {
                    addToRoomThenDone(id);
                }

                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(error);
                }
            });
        }
    }

    /** Puts the group into the room picked, when one is picked, then closes. */
    private void addToRoomThenDone(long id) {
        if (roomId != 0) {
            TuyaHomeSdk.newRoomInstance(roomId).addGroup(id, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess() {
                    done();
                }
            });
        } else {
            done();
        }
    }

    private void done() {
        FamilyManager2.getInstance().getDeviceManager().refresh();
        finish();
    }

    private class DeviceAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return rooms.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return roomDevices.get(group).size();
        }

        @Override
        public Object getGroup(int group) {
            return rooms.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return roomDevices.get(group).get(child);
        }

        @Override
        public long getGroupId(int group) {
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(rooms.get(group).getName());
            return view;
        }

        @Override
        public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
            CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                    : (CheckedTextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_multiple_choice, null);
            LeTuyaBaseDevice device = roomDevices.get(group).get(child);
            view.setText(device.getName());
            view.setChecked(selected.contains(device.getDeviceBean().getDevId()));
            return view;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return true;
        }
    }
}
