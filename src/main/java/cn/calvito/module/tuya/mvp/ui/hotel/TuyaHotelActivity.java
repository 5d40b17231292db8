/*
 * Lets a hotel installer lay out the current family's Tuya rooms and devices by hotel location and
 * device type, then push that layout to a hotel backend through a Retrofit service. Startup runs a
 * chain of calls: loadInstaller sets hotelId, loadHotelInfo sets appName and the hotel name, and
 * loadCloudDevices fills cloudDevices for the selected room. Each location or type the user picks
 * is held by device id in deviceNumbers or deviceTypes. The inner DeviceAdapter reads those maps
 * to draw each row, and the save handler merges them with the cloud entries into one JSON upload.
 * Air conditioner and TV remotes also need an infrared record, fetched through the Tuya request
 * API, before any save can go through.
 */
package cn.calvito.module.tuya.mvp.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.api.RemoteRecordBean;
import cn.calvito.module.tuya.bean.api.hotel.HotelDeleteApiBean;
import cn.calvito.module.tuya.bean.api.hotel.HotelDevicesListApiBean;
import cn.calvito.module.tuya.bean.api.hotel.HotelInfoApiBean;
import cn.calvito.module.tuya.bean.api.hotel.InstallerApiBean;
import cn.calvito.module.tuya.bean.api.hotel.PushDevicesToCloudApiBean;
import cn.calvito.module.tuya.bean.api.hotel.UploadDeviceApiBean;
import cn.calvito.module.tuya.bean.device.LeTuyaCurtainBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.bean.device.LeTuyaRemoteBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSocketBean;
import cn.calvito.module.tuya.bean.hotel.HotelDeviceType;
import cn.calvito.module.tuya.http.HotelApi;
import cn.calvito.module.tuya.mvp.ui.hotel.adapter.HotelRoomAdapter;
import cn.calvito.module.tuya.mvp.ui.room.RoomDetailEditActivity;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import logging.core.Logger2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose fields hold the state shared by its network callbacks and the inner
 * DeviceAdapter. None of the maps are cleared when the selected room changes, so entries from
 * rooms viewed earlier stay keyed by device id.
 */
