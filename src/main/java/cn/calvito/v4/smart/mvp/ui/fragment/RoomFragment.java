/*
 * Shows the devices of one room in a grid that can carry a header, and keeps that list current.
 * refreshDevice re-resolves the room passed through setData against the current family and fills
 * one of two adapters, chosen by the "DisType" feature flag. It then switches between the device
 * list and an add-device pane. Pulling either refresh layout calls requestDeviceRefresh, which
 * posts an app message over EventBus, stops the spinners after two seconds and ignores
 * device-change notifications for four seconds. Vertical drags on the grid post a collapse flag,
 * and onRecyce cancels the timer, drops the room and adapters and unregisters from EventBus.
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

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.common.iot.data.adapter.DeviceListAdapter;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.smart.adapter.RoomTypeAdapter;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomFragment extends BaseFragment2 implements Recyclable {

    /**
     * Set by setData; refreshDevice replaces it with the family's room of the same id, or refills
     * its device list in place when the id is -1.
     */
    private LeRoom room;

    @BindView(R.id.gv_room_device)
    GridViewWithHeaderAndFooter gvRoomDevice;
    @BindView(R.id.srfl_device)
    SmartRefreshLayout srflDevice;
    @BindView(R.id.srfl_add_device)
    SmartRefreshLayout srflAddDevice;
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;
    @BindView(R.id.card_add_device)
    CardView cardAddDevice;
    @BindView(R.id.rl_add_device)
    RelativeLayout rlAddDevice;
    /**
     * Only one of the two adapters is filled, depending on the "DisType" flag when refreshDevice
     * runs.
     */
    private DeviceListAdapter listAdapter;
    private RoomTypeAdapter deviceAdapter;
    /**
     * Last collapse state posted by the touch listener, so a message goes out only when the state
     * flips.
     */
    private boolean listCollapsed;

    /**
     * Holds only the most recent timer from requestDeviceRefresh, which is the one onRecyce
     * cancels.
     */
    private CountDownTimer countDownTimer;

    private View headerView;

    /**
     * 上次手动下拉刷新的时间，之后短时间内的数据变化通知不刷新界面
     */
    private long lastRefreshTime = 0;

    private View createHeaderView() {
        return View.inflate(getActivity(), R.layout.header_room_group_itme, null);
    }

    /**
     * Exactly one of the two refresh layouts is left with refresh enabled: the add-device pane
     * when the adapter is empty, the device list otherwise. If both adapters exist, the
     * deviceAdapter block runs last and decides.
     */
    private void updateEmptyState() {
        if (listAdapter != null) {
            if (listAdapter.getCount() == 0) {
                srflAddDevice.setVisibility(View.VISIBLE);
                srflDevice.setEnableRefresh(false);
                srflAddDevice.setEnableRefresh(true);
            } else {
                srflAddDevice.setVisibility(View.GONE);
                srflDevice.setEnableRefresh(true);
                srflAddDevice.setEnableRefresh(false);
            }
        }

        if (deviceAdapter != null) {
            if (deviceAdapter.getCount() == 0) {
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

    /**
     * Needs setData and view binding first. With no room or no current family it returns without
     * touching the adapters.
     */
    public synchronized void refreshDevice() {
        if (room == null) {
            Logger2.log("[refreshDevice] null");
            return;
        }
        Logger2.log("[RoomFragment refreshDevice] " + room.getName());

        LeFamily familyData = FamilyManager2.getInstance().getCurrentFamily();
        if (familyData == null) {
            return;
        }
        // Id -1 marks a room that stands for the whole family, so its list is overwritten with
        // every family device.
        if (room.getRoomId() == -1) {
            room.setDevices(familyData.getDeviceData().getList());
        } else {
            // If no room has this id, room becomes null. The check below returns, and every later
            // call logs and returns at the top.
            LeRoom leRoom = familyData.getRoomData().get(room.getRoomId());
            room = leRoom;
        }
        if (room == null) {
            return;
        }
        if (room.getDevices() == null) {
            return;
        }
        Logger2.log("[ deviceChange size ]" + room.getDevices().size());

        if (FeatureFlags.getInstance().getBoolean("DisType")) {
            // The first call builds the adapter from the room. Later calls regroup the new device
            // list and notify the grid.
            if (deviceAdapter == null) {
                deviceAdapter = new RoomTypeAdapter(getContext(), room);
            } else {
                deviceAdapter.groupDevicesByType(room.getDevices());
                deviceAdapter.notifyDataSetChanged();
            }
            // The adapter is attached only while the grid has none, so repeated refreshes don't
            // reset it.
            if (gvRoomDevice.getAdapter() == null) {
                gvRoomDevice.setAdapter(deviceAdapter);
            }
        } else {
            // Reorders the devices by DeviceType before they reach the list adapter.
            List<LeDevice> sortedDevices = filterDevicesByType(room.getDevices());

            if (listAdapter == null) {
                listAdapter = new DeviceListAdapter(getContext(), sortedDevices, false);
            } else {
                listAdapter.setDevices(sortedDevices);
                listAdapter.notifyDataSetChanged();
            }
            if (gvRoomDevice.getAdapter() == null) {
                // The header is created once, stored in the field and attached to the grid.
                headerView = createHeaderView();
                gvRoomDevice.addHeaderView(headerView);
                gvRoomDevice.setAdapter(listAdapter);
            }
        }

        // Runs after the adapters are filled, so the empty check sees the new counts.
        updateEmptyState();
    }

    /**
     * Null checks cover calls after the views are unbound, such as a late timer finish.
     */
    public void stopRefresh() {
        if (srflDevice != null) {
            srflDevice.finishRefresh();
        }
        if (srflAddDevice != null) {
            srflAddDevice.finishRefresh();
        }
    }

    public void requestDeviceRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        // Runs 2000 ms in total. The 1000 ms ticks do nothing, and only onFinish matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Skips stopping the spinners when the hosting activity is already finishing.
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                stopRefresh();
            }
        };
        countDownTimer.start();
        EventBus.getDefault().post(new LeAppNotifyMessage(2,null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChange(LeDataCenterNotifyMessage event) {
        Logger2.log("[deviceChange]" + event.getDataType());
        // Example: a pull at t=10000 ms makes an event at 12500 ms (difference 2500) ignored,
        // while an event at 14000 ms (difference 4000) is handled.
        if (System.currentTimeMillis() - lastRefreshTime < 4000) {
            Logger2.log("时间太短,不刷新界面");
            return;
        }
        // Notifications for other data types are ignored.
        if (event.getDataType() == DataType.Device) {
            refreshDevice();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no parent layout params apply to the root.
        return inflater.inflate(R.layout.fragment_room, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        btnAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigates to the add-device screen, passing the current room id as GROUP_ID.
                Postcard build = ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
                // room is read when the click happens; a click after it has been nulled does
                // nothing.
                if (room == null) {
                    return;
                }
                build.withLong("GROUP_ID", room.getRoomId());
                build.navigation();
            }
        });

        // Initial state: the add-device card is hidden and only the add-device pane can be pulled,
        // until updateEmptyState decides otherwise.
        cardAddDevice.setVisibility(View.GONE);
        srflDevice.setEnableOverScrollBounce(true);
        srflDevice.setOnRefreshListener(refreshLayout -> requestDeviceRefresh());
        srflAddDevice.setOnRefreshListener(refreshLayout -> requestDeviceRefresh());
        srflDevice.setEnableRefresh(false);
        srflAddDevice.setEnableRefresh(true);

        // Fills the grid once the views are bound and the listeners are set.
        refreshDevice();

        // Measures drags from the last ACTION_DOWN or non-move event. Example: down at raw Y 500
        // and a move to 620 gives 120 > 100, so collapsed=true is posted once. A later move to 380
        // gives -120 < -100 and posts false.
        gvRoomDevice.setOnTouchListener(new View.OnTouchListener() {

            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveY = event.getRawY() - startY;

                        if (moveY > 100) {
                            if (!listCollapsed) {
                                listCollapsed = true;
                                EventBus.getDefault().post(new LeAppNotifyMessage(9, listCollapsed));
                            }
                        } else if (moveY < -100) {
                            if (listCollapsed) {
                                listCollapsed = false;
                                EventBus.getDefault().post(new LeAppNotifyMessage(9, listCollapsed));
                            }
                        }
                        break;
                    default:
                        // Up, cancel and other actions reset the origin, so the next drag is
                        // measured from a fresh point.
                        startY = event.getRawY();
                        break;
                }
                // Returning false leaves the grid's own scrolling and clicks unaffected.
                return false;
            }
        });
    }

    @Override
    public void onRecyce() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (room != null) {
            room = null;
        }
        if (deviceAdapter != null)
            deviceAdapter = null;
        if (listAdapter != null)
            listAdapter = null;
        EventBus.getDefault().unregister(this);
        onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(@Nullable Object data) {
        if (data instanceof LeRoom) {
            room = (LeRoom) data;
        }
    }

    /**
     * Orders devices by the declaration order of DeviceType, keeping input order within each type.
     * A device is kept once for each enum constant its type equals.
     */
    private List<LeDevice> filterDevicesByType(List<LeDevice> devices) {
        List<LeDevice> result = new ArrayList<>();
        for (DeviceType type : DeviceType.values()) {
            for (LeDevice device : devices) {
                if (device.getDeviceType().equals(type)) {
                    result.add(device);
                }
            }
        }
        return result;
    }
}
