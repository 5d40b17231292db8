/*
 * Moves devices into and out of a Tuya room. Each device gets its own SDK request, keyed by its id
 * as a string. The room's device list and the current family's room and device data change only in
 * that request's success callback, and a failure shows the SDK message as a toast.
 */
package cn.calvito.module.tuya.bean;

import logging.core.Logger2;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeRoom;

import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class LeTuyaRoom extends LeRoom
{

    @Override
    public void moveDevicesIn(List<LeDevice> devices) {
        Logger2.d("moveDevicesIn");

        ITuyaRoom iTuyaRoom = TuyaHomeSdk.newRoomInstance(getRoomId());
        for (final LeDevice leDevice : devices){
            // Example: moving device 42 here from room A drops it from the list of every room in
            // the current family, then appends it here and sets its room name to this room's name.
            iTuyaRoom.addDevice(""+leDevice.getDeviceId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage)
                {
                    ToastUtils.show(errorMessage);
                }

                @Override
                public void onSuccess()
                {
                    if (FamilyManager2.getInstance().getCurrentFamily() != null)
                        // a device is in one room: it leaves the room it was in
                        for (LeRoom old : FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList())
                            old.getDevices().remove(leDevice);
                    getDevices().add(leDevice);
                    leDevice.setRoomName(getName());
                    if (FamilyManager2.getInstance().getCurrentFamily() != null)
                    {

                        FamilyManager2.getInstance().getCurrentFamily().getRoomData().put(getRoomId(), LeTuyaRoom.this);
                        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().putWithoutNotify(leDevice.getDeviceId(), leDevice);
                    }
                }
            });
        }
        // Runs once, after the loop has issued every request, not from each success callback.
        if (FamilyManager2.getInstance().getCurrentFamily() != null)
            FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();
    }

    @Override
    public void removeDevice(List<LeDevice> devices) {
        Logger2.d("removeDevice");
        ITuyaRoom iTuyaRoom = TuyaHomeSdk.newRoomInstance(getRoomId());
        for (final LeDevice leDevice : devices){
            iTuyaRoom.removeDevice(""+leDevice.getDeviceId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage)
                {
                    ToastUtils.show(errorMessage);
                }

                @Override
                public void onSuccess()
                {
                    // Only this room's list and its room entry are updated; the device's room name
                    // and the device data stay as they were.
                    getDevices().remove(leDevice);
                    if (FamilyManager2.getInstance().getCurrentFamily() != null)
                        FamilyManager2.getInstance().getCurrentFamily().getRoomData().put(getRoomId(), LeTuyaRoom.this);
                }
            });
        }
    }


}
