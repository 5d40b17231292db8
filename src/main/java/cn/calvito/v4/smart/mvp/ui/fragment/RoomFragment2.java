/*
 * Shows one room's groups and devices in a three-column grid inside a pull-to-refresh layout.
 * refreshDevice resyncs the room handed in through setData against the current family. It swaps
 * each device and group for the family's instance with the same id and drops the ones the family
 * no longer has. It then builds adapter rows: groups first as full-width rows, then sorted
 * devices, with socket rooms split into priority buckets. onResume and main-thread data-center
 * events drive these refreshes, events are ignored while the fragment is stopped, and a pull posts
 * an app message and ends the animation after a fixed four seconds.
 */
package cn.calvito.v4.smart.mvp.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.adapter.PackageAdapter;
import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import logging.core.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Recyclable so an owner can tear the fragment down through onRecyce without the normal
 * lifecycle.
 */
public class RoomFragment2 extends BaseFragment2 implements Recyclable {
    @BindView(R.id.rlv_room_device)
    RecyclerView rlvRoomDevice;
    @BindView(R.id.srfl_device)
    SmartRefreshLayout srflDevice;
    /**
     * Set by setData; refreshDevice rewrites its device and group lists in place with the family's
     * instances.
     */
    private LeRoom room;
    /**
     * True between onResume and onStop; it starts true, so events that arrive before the first
     * onStop are handled.
     */
    boolean visible = true;
    /**
     * Created lazily by refreshDevice, rebuilt when the room gains or loses all its groups, and
     * nulled by onRecyce.
     */
    private PackageAdapter adapter;
    /**
     * Holds only the most recently started pull-to-refresh timer, which both teardown paths
     * cancel.
     */
    private CountDownTimer countDownTimer;
    Unbinder unbinder;

