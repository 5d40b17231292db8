/*
 * Shows the devices, and optionally the groups, of one room handed in through setData, in a
 * three-column grid. refreshDevice rebuilds the list from the current family. With the DisType
 * flag a RoomTypeListAdapter groups devices by type; otherwise a PackageAdapter shows full-width
 * group rows followed by devices ordered by DeviceType. Data-centre events trigger a full or
 * single-row update, but only while the fragment is visible and no manual refresh happened in the
 * last four seconds. An empty list swaps in the add-device panel, and onRecyce cancels the timer,
 * drops room and adapters and unregisters from the EventBus.
 */
package cn.calvito.v4.smart.mvp.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.adapter.PackageAdapter;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.smart.adapter.RoomTypeListAdapter;
import logging.core.Logger2;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBusinessFragment extends BaseFragment2 implements Recyclable {
    @BindView(R.id.srfl_add_device)
    SmartRefreshLayout srflAddDevice;
    @BindView(R.id.rv_room_device)
    RecyclerView rvRoomDevice;
    @BindView(R.id.srfl_device)
    SmartRefreshLayout srflDevice;
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;
    @BindView(R.id.card_add_device)
    CardView cardAddDevice;
    @BindView(R.id.rl_add_device)
    RelativeLayout rlAddDevice;

    /**
     * Countdown started by startRefreshTimer; onRecyce cancels it.
     */
    private CountDownTimer refreshTimer;
    /**
     * Room whose devices are shown. It is null until setData, and refreshDevice may replace it
     * with a fresh instance from the family data or with null.
     */
    private LeRoom room;
    private RoomTypeListAdapter gridAdapter;
    private PackageAdapter listAdapter;

    /**
     * True after a downward swipe on the device list was reported, false after an upward one
     */
    private boolean panelHidden = false;

    /**
     * When the list is empty, shows the add-device panel and makes it the refreshable layout;
     * otherwise hides it and lets the device list refresh. The grid check runs second, so when
     * both adapters exist the grid's count wins. With neither adapter nothing changes, and the
     * initial settings from initData remain.
     */
    private void updateEmptyState() {
        if (listAdapter != null) {
            if (listAdapter.getItemCount() == 0) {
                srflAddDevice.setVisibility(View.VISIBLE);
                srflDevice.setEnableRefresh(false);
                srflAddDevice.setEnableRefresh(true);
            } else {
                srflAddDevice.setVisibility(View.GONE);
                srflDevice.setEnableRefresh(true);
                srflAddDevice.setEnableRefresh(false);
            }
        }
        if (gridAdapter != null) {
            if (gridAdapter.getItemCount() == 0) {
                srflAddDevice.setVisibility(View.VISIBLE);
                srflDevice.setEnableRefresh(false);
                srflAddDevice.setEnableRefresh(true);
            } else {
                srflAddDevice.setVisibility(View.GONE);
                srflDevice.setEnableRefresh(true);
                srflAddDevice.setEnableRefresh(false);
            }
        }
    }

    public LeRoom getRoom() {
        return room;
    }

    public void finishRefresh() {
        if (srflDevice != null) {
            srflDevice.finishRefresh();
        }
        if (srflAddDevice != null) {
            srflAddDevice.finishRefresh();
        }
    }

    /**
     * Shares the fragment's lock with refreshSingleDevice, so the two never rebuild adapter state
     * at the same time. Returns without drawing when there is no room or no current family.
     */
    public synchronized void refreshDevice() {
        if (room == null) {
            Logger2.log("[refreshDevice] null");
            return;
        }
        Logger2.log("[RoomBusinessFragment refreshDevice] " + room.getName());
        LeFamily currentfamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentfamily == null) {
            return;
        }
        // A room with id -1 is given every device of the family; any other id fetches the room
        // again by id, so its devices and groups are current.
        if (room.getRoomId() == -1) {
            room.setDevices(currentfamily.getDeviceData().getList());
        } else {
            // When this lookup yields null the field itself becomes null, so later calls return at
            // the first check until setData supplies a room again.
            room = currentfamily.getRoomData().get(room.getRoomId());
        }
        // Nothing is redrawn when the room is gone or has no device list.
        if (room == null || room.getDevices() == null) {
            Logger2.log("[ deviceChange size 0 不更新]");
            return;
        }

        Logger2.log("[ deviceChange size ]" + room.getDevices().size());
        if (FeatureFlags.getInstance().isFlagSet("DisType")) {

            // The first build passes the whole room to the adapter; later builds only regroup the
            // new device list and notify.
            if (gridAdapter == null) {
                gridAdapter = new RoomTypeListAdapter(getContext(), room);
            } else {
                gridAdapter.groupDevicesByType(room.getDevices());
                gridAdapter.notifyDataSetChanged();
            }
            // The layout manager and adapter are attached only when the view has none, which
            // happens on the first build and after appEvent clears them.
            if (rvRoomDevice.getAdapter() == null) {
                GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 3);
                rvRoomDevice.setLayoutManager(layoutManager1);
                rvRoomDevice.setAdapter(gridAdapter);
            }
        } else {
            List<AdapterPackageBean> combined = new ArrayList<>();
            // A null group list counts as empty, which also feeds the groups/no-groups decision
            // below.
            List<LeGroup> groups = room.getGroups() != null ? room.getGroups() : new ArrayList<>();
            for (LeGroup group : groups) {
                // Each group's status is recomputed before its row bean is built. Group rows use
                // view type 1 and the group id as flag; device rows use type 0.
                group.checkoutStatus();
                AdapterPackageBean groupBean = new AdapterPackageBean(group.getName());
                groupBean.setFlag("" + group.getGroupId());
                groupBean.setTarget(group);
                groupBean.setViewType(1);
                combined.add(groupBean);
            }
            List<AdapterPackageBean> deviceBeans = buildDeviceBeans(room.getDevices());
            combined.addAll(deviceBeans);
            // && binds tighter than ||. A new adapter is needed when the old one shows groups but
            // the room now has none, or the reverse, and it replaces the attached adapter at once.
            if (listAdapter == null) {
                listAdapter = new PackageAdapter(getContext(), combined);
            } else if (listAdapter.isShowingGroups() && groups.size() == 0 || !listAdapter.isShowingGroups() && groups.size() > 0) {
                listAdapter = new PackageAdapter(getContext(), combined);
                rvRoomDevice.setAdapter(listAdapter);
            } else {
                try {
                    // If the layout-item count differs from the new data, the adapter is replaced;
                    // otherwise the data is swapped in place and redrawn. Any exception while
                    // comparing or updating also falls back to a new adapter.
                    if (listAdapter.getLayoutCount() != PackageAdapter.countLayoutItems(combined)) {
                        Logger2.log("2021年5月20日 数据下的界面数量不一样了");
                        listAdapter = new PackageAdapter(getContext(), combined);
                        rvRoomDevice.setAdapter(listAdapter);
                    } else {
                        listAdapter.setData(combined);
                        listAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listAdapter = new PackageAdapter(getContext(), combined);
                    rvRoomDevice.setAdapter(listAdapter);
                }

            }
            if (rvRoomDevice.getAdapter() == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                // Reads the listAdapter field on each call, so it follows later adapter
                // replacements. For example, with two groups and four devices, each group row
                // fills all 3 columns, then the devices fill one row of three and one single cell.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        AdapterPackageBean bean = listAdapter.getData().get(position);
                        // Group entries take the whole row
                        if (bean.getViewType() == 1) {
                            return layoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });

                rvRoomDevice.setLayoutManager(layoutManager);
                rvRoomDevice.setAdapter(listAdapter);
            }
        }
        updateEmptyState();
    }

    /**
     * Time of the last pull-to-refresh. It starts at 0, so the first data event is not suppressed.
     */
    private long lastRefreshTime = 0L;

    /**
     * Stops both spinners two seconds after a pull, whatever the data answer. It also marks the
     * time, so deviceChange ignores events for the next four seconds.
     */
    public void startRefreshTimer() {
        lastRefreshTime = System.currentTimeMillis();
        refreshTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not used
            }

            @Override
            public void onFinish() {
                // Skipped only when the activity is finishing. A detached fragment still finishes,
                // which finishRefresh allows because it checks each view for null.
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        finishRefresh();
                    }
                } else {
                    finishRefresh();
                }
            }
        }.start();

        EventBus.getDefault().post(new LeAppNotifyMessage(2, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(LeAppNotifyMessage message) {
        // Message 15 tears down both adapters and detaches the layout manager. The following
        // refreshDevice then sees a view without an adapter and builds everything, layout manager
        // included, from scratch. Other messages are ignored.
        switch (message.getWhat()) {
            case 15:
                gridAdapter = null;
                if (listAdapter != null) {
                    listAdapter.release();
                    listAdapter = null;
                }

                rvRoomDevice.setLayoutManager(null);
                rvRoomDevice.setAdapter(null);
                Logger2.log("[deviceChange]改分类了");
                refreshDevice();
                break;
        }
    }

    /**
     * Orders device rows by the declaration order of DeviceType, and within one type by
     * AdapterPackageBean's natural ordering. For example, with types T1 before T2 and devices
     * b(T2), c(T1), a(T1), the result is the T1 rows a and c in sorted order, then b. Each
     * device's type must be non-null, and the work grows as types times devices.
     */
    private List<AdapterPackageBean> buildDeviceBeans(List<LeDevice> devs) {
        List<AdapterPackageBean> totalBeanList = new ArrayList<>();
        DeviceType[] types = DeviceType.values();
        for (DeviceType deviceType : types) {
            List<AdapterPackageBean> packageBeans = new ArrayList<>();
            for (LeDevice dev : devs) {
                if (dev.getDeviceType().equals(deviceType)) {
                    AdapterPackageBean bean = new AdapterPackageBean(dev.getName());
                    bean.setFlag(dev.getDeviceId());
                    bean.setViewType(0);
                    bean.setTarget(dev);
                    packageBeans.add(bean);
                }
            }
            Collections.sort(packageBeans);
            totalBeanList.addAll(packageBeans);
        }
        return totalBeanList;
    }

    /**
     * Updates only the item of the given device when the list adapter exists,
     * otherwise reloads the whole room
     */
    public synchronized void refreshSingleDevice(LeDevice device) {
        // The grid adapter has no per-row update path here, so DisType always takes a full
        // refresh.
        if (FeatureFlags.getInstance().isFlagSet("DisType")) {
            Logger2.log("refreshDevice 1:更新全部设备");
            refreshDevice();
        } else {
            if (listAdapter != null) {
                Logger2.log("refreshDevice:更新单个设备");
                List<AdapterPackageBean> packageBeans = listAdapter.getData();
                for (int i = 0; i < packageBeans.size(); i++) {
                    AdapterPackageBean bean = packageBeans.get(i);
                    // Only the first matching row is updated; a device with no row changes
                    // nothing.
                    if (bean.getTarget().equals(device)) {
                        AdapterPackageBean beans = new AdapterPackageBean(device.getName());
                        beans.setFlag(device.getDeviceId());
                        beans.setViewType(0);
                        beans.setTarget(device);
                        // The fresh bean goes in only as a payload while the stored data list
                        // keeps the old bean, so what is redrawn depends on how the adapter binds
                        // payloads.
                        listAdapter.notifyItemChanged(i, beans);
                        break;
                    }
                }
            } else {
                Logger2.log("refreshDevice 2:更新全部设备");
                refreshDevice();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChange(LeDataCenterNotifyMessage message) {
        // Events are dropped while stopped; onResume does a full refresh, which covers anything
        // missed.
        if (!visible || room == null) {
            return;
        } else {
            Logger2.log("[deviceChange]" + message.getDataType() + "_" + room.getName());
        }

        // Ignore data changes within 4 seconds after a manual refresh
        if (System.currentTimeMillis() - lastRefreshTime >= 4000) {
            // For example, a pull at 10000 ms drops events at 13000 ms and handles one at 14000
            // ms. Device events with what 2 and a LeDevice target update one row; other device
            // events and all group events rebuild the room. Other data types are ignored.
            if (message.getDataType() == DataType.Device) {
                if (message.getTarget() instanceof LeDevice) {
                    if (message.getWhat() == 2) {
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
        } else {
            Logger2.log("时间太短,不刷新界面");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Cleared in onStop and set in onResume. It starts true, so events arriving before the first
     * onResume are handled.
     */
    boolean visible = true;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout parameters are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_room_business, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        btnAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
                // room is read at click time; a click after it has been nulled (the room deleted
                // elsewhere, or recycled) does nothing.
                if (room == null) {
                    return;
                }
                postcard.withLong("GROUP_ID", room.getRoomId());
                postcard.navigation();
            }
        });
        // Initial state: the add-device panel is refreshable and the device list is not. The first
        // refreshDevice corrects both through updateEmptyState once an adapter exists.
        cardAddDevice.setVisibility(View.GONE);

        srflDevice.setEnableOverScrollBounce(true);
        srflDevice.setOnRefreshListener(refreshLayout -> startRefreshTimer());
        srflAddDevice.setOnRefreshListener(refreshLayout -> startRefreshTimer());
        srflDevice.setEnableRefresh(false);
        srflAddDevice.setEnableRefresh(true);
        refreshDevice();

        /**
         * Reports vertical swipes over the device list of more than 100 pixels
         */
        rvRoomDevice.setOnTouchListener(new View.OnTouchListener() {
            private float startY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The start point is reset on down and on every non-move action, such as up or
                // cancel, so distance is measured from where the current gesture began.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = motionEvent.getRawY();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float move = motionEvent.getRawY() - startY;

                    // Each direction is reported once until the opposite swipe. For example, down
                    // at y 500 and a move to 620 gives +120 and posts true; moving on to 650 posts
                    // nothing; going back to 390 gives -110 and posts false.
                    if (move > 100 && !panelHidden) {
                        panelHidden = true;
                        EventBus.getDefault().post(new LeAppNotifyMessage(9, panelHidden));
                    }

                    if (move < -100 && panelHidden) {
                        panelHidden = false;
                        EventBus.getDefault().post(new LeAppNotifyMessage(9, panelHidden));
                    }
                } else {
                    startY = motionEvent.getRawY();
                }
                // Returning false leaves scrolling and clicks to the RecyclerView.
                return false;
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {
        // Anything other than a LeRoom, null included, leaves the current room unchanged.
        if (data instanceof LeRoom) {
            room = (LeRoom) data;
        }
    }

    @Override
    public void onRecyce() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // From here on, refreshDevice and the add-device button do nothing until setData supplies
        // a room.
        room = null;
        gridAdapter = null;
        listAdapter = null;

        // Unregisters before calling onDestroy directly, so no EventBus handler runs on the
        // torn-down fragment.
        EventBus.getDefault().unregister(this);

        this.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger2.log("xdev onResume：" + (room == null ? "null" : room.getName()));

        visible = true;
        // Catches up on data changes that deviceChange dropped while visible was false.
        refreshDevice();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log("xdev onStop：" + (room == null ? "null" : room.getName()));
        visible = false;
    }
}
