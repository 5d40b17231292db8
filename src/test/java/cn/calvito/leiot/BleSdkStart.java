package cn.calvito.leiot;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.smart.task.LeIoTExecutor;
import cn.calvito.leiot.smart.utils.CommonUtil;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the BLE SDK the way the program does, but behind its licence check: the check
 * (CommonUtil.doWithAuthBase) refuses here, so the tests begin where its success hands on, with
 * PluginManager.init and what LeHomeSdk.init's success callback sets.
 */
final class BleSdkStart {
    static final String LOCAL_MAC = "0011A1B2C3D4";

    static void start(Application app) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        LeHomeSdk.attachBaseContext(app);
        if (!PluginManager.initialized) {
            PluginManager.init(app);
            PluginManager.service(IDataManger.class).setLocalMac(LOCAL_MAC);
            ReflectionHelpers.setStaticField(LeHomeSdk.class, "initialized", true);
        }
        awaitIdle(); // setLocalMac reloads rooms and groups on the SDK's executor
        // made here first: its getInstance is not synchronized, and a test's reads after the mesh's
        // init would race the SDK's loader thread to make it
        LeMeshPacketManager.getInstance();
        // The mesh XOR table ships encrypted and does not open with the stored password (the
        // first commit hides it), so the tests seal and open packets with a table of their own.
        if (CommonUtil.keyV1 == null) {
            CommonUtil.keyV1 = new byte[]{0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
                    (byte) 0x99, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, 0x0F, 0x1E};
        }
    }

    /** Waits until the SDK's executor has run every task it was given. */
    static void awaitIdle() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) LeIoTExecutor.getInstance().getLeIotExecutorService();
        try {
            await(() -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Room refuses queries on the main thread, so the tests read the databases from another. */
    static <T> T offMain(Callable<T> query) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(query).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper until the condition holds (the SDK works on its executor threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