    /**
     * Synchronized on the fragment like refreshSingleDevice, so a full rebuild and a single-row
     * update never run at once. It does nothing when there is no room, no current family, or the
     * room's device or group list is null.
     */
    private synchronized void refreshDevice() {
        if (room == null) {
            Logger2.debug("[refreshDevice] null");
            return;
        }
        Logger2.debug("[refreshDevice] " + room.getName());
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            if (room != null && (room.getDevices() != null && room.getGroups() != null)) {
                //对设备或者组的设备替换
                List<LeDevice> notSyncDevice = new ArrayList<>();
                // An index loop lets each entry be replaced in place by the family's object for
                // the same id. Ids the family lacks are collected and removed after the loop so
                // the indexing isn't disturbed. Example: room [A,B,C] with a family holding only A
                // and C becomes [A',C'].
                for (int i = 0; i < room.getDevices().size(); i++) {
                    LeDevice leDevice = room.getDevices().get(i);
                    LeDevice device = family.getDeviceData().get(leDevice.getDeviceId());
                    if (device == null) {
                        notSyncDevice.add(leDevice);
                    } else {
                        room.getDevices().set(i, device);
                    }
                }
                for (LeDevice de :
                        notSyncDevice) {
                    room.getDevices().remove(de);
                }
                List<LeGroup> notSyncGroup = new ArrayList<>();
                for (int i = 0; i < room.getGroups().size(); i++) {
                    LeGroup leGroup = room.getGroups().get(i);
                    LeGroup group = family.getGroupData().get(leGroup.getGroupId());
                    if (group == null) {
                        notSyncGroup.add(leGroup);
                    } else {
                        room.getGroups().set(i, group);
                    }
                }
                for (LeGroup gr :
                        notSyncGroup) {
                    room.getGroups().remove(gr);
                }
                // objects receives the group rows first, and both device branches append their
                // rows after them.
                List<AdapterPackageBean> objects = new ArrayList<>();
                Logger2.debug("Room:" + room.getName() + " 群组：" + room.getGroups().size() + " 设备：" + room.getDevices().size());
                // Debug only: logs the child-device count of any group named 测试.
                for (LeGroup group : room.getGroups()) {
                    if (group.getName().equals("测试")) {
                        Logger2.debug("群组子设备数：" + group.getDevices().size());
                    }
                }
                // Each group updates its own status through checkoutStatus before it becomes a
                // view-type-1 row flagged with its group id.
                for (LeGroup leGroup : room.getGroups()) {
                    leGroup.checkoutStatus();
                    AdapterPackageBean bean = new AdapterPackageBean(leGroup.getName());
                    bean.setFlag(leGroup.getGroupId() + "");
                    bean.setTarget(leGroup);
                    bean.setViewType(1);
                    objects.add(bean);
                }
                List<AdapterPackageBean> objects2 = new ArrayList<>();
                // Socket rooms split devices into buckets for priority 2, priority 1 and anything
                // else. The buckets are appended in the order other, 1, 2, and each is sorted on
                // its own, so a priority-2 socket always comes after every default one.
                if (deviceType.equals(DeviceType.SOCKET)) {
                    List<LeDevice> tempDevices = room.getDevices();
                    List<LeDevice> socket2 = new ArrayList<>();
                    List<LeDevice> socket1 = new ArrayList<>();
                    List<LeDevice> socket0 = new ArrayList<>();
                    for (LeDevice tempDevice : tempDevices) {
                        if (tempDevice.getPriority() == 2) {
                            socket2.add(tempDevice);
                        } else if (tempDevice.getPriority() == 1) {
                            socket1.add(tempDevice);
                        } else {
                            socket0.add(tempDevice);
                        }
                    }
                    //先显示优先级为默认的
                    List<AdapterPackageBean> socket0Beans = new ArrayList<>();
                    for (LeDevice tempDevice : socket0) {
                        AdapterPackageBean bean = new AdapterPackageBean(tempDevice.getName());
                        bean.setFlag(tempDevice.getDeviceId());
                        bean.setViewType(0);
                        bean.setTarget(tempDevice);
                        socket0Beans.add(bean);
                    }
                    // Sorting uses AdapterPackageBean's own ordering, applied within each bucket
                    // only.
                    Collections.sort(socket0Beans);
                    objects.addAll(socket0Beans);
                    List<AdapterPackageBean> socket1Beans = new ArrayList<>();
                    for (LeDevice tempDevice : socket1) {
                        AdapterPackageBean bean = new AdapterPackageBean(tempDevice.getName());
                        bean.setFlag(tempDevice.getDeviceId());
                        bean.setViewType(0);
                        bean.setTarget(tempDevice);
                        socket1Beans.add(bean);
                    }
                    Collections.sort(socket1Beans);
                    objects.addAll(socket1Beans);
                    List<AdapterPackageBean> socket2Beans = new ArrayList<>();
                    for (LeDevice tempDevice : socket2) {
                        AdapterPackageBean bean = new AdapterPackageBean(tempDevice.getName());
                        bean.setFlag(tempDevice.getDeviceId());
                        bean.setViewType(0);
                        bean.setTarget(tempDevice);
                        socket2Beans.add(bean);
                    }
                    Collections.sort(socket2Beans);
                    objects.addAll(socket2Beans);

                } else {
                    for (LeDevice leDevice : room.getDevices()) {
                        AdapterPackageBean bean = new AdapterPackageBean(leDevice.getName());
                        bean.setFlag(leDevice.getDeviceId());
                        bean.setViewType(0);
                        bean.setTarget(leDevice);
                        objects2.add(bean);
                    }
                    Collections.sort(objects2);
                    objects.addAll(objects2);
                }
                // On the first call the adapter is created but not attached yet. If the room
                // switched between having groups and having none, a new adapter is built and
                // attached at once. Otherwise the existing adapter gets the new list and a full
                // redraw.
                if (adapter == null) {
                    adapter = new PackageAdapter(getContext(), objects);
                } else if ((adapter.hasGroups() && room.getGroups().size() == 0) || (!adapter.hasGroups() && room.getGroups().size() > 0)) {//一个有群组一个没群组
                    adapter = new PackageAdapter(getContext(), objects);
                    rlvRoomDevice.setAdapter(adapter);
                } else {
                    adapter.setData(objects);
                    adapter.notifyDataSetChanged();
                }
                // Installs the grid layout and attaches the adapter when the list has none yet;
                // after the rebuild branch this block is skipped. Group rows (view type 1) take
                // all 3 spans, while devices and out-of-range positions take 1. With 2 groups and
                // 4 devices the grid shows two full-width rows, then a row of 3 devices and a row
                // of 1.
                if (rlvRoomDevice.getAdapter() == null) {
                    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (adapter == null) {
                                return 1;
                            }
                            if (adapter.getData() == null) {
                                return 1;
                            }
                            if (adapter.getData().size() <= position) {
                                return 1;
                            }
                            if (adapter.getData().get(position).getViewType() == 1) {
                                return layoutManager.getSpanCount();
                            } else {
                                return 1;
                            }
                        }
                    });
                    rlvRoomDevice.setLayoutManager(layoutManager);
                    rlvRoomDevice.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation; the countdown calls this when it expires.
     */
    public void finishRefresh() {
        srflDevice.finishRefresh();
    }