public class TuyaHotelActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tv_hotel_get_info)
    TextView tvHotelGetInfo;

    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;

    @BindView(R.id.tv_hotel_add_room)
    TextView tvHotelAddRoom;
    @BindView(R.id.lv_hotel_room)
    ListView lvHotelRoom;
    @BindView(R.id.tv_hotel_add_device)
    TextView tvHotelAddDevice;
    @BindView(R.id.gv_hotel_rool_device)
    GridView gvHotelRoolDevice;
    @BindView(R.id.tv_hotel_save_room)
    TextView tvHotelSaveRoom;

    /**
     * Starts empty and is replaced by the first application's name once hotel info loads. The save
     * request sends whatever value it holds at that moment.
     */
    private String appName = "";//hotel application name
    /**
     * Stays null until loadInstaller gets a non-empty result. loadCloudDevices returns early while
     * it is null, and the save request sends it as is.
     */
    private String hotelId;//hotelID
    /**
     * Read once in initData; if it is null the activity finishes before anything else is set up.
     */
    private LeFamily family;
    private IRepositoryManager repositoryManager;
    /**
     * Created in initData from the application's repository manager. It must be set before
     * loadInstaller runs, because that method uses it at once.
     */
    private HotelApi hotelApi;
    private HotelRoomAdapter roomAdapter;
    /**
     * Rebuilt by each refreshRoomDevices for the selected room, so the save handler always reads
     * the device list of the grid on screen.
     */
    private DeviceAdapter deviceAdapter;
    private HashMap<String, RemoteRecordBean> remoteRecords = new HashMap<>();//infrared remote records by device id
    /**
     * Filled by loadCloudDevices with put by device id and never cleared, so a later response
     * replaces entries for the same device but leaves others in place. The grid reads location and
     * type from it, and save uses its number when no choice is pending.
     */
    private HashMap<String, HotelDevicesListApiBean.DataBean> cloudDevices = new HashMap<>();
    /**
     * Location keys picked in the grid and not yet confirmed by an upload. An entry is removed
     * only after an upload succeeds while it still equals the value that was sent.
     */
    private HashMap<String, String> deviceNumbers = new HashMap<>();
    /**
     * Type keys picked in the type picker. They override the cloud type in the grid and the
     * per-class default in save, and they are kept for the life of the activity.
     */
    private HashMap<String, String> deviceTypes = new HashMap<>();
    private HashMap<String, String> sentNumbers = new HashMap<>();//pending locations in the last save request
    /**
     * Maps a hotel type key to its display label, filled in initData. The type picker and the
     * grid's type text both read it, and any key missing from it yields a null label.
     */
    private HashMap<String, String> typeNames;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_hotel, null);
    }

    /**
     * Sets up the whole screen in order: family check, type labels, room list, button handlers,
     * the Retrofit service, and then the installer lookup that starts the network chain.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        family = FamilyManager2.getInstance().getCurrentFamily();
        // Returning here skips every listener and the API setup. Later methods that read family
        // guard against null for this case.
        if (family == null) {
            ToastUtils.show("未连接家庭");
            finish();
            return;
        }
        typeNames = new HashMap<>();
        typeNames.put(HotelDeviceType.TYPE_LIGHT, "灯");
        typeNames.put(HotelDeviceType.TYPE_BED_LAMP, "床头灯");
        typeNames.put(HotelDeviceType.TYPE_CURTAIN, "窗帘");
        typeNames.put(HotelDeviceType.TYPE_DIM_LIGHT, "调光灯");
        typeNames.put(HotelDeviceType.TYPE_DOOR, "门");
        typeNames.put(HotelDeviceType.TYPE_EXHAUST_FAN, "排气扇");
        typeNames.put(HotelDeviceType.TYPE_LACECURTAIN, "纱窗");
        typeNames.put(HotelDeviceType.TYPE_REMOTE_AIR, "空调");
        typeNames.put(HotelDeviceType.TYPE_REMOTE_TV, "电视");
        // On the first call this selects the first room and builds its grid. loadCloudDevices
        // returns early at that point because hotelId is still null; loadHotelInfo loads the cloud
        // devices for the selected room later.
        refreshRoomList();
        // Adds a top-bar help button that opens a WebActivity, passing the page address and title
        // as extras.
        setRightTextViewText("帮助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaHotelActivity.this, WebActivity.class);
                intent.putExtra("URL", "https://help.example/help/app");
                intent.putExtra("TITLE", "帮助");
                startActivity(intent);
            }
        });
        // The home instance is created once and captured by the add-room dialog callback below.
        ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(family.getFamilyId());
        tvHotelAddRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaHotelActivity.this);
                dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.title("请输入房间名称");
                dialogBuilder.content("请采用常见词语命名");
                // Adds a room with the entered name. On success the room is adapted to a LeRoom
                // and put into the current family's room map before the list is refreshed. That
                // put is needed because refreshRoomDevices looks the LeRoom up in that map;
                // without it, selecting the new room would build no grid.
                dialogBuilder.input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (tuyaHome != null) {
                            tuyaHome.addRoom(input.toString(), new ITuyaRoomResultCallback() {
                                @Override
                                public void onError(String s, String s1) {
                                    ToastHelper.showToast(s1);
                                }

                                @Override
                                public void onSuccess(RoomBean roomBean) {
                                    // The request may finish after the activity has closed; the
                                    // room list is then not touched.
                                    if (isFinishing()) return;
                                    Logger2.log("添加房间成功");
                                    LeRoom leRoom = TuyaAdapter.adaptRoom(roomBean);
                                    FamilyManager2.getInstance().getCurrentFamily().getRoomData().put(leRoom.getRoomId(), leRoom);
                                    refreshRoomList();
                                }
                            });
                        }
                    }
                });
                // Restricts the entered room name to 1 to 15 characters.
                dialogBuilder.inputRange(1, 15);
                dialogBuilder.positiveText(R.string.tuya_ok);
                dialogBuilder.negativeText(R.string.tuya_cancel);
                dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                dialogBuilder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                dialogBuilder.show();
            }
        });
        tvHotelAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the room edit screen with the family id and the selected room's id.
                // Nothing happens while no room is selected.
                if (roomAdapter != null) {
                    RoomBean selectedRoom = roomAdapter.getSelectedRoom();
                    if (selectedRoom != null) {
                        Intent intent = new Intent(TuyaHotelActivity.this, RoomDetailEditActivity.class);
                        intent.putExtra("familyId", family.getFamilyId());
                        intent.putExtra("roomId", selectedRoom.getRoomId());
                        startActivity(intent);
                    }
                }
            }

        });
        // Built here, before loadInstaller below, because loadInstaller calls hotelApi straight
        // away.
        repositoryManager = ((MyApplication) getApplication()).getAppComponent().repositoryManager();
        hotelApi = repositoryManager.obtainRetrofitService(HotelApi.class);
        loadInstaller();
        // Runs the installer, hotel info and cloud device chain again, for example after a failed
        // first attempt.
        tvHotelGetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInstaller();
            }
        });
        // Builds one PushDevicesToCloudApiBean for the selected room, sending the room's name as
        // its room number and one device entry per supported device in the grid, then uploads it.
        tvHotelSaveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomAdapter != null) {
                    RoomBean selectedRoom = roomAdapter.getSelectedRoom();
                    if (selectedRoom == null) return;
                    if (deviceAdapter == null) return;
                    // A fresh map for each save. uploadDevices captures this map, so an upload
                    // still in flight keeps the values it actually sent.
                    sentNumbers = new HashMap<>();
                    List<LeDevice> datas = deviceAdapter.getDatas();
                    PushDevicesToCloudApiBean cloudApiBean = new PushDevicesToCloudApiBean();
                    cloudApiBean.setHotel_id(hotelId);
                    cloudApiBean.setApp_name(appName);
                    cloudApiBean.setUid(TuyaHomeSdk.getUserInstance().getUser().getUid());
                    cloudApiBean.setRoom_number(selectedRoom.getName());
                    List<PushDevicesToCloudApiBean.DevicesBean> devicesBeanList = new ArrayList<>();
                    for (LeDevice leDevice : datas) {
                        PushDevicesToCloudApiBean.DevicesBean devicesBean = new PushDevicesToCloudApiBean.DevicesBean();
                        // Location number order: a pending local choice, then the cloud number,
                        // then "room". A pending choice stays in deviceNumbers until the upload
                        // succeeds, so its "[未保存]" mark goes away on the redraw after that.
                        String s = deviceNumbers.get(leDevice.getDeviceId());
                        // Only pending values go into sentNumbers, because those are the only ones
                        // uploadDevices may clear after success.
                        if (s != null) {
                            devicesBean.setNumber(s);
                            sentNumbers.put((String) leDevice.getDeviceId(), s);
                        } else {
                            HotelDevicesListApiBean.DataBean dataBean = cloudDevices.get(leDevice.getDeviceId());
                            if (dataBean != null) {
                                devicesBean.setNumber(dataBean.getNumber());
                            } else {
                                devicesBean.setNumber("room");
                            }
                        }
                        // The type comes from the picker if one was chosen, otherwise from a
                        // per-class default: lights send the dim-light type, curtains the curtain
                        // type and sockets the exhaust-fan type. Lights take their id from the
                        // device bean; curtains and sockets cast getDeviceId to String.
                        if (leDevice instanceof LeTuyaLightBean) {
                            LeTuyaLightBean lightBean = (LeTuyaLightBean) leDevice;
                            devicesBean.setDevice_id(lightBean.getDeviceBean().getDevId());
                            String s1 = deviceTypes.get(lightBean.getDeviceId());
                            if (s1 != null) {
                                devicesBean.setType(s1);
                            } else {
                                devicesBean.setType(HotelDeviceType.TYPE_DIM_LIGHT);
                            }
                            devicesBeanList.add(devicesBean);
                        } else if (leDevice instanceof LeTuyaCurtainBean) {
                            LeTuyaCurtainBean curtainBean = (LeTuyaCurtainBean) leDevice;
                            devicesBean.setDevice_id((String) curtainBean.getDeviceId());
                            String s1 = deviceTypes.get(curtainBean.getDeviceId());
                            if (s1 != null) {
                                devicesBean.setType(s1);
                            } else {
                                devicesBean.setType(HotelDeviceType.TYPE_CURTAIN);
                            }
                            devicesBeanList.add(devicesBean);
                        } else if (leDevice instanceof LeTuyaSocketBean) {
                            LeTuyaSocketBean socketBean = (LeTuyaSocketBean) leDevice;
                            devicesBean.setDevice_id((String) socketBean.getDeviceId());
                            String s1 = deviceTypes.get(socketBean.getDeviceId());
                            if (s1 != null) {
                                devicesBean.setType(s1);
                            } else {
                                devicesBean.setType(HotelDeviceType.TYPE_EXHAUST_FAN);
                            }
                            devicesBeanList.add(devicesBean);
                        } else if (leDevice instanceof LeTuyaRemoteBean) {
                            LeTuyaRemoteBean remoteBean = (LeTuyaRemoteBean) leDevice;
                            // A remote is sent only when its product's type name equals the air
                            // conditioner, TV or TV box label. Other remotes, and devices of any
                            // other class, are left out of the devices list.
                            if (getString(R.string.type_air).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))
                                    || getString(R.string.tuya_tv).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))
                                    || getString(R.string.tuya_tv_box).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))) {
                                RemoteRecordBean remoteRecordBean = remoteRecords.get(remoteBean.getDeviceBean().getDevId());
                                // With no infrared record yet, the fetch is started and a dialog
                                // asks the user to retry. The return ends the whole handler, so
                                // nothing is uploaded until a later save finds the record.
                                if (remoteRecordBean == null) {
                                    requestRemoteRecord(remoteBean);
                                    showHintDialog("抱歉", remoteBean.getName() + "数据未获取正常,正在获取,请稍后再试", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    return;
                                }
                                devicesBean.setDevice_id(remoteBean.getDeviceBean().getDevId());
                                // TV and TV box both map to the remote-TV type; the only other
                                // case that reaches here is the air conditioner.
                                if (getString(R.string.tuya_tv).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))
                                        || getString(R.string.tuya_tv_box).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))) {
                                    devicesBean.setType(HotelDeviceType.TYPE_REMOTE_TV);
                                } else {
                                    devicesBean.setType(HotelDeviceType.TYPE_REMOTE_AIR);
                                }
                                // The infrared fields come from the fetched record; the numeric
                                // ids are turned into strings by appending "".
                                devicesBean.setIs_infrared(true);
                                devicesBean.setInfrared_id(remoteRecordBean.getGwId());
                                devicesBean.setRemote_index(remoteRecordBean.getRemoteId() + "");
                                devicesBean.setBrand_id(remoteRecordBean.getBrandId() + "");
                                devicesBean.setCategory_id(remoteRecordBean.getDevTypeId() + "");
                                devicesBeanList.add(devicesBean);
                            }
                        }
                    }
                    cloudApiBean.setDevices(devicesBeanList);
                    // Gson serializes the bean's field names as the JSON keys that the upload
                    // endpoint receives.
                    String values = new Gson().toJson(cloudApiBean);
                    uploadDevices(values);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the layout from getContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the room list again, so rooms added or renamed elsewhere, such as on the room edit
        // screen, appear on return.
        refreshRoomList();
    }

    /**
     * Needs hotelId from loadInstaller. It reads only the first data entry, takes appName from
     * that entry's first application if it has one, and shows the hotel name. It then loads cloud
     * devices for the selected room, which is the first point at which that request can pass its
     * hotelId guard. A null body, as Retrofit gives for error statuses, is ignored without a
     * message.
     */
    private void loadHotelInfo() {
        hotelApi.getHotelInfo(hotelId).enqueue(new Callback<HotelInfoApiBean>() {
            @Override
            public void onFailure(Call<HotelInfoApiBean> call, Throwable t) {
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onResponse(Call<HotelInfoApiBean> call, Response<HotelInfoApiBean> response) {
                HotelInfoApiBean hotelInfoApiBean = response.body();
                if (hotelInfoApiBean != null) {
                    if (hotelInfoApiBean.getLen() > 0) {
                        HotelInfoApiBean.DataBean dataBean = hotelInfoApiBean.getData().get(0);
                        if (dataBean.getApplication().size() > 0) {
                            appName = dataBean.getApplication().get(0).getApp_name();
                        }
                        String hotel_name = dataBean.getHotel_name();
                        tvHotelName.setText(hotel_name);
                        if (roomAdapter != null) {
                            RoomBean selectedRoom = roomAdapter.getSelectedRoom();
                            if (selectedRoom != null) {
                                loadCloudDevices(selectedRoom.getName());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the backend whether the current Tuya user is an installer, using the user's uid. The
     * first entry's hotel id becomes hotelId and the chain continues. An empty result shows a
     * blocking dialog, and a null body does nothing.
     */
    private void loadInstaller() {
        hotelApi.getInstaller(TuyaHomeSdk.getUserInstance().getUser().getUid()).enqueue(new Callback<InstallerApiBean>() {
            @Override
            public void onFailure(Call<InstallerApiBean> call, Throwable t) {
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onResponse(Call<InstallerApiBean> call, Response<InstallerApiBean> response) {
                InstallerApiBean installerApiBean = response.body();
                if (installerApiBean != null) {
                    if (installerApiBean.getLen() > 0) {
                        InstallerApiBean.DataBean dataBean = installerApiBean.getData().get(0);
                        hotelId = dataBean.getHotel_id();
                        Logger2.log("===== " + hotelId);
                        loadHotelInfo();

                    } else {//not installer
                        showNotInstallerDialog();
                    }
                }
            }
        });
    }

    /**
     * Reads the home's room list from the Tuya SDK data cache. The first call creates the adapter,
     * selects the first room, installs the click handler and builds the grid. Later calls swap in
     * the new list and point the selection at the new object with the same room id. If that room
     * is gone, the old object stays selected.
     */
    private void refreshRoomList() {
        if (family != null) {
            List<RoomBean> roomBeanList = TuyaHomeSdk.getDataInstance().getHomeRoomList(family.getFamilyId());
            if (roomAdapter == null) {
                roomAdapter = new HotelRoomAdapter(this, roomBeanList);
                if (roomBeanList.size() > 0) {
                    roomAdapter.setSelectedRoom(roomBeanList.get(0));
                }
                lvHotelRoom.setAdapter(roomAdapter);
                lvHotelRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Selects the tapped room, redraws the list to show the selection, and
                        // rebuilds the device grid for that room.
                        RoomBean item = roomAdapter.getDatas().get(position);
                        roomAdapter.setSelectedRoom(item);
                        roomAdapter.notifyDataSetChanged();
                        refreshRoomDevices();
                    }
                });
                refreshRoomDevices();
            } else {
                roomAdapter.setDatas(roomBeanList);
                RoomBean selectedRoom = roomAdapter.getSelectedRoom();
                if (selectedRoom != null) {
                    for (RoomBean roomBean : roomBeanList) {
                        if (roomBean.getRoomId() == selectedRoom.getRoomId()) {
                            roomAdapter.setSelectedRoom(roomBean);
                            break;
                        }
                    }
                } else if (roomBeanList.size() == 1) {
                    roomAdapter.setSelectedRoom(roomBeanList.get(0));
                    roomAdapter.notifyDataSetChanged();
                    refreshRoomDevices();
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so its only exit is the
     * button, which finishes the activity.
     */
    private void showNotInstallerDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("抱歉");
        dialogBuilder.content("您不是酒店安装工,无法配置");
        dialogBuilder.positiveText("返回");
        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        });
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.show();
    }
    //房间设备列表获取

    private void refreshRoomDevices() {
        // Rebuilds the grid for the selected room. It looks up the LeRoom by room id in the
        // current family's room map; if none is there, the previous grid stays. It then starts an
        // infrared record fetch for each air conditioner or TV remote, so that save can find the
        // records, and reloads cloud devices by the room's name.
        Logger2.log("refreshRoomDevicesData 1");
        if (roomAdapter != null) {
            RoomBean selectedRoom = roomAdapter.getSelectedRoom();
            if (selectedRoom != null) {
                LeRoom room = FamilyManager2.getInstance().getCurrentFamily().getRoomData().get(selectedRoom.getRoomId());
                ITuyaRoom instance = TuyaHomeSdk.newRoomInstance(selectedRoom.getRoomId());
                if (room != null) {

                    // A new adapter is created on each call, and it replaces deviceAdapter, the
                    // reference the save handler reads.
                    deviceAdapter = new DeviceAdapter(TuyaHotelActivity.this, family, room, room.getDevices(), instance);
                    gvHotelRoolDevice.setAdapter(deviceAdapter);
                    for (LeDevice leDevice : room.getDevices()) {
                        if (leDevice instanceof LeTuyaRemoteBean) {
                            LeTuyaRemoteBean remoteBean = (LeTuyaRemoteBean) leDevice;
                            if (getString(R.string.type_air).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))
                                    || getString(R.string.tuya_tv).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))
                                    || getString(R.string.tuya_tv_box).equals(TuyaSceneUtils.getDeviceTypeName(TuyaHotelActivity.this, "", remoteBean.getDeviceBean().getProductId()))) {
                                requestRemoteRecord(remoteBean);
                            }
                        }
                    }
                    // Cloud devices are queried by room name, the same value save sends as
                    // room_number.
                    loadCloudDevices(room.getName());
                }
            }
        }
    }

    /**
     * Returns early until hotelId is known. Entries in the response are merged into cloudDevices
     * by device id; entries missing from the response are not removed. An empty response leaves
     * the map and the grid unchanged, and a failure is only logged.
     */
    private void loadCloudDevices(String roomName) {
        Logger2.log("getClouldRoomDevicesList 1");
        if (hotelApi == null || hotelId == null || appName == null) return;
        hotelApi.listDevices(hotelId, appName, roomName).enqueue(new Callback<HotelDevicesListApiBean>() {
            @Override
            public void onFailure(Call<HotelDevicesListApiBean> call, Throwable t) {
                Logger2.log(t.getMessage());
            }

            @Override
            public void onResponse(Call<HotelDevicesListApiBean> call, Response<HotelDevicesListApiBean> response) {
                HotelDevicesListApiBean listApiBean = response.body();
                if (listApiBean != null && listApiBean.getLen() > 0) {
                    List<HotelDevicesListApiBean.DataBean> data = listApiBean.getData();
                    for (HotelDevicesListApiBean.DataBean dataBean : data) {
                        Logger2.log("====clould====" + dataBean.getDevice_id());
                        cloudDevices.put(dataBean.getDevice_id(), dataBean);
                    }
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Posts the JSON built by the save handler. A successful HTTP response, even one with a null
     * body, clears the sent pending locations, shows the success toast and rebuilds the grid so
     * the new cloud numbers are shown.
     */
    private void uploadDevices(String values) {
        // Taken before the request is queued. A later save replaces the sentNumbers field, but
        // this callback keeps the map for its own request.
        final HashMap<String, String> sent = sentNumbers;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), values);
        Logger2.log("body:" + values);
        hotelApi.uploadDevice(body).enqueue(new Callback<UploadDeviceApiBean>() {
            @Override
            public void onFailure(Call<UploadDeviceApiBean> call, Throwable t) {
                Logger2.log(t.getMessage());
                ToastUtils.show("上传失败:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<UploadDeviceApiBean> call, Response<UploadDeviceApiBean> response) {
                // On an error status the pending choices are kept, so they are sent again on the
                // next save and still show their unsaved mark.
                if (!response.isSuccessful()) {
                    ToastUtils.show("上传失败:" + response.code());
                    return;
                }
                // Clears a pending choice only if it has not changed since it was sent. For
                // example, if "balcony" was sent and the user picked "corridor" while the request
                // ran, deviceNumbers holds "corridor", the values differ, and it stays pending.
                for (String id : sent.keySet()) {
                    if (sent.get(id).equals(deviceNumbers.get(id))) {
                        deviceNumbers.remove(id);
                    }
                }
                UploadDeviceApiBean uploadDeviceApiBean = response.body();
                if (uploadDeviceApiBean != null) {
                    Logger2.log(new Gson().toJson(uploadDeviceApiBean));
                }
                ToastUtils.show("上传成功");
                // Rebuilds the grid and reloads cloud devices, so the cleared choices now show the
                // number the cloud reports.
                refreshRoomDevices();
            }
        });
    }

    /**
     * Requests a device's infrared record through the Tuya SDK's generic API call, using the
     * device's devId as devId, gwId and subDevId. On success the record is stored in remoteRecords
     * under the device's id, and a later result for the same device replaces it. A failure is only
     * logged, so save keeps showing the retry dialog for that device.
     */
    public void requestRemoteRecord(LeTuyaBaseDevice leTuyaBaseDevice) {
        Logger2.log("getRemoteRecord 1");
        HashMap<String, Object> params = new HashMap<>();
        params.put("devId", leTuyaBaseDevice.getDeviceBean().getDevId());
        params.put("gwId", leTuyaBaseDevice.getDeviceBean().getDevId());
        params.put("subDevId", leTuyaBaseDevice.getDeviceBean().getDevId());
        params.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.record.get", "1.0", params, new IRequestCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Logger2.log(errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                // Converting to JSON and back maps whatever object the SDK returns onto
                // RemoteRecordBean.
                RemoteRecordBean bean = gson.fromJson(gson.toJson(result), RemoteRecordBean.class);
                Logger2.log(leTuyaBaseDevice.getName() + "===== " + bean.getRemoteId());
                remoteRecords.put((String) leTuyaBaseDevice.getDeviceId(), bean);
            }
        });
    }

    /**
     * Shows the labels for the given type keys and stores the key at the tapped index in
     * deviceTypes, then redraws the grid. For example, with a socket's keys (light, exhaust fan,
     * remote TV), tapping the second row stores the exhaust-fan type.
     */
    private void showDeviceTypePicker(LeDevice leDevice, String... strings) {
        String[] items = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            items[i] = typeNames.get(strings[i]);
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("选择类型");
        dialogBuilder.items(items);
        dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                deviceTypes.put((String) leDevice.getDeviceId(), strings[which]);
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        });
        dialogBuilder.show();
    }

    @Override
    public String getTopBarTitle() {
        return "酒店配置";
    }


    /**
     * Inner, non-static adapter: it reads the activity's cloudDevices, deviceNumbers and
     * deviceTypes to draw each row, and writes picks back into them. Each row shows a device's
     * name, location and type, with rename, location, type and remove buttons.
     */
    public class DeviceAdapter extends CommonListAdapter<LeDevice> {

        private final LeFamily family;
        private final LeRoom room;
        private final ITuyaRoom tuyaRoom;
        /**
         * Location labels, index-aligned with typeKeys.
         */
        private final String[] typeNames;
        /**
         * Location keys sent as each device's number and matched against cloud numbers. "room" at
         * index 0 is also the number save sends when a device has neither a pending choice nor a
         * cloud entry.
         */
        private final String[] typeKeys;

        public DeviceAdapter(Context context, LeFamily family, LeRoom room, List<LeDevice> mDatas, ITuyaRoom tuyaRoom) {
            super(context, mDatas, R.layout.tuya_item_hotel_device);
            this.family = family;
            this.room = room;
            this.tuyaRoom = tuyaRoom;
            // Both arrays hold seven entries split from fixed lists; their order must stay the
            // same, because position i in one belongs to position i in the other.
            typeNames = "房间,客厅,洗手间,阳台,走廊,衣帽间,淋浴间".split(",");
            typeKeys = "room,living_room,washroom,balcony,corridor,cloakroom,shower_room".split(",");
        }

        @Override
        public void convert(ViewHolder2 holder, LeDevice leDevice) {
            String name = leDevice.getName();
            HotelDevicesListApiBean.DataBean dataBean = cloudDevices.get(leDevice.getDeviceId());
            holder.findTextView(R.id.tv_item_hotel_device_name).setText(name);
            if (dataBean != null) {
                String number = dataBean.getNumber();
                String s = deviceNumbers.get(leDevice.getDeviceId());
                if (s != null) {
                    number = s;
                }
                String location = "未设置";
                // The loop has no break, but the keys are distinct, so at most one index matches.
                for (int i = 0; i < typeKeys.length; i++) {
                    if (typeKeys[i].equals(number)) {
                        location = typeNames[i];
                    }
                }
                if (s != null) {
                    location = location + "[未保存]";
                }
                holder.findTextView(R.id.tv_item_hotel_device_location).setText(location);
            } else {
                String s = deviceNumbers.get(leDevice.getDeviceId());
                String location = "[未上传]";
                if (s != null) {
                    String s1 = location;
                    for (int i = 0; i < typeKeys.length; i++) {
                        if (typeKeys[i].equals(s)) {
                            s1 = typeNames[i];
                        }
                    }

                    location = s1 + "[未上传]";
                }
                holder.findTextView(R.id.tv_item_hotel_device_location).setText(location);
            }
            // The buttons and icon are set up only for LeTuyaBaseDevice rows. Other devices get
            // only their name and location text.
            if (leDevice instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice baseDevice = (LeTuyaBaseDevice) leDevice;
                // Uses the first entry of the device's icon resource array.
                holder.findImageView(R.id.iv_item_hotel_device_icon).setImageResource(baseDevice.getResIconId()[0]);
                holder.findTextView(R.id.btn_item_hotel_device_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mContext);
                        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        dialogBuilder.title("重命名");
                        // The input is prefilled with the current name, and an empty entry is not
                        // allowed. On success the device and its SDK bean are renamed, the grid is
                        // redrawn, the device is written back to the family's device map, and a
                        // LeDataCenterNotifyMessage carrying the device is posted on EventBus.
                        dialogBuilder.input("请输入名称", name, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                String s = input.toString();
                                TuyaHomeSdk.newDeviceInstance(baseDevice.getDeviceBean().devId).renameDevice(s, new IResultCallback() {
                                    @Override
                                    public void onError(String s, String s1) {
                                        ToastHelper.showToast("重命名失败:" + s1);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        if (isFinishing()) return;
                                        baseDevice.setName(s);
                                        baseDevice.getDeviceBean().setName(s);
                                        DeviceAdapter.this.notifyDataSetChanged();
                                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(baseDevice.getDeviceId(), baseDevice);
                                        EventBus.getDefault().post(new LeDataCenterNotifyMessage(DataType.Device, 4, baseDevice));
                                    }
                                });

                            }
                        });
                        dialogBuilder.positiveColor(DeviceAdapter.this.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        dialogBuilder.inputRange(1, 15);
                        dialogBuilder.show();
                    }
                });
                holder.findTextView(R.id.btn_item_hotel_device_location).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mContext);
                        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        dialogBuilder.title("选择位置");
                        dialogBuilder.items(DeviceAdapter.this.typeNames);
                        dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                String s = which + "";
                                // Stores the key at the tapped index; the choice stays local until
                                // a save uploads it, as the toast tells the user.
                                deviceNumbers.put((String) baseDevice.getDeviceId(), typeKeys[which]);
                                ToastUtils.show("设置完成,还需点击保存上传到云端");
                                DeviceAdapter.this.notifyDataSetChanged();
                            }
                        });
                        dialogBuilder.show();
                    }
                });
                // Type text: the label of the cloud type, replaced by the label of a pending type
                // if there is one. Lights with neither show the dim-light label, matching save's
                // default for lights. Curtains and sockets with neither show an empty type, while
                // save still sends their default type.
                TextView viewById = holder.findTextView(R.id.tv_item_hotel_device_type);
                HotelDevicesListApiBean.DataBean dataBean1 = cloudDevices.get(leDevice.getDeviceId());
                if (dataBean1 != null) {
                    viewById.setText(TuyaHotelActivity.this.typeNames.get(dataBean1.getType()));
                } else {
                    viewById.setText("");
                }
                String s = deviceTypes.get(leDevice.getDeviceId());
                if (s != null) {
                    viewById.setText(TuyaHotelActivity.this.typeNames.get(s));
                }
                // The type button is visible only for lights, curtains and sockets. For remotes,
                // save derives the type from the product type name.
                if (leDevice instanceof LeTuyaLightBean) {
                    holder.findTextView(R.id.btn_item_hotel_device_type).setVisibility(View.VISIBLE);
                    if (dataBean1 == null && s == null) {
                        viewById.setText("调光灯");
                    }
                } else if ((leDevice instanceof LeTuyaCurtainBean)) {
                    holder.findTextView(R.id.btn_item_hotel_device_type).setVisibility(View.VISIBLE);
                } else if ((leDevice instanceof LeTuyaSocketBean)) {
                    holder.findTextView(R.id.btn_item_hotel_device_type).setVisibility(View.VISIBLE);
                } else if ((leDevice instanceof LeTuyaRemoteBean)) {
                    holder.findTextView(R.id.btn_item_hotel_device_type).setVisibility(View.GONE);

                } else {
                    holder.findTextView(R.id.btn_item_hotel_device_type).setVisibility(View.GONE);
                }
                // Each class offers its own choices: lights get dim light or bed lamp, curtains
                // get curtain or lace curtain, sockets get light, exhaust fan or remote TV.
                holder.findTextView(R.id.btn_item_hotel_device_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leDevice instanceof LeTuyaLightBean) {
                            showDeviceTypePicker(leDevice, new String[]{HotelDeviceType.TYPE_DIM_LIGHT, HotelDeviceType.TYPE_BED_LAMP});
                        } else if ((leDevice instanceof LeTuyaCurtainBean)) {
                            showDeviceTypePicker(leDevice, new String[]{HotelDeviceType.TYPE_CURTAIN, HotelDeviceType.TYPE_LACECURTAIN});
                        } else if ((leDevice instanceof LeTuyaSocketBean)) {
                            showDeviceTypePicker(leDevice, new String[]{HotelDeviceType.TYPE_LIGHT, HotelDeviceType.TYPE_EXHAUST_FAN, HotelDeviceType.TYPE_REMOTE_TV});
                        }
                    }
                });
                // After confirmation the device is first deleted on the hotel backend. Any HTTP
                // response, including an error status, then removes it from the Tuya room. Only
                // after that succeeds is it taken out of the adapter data and the room's device
                // list, and the room is written back to the family's room map. A failed delete
                // request only shows a toast, and the cloudDevices entry is left in place.
                holder.findTextView(R.id.btn_item_hotel_device_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mContext);
                        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        dialogBuilder.title("确定移除?");
                        dialogBuilder.content("该操作不会从账号移除设备");
                        dialogBuilder.positiveText(R.string.tuya_ok);
                        dialogBuilder.negativeText(R.string.tuya_cancel);
                        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // hotelApi is null only before initData has built it.
                                if (hotelApi != null) {
                                    hotelApi.deleteDevice((String) leDevice.getDeviceId()).enqueue(new Callback<HotelDeleteApiBean>() {
                                        @Override
                                        public void onFailure(Call<HotelDeleteApiBean> call, Throwable t) {
                                            ToastUtils.show(t.getMessage());
                                        }

                                        @Override
                                        public void onResponse(Call<HotelDeleteApiBean> call, Response<HotelDeleteApiBean> response) {
                                            tuyaRoom.removeDevice((String) leDevice.getDeviceId(), new IResultCallback() {
                                                @Override
                                                public void onError(String code, String error) {
                                                    ToastHelper.showToast(error);
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    if (isFinishing()) return;
                                                    mDatas.remove(leDevice);
                                                    notifyDataSetChanged();
                                                    room.getDevices().remove(leDevice);
                                                    family.getRoomData().put(room.getRoomId(), room);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    ToastUtils.show("请退出后再试");
                                }

                            }
                        });
                        dialogBuilder.show();
                    }
                });
            }
        }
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
