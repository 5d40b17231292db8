/*
 * Shows one device type's devices and groups in per-room tabs of the current family, led by an
 * "all devices" tab, and keeps the pages in step with family and data-center events. initData
 * reads the device type and optional room from the intent. initTabAndViewPager rebuilds the rooms
 * list, fragments and tabs in matching order. initSelectRoomPosition then moves the pager to the
 * room in roomId and passes that room's devices of the type to DeviceSyncHelper; it must run
 * second because it indexes the rooms list the rebuild fills. Page swipes update roomId through
 * onPageSelected, and the top-bar buttons lead to add, edit, room-management and grouping flows,
 * some of them limited to family admins.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.CustomPopupWindow;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.pager.TabPagerAdapter;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.DensityUtils;
import cn.calvito.v4.commonsdk.utils.StatusBarUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.smart.family.popup.FamilySelectPopup;
import cn.calvito.v4.smart.mvp.ui.activity.add.SelectAddDeviceTypeActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ViewPager.OnPageChangeListener so it can register itself on the pager, and
 * CancelAdapt, the AndroidAutoSize marker that exempts this activity from that library's
 * screen-size adaptation.
 */
public class CommonDeviceBusinessListActivity extends LeNoMvpBaseActivity implements ViewPager.OnPageChangeListener, CancelAdapt {


    @BindView(R.id.rl_common_top_family)
    RelativeLayout rlCommonTopFamily;
    @BindView(R.id.iv_home_icon)
    ImageView ivHomeIcon;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;
    @BindView(R.id.iv_edit_room)
    ImageView ivEditRoom;
    @BindView(R.id.tab_room)
    TabLayout tabRoom;
    @BindView(R.id.vp_common_list)
    ViewPager vpCommonList;