    public LeRoom getRoom() {
        return room;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_room2, null);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Each pull starts a fresh countdown instead of waiting for a data reply.
        srflDevice.setEnableOverScrollBounce(true);
        srflDevice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                startCountDown();
            }
        });
    }

    /**
     * Ends the refresh 4000 ms after the pull, with no work done on the per-second ticks. It also
     * posts a LeAppNotifyMessage with code 2 on the default EventBus. A new timer replaces the
     * field's reference on each pull.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        };
        countDownTimer.start();
        EventBus.getDefault().post(new LeAppNotifyMessage(2, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view built by the base class, and keeps the Unbinder so
        // onDestroyView can clear them.
        unbinder =   ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbind so its onFinish can't call finishRefresh on
        // srflDevice after unbind has nulled it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onRecyce() {
        room = null;
        adapter = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        onDestroy();
    }

    @Override
    public void setData(@Nullable Object o) {
        // Anything that isn't a LeRoom, including null, is ignored and the current room is kept.
        if (o instanceof LeRoom) {
            this.room = (LeRoom) o;
        }
    }

    @Override
    public void onResume() {
        // Resuming marks the fragment visible and rebuilds from the family's current data,
        // catching changes that were skipped while it was stopped.
        super.onResume();
        visible = true;
        refreshDevice();
    }

    /**
     * Returns the adapter's live list, or null before the first refresh or after onRecyce.
     */
    public List<AdapterPackageBean> getAdapterData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onResume, deviceChange drops incoming events.
        visible = false;
    }

    /**
     * The default type is OTHER, so devices are listed in one sorted run without priority buckets.
     */
    public RoomFragment2() {
        deviceType = DeviceType.OTHER;
    }

    public RoomFragment2(DeviceType type) {
        // The constructor body runs after the field initializer on deviceType, so the given type
        // replaces OTHER.
        deviceType = type;
    }

    /**
     * Delivered on the main thread. A device message with what 2 whose target is already in this
     * room updates just that row. Any other device message, and every group message, triggers a
     * full refreshDevice. Other data types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChange(LeDataCenterNotifyMessage message) {
        if (!visible) {
            return;
        }
        if (message.getDataType() == DataType.Device) {
            if (message.getWhat() == 2) {
                if ((message.getTarget() instanceof LeDevice) && room.getDevices().contains((LeDevice) (message.getTarget()))) {
                    refreshSingleDevice((LeDevice) message.getTarget());
                } else {
                    refreshDevice();
                }
            } else {
                refreshDevice();
            }
        } else if (message.getDataType() == DataType.Group) {
            refreshDevice();
        }
    }

    /**
     * 刷新单个设备的数据
     */
    public synchronized void refreshSingleDevice(LeDevice device) {
        // Finds the first row whose target equals the device and passes a fresh bean to
        // notifyItemChanged as the change payload. The adapter's list itself is not replaced, and
        // if no row matches nothing is updated. Without an adapter it falls back to a full
        // refresh.
        if (adapter != null) {
            Logger2.debug("refreshDevice:" + room.getName() + "_更新单个设备");
            List<AdapterPackageBean> objects = adapter.getData();
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).getTarget().equals(device)) {
                    AdapterPackageBean tempBean = new AdapterPackageBean(device.getName());
                    tempBean.setFlag(device.getDeviceId());
                    tempBean.setViewType(0);
                    tempBean.setTarget(device);
                    adapter.notifyItemChanged(i, tempBean);
                    break;
                }
            }
        } else {
            refreshDevice();
        }
    }

    /**
     * Selects between plain sorted listing and socket priority buckets in refreshDevice; the
     * constructors set it.
     */
    DeviceType deviceType = DeviceType.OTHER;

}
