package com.tuya.smart.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.core.usecase.EzDeviceActiveUseCase;
import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelUseCase;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationService;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.relation.business.TyActivatorRelationServiceImpl;
import com.tuya.smart.activator.result.DeviceManager;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pairing: the relation service asks the cloud for the current home's token, the activation module's EZ run pairs with it. */
@RunWith(RobolectricTestRunner.class)
public class ActivatorJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<DeviceBean> paired = new ArrayList<>();
    private final List<TyDeviceActiveErrorBean> errors = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final List<String> tokenErrors = new ArrayList<>();

    @Before
    public void start() {
        LocalCloud.reset();
    }

    private void askToken(TyActivatorRelationService relation) {
        relation.getTokenByRelation(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                tokens.add(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                tokenErrors.add(errorCode);
            }
        });
    }

    private TyDeviceActiveBuilder ez(String ssid, String token) {
        return new TyDeviceActiveBuilder().setActiveModel(TyDeviceActiveModeEnum.EZ).setContext(app)
                .setSsid(ssid).setPassword("wifi-pass").setToken(token).setListener(new ITyDeviceActiveListener() {
                    @Override
                    public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                        errors.add(errorBean);
                    }

                    @Override
                    public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        paired.add(deviceBean);
                    }

                    @Override
                    public void onBind(String devId) {
                    }

                    @Override
                    public void onFind(String devId) {
                    }
                });
    }

    @Test
    public void ezRunWithTheHomesTokenPairsADeviceIntoThatHome() throws Exception {
        PairingTestSupport.signUp();
        long homeId = PairingTestSupport.createHome();
        TyActivatorRelationService relation = TyActivatorRelationKit.INSTANCE.getRelation();
        askToken(relation);
        assertEquals(1, tokens.size());
        assertEquals(homeId, relation.getRelationId());

        ITyActiveManager manager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        manager.startActive(ez("home-wifi", tokens.get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        manager.stopActive();

        assertEquals(1, paired.size());
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        assertTrue(home.getDeviceList().contains(paired.get(0)));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void theRunsDevicesReachTheSuccessPageAlsoAfterTheScreenIsRecreated() throws Exception {
        PairingTestSupport.signUp();
        PairingTestSupport.createHome();
        askToken(TyActivatorRelationKit.INSTANCE.getRelation());
        ITyActiveManager manager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        manager.startActive(ez("home-wifi", tokens.get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        manager.stopActive();

        DeviceManager.setDeviceList(paired, new ArrayList<>());
        Bundle saved = new Bundle();
        DeviceManager.onSaveInstanceState(saved);
        DeviceManager.onDestroy();
        DeviceManager.INSTANCE.onRestoreInstance(saved);
        List<DeviceBean> shown = new ArrayList<>();
        DeviceManager.setDeviceResultListener((devices, failures) -> shown.addAll(devices));

        assertEquals(1, shown.size());
        assertEquals(paired.get(0).getDevId(), shown.get(0).getDevId());
        DeviceManager.onDestroy();
    }

    @Test
    public void pairingFailsWithoutAHomeAWifiOrAValidToken() throws Exception {
        PairingTestSupport.signUp();
        askToken(TyActivatorRelationKit.INSTANCE.getRelation());
        assertEquals("HOME_NOT_EXIST", tokenErrors.get(0));

        EzDeviceActiveUseCase ez = new EzDeviceActiveUseCase();
        ez.start(ez("", "tk-any"));
        ez.start(ez("home-wifi", "tk-unknown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", errors.get(0).getErrCode());
        assertEquals("TOKEN_INVALID", errors.get(1).getErrCode());
        assertEquals(TyDeviceActiveModeEnum.EZ, errors.get(1).getMode());
        assertTrue(paired.isEmpty());
    }

    @Test
    public void aBluetoothRunEndsAsTimedOutWhenNoDeviceAnswers() throws Exception {
        PairingTestSupport.signUp();
        PairingTestSupport.createHome();
        ScanDeviceBean found = new ScanDeviceBean();
        found.setUuid("ble-uuid");
        found.setProductId("pid-lock");

        TyDeviceActivator.INSTANCE.newTyActiveManager().startActive(ez("", "")
                .setActiveModel(TyDeviceActiveModeEnum.SINGLE_BLE).setUuid("ble-uuid").setScanDeviceBean(found));
        // the radio answers on the main thread; no device "ble-uuid" is in range
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1003", errors.get(0).getErrCode());
        assertEquals(TyDeviceActiveModeEnum.SINGLE_BLE, errors.get(0).getMode());
        assertTrue(paired.isEmpty());
    }

    @Test
    public void aFreshlyStartedPairingFindsTheHomesSigMeshOnTheCloud() throws Exception {
        PairingTestSupport.signUp();
        long homeId = PairingTestSupport.createHome();
        List<SigMeshBean> meshes = new ArrayList<>();
        // the relation service of a new start, which has not looked up the home yet
        new TyActivatorRelationServiceImpl().queryAndCreateMiveRenNetwork(new IDataCallBack<SigMeshBean>() {
            @Override
            public void onSuccess(SigMeshBean result) {
                meshes.add(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                tokenErrors.add(errorCode);
            }
        });
        assertEquals(Collections.emptyList(), tokenErrors);
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        assertEquals(home.getMiveRenList().get(0).getMeshId(), meshes.get(0).getMeshId());
    }

    private static <T> IResultResponse<T> into(List<T> results, List<String> failures) {
        return new IResultResponse<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                failures.add(errorCode);
            }
        };
    }

    @Test
    public void deviceTypeIsPickedFromTheCloudsCategoriesDownToItsPairingModes() throws Exception {
        PairingTestSupport.signUp();
        LocalCloud.get().addProduct("dj", "Lighting", "pid-bulb", "Bulb", Arrays.asList("1", "2"));
        LocalCloud.get().addProduct("dj", "Lighting", "pid-strip", "Strip", Collections.singletonList("100"));
        LocalCloud.get().addProduct("cz", "Sockets", "pid-plug", "Plug", Collections.singletonList("1"));
        DeviceLevelUseCase guide = new DeviceLevelUseCase();
        List<String> failures = new ArrayList<>();

        List<List<CategoryLevelOneBean>> categories = new ArrayList<>();
        guide.getDeviceLevelFirstData(into(categories, failures));
        assertEquals(Arrays.asList("Lighting", "Sockets"), Arrays.asList(categories.get(0).get(0).getName(), categories.get(0).get(1).getName()));

        List<List<CategoryLevelTwoBean>> lighting = new ArrayList<>();
        guide.getDeviceLevelSecondData(categories.get(0).get(0).getLevel1Code(), 0, into(lighting, failures));
        assertEquals(2, lighting.get(0).size());
        assertEquals("Strip", lighting.get(0).get(1).getName());

        List<CategoryLevelThirdBean> detail = new ArrayList<>();
        guide.getDeviceLevelThirdDetailData(0, lighting.get(0).get(0).getLevel(), into(detail, failures));
        assertEquals(Arrays.asList(1, 2), detail.get(0).getLinkModeTypes());

        guide.getDeviceLevelSecondData("none", 0, into(lighting, failures));
        assertEquals(Collections.singletonList("CATEGORY_NOT_EXIST"), failures);
    }
}
