/*
 * Keeps the app's family store, FamilyManager2, in step with homes from the Tuya home SDK: it
 * lists homes, picks or switches the current one, and fills it with devices, scenes, mesh settings
 * and PC views. Most paths end in applyHomeBean, which saves the selected home id and name to
 * preferences, adapts the HomeBean into a family, sets up the home's mesh and then starts scene
 * and PC-view loading. The static FamilyManager2.loaded flag decides whether a switch or refresh
 * reads the SDK's local home cache or asks the network for home detail, and the server-list paths
 * set it back to false. The preference key KEY_HOME_FAMILY links the steps: applyHomeBean writes
 * it, and loadLocalCache and connectCurrentFamily read it to choose a family. changeCurrentFamily
 * also moves a single home-status listener, kept in two fields, from the previous home to the new
 * one.
 */
package cn.calvito.module.tuya;

import androidx.annotation.Nullable;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.LeTuyaFamily;
import cn.calvito.module.tuya.bean.device.LeTuyaDebugBean;
import cn.calvito.module.tuya.bean.device.LeTuyaHotelBean;
import cn.calvito.module.tuya.home.HomeDataLoader;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.listener.FamilyChangeListener;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;

public class TuyaFamilySync extends FamilyChangeListener {
    /**
     * Listener registered by changeCurrentFamily; it is kept so the next switch can unregister it.
     * It stays null until the first switch.
     */
    private ITuyaHomeStatusListener homeStatusListener;
    /**
     * Home id that homeStatusListener is registered on; it is needed because unregistering goes
     * through a home instance built from this id.
     */
    private long listenedHomeId;


