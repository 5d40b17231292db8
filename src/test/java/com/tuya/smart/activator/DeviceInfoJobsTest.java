package com.tuya.smart.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.device.base.info.activity.ConfigPositionActivity;
import com.tuya.device.base.info.activity.DevBaseInfoActivity;
import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.PositionChangedModel;
import com.tuya.device.base.info.presenter.DevBaseInfoPresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A paired device's information screens: its name and room, on the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJobsTest {
    private long homeId;

    @Before
    public void signUpWithAHome() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000011");
        CloudHomes.switchTo(homeId);
    }

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private RoomBean addRoom(String name) {
        RoomBean[] room = new RoomBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).addRoom(name, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                room[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return room[0];
    }

    /** Opens the room choice of a device in the given room, as its information screen's room row does. */
    private static ConfigPositionActivity openRoomChoiceOf(DeviceBean device, RoomBean room) {
        Activity devicePage = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString(ConfigPositionActivity.INTENT_ACTION_DEVICEID, device.getDevId());
        extras.putLong(ConfigPositionActivity.INTENT_ACTION_ROOMID, room.getRoomId());
        UrlRouter.execute(UrlRouter.makeBuilder(devicePage, "dev_config_position", extras));
        Intent intent = shadowOf(devicePage).getNextStartedActivity();
        ConfigPositionActivity screen = Robolectric.buildActivity(ConfigPositionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void aDeviceIsMovedToTheRoomPickedInItsRoomChoice() {
        RoomBean living = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRooms().get(0);
        RoomBean kitchen = addRoom("Kitchen");
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, living.getRoomId(), "Lamp", "lamp", Collections.singletonMap("1", false));
        List<PositionChangedModel> told = new ArrayList<>();
        AbsDevBaseInfoService info = MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        info.registerPositionChangedListener(told::add);

        ConfigPositionActivity screen = openRoomChoiceOf(lamp, living);

        RecyclerView rooms = screen.findViewById(R.id.rv_recycler_rooms);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        assertEquals(2, rooms.getAdapter().getItemCount());
        TextView second = rooms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_room_name);
        assertEquals("Kitchen", second.getText().toString());
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        assertEquals(kitchen.getRoomId(), TuyaHomeSdk.getDataInstance().getDeviceRoomBean(lamp.getDevId()).getRoomId());
        assertEquals("Kitchen", shadowOf(screen).getResultIntent().getStringExtra(ConfigPositionActivity.INTENT_ACTION_ROOMNAME));
        assertEquals(1, told.size());
        assertEquals(lamp.getDevId(), told.get(0).getDevId());
    }

    @Test
    public void savingTheRoomChoiceUnchangedClosesItAndMovesNothing() {
        RoomBean living = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRooms().get(0);
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, living.getRoomId(), "Lamp", "lamp", Collections.singletonMap("1", false));
        List<PositionChangedModel> told = new ArrayList<>();
        AbsDevBaseInfoService info = MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        info.registerPositionChangedListener(told::add);

        ConfigPositionActivity screen = openRoomChoiceOf(lamp, living);
        screen.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        // the room stays as it was: no listener is told of a move (with no room name)
        assertTrue(told.isEmpty());
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String subtitle(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_panel_dev_base_info_subtitle_tv)).getText().toString();
    }

    /** Opens a device's information screen from its panel, as the panel's "dev_base_info" route does. */
    private static DevBaseInfoActivity openInformationOf(DeviceBean device) {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString(DevBaseInfoActivity.INTENT_DEVID, device.getDevId());
        extras.putString(DevBaseInfoPresenter.EXTRA_PANEL_NAME, device.getName());
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "dev_base_info", extras));
        DevBaseInfoActivity screen = Robolectric.buildActivity(DevBaseInfoActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void aDeviceRenamedOnItsInformationScreenShowsItsNewNameAndRoom() {
        RoomBean living = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRooms().get(0);
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, living.getRoomId(), "Lamp", "lamp", Collections.singletonMap("1", false));
        DevBaseInfoActivity screen = openInformationOf(lamp);

        RecyclerView rows = screen.findViewById(R.id.rv_recycler_dev_info);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Lamp", subtitle(rows, 0));
        assertEquals("Living", subtitle(rows, 1));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(rename.getWindow().getDecorView()).setText("Desk lamp");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Desk lamp", LocalCloud.get().device(lamp.getDevId()).getName());
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Desk lamp", subtitle(rows, 0));
    }

    @Test
    public void aPictureFromTheAlbumOpensTheCropScreenOnceStorageMayBeWritten() {
        RoomBean living = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRooms().get(0);
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, living.getRoomId(), "Lamp", "lamp", Collections.singletonMap("1", false));
        DevBaseInfoActivity screen = openInformationOf(lamp);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        screen.findViewById(R.id.sd_panel_base_info_dev_img).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf(screen.getString(R.string.my_profile_choose_pic_from_local)));
        // writing is asked for first; once it is allowed, the crop screen opens
        assertEquals(DevBaseInfoPresenter.WRITE_EXTERNAL_CODE, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(DevBaseInfoPresenter.WRITE_EXTERNAL_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(CropActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
