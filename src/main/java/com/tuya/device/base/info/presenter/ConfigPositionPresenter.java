/*
 * Presenter for moving a device or group into or out of a room and for listing the current home's
 * rooms. Each move call runs through the home plugin. On success it refreshes the homepage,
 * broadcasts the position change through sendEvent, returns RESULT_OK with the room name and
 * finishes the activity. On error it only shows an error tip and the screen stays open. If the
 * home plugin is unavailable, each call returns without doing anything or telling the view.
 */
package com.tuya.device.base.info.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.PositionChangedModel;
import com.tuya.device.base.info.view.IConfigRoomDevView;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class ConfigPositionPresenter extends BasePresenter {
    protected final IConfigRoomDevView mView;
    protected final Activity mActivity;

    public ConfigPositionPresenter(Context context, IConfigRoomDevView mView) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.mActivity = (Activity) context;
        this.mView = mView;
    }

    /**
     * Tells the homepage service, when present, that the family's devices changed so it can
     * reload.
     */
    private void updateDataOnFamily() {
        HomepageServiceListener service = (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (service != null) {
            service.onFamilyDevsChanged();
        }
    }

    public void getRoomList() {
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Falls back to home id 0 when the family service is missing.
        long homeId = 0;
        if (absFamilyService != null) {
            homeId = absFamilyService.getCurrentHomeId();
        }

        ITuyaHomePlugin instance = PluginManager.service(ITuyaHomePlugin.class);
        // With no plugin the view's room list is never updated.
        if (null == instance) {
            return;
        }
        instance.newHomeInstance(homeId).queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> roomBeanList) {
                mView.updateRoomList(roomBeanList);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
            }
        });
    }

    public void setDeviceToRoom(long homeId, final String deviceId, final String roomName) {
        ITuyaHomePlugin instance = PluginManager.service(ITuyaHomePlugin.class);
        if (null == instance) {
            return;
        }

        // The four move methods share one success sequence: refresh homepage data, send the change
        // event, return the room name under "intent_action_roomname" with RESULT_OK, then finish.
        // sendEvent must run before finish so listeners hear of the change even though the screen
        // closes.
        instance.newRoomInstance(homeId).addDevice(deviceId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                // Device moves report group id 0L; group moves instead pass a null device id, so
                // receivers tell the two apart by which field is set.
                sendEvent(0L, deviceId, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    public void removeDeviceFromRoom(long homeId, final String deviceId, final String roomName) {
        ITuyaHomePlugin instance = PluginManager.service(ITuyaHomePlugin.class);
        if (null == instance) {
            return;
        }

        instance.newRoomInstance(homeId).removeDevice(deviceId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                sendEvent(0L, deviceId, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Sends one change notice through three channels. It tells the homepage service the room
     * relation changed, posts a PositionChangedModel on the SDK event bus, and gives the base-info
     * service its own separate PositionChangedModel instance. A missing homepage or base-info
     * service just skips that channel.
     */
    public void sendEvent(long groupId, String deviceId, String roomName) {
        HomepageServiceListener homepageService = (AbsHomepageService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.onRoomRelationChanged();
        }
        TuyaSdk.getEventBus().post(new PositionChangedModel(deviceId, roomName, groupId));
        AbsDevBaseInfoService service = (AbsDevBaseInfoService) MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        if (null != service) {
            service.notifyPositionChanged(new PositionChangedModel(deviceId, roomName, groupId));
        }
    }

    public void setGroupToRoom(long homeId, final long groupId, final String roomName) {
        ITuyaHomePlugin instance = PluginManager.service(ITuyaHomePlugin.class);
        if (null == instance) {
            return;
        }

        instance.newRoomInstance(homeId).addGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                // Group moves carry the group id and a null device id into the event.
                sendEvent(groupId, null, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    public void removeGroupFromRoom(long homeId, final long groupId, final String roomName) {
        ITuyaHomePlugin instance = PluginManager.service(ITuyaHomePlugin.class);
        if (null == instance) {
            return;
        }

        // Mirrors setGroupToRoom but removes the group; the returned room name is still the one
        // passed in.
        instance.newRoomInstance(homeId).removeGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                sendEvent(groupId, null, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }
}
