/*
 * Manages the rooms of one home: it lists, deletes and saves rooms, and it opens a room's setting
 * screen. It also fetches the default home. The model gets mHandler, and handleMessage turns codes
 * 1 to 8 into view calls. Successes carry a room list, a device-type list or a FamilyBean in
 * Result.obj, and failures carry error and errorCode. It registers with the SDK event bus while
 * alive, so an update event of type EVENTBUS_UPDATE_ROOM reloads the rooms of the home given at
 * construction.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.main.view.api.view.IRoomManageView;
import com.tuya.smart.family.model.IRoomManageModel;
import com.tuya.smart.family.model.impl.RoomManageModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.event.UIUpdateEvent;
import com.syteno.stencil.event.type.UIUpdateEventModel;

import java.util.ArrayList;
import java.util.List;

public class RoomManagePresenter extends BasePresenter implements UIUpdateEvent {

    private Context mContext;
    private IRoomManageView mView;
    private IRoomManageModel mRoomModel;
    /**
     * Compared with the update event's type; only this value triggers a room reload.
     */
    public static final int EVENTBUS_UPDATE_ROOM = 10001;
    /**
     * Used only by the event-driven reload; the other calls take their home id as an argument.
     */
    private long mHomeId;

    public RoomManagePresenter(Context context, IRoomManageView mView, long homeId) {
        this.mContext = context;
        this.mView = mView;
        mRoomModel = new RoomManageModel(context, mHandler);
        mHomeId = homeId;
        TuyaSdk.getEventBus().register(this);
    }

    public void deleteRoom(long homeId, TRoomBean roomBean) {
        mRoomModel.deleteRoom(homeId, roomBean);
    }

    public void getDefaultFamilyBean() {
        mRoomModel.getDefaultFamilyBean();
    }


    public void getRoomList(long homeId) {
        mRoomModel.getRooms(homeId);
    }

    /**
     * familyBean must be non-null because its home id is read. The room and device list travel as
     * Serializable extras. Unlike the map screens, the builder is made directly with no result
     * code.
     */
    public void gotoRoomSetting(TRoomBean room, FamilyBean familyBean, ArrayList<DeviceInRoomBean> allDevices) {

        UrlBuilder urlBuilder = new UrlBuilder(mContext, "room_setting");
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomBean", room);
        bundle.putLong("homeId", familyBean.getHomeId());
        bundle.putSerializable("allDevices", allDevices);
        urlBuilder.params = bundle;
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {

            case 1:
                Result result = (Result) message.obj;
                // Code 1 expects a List of TRoomBean in Result.obj, and code 7 a List of String; a
                // different type fails at the cast.
                List<TRoomBean> familyBeenList = (List<TRoomBean>) result.obj;
                mView.updateData(familyBeenList);
                break;

            case 2:
                mView.saveSuc();
                break;

            case 3:
                Result listFailureResult = (Result) message.obj;
                // Failure codes 3, 5 and 6 pass the error text first and the code second.
                mView.getRoomListFail(listFailureResult.error, listFailureResult.errorCode);
                break;

            case 4:
                mView.deleteRoomSuc();
                break;

            case 5:
                Result deleteFailurea = (Result) message.obj;
                mView.deleteRoomFail(deleteFailurea.error, deleteFailurea.errorCode);
                break;

            case 6:
                Result saveFailure = (Result) message.obj;
                mView.saveFail(saveFailure.error, saveFailure.errorCode);
                break;

            case 7:
                Result devTypeResult = (Result) message.obj;
                List<String> deviceCategoryBeans = (List<String>) devTypeResult.obj;
                mView.getDevTypeData(deviceCategoryBeans);
                break;

            case 8:
                Result defaultFamilyResult = (Result) message.obj;
                FamilyBean familyBean = (FamilyBean) defaultFamilyResult.obj;
                mView.getDefaultFamilySuc(familyBean);
                break;
        }
        return super.handleMessage(message);
    }

    public void saveRoomList(long homeId, List<TRoomBean> roomBeanList) {
        mRoomModel.saveRooms(homeId, roomBeanList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(UIUpdateEventModel uiUpdateEventModel) {
        if (uiUpdateEventModel.getTpye() == EVENTBUS_UPDATE_ROOM) {
            // Reloads with the id saved at construction. The new list then arrives as code 1 and
            // goes to updateData.
            mRoomModel.getRooms(mHomeId);
        }
    }
}
