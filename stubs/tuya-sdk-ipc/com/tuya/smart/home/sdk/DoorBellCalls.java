// Stand-in for the camera SDK's doorbell call manager (TuyaIPCSdk.getDoorbell(), not served): the calls of a home's
// doorbells, kept per LocalCloud. A doorbell rings (ring, the doorbell's side, which the push service would bring);
// the call is answered by this user, hung up after it, or refused; an ended call is gone.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.camera.sdk.bean.TYDoorBellCallModel;

import java.util.HashMap;
import java.util.Map;

public final class DoorBellCalls {
    public static final DoorBellCalls INSTANCE = new DoorBellCalls();

    private LocalCloud owner;
    private final Map<String, TYDoorBellCallModel> calls = new HashMap<>();
    private long ids = 7000;

    private DoorBellCalls() {
    }

    private synchronized Map<String, TYDoorBellCallModel> calls() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            calls.clear();
        }
        return calls;
    }

    public DoorBellCalls getIPCDoorBellManagerInstance() {
        return this;
    }

    /** The doorbell's side: it rings; returns the call's message id. */
    public synchronized String ring(String devId) {
        String messageId = "call" + (++ids);
        TYDoorBellCallModel call = new TYDoorBellCallModel();
        call.setDevId(devId);
        call.setMessageId(messageId);
        calls().put(messageId, call);
        return messageId;
    }

    public synchronized void answerDoorBellCall(String messageId) {
        TYDoorBellCallModel call = calls().get(messageId);
        if (call != null) call.setAnsweredBySelf(true);
    }

    /** Ends a call that this user answered. */
    public synchronized void hangupDoorBellCall(String messageId) {
        TYDoorBellCallModel call = calls().get(messageId);
        if (call != null && call.isAnsweredBySelf()) calls.remove(messageId);
    }

    /** Ends a call that was not answered. */
    public synchronized void refuseDoorBellCall(String messageId) {
        TYDoorBellCallModel call = calls().get(messageId);
        if (call != null && !call.isAnsweredBySelf()) calls.remove(messageId);
    }

    /** The call, while it goes on (none once ended). */
    public synchronized TYDoorBellCallModel getCallModelByMessageId(String messageId) {
        return calls().get(messageId);
    }
}