    /**
     * Device listeners are unregistered only for Tuya devices that carry a DeviceBean; other
     * LeDevice types are skipped. With no current family, the whole server fetch-and-connect flow
     * runs instead of a refresh.
     */
    @Override
    public void refreshCurrentFamilyData() {
        Logger2.log("reFreshCurrentFamilyData");
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            for (LeDevice device : family.getDeviceData().getList()) {
                if (device instanceof LeTuyaBaseDevice) {
                    LeTuyaBaseDevice tuyaBaseDevice = (LeTuyaBaseDevice) device;
                    if (tuyaBaseDevice.getDeviceBean() != null) {
                        TuyaHomeSdk.newDeviceInstance(tuyaBaseDevice.getDeviceBean().getDevId()).unRegisterDevListener();
                    }
                }
            }
            //区分是否需要加载本地数据
            if (!FamilyManager2.loaded) {
                // When loaded is false the home detail comes from the network, and a success goes
                // through applyHomeBean just like a family switch.
                TuyaHomeSdk.newHomeInstance(family.getFamilyId())
                        .getHomeDetail(new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean bean) {
                                applyHomeBean(bean);
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastHelper.showToast(errorMsg);
                            }
                        });
            } else {
                // loadLocalCache does not receive this family; it chooses by the saved
                // KEY_HOME_FAMILY id, which applyHomeBean keeps equal to the last applied home.
                loadLocalCache();
            }
        } else {
            fetchFamilyFromServerAndConnect();
        }
    }

    /**
     * Refreshes the family list without connecting anything. It also uses a pending home id in
     * TuyaHomeManager to show an invitation dialog once.
     */
    @Override
    public void fetchFamilyFromServer() {
        Logger2.log("[getFamilyFromServer]");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // Clearing loaded sends the next refresh or switch down the network getHomeDetail
                // path.
                FamilyManager2.loaded = false;
                for (HomeBean homeBean : homeBeans) {
                    LeFamily family = TuyaAdapter.adaptFamily(homeBean, false);
                    //刷新基本数据
                    if (FamilyManager2.getInstance().getFamilyData().get(family.getFamilyId()) == null) {
                        // Only families not already in the store are added, so an existing entry
                        // with its loaded devices and scenes is kept rather than replaced. Adding
                        // without notify lets the listeners get a single change after the loop.
                        FamilyManager2.getInstance().getFamilyData().putWithoutNotify(family.getFamilyId(), family);
                    }
                    // -1 means no pending home. When the ids match, the id is set back to -1
                    // whatever the home status is, so the dialog is offered at most once per
                    // pending id.
                    if (TuyaHomeManager.getInstance().getHomeId() != -1 && TuyaHomeManager.getInstance().getHomeId() == homeBean.getHomeId()) {
                        // Status 1 is the only case that opens the invitation dialog, and only
                        // when the adapted family is a LeTuyaFamily.
                        if (homeBean.getHomeStatus() == 1 && family instanceof LeTuyaFamily) {
                            //上一个激活的家庭，去判断是否要显示邀请dialog
                            LeTuyaFamily tuyaFamily = (LeTuyaFamily) family;
                            tuyaFamily.showInviteDilaog(AppManager.getAppManager().getTopActivity(), new FamilyInvite() {
                                @Override
                                public void onSuccess(boolean isAccept) {
                                    if (isAccept) {
                                        ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_accpet_family_success));
                                    } else {
                                        ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_rejust));
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    ToastHelper.showToast(error);
                                }
                            });
                        }
                        TuyaHomeManager.getInstance().setHomeId(-1L);
                    }
                }

                // Writes the merged list through TuyaSceneUtils; loadLocalCache later reads its
                // list from TuyaSceneUtils.loadFamilyCache.
                TuyaSceneUtils.saveFamilyCache(FamilyManager2.getInstance().getFamilyData().getList());

                FamilyManager2.getInstance().getFamilyData().notifyChange();
            }

            @Override
            public void onError(String errorCode, String error) {
                Logger2.log("getFamilyFromServer 2:" + error);
            }
        });
    }

    /**
     * Restores families from the saved list and applies one of them from the SDK's local home
     * cache, with no network detail call. With an empty cached list no family is applied and no
     * callback fires.
     */
    @Override
    public void loadLocalCache() {
        Logger2.log("getLocalCache");
        List<LeFamily> familyList = TuyaSceneUtils.loadFamilyCache();
        Logger2.log("getLocalCache:" + familyList.size());

        Long lastSelHomeId = PreferenceUtils.getInstance().getLong("KEY_HOME_FAMILY");
        LeFamily familyAccess = null;
        // The first family whose id equals the saved id wins. Each cached family is put into the
        // store with notify, whichever one is chosen.
        for (LeFamily home : familyList) {
            if (lastSelHomeId == home.getFamilyId()) {
                if (familyAccess == null) {
                    familyAccess = home;
                }
            }
            FamilyManager2.getInstance().getFamilyData().put(home.getFamilyId(), home);
        }
        // Fallback example: cached ids [5, 7] with saved id 7 picks 7; with saved id 9 nothing
        // matches and 5, the first entry, is used.
        if (familyAccess == null && familyList.size() > 0) {
            familyAccess = familyList.get(0);
        }
        final LeFamily family = familyAccess;

        if (family != null) {
            // Reads the home from the SDK's local cache rather than the network.
            TuyaHomeSdk.newHomeInstance(family.getFamilyId()).getHomeLocalCache(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    String accessName = PreferenceUtils.getInstance().getString("KEY_HOME_FAMILY_NAME");
                    //获取sp值，切换家庭
                    AbsBizBundleFamilyService mFamilyService =
                            MicroServiceManager.getInstance().findServiceByInterface(
                                    AbsBizBundleFamilyService.class.getName());
                    // The SDK family service is moved to the same home before the app's own state,
                    // so both agree on the current home.
                    mFamilyService.shiftCurrentFamily(bean.getHomeId(), bean.getName());
                    LeFamily beanFamily = new LeTuyaFamily();
                    // Current family id is set from the family actually picked, so it matches the
                    // HomeBean applied next even when the fallback to list index 0 was used.
                    beanFamily.setFamilyId(family.getFamilyId());
                    beanFamily.setName(accessName);
                    // The current family id must be set before applyHomeBean, because loadPcViews
                    // at its end reads FamilyManager2's current family to build its keys.
                    FamilyManager2.getInstance().setCurrentFamilyId(family.getFamilyId());
                    applyHomeBean(bean);
                }

                @Override
                public void onError(String errorCode, String error) {
                    // Cache read failure posts the same notify message, code 21, as a failed
                    // server fetch.
                    Logger2.log("getFamilyFromServerAndConnect 3：s1");
                    EventBus.getDefault().post(new LeAppNotifyMessage(21, null));
                }
            });
        }

    }

    /**
     * Rebuilds the family store from the server home list and connects one family; it is the entry
     * point when no current family exists.
     */
    @Override
    public void fetchFamilyFromServerAndConnect() {
        Logger2.log("[getFamilyFromServerAndConnect]");
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                FamilyManager2.loaded = false;
                // The store is reset before rebuilding, so families from an earlier list are not
                // mixed with this one.
                FamilyManager2.getInstance().reset();
                Logger2.log("getFamilyFromServerAndConnect 1:");
                if (homeBeans.size() == 0) {
                    TipHelper.showMessage("/app/FamilyGuideActivity");
                } else {
                    for (HomeBean homeBean : homeBeans) {
                        // Only homes with status 1 or 2 are cached; homes with any other status
                        // are dropped from the store here.
                        if (homeBean.getHomeStatus() == 2 || homeBean.getHomeStatus() == 1) {
                            LeFamily family = TuyaAdapter.adaptFamily(homeBean, false);
                            FamilyManager2.getInstance().cacheFamily(family);
                        }
                    }
                    // Homes may come back while none of them is active, for example when all have
                    // a status other than 1 or 2; the guide screen is shown then as well.
                    if (FamilyManager2.getInstance().getActiveFamilies().size() == 0) {
                        TipHelper.showMessage("/app/FamilyGuideActivity");
                    } else {
                        // connectCurrentFamily calls families.get(0), so it relies on this
                        // non-empty check.
                        connectCurrentFamily();
                    }
                }
                // Saved on every successful reply, even when the store is empty, so the local
                // cache mirrors the latest server list.
                TuyaSceneUtils.saveFamilyCache(FamilyManager2.getInstance().getFamilyData().getList());
            }

            @Override
            public void onError(String errorCode, String error) {
                Logger2.log("getFamilyFromServerAndConnect 2:" + errorCode + "_" + error);
                EventBus.getDefault().post(new LeAppNotifyMessage(21, null));
                ToastHelper.showToast(error);
                // Only a lost session leads to the login screen; other errors just show a toast.
                if (errorCode.equals("USER_SESSION_LOSS")) {
                    TipHelper.showMessage("/app/LoginActivity");
                }
            }
        });
    }


    /**
     * Loads PC views in two cloud lookups: an index key lists view ids, then one key per id holds
     * each view's string.
     */
    @Override
    public void loadPcViews() {
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        final LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        // Example: family 123 gives key "PicView#123". If its "value" is ["a","b"], the follow-up
        // keys are "PicInfo#123#a" and "PicInfo#123#b".
        String pcViews = "" + currentFamily.getFamilyId();
        String key = "PicView#" + pcViews;
        TuyaHomeManager.getInstance().getFromCloud(key, 2, new ITuyaDataCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                Logger2.log("getPcViewFromDbOrNet1:" + o.toString());
                try {
                    Type ty = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The reply is a JSON object whose "value" field is itself a JSON array
                    // string, so it is parsed twice.
                    HashMap<String, String> map = gson.fromJson(o.toString(), ty);
                    Type listType = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> result = gson.fromJson(map.get("value"), listType);
                    if (result != null) {
                        for (final String pcId : result) {
                            // Each id starts its own asynchronous lookup, and replies may arrive
                            // in any order.
                            String key = "PicInfo#" + currentFamily.getFamilyId() + "#" + pcId;
                            TuyaHomeManager.getInstance().getFromCloud(key, 2, new ITuyaDataCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    // This parse is outside the outer try, so a failure here is
                                    // not caught by it.
                                    HashMap<String, Object> result = gson.fromJson(o.toString(), ty);
                                    String pcStr = (String) result.get("value");
                                    Logger2.log("getPcViewFromDbOrNet2:" + pcId + "*****" + pcStr);
                                    StringPair pcView = new StringPair(pcStr);
                                    pcView.setTag(pcId);
                                    Logger2.log("PCView 加载:" + pcView.join());
                                    // The key used the family captured when the load started, but
                                    // the view goes into the map of whichever family is current
                                    // when the reply arrives.
                                    FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().put(pcId, pcView);
                                }

                                @Override
                                public void onError(String errorCode, String message) {
                                    Logger2.log(message);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                Logger2.log(message);
            }
        });
    }


    /**
     * A null argument does nothing. Otherwise the family is loaded from cache or network according
     * to loaded, and the status listener is moved to it in both cases.
     */
    @Override
    public void changeCurrentFamily(LeFamily familyTemp) {
        if (familyTemp != null) {
            Logger2.log("[changeCurrentFamily]" + familyTemp.getName() + "_" + familyTemp.getFamilyId());
            //依然要区分本地还是网络加载
            if (FamilyManager2.loaded) {
                // The id has to be saved before loadLocalCache, because loadLocalCache selects the
                // family by KEY_HOME_FAMILY; without this the previous family would be reloaded.
                PreferenceUtils.getInstance().put("KEY_HOME_FAMILY", familyTemp.getFamilyId());
                PreferenceUtils.getInstance().put("KEY_HOME_FAMILY_NAME", (Object) familyTemp.getName());
                loadLocalCache();
            } else {
                TuyaHomeSdk.newHomeInstance(familyTemp.getFamilyId())
                        .getHomeDetail(new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean bean) {
                                // A network switch leaves loaded false, so later switches keep
                                // using getHomeDetail until something sets it again.
                                FamilyManager2.loaded = false;
                                //切换家庭，断开之前mesh的连接
                                if (TuyaHomeManager.getInstance().getMiveRenBean() != null) {
                                    // The previous home's mesh is destroyed before applyHomeBean
                                    // stores and starts the new home's mesh.
                                    TuyaHomeSdk.getTuyaMiveRenClient().destroyMesh(TuyaHomeManager.getInstance().getMiveRenBean().getMeshId());
                                }
                                //获取sp值，切换家庭
                                AbsBizBundleFamilyService mFamilyService =
                                        MicroServiceManager.getInstance().findServiceByInterface(
                                                AbsBizBundleFamilyService.class.getName());
                                mFamilyService.shiftCurrentFamily(bean.getHomeId(), bean.getName());

                                //真正切换
                                applyHomeBean(bean);
                            }

                            @Override
                            public void onError(String errorCode, String error) {
                                ToastHelper.showToast(error);
                            }
                        });
            }

            //家庭状态监听 (one home at a time: the listener of the family switched from is let go)
            if (homeStatusListener != null) {
                // Unregistering uses the stored home id, because familyTemp is already the new
                // home.
                TuyaHomeSdk.newHomeInstance(listenedHomeId).unRegisterHomeStatusListener(homeStatusListener);
            }
            listenedHomeId = familyTemp.getFamilyId();
            // The inline assignment keeps the new listener so that the next switch can unregister
            // it.
            TuyaHomeSdk.newHomeInstance(listenedHomeId).registerHomeStatusListener(homeStatusListener = new ITuyaHomeStatusListener() {
                @Override
                public void onDeviceAdded(String devId) {
                    Logger2.log("[onDeviceAdded]" + devId);
                    // Only devices already present in the SDK's data cache are added; an unknown
                    // id is ignored.
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (deviceBean != null) {
                        Logger2.log("===============================" + deviceBean.getName());
                        // The device is added to the current family, which is not necessarily the
                        // home this listener was registered on.
                        LeDevice device = TuyaAdapter.adaptDevice(FamilyManager2.getInstance().getCurrentFamily(), deviceBean, false);
                        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                        family.getDeviceData().put(device.getDeviceId(), device);
                        // The family is put back into the family store so that the store's change
                        // is seen by its listeners.
                        FamilyManager2.getInstance().getFamilyData().put(family.getFamilyId(), family);
                    }
                }


                @Override
                public void onDeviceRemoved(String devId) {
                    Logger2.log("[onDeviceRemoved]" + devId);
                }

                @Override
                public void onGroupAdded(long groupId) {
                    Logger2.log("[onGroupAdded]" + groupId);
                    // Only the group's addition is handled; removals of devices and groups are
                    // just logged.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                    if (FamilyManager2.getInstance().getCurrentFamily() == null
                            || groupBean == null) {
                        //没有就不做操作
                        return;
                    }

                    LeGroup group = TuyaAdapter.adaptGroup(FamilyManager2.getInstance().getCurrentFamily(), groupBean);
                    // adaptGroup may return null, and then nothing is stored.
                    if (group != null) {
                        FamilyManager2.getInstance().getCurrentFamily().getGroupData().put(group.getGroupId(), group);
                    }
                }

                @Override
                public void onGroupRemoved(long groupId) {
                    Logger2.log("[onGroupRemoved]" + groupId);
                }

                @Override
                public void onMeshAdded(String meshId) {
                    Logger2.log("[onMeshAdded]" + meshId);
                }
            });
        }

    }

    /**
     * Applies a home's detail as the current family. Callers must call it with a HomeBean whose id
     * matches the family they mean to make current.
     */
    private void applyHomeBean(HomeBean bean) {
        Logger2.log("[getHomeDetail]" + bean.getName());

        //家庭变化时保存到云端
        if (!PreferenceUtils.getInstance().getLong("KEY_HOME_FAMILY").equals(bean.getHomeId())) {
            // The comparison must run before the put below; afterwards the saved id would always
            // equal the bean's, and the cloud would never be updated.
            TuyaHomeManager.getInstance().putToCloud("lastSelectHomeId", "" + bean.getHomeId(), 2);
        }
        PreferenceUtils.getInstance().put("KEY_HOME_FAMILY", bean.getHomeId());
        PreferenceUtils.getInstance().put("KEY_HOME_FAMILY_NAME", (Object) bean.getName());

        // The family is cached before the optional entries below are added to it.
        LeFamily family = TuyaAdapter.adaptFamily(bean, true);
        FamilyManager2.getInstance().cacheFamily(family);

        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_GW")) {
            LeTuyaDebugBean debugBean = new LeTuyaDebugBean();
            // Fixed ids "-9999" and "-9998" keep the flag-driven entries at one each; a repeated
            // apply overwrites them instead of adding copies.
            debugBean.setDeviceId("-9999");
            debugBean.setName("网关Debug");
            family.getDeviceData().put(debugBean.getDeviceId(), debugBean);
        }
        if (FeatureFlags.getInstance().isFlagSet("FUN_HOTEL_VERSION")) {
            LeTuyaHotelBean tuyaHotelBean = new LeTuyaHotelBean();
            tuyaHotelBean.setDeviceId("-9998");
            family.getDeviceData().put(tuyaHotelBean.getDeviceId(), tuyaHotelBean);
        }


        // Firmware checks run only for admins, one second later on the main thread.
        if (bean.isAdmin()) {
            //仅仅家庭是管理员的情况下去检查固件
            Observable.timer(1000, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            //检查固件版本
                            TuyaHomeManager.getInstance().checkDeviceVersionUpdate();
                        }
                    });
        }


        ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(bean.getHomeId());
        // The flag is read once here and also used by the asynchronous creation callback below.
        boolean useTuyaSig = PreferenceUtils.getInstance().getBoolean("IS_USE_TUYA_SIG");


        // The mesh list comes from the SDK home instance, not from the bean passed in.
        List<SigMeshBean> homeMiveRenList = tuyaHome.getHomeBean().getMiveRenList();
        if (homeMiveRenList.size() > 0) {
            //只拿第一个
            SigMeshBean miveRenBean = homeMiveRenList.get(0);
            TuyaHomeManager.getInstance().setMiveRenBean(miveRenBean);
            // When the flag is set the SDK mesh client is started; otherwise the mesh key is
            // posted on EventBus for another component to use.
            if (useTuyaSig) {
                TuyaHomeSdk.getTuyaMiveRenClient().initMesh(miveRenBean.getMeshId());
                TuyaHomeSdk.getTuyaMiveRenClient().startClient(miveRenBean);
            } else {
                String networkPwd = miveRenBean.getMeshKey();
                Logger2.log("2021年4月26日 连接mesh 1:" + homeMiveRenList.size());
                for (SigMeshBean miveRenBean1 : homeMiveRenList) {
                    Logger2.log("2021年6月19日 " + miveRenBean1.getMeshId());
                }
                Logger2.log("2021年4月26日 连接mesh 1:");
                EventBus.getDefault().post(new EventMiveRenMessage(1, networkPwd));
            }
        } else {
            Logger2.log("2021年4月26日 连接mesh 2");
            // A home without a mesh gets one created. This is asynchronous, so the loading steps
            // after this block run before the mesh exists.
            TuyaHomeSdk.newHomeInstance(bean.getHomeId()).createMiveRen(new ITuyaResultCallback<SigMeshBean>() {
                @Override
                public void onSuccess(SigMeshBean result) {
                    Logger2.log("2021年5月20日 创建sig成功");
                    TuyaHomeManager.getInstance().setMiveRenBean(result);
                    if (useTuyaSig) {
                        TuyaHomeSdk.getTuyaMiveRenClient().initMesh(result.getMeshId());
                        TuyaHomeSdk.getTuyaMiveRenClient().startClient(result);
                    } else {
                        String networkPwd = result.getMeshKey();
                        Logger2.log("2021年4月26日 连接mesh 22:");
                        EventBus.getDefault().post(new EventMiveRenMessage(1, networkPwd));
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Logger2.log("2021年5月20日 创建sig失败");
                }
            });
        }
        // These steps run on every apply, whether or not the mesh is ready.
        HomeDataLoader.getInstance().load();
        EventBus.getDefault().post(new EventLeFamilyMessage(6, null));
        loadFamilyScenes(family);
        loadPcViews();
    }


    /**
     * Replaces the family's scenes of type 0 and 1 with the SDK's scene list and leaves other
     * scene types in place. A null family does nothing.
     */
    @Override
    public void loadFamilyScenes(final LeFamily family) {
        Logger2.log("getFamilyScene");
        if (family != null) {
            TuyaHomeSdk.getSceneServiceInstance()
                    .baseService()
                    .getSimpleSceneAll(family.getFamilyId(), new IResultCallback<List<NormalScene>>() {
                        @Override
                        public void onSuccess(List<NormalScene> result) {
                            // Example: existing scenes [s1 type 0, x type 2] with reply [s1', s3]
                            // leave x, s1' and s3.
                            for (LeScene leScene : family.getSceneData().getList()) {
                                if (leScene != null && (leScene.getType() == 0 || leScene.getType() == 1)) {
                                    family.getSceneData().delWithNoNotify(leScene);
                                }
                            }
                            for (NormalScene tuyaScene : result) {
                                LeScene scene = TuyaAdapter.adaptScene(tuyaScene);
                                family.getSceneData().putWithoutNotify(scene.getId(), scene);
                            }
                            Logger2.log("设备号1：" + family.getDeviceData().size());
                            // Edits are made without notify, so the family is cached and the
                            // device, room and scene lists are notified once at the end.
                            FamilyManager2.getInstance().cacheFamily(family);
                            family.getDeviceData().notifyChange();
                            family.getRoomData().notifyChange();
                            family.getSceneData().notifyChange();
                            // Reached only on success; a failed scene load notifies device data
                            // but does not call onLoadFinished.
                            onFamilyScenesLoaded();
                        }

                        @Override
                        public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                            //加载场景失败，发通知内容
                            Logger2.log("设备号2：" + family.getDeviceData().size());
                            FamilyManager2.getInstance().cacheFamily(family);
                            family.getDeviceData().notifyChange();
                        }
                    });
        }


    }

    /**
     * Creates a home on the server with the family's name, coordinates, location and room names,
     * and connects it once created.
     */
    @Override
    public void createFamilyHome(LeFamily family) {
        List<String> rooms = new ArrayList<>();
        // Room names are sent in sortRooms order.
        for (LeRoom room : family.sortRooms()) {
            rooms.add(room.getName());
        }
        TuyaHomeSdk.getHomeManagerInstance().createHome(family.getName(), family.getLon(), family.getLat(),
                family.getLocation(), rooms, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        // Status 2 is set before adapting, so the new family carries a status that
                        // the server fetch path also keeps.
                        bean.setHomeStatus(2);
                        LeFamily family = TuyaAdapter.adaptFamily(bean, true);
                        FamilyManager2.getInstance().addFamily(family);
                        //家庭创建好了 加上mesh
                        Logger2.log("2021年5月20日 添加mesh");
                        // Mesh creation runs fire-and-forget: both callbacks are empty and
                        // connecting does not wait for it.
                        TuyaHomeSdk.newHomeInstance(bean.getHomeId()).createMiveRen(new ITuyaResultCallback<SigMeshBean>() {
                            @Override
                            public void onSuccess(SigMeshBean result) {
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                            }
                        });

                        FamilyManager2.getInstance().connectFamily(family, "addFamily");
                        EventBus.getDefault().post(new EventLeFamilyMessage(3, null));
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastHelper.showToast(errorMsg);
                        EventBus.getDefault().post(new EventLeFamilyMessage(4, null));
                    }
                });
    }

    /**
     * Connects the family chosen last time (KEY_HOME_FAMILY) among the active ones, else the first.
     */
    private void connectCurrentFamily() {
        // Requires a non-empty active list, because families.get(0) would throw otherwise.
        List<LeFamily> families = FamilyManager2.getInstance().getActiveFamilies();
        Long lastSelHomeId = PreferenceUtils.getInstance().getLong("KEY_HOME_FAMILY");
        LeFamily family = families.get(0);
        // No break: if several families had the saved id, the last one would win, unlike
        // loadLocalCache where the first one wins.
        for (LeFamily home : families) {
            if (lastSelHomeId == home.getFamilyId()) {
                family = home;
            }
        }
        FamilyManager2.getInstance().connectFamily(family, "fetchFamilyFromServerAndConnect");
    }

    /** The family's devices, rooms and scenes are in: later switches load it from the local cache. */
    private void onFamilyScenesLoaded() {
        // onLoadFinished is not declared in this class and comes from the FamilyChangeListener
        // hierarchy. It runs only after scenes load successfully.
        onLoadFinished();
    }
}