    /**
     * tabTitles, fragments and rooms are rebuilt together so that index i of each names the same
     * room; index 0 is always the synthetic all-devices room.
     */
    private List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    private String title;
    private int deviceTypeId;
    private DeviceType deviceType;
    /**
     * Owned by this activity: each rebuild and finish calls onRecyce on the old RoomFragment2
     * entries before dropping them.
     */
    private List<Fragment> fragments;
    private CustomPopupWindow familyPopup;
    private List<LeRoom> rooms;
    /**
     * Room to keep selected across rebuilds; -1 selects the all-devices tab, and it falls back to
     * -1 when the room leaves the family.
     */
    private long roomId;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_common_business_list, null);
    }


    /**
     * 获取Family成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySuccess(EventLeFamilyMessage leFamilyMessage) {
        // Delivered on the main thread by EventBus; only messages with what 6 rebuild the screen,
        // and all others are just logged.
        Logger2.log("[EventBusgetFamilySuccess CommonDeviceListActivity] " + leFamilyMessage.getWhat());
        if (leFamilyMessage.getWhat() == 6) {
            LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
            // Without a current family there are no rooms to show, so the activity closes.
            if (leFamily == null) {
                finish();
                return;
            }
            // If the selected room no longer exists in the family's room data, fall back to the
            // all-devices tab, because initSelectRoomPosition leaves the pager untouched for an
            // unknown id.
            if (leFamily != null && leFamily.getRoomData().get(roomId) == null) {
                setRoomId(-1, "FAMILY_CHANGE_TARGET");
            }
            // Rebuild before reselecting: initSelectRoomPosition indexes the rooms list that
            // initTabAndViewPager repopulates.
            showFamilyName(leFamily);
            initTabAndViewPager();
            initSelectRoomPosition();
        }
    }

    /**
     * Each early finish returns before tabs or listeners are set up, so a missing device_type
     * extra (default -1) or no current family closes the screen without building it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //区分深色浅色主题
        boolean isDarkTheme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME");
        // setStatusBarDark negates its argument, so the dark theme ends up passing false to
        // setStatusBarDarkMode.
        if (isDarkTheme) {
            setStatusBarDark(true);
        } else {
            setStatusBarDark(false);
        }
        setBackgroundResource(com.hlzn.smart.life.R.drawable.ic_business_device_top_bg);
        // The family switcher header is hidden unless the Family feature flag is set.
        if (!FeatureFlags.getInstance().isFlagSet("Family")) {
            rlCommonTopFamily.setVisibility(View.GONE);
        }
        title = getIntent().getStringExtra("title");
        setTitle(title);
        deviceTypeId = getIntent().getIntExtra("device_type", -1);
        if (deviceTypeId == -1) {
            finish();
            return;
        }
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            finish();
            return;
        }
        // An absent room_id gives -1, which opens on the all-devices tab.
        roomId = getIntent().getLongExtra("room_id", -1);

        // Maps the numeric extra to its DeviceType by a linear search; the first value whose
        // getDeviceType matches wins, and every later filter compares devices against it.
        DeviceType[] values = DeviceType.values();
        for (DeviceType value : values) {
            if (value.getDeviceType() == deviceTypeId) {
                deviceType = value;
                break;
            }
        }

        // Tabs must exist before a room can be selected, since the selection indexes the rebuilt
        // rooms list.
        initTabAndViewPager();
        initSelectRoomPosition();

        setupEditButton();
        llAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-device flow through ARouter, preselecting this screen's device
                // type by its numeric code.
                com.alibaba.android.arouter.facade.Postcard roomDeviceListPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
                roomDeviceListPostcard.withInt(SelectAddDeviceTypeActivity.addTypeExtraKey, deviceType.getDeviceType());
                roomDeviceListPostcard.navigation();
            }
        });
        ivEditRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                    if (family == null) {
                        ToastHelper.showToast(getString(R.string.app_not_connect_family));
                    } else {
                        // Only admins reach the room manager, which receives the current family
                        // id; other members get an explanatory dialog instead.
                        if (family.isAdmin()) {
                            com.alibaba.android.arouter.facade.Postcard roomListPostcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/other/RoomManagerActivity");
                            roomListPostcard.withLong("familyId", FamilyManager2.getInstance().getCurrentFamily().getFamilyId());
                            roomListPostcard.navigation();
                        } else {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(CommonDeviceBusinessListActivity.this);
                            boolean isDarkTheme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME");
                            builder.theme(isDarkTheme ? Theme.DARK : Theme.LIGHT);
                            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                            builder.title(getString(R.string.app_sorry));
                            builder.content(getString(R.string.app_hint_not_admin_cant_do));
                            builder.positiveText(getString(R.string.app_haode));
                            builder.widgetColor(getResources().getColor(R.color.public_theme_select_text));

                            builder.show();
                        }
                    }
                }

            }
        });

        showFamilyName(FamilyManager2.getInstance().getCurrentFamily());
        // The add-group action is offered only for types other than GATEWAY and LOCK, and only to
        // admins of the current family.
        if (!deviceType.equals(DeviceType.GATEWAY) && !deviceType.equals(DeviceType.LOCK)) {
            if (FamilyManager2.getInstance().getCurrentFamily() != null
                    && FamilyManager2.getInstance().getCurrentFamily().isAdmin()) {
                setRight2TextViewText(getString(R.string.add_group), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts on the room page now showing; getItem returns the fragment at the
                        // pager's current index.
                        Fragment item = pagerAdapter.getItem(vpCommonList.getCurrentItem());
                        if (item instanceof RoomFragment2) {
                            RoomFragment2 roomFragment2 = (RoomFragment2) item;

                            List<AdapterPackageBean> adapterData = roomFragment2.getAdapterData();
                            LeRoom room = roomFragment2.getRoom();
                            // A room with no devices only shows a toast.
                            if (room.getDevices() != null && room.getDevices().size() > 0) {
                                // 选择对应的设备 触发添加
                                if (!deviceType.equals(DeviceType.LIGHT)) {

                                    List<String> dialogDeviceNames = new ArrayList<>();
                                    List<LeDevice> dialogTargetDevices = new ArrayList<>();
                                    // Rows whose target is not an LeDevice are left out, so dialog
                                    // position i maps to dialogTargetDevices entry i.
                                    for (AdapterPackageBean data : adapterData) {
                                        if (data.getTarget() instanceof LeDevice) {
                                            LeDevice leDevice = (LeDevice) data.getTarget();
                                            dialogDeviceNames.add(leDevice.getName());
                                            dialogTargetDevices.add(leDevice);
                                        }
                                    }
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(CommonDeviceBusinessListActivity.this);
                                    boolean isDarkTheme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME");
                                    builder.theme(isDarkTheme ? Theme.DARK : Theme.LIGHT);
                                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                                    builder.title(getString(R.string.hint_select_goup_type));
                                    builder.items(dialogDeviceNames);
                                    builder.widgetColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_select_text));
                                    builder.positiveColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_select_text));
                                    builder.negativeText(R.string.app_dialog_cancel);
                                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                            // The picked device is wrapped with the room id as its
                                            // flag and posted as LeAppNotifyMessage 13 for the
                                            // subscriber that handles it.
                                            LeDevice target = dialogTargetDevices.get(position);
                                            AdapterPackageBean adapterPackageBean = new AdapterPackageBean(target.getName());
                                            adapterPackageBean.setTarget(target);
                                            adapterPackageBean.setFlag(room.getRoomId()); // add to this room id
                                            EventBus.getDefault().post(new LeAppNotifyMessage(13, adapterPackageBean));
                                        }
                                    });
                                    builder.show();

                                } else {
                                    // Posts the same message, but only for the first LeDevice row,
                                    // then stops.
                                    for (AdapterPackageBean data : adapterData) {
                                        if (data.getTarget() instanceof LeDevice) {
                                            LeDevice leDevice = (LeDevice) data.getTarget();
                                            AdapterPackageBean adapterPackageBean = new AdapterPackageBean(leDevice.getName());
                                            adapterPackageBean.setTarget(leDevice);
                                            adapterPackageBean.setFlag(room.getRoomId()); // add to this room id
                                            EventBus.getDefault().post(new LeAppNotifyMessage(13, adapterPackageBean));
                                            break;
                                        }
                                    }
                                }

                            } else {

                                ToastUtils.show(getString(R.string.no_devices_txt));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Non-admins get an empty right button with a no-op listener, which replaces any earlier click
     * action; with no family or an admin, LOCK gets an empty label and every other type gets Edit.
     */
    private void setupEditButton() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            if (!family.isAdmin()) {
                setRightTextViewText("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //do nothing
                    }
                });
                return;
            }
        }
        if (!deviceType.equals(DeviceType.LOCK)) {
            setRightTextViewText(getString(R.string.app_edit), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // roomId is read at click time, so the edit screen receives the tab selected
                    // now, not the one selected at setup.
                    Intent intent = new Intent(CommonDeviceBusinessListActivity.this, CommonDeviceListEditActivity.class);
                    intent.putExtra("room_id", roomId);
                    intent.putExtra("device_type", deviceTypeId);
                    startActivity(intent);
                }
            });
        } else {
            setRightTextViewText("");
        }
    }

    /**
     * Example: rooms [All(-1), Kitchen(5), Bedroom(7)] with roomId 7 selects page 2 and syncs
     * Bedroom, while an id missing from the list changes nothing. refreshRoomDevices is called
     * directly because onPageSelected does not fire when the page is already current.
     */
    private void initSelectRoomPosition() {
        Logger2.log("initSelectRoomPos:" + roomId);
        if (roomId != -1) {
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).getRoomId() == roomId) {
                    vpCommonList.setCurrentItem(i, false);
                    Logger2.log("initSelectRoomPos 1:" + i);
                    refreshRoomDevices(rooms.get(i));
                    break;
                }
            }
        } else {
            // rooms always holds the all-devices entry at index 0 after a rebuild, so get(0) is
            // valid here.
            vpCommonList.setCurrentItem(0, false);
            Logger2.log("initSelectRoomPos 2:" + 0);
            refreshRoomDevices(rooms.get(0));
        }
    }

    /**
     * Rebuilds from the current family, so one must be current. The page listener is detached
     * first so that setCurrentItem and tab changes during the rebuild cannot reach onPageSelected
     * and overwrite roomId.
     */
    private void initTabAndViewPager() {
        if (vpCommonList != null) {
            vpCommonList.removeOnPageChangeListener(this);
        }

        tabTitles = new ArrayList<>();
        tabRoom.removeAllTabs();
        rooms = FamilyManager2.getInstance().getCurrentFamily().sortRooms();
        // Old fragments are released with onRecyce and the same list is reused; the first call
        // creates it.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f instanceof RoomFragment2) {
                    ((RoomFragment2) f).onRecyce();
                }
            }
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        List<LeDevice> list = currentFamily.getDeviceData().getList();
        List<LeGroup> list1 = currentFamily.getGroupData().getList();
        // Synthetic all-devices room with id -1 that holds every device and group of the family,
        // inserted first so it becomes tab 0.
        LeRoom allRoom = new LeRoom();
        allRoom.setRoomId(-1);
        allRoom.setName(getString(R.string.all_device));
        allRoom.setDevices(list);
        allRoom.setGroups(list1);
        rooms.add(0, allRoom);
        for (LeRoom room : rooms) {
            tabTitles.add(room.getName());
            // Each tab gets a copy of the room whose device and group lists keep only entries of
            // this screen's type; rooms itself keeps the unfiltered originals.
            LeRoom leRoom = new LeRoom();

            leRoom.setRoomId(room.getRoomId());
            leRoom.setName(room.getName());
            leRoom.setPos(room.getPos());

            List<LeDevice> devices = room.getDevices();
            List<LeDevice> roomDevices = new ArrayList<>();
            for (LeDevice device : devices) {
                if (!device.getDeviceType().equals(deviceType)) {
                    continue;
                }
                roomDevices.add(device);
            }
            leRoom.setDevices(roomDevices);

            List<LeGroup> groups = room.getGroups();
            List<LeGroup> roomGroups = new ArrayList<>();
            for (LeGroup group : groups) {
                if (!group.getDataType().equals(deviceType)) {
                    continue;
                }
                roomGroups.add(group);
            }
            leRoom.setGroups(roomGroups);

            RoomFragment2 roomFragment = new RoomFragment2(deviceType);
            roomFragment.setData(leRoom);
            fragments.add(roomFragment);
        }

        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = tabRoom.newTab();
            tab.setText(tabTitle);
            tabRoom.addTab(tab);
        }
        Logger2.log("[initTabAndViewPager]" + tabTitles.size() + "_" + fragments.size());
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The adapter gets its own copy, so clearing fragments on the next rebuild does not empty
        // the list the adapter holds.
        List<Fragment> datas = new ArrayList<>(fragments);
        // The first build creates the adapter and links the tabs to the pager; later builds only
        // swap titles and fragments through setDataAndUpdate.
        if (pagerAdapter == null) {
            try {
                pagerAdapter = new TabPagerAdapter(fragmentManager, tabTitles, datas);

                // 设置数据
                vpCommonList.setAdapter(pagerAdapter);
                vpCommonList.setCurrentItem(0);
                tabRoom.setupWithViewPager(vpCommonList, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pagerAdapter.setDataAndUpdate(tabTitles, datas);
        }
        // Reattached last so that only page changes after the rebuild update roomId.
        vpCommonList.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes rooms, which lines up with the pages. Storing the id lets later
        // rebuilds reselect this tab, and the room's devices of this type are synced.
        Logger2.log("roomFragment2 Tab:" + position);

        if (rooms != null) {
            LeRoom room = rooms.get(position);
            setRoomId(room.getRoomId(), "onPageSelected");
            refreshRoomDevices(room);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeviceUpdate(LeDataCenterNotifyMessage msg) {
        // Room changes also refresh the family name; group changes and device messages with what 1
        // or 3 rebuild the tabs; other device messages are ignored.
        Logger2.log("[eventDeviceUpdate ]" + msg.getDataType() + "_" + msg.getWhat());
        if (msg.getDataType() == DataType.Room) {
            showFamilyName(FamilyManager2.getInstance().getCurrentFamily());
            initTabAndViewPager();
            initSelectRoomPosition();
        } else if (msg.getDataType() == DataType.Group) {
            initTabAndViewPager();
            initSelectRoomPosition();
        } else if (msg.getDataType() == DataType.Device) {
            if (msg.getWhat() == 1 || msg.getWhat() == 3) {
                initTabAndViewPager();
                initSelectRoomPosition();
            }
        }

    }

    /**
     * Also reached from the early exits in initData, where fragments is still null and the release
     * loop is skipped.
     */
    @Override
    public void finish() {
        //释放资源

        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f instanceof RoomFragment2) {
                    ((RoomFragment2) f).onRecyce();
                }
                if (f instanceof RoomBusinessFragment) {
                    ((RoomBusinessFragment) f).onRecyce();
                }
            }
        }
        super.finish();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return false;
    }

    public void setStatusBarDark(boolean dark) {
        // Passes the negation, so true here means setStatusBarDarkMode(this, false).
        StatusBarUtils.setStatusBarDarkMode(this, !dark);
    }

    private void setRoomId(long roomId, String msg) {
        // The reason string is only logged, to show which path changed the selection.
        Logger2.log("setRoomId:" + roomId + " by " + msg);
        this.roomId = roomId;
    }

    // Passes the devices of the current type in the given room to the root view
    private void refreshRoomDevices(LeRoom room) {
        // Skipped while mRootView is null. Devices are filtered by type again here because rooms
        // holds the unfiltered originals.
        if (mRootView != null) {
            List<LeDevice> typeDevices = new ArrayList<>();
            for (LeDevice device : room.getDevices()) {
                if (device.getDeviceType().equals(deviceType)) {
                    typeDevices.add(device);
                }
            }
            DeviceSyncHelper.syncState(mRootView, typeDevices);
        }
    }

    private void showFamilyName(LeFamily family) {
        // A null family leaves the label and its click listener unchanged.
        if (family != null) {
            tvFamilyName.setText(family.getName());
            tvFamilyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any open popup is dismissed before a new one replaces it, so only one shows
                    // at a time.
                    if (familyPopup != null) {
                        if (familyPopup.isShowing()) {
                            familyPopup.dismiss();
                        }
                    }
                    familyPopup = FamilySelectPopup.createPopup(CommonDeviceBusinessListActivity.this,
                            ivHomeIcon);

                    // Offsets x so that a 138dp-wide popup sits centred under the name: with a
                    // 200px label at density 2, 138dp is 276px and i = 100 - 138 = -38; the y
                    // offset lifts it 2dp.
                    int i = tvFamilyName.getWidth() / 2 - DensityUtils.dp2px(CommonDeviceBusinessListActivity.this, 138) / 2;
                    familyPopup.showAsDropDown(tvFamilyName, i, -DensityUtils.dp2px(CommonDeviceBusinessListActivity.this, 2));
                }
            });
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
