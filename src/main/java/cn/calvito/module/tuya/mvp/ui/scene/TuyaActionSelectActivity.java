/*
 * Screen for choosing the next action of a scene. initData reads the mode flags from the intent,
 * builds room tabs and, outside action task mode, asks the Tuya SDK for the family's usable
 * devices. Those devices are matched against the family's own device list. refreshDeviceList then
 * filters them by the selected room tab. Tapping a device opens a data-point dialog or screen, and
 * the other option rows start their own pickers under fixed request codes. onActivityResult passes
 * each successful result back to the caller and closes this screen.
 */
package cn.calvito.module.tuya.mvp.ui.scene;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.mvp.ui.scene.add.device.TuyaSelectSceneDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.scene.add.group.TuyaSelectSceneGroupActivity;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaLightActionDpDialog2;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaSelectDevDpActivity;
import cn.calvito.module.tuya.mvp.ui.scene.other.TuyaSceneSelectActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaDelayTimerActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import logging.core.Logger2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作列表界面
 */
public class TuyaActionSelectActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_ll_action_other)
    LinearLayout tuyaLlActionOther;
    @BindView(R.id.tuya_tab_room)
    TabLayout tuyaTabRoom;
    @BindView(R.id.tuya_gv_common_list)
    ListView tuyaGvCommonList;
    @BindView(R.id.tuya_action_group)
    LinearLayout tuyaActionGroup;
    @BindView(R.id.tuya_action_device)
    LinearLayout tuyaActionDevice;
    @BindView(R.id.tuya_action_scene)
    LinearLayout tuyaActionScene;
    @BindView(R.id.tuya_action_send_msg)
    LinearLayout tuyaActionSendMsg;
    @BindView(R.id.tuya_btn_scene_action_ok)
    Button tuyaBtnSceneActionOk;
    @BindView(R.id.tuya_action_delay)
    LinearLayout tuyaActionDelay;
    @BindView(R.id.tuya_tv_selct_all_not)
    TextView tuyaTvSelctAllNot;
    @BindView(R.id.tuya_tv_selct_all)
    TextView tuyaTvSelctAll;
    @BindView(R.id.tv_select_action_devices_title)
    TextView tvSelectActionDevicesTitle;

    /**
     * Comes from the "isActionTaskMode" extra; it shows the other-actions section and hides the
     * device list.
     */
    private boolean actionTaskMode;
    boolean isAuto = false;
    private List<LeTuyaBaseDevice> devices;
    /**
     * When true, a message push action already exists, and tapping the send-message row only shows
     * a toast.
     */
    private boolean hasMsgPush;
    /**
     * 选中的房间id
     */
    private long selectedRoomId = -1;
    private List<LeRoom> rooms;


    private DeviceSelectAdapter deviceAdapter;
    /**
     * 已经选中的设备
     */
    private List<LeTuyaBaseDevice> selectedDevices;

    /**
     * 是否需要返回选中的设备ID
     */
    private boolean returnDeviceIds = false;


    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_action,null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_action);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        actionTaskMode = getIntent().getBooleanExtra("isActionTaskMode", false);
        isAuto = getIntent().getBooleanExtra("isAuto", false);
        // The extra action rows (device, group, delay and the rest) appear only in action task
        // mode.
        tuyaLlActionOther.setVisibility(actionTaskMode ? View.VISIBLE : View.GONE);
        hasMsgPush = getIntent().getBooleanExtra("isHasMsgPush",false);
        setupRoomTabs();
        // setupRoomTabs has already called finish when there is no family; this return stops the
        // device load that would need its id.
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        loadDevices();
        // Scene and message-push actions are offered only when building an automation ("isAuto").
        if (!isAuto) {
            tuyaActionScene.setVisibility(View.GONE);
            tuyaActionSendMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the device data-point screen; when returnDeviceIds is set, the
        // devIds of selectedDevices are added to its result under "ids".
        if (requestCode == 100) {
            // 操作成功回调
            if (resultCode == RESULT_OK && data != null) {
                if (returnDeviceIds && selectedDevices.size() > 0) {
                    ArrayList<String> ids = new ArrayList<>();
                    for (LeTuyaBaseDevice selectedDevice : selectedDevices) {
                        ids.add(selectedDevice.getDeviceBean().getDevId());
                    }
                    data.putStringArrayListExtra("ids", ids);
                }
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 200) {
            // 延时返回的值
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 300) {
            // 场景结果回调
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 1000 || requestCode == 600) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("GetFromCenter", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * In task mode no device request is made and the whole device section is hidden.
     */
    private void loadDevices() {
        if (!actionTaskMode) {
            tvSelectActionDevicesTitle.setVisibility(View.GONE);
            // The loading dialog is dismissed in both callbacks, so it closes whether the request
            // succeeds or fails.
            showloadingWithNothingDialog();
            // 加载涂鸦设备
            TuyaHomeSdk.getSceneManagerInstance().getConditionDevList(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new ITuyaResultCallback<List<DeviceBean>>() {
                @Override
                public void onSuccess(List<DeviceBean> result) {
                    // Builds the list before the dialog is dismissed, so the list is filled when
                    // the dialog closes.
                    onDeviceListLoaded(result);
                    dismissDialog();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastHelper.showToast(errorMessage);
                    dismissDialog();
                }
            });
        } else {
            findViewById(R.id.tuya_ll_devcie).setVisibility(View.GONE);
        }
    }

    /**
     * Binds the annotated view fields after the base class has created the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All five option rows go through this one handler, which chooses what to do from the view id.
     */
    @OnClick({R.id.tuya_action_scene, R.id.tuya_action_device, R.id.tuya_action_group, R.id.tuya_action_send_msg, R.id.tuya_action_delay})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tuya_action_scene) {
            startActivityForResult(new Intent(this, TuyaSceneSelectActivity.class), 300);
        } else if (viewId == R.id.tuya_action_device) {
            startActivityForResult(new Intent(this, TuyaSelectSceneDeviceActivity.class), 1000);
        } else if (viewId == R.id.tuya_action_group) {
            startActivityForResult(new Intent(this, TuyaSelectSceneGroupActivity.class), 600);
        } else if (viewId == R.id.tuya_action_send_msg) {
            if (hasMsgPush) {
                ToastUtils.show(R.string.tuya_can_send_more_time);
            } else {
                // A message push needs no further input, so the action is built here with executor
                // "appPushTrigger" and returned at once under "sceneTask".
                SceneAction task = new SceneAction();
                task.setActionExecutor("appPushTrigger");
                Intent tmpIntent = new Intent();
                tmpIntent.putExtra("sceneTask", task);
                setResult(RESULT_OK, tmpIntent);
                finish();
            }
        } else if (viewId == R.id.tuya_action_delay) {
            startActivityForResult(new Intent(this, TuyaDelayTimerActivity.class), 200);
        }
    }


    /**
     * Keeps only SDK devices whose id matches a family device that is a LeTuyaBaseDevice, in the
     * SDK's order. Example: if the SDK returns [a, b] and the family holds a as a LeTuyaBaseDevice
     * and b as another type, devices becomes [a]. The inner loop stops at the first usable match.
     */
    private void onDeviceListLoaded(List<DeviceBean> result) {
        Logger2.log("[可以选择的设备列表数量]" + result.size());
        devices = new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeDevice> leDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
            for (DeviceBean deviceBean : result) {
                for (LeDevice leDevice : leDevices) {
                    if (deviceBean.getDevId().equals(leDevice.getDeviceId())) {
                        if (leDevice instanceof LeTuyaBaseDevice) {
                            devices.add((LeTuyaBaseDevice) leDevice);
                            break;
                        }
                    }
                }
            }
            refreshDeviceList();
        }
    }


    /**
     * Left empty because this screen has no injected dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Can also run from the tab listener before the SDK answers, so it returns early while the
     * list view or the devices are still missing.
     */
    private void refreshDeviceList() {
        if (tuyaGvCommonList == null || devices == null) {
            return;
        }
        List<LeTuyaBaseDevice> realList = new ArrayList<>();
        // -1 is the "all" tab and shows every loaded device; otherwise only devices inside that
        // room are kept, and an unknown room id gives an empty list.
        if (selectedRoomId == -1) {
            realList = new ArrayList<>(devices);
        } else {
            LeRoom room = FamilyManager2.getInstance().getCurrentFamily().getRoomData().get(selectedRoomId);
            if (room != null) {
                for (LeDevice device : devices) {
                    if (room.getDevices().contains(device) && device instanceof LeTuyaBaseDevice) {
                        realList.add((LeTuyaBaseDevice) device);
                    }
                }
            }
        }
        // The adapter and click listener are created on the first call only; later calls just swap
        // in the filtered list.
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceSelectAdapter(this, realList);
            tuyaGvCommonList.setAdapter(deviceAdapter);
            tuyaGvCommonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LeTuyaBaseDevice leTuyaBaseDevice = deviceAdapter.getDatas().get(position);
                    // In select mode a tap toggles the device, and the adapter enforces the
                    // same-product rule.
                    if (deviceAdapter.isSelectMode()) {
                        deviceAdapter.setDeviceSelected(position, !leTuyaBaseDevice.isSelect());
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        // Lights in task mode are set up in a dialog; once it closes, any scene
                        // action now held by TuyaHomeManager ends this screen with RESULT_OK.
                        if (actionTaskMode && leTuyaBaseDevice instanceof LeTuyaLightBean) {
                            ArrayList<String> deviceIds = new ArrayList<>();
                            deviceIds.add((String) leTuyaBaseDevice.getDeviceId());
                            TuyaLightActionDpDialog2 dialog = new TuyaLightActionDpDialog2(TuyaActionSelectActivity.this, leTuyaBaseDevice, deviceIds);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (TuyaHomeManager.getInstance().getSceneActions().size() > 0) {
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // Every other device opens its data-point screen, and its answer
                            // arrives as request 100.
                            Intent intent = new Intent(TuyaActionSelectActivity.this, TuyaSelectDevDpActivity.class);
                            intent.putExtra("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
                            intent.putExtra("isActionTaskMode", actionTaskMode);
                            startActivityForResult(intent, 100);
                        }
                    }
                }
            });
        } else {
            deviceAdapter.setDatas(realList);
        }
    }

    /**
     * 显示房间tabs
     */
    private void setupRoomTabs() {
        List<String> tabs = new ArrayList<>();
        // Tab 0 is always "all"; tab i maps to rooms[i - 1].
        tuyaTabRoom.removeAllTabs();
        tabs.add(getString(R.string.tuya_all));
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            // Without a current family there are no rooms or devices to show, so the screen
            // closes.
            ToastUtils.show("数据异常,请重启App");
            finish();
            return;
        }
        rooms = FamilyManager2.getInstance().getCurrentFamily().sortRooms();
        for (LeRoom room : rooms) {
            tabs.add(room.getName());
        }

        for (String tab : tabs) {
            TabLayout.Tab tabAt = tuyaTabRoom.newTab();
            tabAt.setText(tab);
            tuyaTabRoom.addTab(tabAt);
        }
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection does not trigger a refresh.
        tuyaTabRoom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = tuyaTabRoom.getSelectedTabPosition();
                if (selectedTabPosition == 0) {
                    selectedRoomId = -1;
                } else {
                    // Example: with rooms [Kitchen, Bedroom], tab 2 becomes index 1 and selects
                    // Bedroom's id; an index out of range keeps the previous room id.
                    selectedTabPosition--;
                    if (selectedTabPosition < rooms.size()) {
                        selectedRoomId = rooms.get(selectedTabPosition).getRoomId();
                    }
                }
                refreshDeviceList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
