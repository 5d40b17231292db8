/*
 * Backs the screen for creating or editing a home. The constructor asks the model for the room
 * list, and the model reports every result through the shared mHandler, which handleMessage routes
 * to the view by message code. onActivityResult folds the picked location and any newly named room
 * into the view. createFamily and updateFamily pass the form data to the model. A successful
 * create also records a statistics event that says whether the user added a room of their own.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.main.view.api.view.IAddFamilyView;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.family.model.impl.AddFamilyModel;
import com.tuya.smart.family.utils.StatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFamilyPresenter extends BasePresenter {
    private static final String TAG = "AddFamilyPresenter";
    /**
     * Equals 1002. It is matched against the result code, not the request code, in
     * onActivityResult.
     */
    public static final int RESULT_ADD_ROOM_NAME = 1001 + 1;
    public static final String INTENT_DATA_ADD_ROOM_NAME = "addRoomName";
    /**
     * Set to true once a room-name result arrives and never cleared here. trackCreateSuccessEvent
     * reports it as "1" or "0".
     */
    private boolean isAddOtherRoom;
    private IAddFamilyView mView;
    private IAddFamilyModel mModel;
    private Context mContext;

    public AddFamilyPresenter(Context context, IAddFamilyView view, boolean launchForComplete) {
        mContext = context;
        // The model is given the base presenter's mHandler, so its replies arrive in handleMessage
        // rather than as return values.
        mModel = new AddFamilyModel(context, mHandler);
        // The room list comes back later as message 1, which hands it to the view.
        mModel.getRoomList();
        mView = view;
        L.d(TAG, "LaunchForComplete " + launchForComplete );
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked and the request code is ignored, so any screen returning
        // 10001 or 1002 is handled here.
        switch (resultCode) {
            // address picked on the map
            case 10001:
                if (data != null) {
                    // Missing extras fall back to 0.0 for both coordinates.
                    double latitude = data.getDoubleExtra("lat", 0);
                    double longtitude = data.getDoubleExtra("lng", 0);
                    String address = data.getStringExtra("address");
                    // A null or empty address becomes "", so the view never receives null.
                    if (TextUtils.isEmpty(address)) {
                        address = "";
                    }
                    mView.setLocation(address, latitude, longtitude);
                }
                break;
            case RESULT_ADD_ROOM_NAME:
                if (data != null) {
                    String roomName = data.getStringExtra(INTENT_DATA_ADD_ROOM_NAME);
                    // The view's own list is appended to and handed back. The new room starts
                    // selected, and its name is null if the extra was absent.
                    List<RoomCheckBean> roomList = mView.getData();

                    RoomCheckBean roomCheckBean = new RoomCheckBean();
                    roomCheckBean.name = roomName;
                    roomCheckBean.sel = true;
                    roomList.add(roomCheckBean);
                    mView.notifyDataChange(roomList);
                    isAddOtherRoom = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1 and 2 answer the room-list request, 3 and 4 answer createFamily, and 5 and 6
        // answer updateFamily. Even codes carry the error text and code from the Result.
        switch (msg.what) {
            case 1: {
                Result result = (Result) msg.obj;
                List<RoomCheckBean> roomList = (List<RoomCheckBean>) result.obj;
                mView.notifyDataChange(roomList);
            }
            break;
            case 2: {
                Result result = (Result) msg.obj;
                mView.getDefaultRoomFail(result.error, result.errorCode);
            }
            break;
            case 3: {
                Result result = (Result) msg.obj;
                FamilyBean familyBean = (FamilyBean) result.obj;
                mView.createSuc(familyBean);
                trackCreateSuccessEvent(familyBean);
            }
            break;
            case 4: {
                Result result = (Result) msg.obj;
                mView.createFail(result.error, result.errorCode);
            }
            break;
            case 5: {
                Result result = (Result) msg.obj;
                FamilyBean familyBean = (FamilyBean) result.obj;
                mView.updateSuc(familyBean);
            }
            break;
            case 6: {
                Result result = (Result) msg.obj;
                mView.updateFail(result.error, result.errorCode);
            }
            break;
            default:
                break;
        }
        // Every message, handled or not, is still passed on to the base presenter.
        return super.handleMessage(msg);
    }

    /**
     * Builds a flat string map for the event. For example, lon 120.1 and lat 30.2 give locations
     * "120.1#30.2", and rooms named Kitchen and Bedroom give roomList "[Kitchen, Bedroom]". Each
     * room is cast to TRoomBean, and getRooms must not be null.
     */
    private void trackCreateSuccessEvent(FamilyBean familyBean){
        HashMap<String, String> data = new HashMap<>();
        data.put("homeId", String.valueOf(familyBean.getHomeId()));
        data.put("name", familyBean.getFamilyName());
        data.put("locations", familyBean.getLon() + "#" + familyBean.getLat());
        List<String> roomNames = new ArrayList<>();
        for (int i = 0; i < familyBean.getRooms().size(); i++) {
            roomNames.add(((TRoomBean) familyBean.getRooms().get(i)).getName());
        }
        data.put("roomList", roomNames.toString());
        data.put("ifAddRoom", isAddOtherRoom ? "1" : "0");

        StatUtil.setStatEvent("ty_iwrj2fpc8y1mn49max21u1vzriyy9mgm", data);
    }

    public void addRoom() {

    }

    /**
     * Success arrives as message 3, which also triggers the statistics event; failure arrives as
     * message 4.
     */
    public void createFamily(String name, double lon, double lat, String geoName, List<String> roomNames) {
        mModel.createFamily(name, lon, lat, geoName, roomNames);
    }

    /**
     * Replies arrive as message 5 or 6. toFamilyMain is forwarded unchanged to the model.
     */
    public void updateFamily(long homeId, String name, double lon, double lat, String geoName, List<String> roomNames, boolean toFamilyMain) {
        mModel.updateFamily(homeId, name, lon, lat, geoName, roomNames, toFamilyMain);
    }
}
