/*
 * Base for advertisers that queue AdverBean entries in a priority-keyed map owned by
 * LeMeshPacketManager and shared by every instance. scheduleAdver replaces queued entries for the
 * same target mac, then adds the bean and its resend copies. sendAdv either hands raw bytes to a
 * registered callback or to the subclass's startAdvertising. Subclasses supply advertise,
 * startAdvertising and stop.
 */
package cn.calvito.leiot.sdk.blelemesh.adverter;

import android.bluetooth.le.BluetoothLeAdvertiser;
import android.text.TextUtils;

import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshBytesCallback;
import cn.calvito.leiot.sdk.blelemesh.LeMeshDeviceManager;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public abstract class BaseAdverter {
    /**
     * Keys 1 to 5 match the failure codes that Android's AdvertiseCallback.onStartFailure reports.
     */
    protected final HashMap<Integer, String> errorMessages = new HashMap<>();

    public BaseAdverter(BluetoothLeAdvertiser bluetoothLeAdvertiser) {
        errorMessages.put(1, "ADVERTISE_FAILED_DATA_TOO_LARGE");
        errorMessages.put(2, "ADVERTISE_FAILED_TOO_MANY_ADVERTISERS");
        errorMessages.put(3, "ADVERTISE_FAILED_ALREADY_STARTED");
        errorMessages.put(4, "ADVERTISE_FAILED_INTERNAL_ERROR");
        errorMessages.put(5, "ADVERTISE_FAILED_FEATURE_UNSUPPORTED");
    }


    /**
     * When set, sendAdv hands the data to this callback and skips startAdvertising entirely.
     */
    private LeMeshBytesCallback adverCallback = null;

    public void setCallback(LeMeshBytesCallback callback) {
        adverCallback = callback;
    }

    /**
     * circlTime is used only on the startAdvertising path; the callback path receives just the
     * bytes.
     */
    public void sendAdv(int circlTime, byte[] data) {
        if (adverCallback != null) {
            adverCallback.startAdv(data);
        } else {
            startAdvertising(circlTime, data);
        }
    }

    /**
     * 广播
     **/
    public abstract void advertise(final AdverBean adverBean);

    /**
     * 开始广播
     *
     * @param circlTime 广播超时（毫秒）
     * @param data      數據
     */
    public abstract void startAdvertising(int circlTime, byte[] data);

    /**
     * The put is needed when the list was just created; for an existing list it stores the same
     * object again.
     */
    protected void addBean(AdverBean adverBean) {
        ArrayList<AdverBean> beans = getAdverMap().get(adverBean.getPriority());
        if (beans == null) {
            beans = new ArrayList<>();
        }
        beans.add(adverBean);
        getAdverMap().put(adverBean.getPriority(), beans);
    }

    /**
     * For example, with a resend count of 3 and a bean of priority 1, the original is stored at
     * priority 1 and copies at 2 and 3. With priority 4 (count + 1), both copies also go to 4. A
     * resend count of 1 or less queues only the original.
     */
    public void scheduleAdver(AdverBean adverBean) {
        // An empty target mac skips the removal, so untargeted beans are added alongside earlier
        // ones.
        if (!TextUtils.isEmpty(adverBean.getTargetMac())) {
            removeBeanByMac(adverBean.getTargetMac());
        }
        int resendCount = LeMeshDeviceManager.getInstance().getResendTime();

        addBean(adverBean);
        for (int i = 1; i < resendCount; i++) {
            AdverBean newAdver;
            if (adverBean.getPriority() == resendCount + 1) {
                newAdver = new AdverBean(adverBean.getBytes(), resendCount + 1);
            } else {
                newAdver = new AdverBean(adverBean.getBytes(), i + 1);
            }
            // Copies are built only from the bytes and priority, plus the target mac set here.
            newAdver.setTargetMac(adverBean.getTargetMac());
            addBean(newAdver);
        }
    }

    /**
     * Removes every entry for the mac at one priority. The scan restarts from the start after each
     * removal, so indices stay valid while the list shrinks. Entries whose target mac is null
     * never match.
     */
    protected void removeBean(String removeMac, int priority) {
        ArrayList<AdverBean> arrayList = getAdverMap().get(priority);
        if (arrayList == null) {
            return;
        }
        boolean finish = false;
        while (!finish) {
            int index = -1;
            for (int i = 0; i < arrayList.size(); i++) {
                if (removeMac.equals(arrayList.get(i).getTargetMac())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                finish = true;
            } else {
                arrayList.remove(index);
                getAdverMap().put(priority, arrayList);
            }
        }
    }

    protected void removeBeanByMac(String removeMac) {
        // removeBean only edits the lists and never adds or removes keys, so iterating the key set
        // is not disturbed. Emptied lists stay in the map.
        Set<Integer> keys = getAdverMap().keySet();
        for (Integer key : keys) {
            removeBean(removeMac, key);
        }
    }

    public abstract void stop();

    protected HashMap<Integer, ArrayList<AdverBean>> getAdverMap() {
        return LeMeshPacketManager.getInstance().getAdvertQueues();
    }

    public void clear() {
        LeMeshPacketManager.getInstance().clearAdvertQueues();
    }

    /**
     * Little-endian join of two unsigned bytes: low 0x34 and high 0x12 give 0x34 + 256 × 0x12 =
     * 0x1234. Masking turns byte 0xFF into 255 rather than -1.
     */
    protected int combineBytes(byte low, byte high) {
        return (low & 0xff) + 256 * (high & 0xff);
    }
}
