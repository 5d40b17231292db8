/*
 * Connects the app's event bus to the Tuya Home SDK. Account requests (verification codes, login,
 * registration, password reset, logout) arrive as event beans and are answered with result events.
 * SDK listeners for homes, devices, mesh nodes and groups push their changes into the current
 * family held by FamilyManager2. One lazily created shared instance holds the selected home id,
 * the scene actions being assembled, a temporary group database DAO and a debounce map for
 * data-point updates. register2 must run before any subscriber method can receive events. Cloud
 * key-value storage through putToCloud and getFromCloud backs savePcView and loadLastSelectHome.
 */
package cn.calvito.module.tuya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.bean.api.TuyaWeatherBean;
import cn.calvito.module.tuya.bean.api.TuyaWeatherInfoBean;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.dialog.TuyaLightControlDialog;
import cn.calvito.module.tuya.gen.GroupTempBeanDao;
import cn.calvito.module.tuya.gen.TuyaDaoMaster;
import cn.calvito.module.tuya.mvp.ui.group.TuyaAddGroupActivity;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.module.tuya.utils.DeviceAddHelper;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaGroupUtils;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.event.EventLeControlMessage;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.common.iot.data.event.EventWeatherMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.event.CodeEvent;
import cn.calvito.v4.commonsdk.event.CodeEventBean;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.event.LoginEvent;
import cn.calvito.v4.commonsdk.event.LoginEventBean;
import cn.calvito.v4.commonsdk.event.ResetPwdCodeEvent;
import cn.calvito.v4.commonsdk.event.ResetPwdCodeEventBean;
import cn.calvito.v4.commonsdk.event.ResetPwdEvent;
import cn.calvito.v4.commonsdk.event.ResetPwdEventBean;
import cn.calvito.v4.commonsdk.event.SignOutEvent;
import cn.calvito.v4.commonsdk.event.SignUpEvent;
import cn.calvito.v4.commonsdk.event.SignUpEventBean;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.clearcache.api.ClearCacheService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

/**
 * 说明：此class用于涂鸦家庭等数据的管理
 */
public class TuyaHomeManager {
    /**
     * Shared instance, created on the first getInstance call. No shown code resets it, so it lives
     * as long as the class stays loaded.
     */
    private static TuyaHomeManager instance;
    /**
     * Country code passed to every Tuya account call in this class. It is static and mutable: a
     * LeAppNotifyMessage with what 6 replaces it, and later code, login, reset and sign-up
     * requests use the new value.
     */
    public static String countryCode = "86";
    /**
     * Null until initDatabase succeeds, which only happens on a what-7 notification, so
     * getGroupTempDao can return null before that or after a failed open.
     */
    private GroupTempBeanDao groupTempDao;
    /**
     * Pending scene actions keyed by a list of target ids, which can be device ids or numeric
     * group ids. Lists hash by content, so two equal id lists share one entry. takeSceneActions
     * expands this map and then empties it.
     */
    private HashMap<List<String>, List<SceneAction>> sceneActions = new HashMap<>();
    // 选择的家庭 home id
    private long homeId = -1L;
    /**
     * Exposed through getDeviceTypes; no method in this class writes to it, so any contents come
     * from callers that modify the returned map.
     */
    private HashMap<String, DeviceType> deviceTypes = new HashMap<>();

    /**
     * Set through setMiveRenBean. While it is null the mesh listener drops every data-point
     * update, because it needs the mesh id to map node ids to devices.
     */
    private SigMeshBean miveRenBean = null;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private TuyaHomeManager() {

    }

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static TuyaHomeManager getInstance() {
        if (instance == null) {
            instance = new TuyaHomeManager();
        }
        return instance;
    }

    /**
     * Opens or creates the writable database file tuya_temp.db through the greenDAO open helper
     * and keeps the group DAO from a single new session. The null check makes repeated what-7
     * notifications reuse the existing DAO. An exception is only printed and leaves the field
     * null, so the next call tries to open the database again.
     */
    private void initDatabase() {
        if (groupTempDao == null) {
            try {
                Database db = new TuyaDaoMaster.DevOpenHelper(
                        MyApplication.getInstance(),
                        "tuya_temp.db", null).getWritableDb();
                groupTempDao = new TuyaDaoMaster(db).newSession().getGroupTempBeanDao();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the last selected home only when the preferences hold no KEY_HOME_FAMILY entry yet,
     * so a locally stored choice always wins over the cloud. The cloud value must be a JSON object
     * whose "value" field holds the id as text: {"value":"123"} stores 123L. Request errors,
     * malformed JSON and a missing field all leave the preference unset.
     */
    private void loadLastSelectHome() {
        if (!PreferenceUtils.getInstance().contains("KEY_HOME_FAMILY")) {
            // Reads with the same accessType value, 2, that savePcView uses for its writes.
            getFromCloud("lastSelectHomeId", 2, new ITuyaDataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Logger2.debug("lastSelectHomeId:" + result);
                        Type type1 = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        HashMap<String, String> hashMap = new Gson().fromJson(result, type1);
                        // A null map from Gson (for example for an empty result) throws here and
                        // lands in the empty catch below.
                        String value = hashMap.get("value");
                        if (value != null) {
                            // Long.parseLong throws NumberFormatException for non-numeric or
                            // out-of-range text; the catch swallows it, so nothing is stored in
                            // that case.
                            PreferenceUtils.getInstance().put("KEY_HOME_FAMILY", Long.parseLong(value));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                }
            });
        }

    }

    /**
     * Only onGroupInfoUpdate changes state; the other callbacks just log. An info update re-adapts
     * the group from the SDK's cached GroupBean and replaces the entry under its group id in the
     * current family's group data.
     */
    private IGroupListener groupListener = new IGroupListener() {
        @Override
        public void onDpCodeUpdate(long groupId, Map<String, Object> map) {
            Logger2.debug("onDpCodeUpdate:" + groupId + "_" + map);
        }

        @Override
        public void onDpUpdate(long groupId, String dps) {
            Logger2.debug("onDpUpdate:" + groupId + "_" + dps);
        }

        @Override
        public void onGroupInfoUpdate(long groupId) {
            Logger2.debug("onGroupInfoUpdate:" + groupId);
            // Read from the SDK data cache. When the group is unknown there, or no family is
            // selected, the update is ignored.
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (FamilyManager2.getInstance().getCurrentFamily() != null
                    && groupBean != null) {
                Logger2.debug("onGroupInfoUpdate size:" + groupBean.getDeviceBeans().size());
                LeGroup group = TuyaAdapter.adaptGroup(FamilyManager2.getInstance().getCurrentFamily(),
                        groupBean);
                // adaptGroup can return null, in which case the family keeps its previous entry
                // for this group.
                if (group != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getGroupData()
                            .put(group.getGroupId(), group);
                }
            }
        }

        @Override
        public void onGroupRemoved(long groupId) {
            Logger2.debug("onGroupRemoved:" + groupId);
        }
    };

    public IGroupListener getGroupListener() {
        return groupListener;
    }

    public HashMap<String, DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    public long getHomeId() {
        return homeId;
    }

    public GroupTempBeanDao getGroupTempDao() {
        return groupTempDao;
    }

    /**
     * Returns the live map, so callers fill it directly before calling takeSceneActions.
     */
    public HashMap<List<String>, List<SceneAction>> getSceneActions() {
        return sceneActions;
    }

    /**
     * Flattens sceneActions into one list by copying each template action once for every target id
     * in its key. Example: key [devA, "42"], where devA is a Tuya device and 42 a Tuya group, with
     * two templates yields four copies with ids actionAddCopy:0_0, 0_1, 1_0 and 1_1. Targets that
     * resolve to neither a device nor a group get no copy. The map is cleared at the end, so a
     * second call returns an empty list until new entries are added.
     */
    public List<SceneAction> takeSceneActions() {
        // 将所有 ActionList 组合后 返回回去
        List<SceneAction> actions = new ArrayList<>();
        // With an empty map this skips straight to the clear and returns an empty list.
        if (sceneActions.size() > 0) {
            for (List<String> devIds : sceneActions.keySet()) {
                List<SceneAction> actions1 = sceneActions.get(devIds);
                if (actions1 == null) {
                    continue;
                }
                // Counts the templates in this key that have an executor property. The continue
                // below skips index++, so a template without one does not advance it. The count
                // restarts for each key.
                int index = 0;
                for (SceneAction action : actions1) {
                    String devid = action.getEntityId();
                    // The display functions are looked up under the template's own entity id and
                    // are re-keyed to each target's id further down.
                    List<String> showFuncs = action.getActionDisplayNew().get(devid);
                    Map<String, Object> ctrlMap = action.getExecutorProperty();
                    Map<String, Object> extraPropertyMap = action.getExtraProperty();
                    // A template without an executor property produces no copies at all.
                    if (ctrlMap == null) {
                        continue;
                    }
                    // Numbers the copies of one template and counts only targets that resolved to
                    // a device or a group.
                    int copyIndex = 0;
                    for (String single : devIds) {
                        // Each target id is first looked up as a device id in the current family's
                        // device data.
                        LeDevice ledevice = FamilyManager2.getInstance().getCurrentFamily()
                                .getDeviceData().get(single);
                        if (ledevice instanceof LeTuyaBaseDevice) {
                            LeTuyaBaseDevice device = (LeTuyaBaseDevice) ledevice;
                            SceneAction sceneAction = new SceneAction();
                            sceneAction.setId("actionAddCopy:" + index + "_" + copyIndex);
                            Logger2.debug("111:" + sceneAction.getId());
                            copyIndex++;
                            // Each copy gets its own executor map, so later edits to one copy's
                            // map do not reach the others or the template. The values themselves
                            // are the same object references.
                            Map<String, Object> copyCtrlMap = new HashMap<>();
                            for (String key : ctrlMap.keySet()) {
                                copyCtrlMap.put(key, ctrlMap.get(key));
                            }
                            // Extra properties are copied the same way, but only when the template
                            // has them; otherwise the copy keeps whatever SceneAction starts with.
                            if (extraPropertyMap != null) {
                                Map<String, Object> copyExtraPropertyMap = new HashMap<>();
                                for (String key : extraPropertyMap.keySet()) {
                                    copyExtraPropertyMap.put(key, extraPropertyMap.get(key));
                                }
                                sceneAction.setExtraProperty(copyExtraPropertyMap);
                            }
                            sceneAction.setActionExecutor(action.getActionExecutor());
                            sceneAction.setExecutorProperty(copyCtrlMap);
                            sceneAction.setDevIcon(action.getDevIcon());
                            // 红外自定义动作保留原有 action 的显示数据
                            if (action.getActionDisplayNew().containsKey("ir_ac_self_def")) {
                                // The template's whole display map is reused as it is, still keyed
                                // by the template's entity id and not by this target.
                                sceneAction.setActionDisplayNew(action.getActionDisplayNew());
                            } else if (showFuncs != null) {
                                Map<String, List<String>> temp = new HashMap<>();
                                temp.put(device.getDeviceBean().getDevId(), showFuncs);
                                sceneAction.setActionDisplayNew(temp);
                            }
                            // Entity id, name and online flag come from the target device, so each
                            // copy points at its own device.
                            sceneAction.setEntityId(device.getDeviceBean().getDevId());
                            sceneAction.setEntityName(device.getName());
                            sceneAction.setDevOnline(device.getDeviceBean().getIsOnline());
                            actions.add(sceneAction);
                        } else if (!TextUtils.isEmpty(single) && TextUtils.isDigitsOnly(single)) {
                            LeGroup leGroup = FamilyManager2.getInstance().getCurrentFamily()
                                    .getGroupData().get(Long.parseLong(single));
                            if (leGroup instanceof LeTuyaGroup) {
                                LeTuyaGroup leTuyaGroup = (LeTuyaGroup) leGroup;
                                SceneAction sceneAction = new SceneAction();
                                sceneAction.setId("actionAddCopy:" + index + "_" + copyIndex);
                                Logger2.debug("111:" + sceneAction.getId());
                                copyIndex++;
                                Map<String, Object> copyCtrlMap = new HashMap<>();
                                for (String key : ctrlMap.keySet()) {
                                    copyCtrlMap.put(key, ctrlMap.get(key));
                                }
                                if (extraPropertyMap != null) {
                                    Map<String, Object> copyExtraPropertyMap = new HashMap<>();
                                    for (String key : extraPropertyMap.keySet()) {
                                        copyExtraPropertyMap.put(key, extraPropertyMap.get(key));
                                    }
                                    sceneAction.setExtraProperty(copyExtraPropertyMap);
                                }
                                sceneAction.setActionExecutor(action.getActionExecutor());
                                sceneAction.setExecutorProperty(copyCtrlMap);
                                sceneAction.setDevIcon(action.getDevIcon());
                                // 红外自定义动作保留原有 action 的显示数据
                                if (action.getActionDisplayNew().containsKey("ir_ac_self_def")) {
                                    sceneAction.setActionDisplayNew(action.getActionDisplayNew());
                                } else if (showFuncs != null) {
                                    Map<String, List<String>> temp = new HashMap<>();
                                    // The numeric group id is turned into a string so it fits the
                                    // string-keyed display map and entity id.
                                    temp.put(leTuyaGroup.getGroupBean().getId() + "", showFuncs);
                                    sceneAction.setActionDisplayNew(temp);
                                }
                                sceneAction.setEntityId(leTuyaGroup.getGroupBean().getId() + "");
                                sceneAction.setEntityName(leTuyaGroup.getName());
                                sceneAction.setDevOnline(leTuyaGroup.getGroupBean().getIsOnline());
                                actions.add(sceneAction);
                            }
                        }
                    }
                    // Advances only after all targets of this template are processed, so every
                    // copy of one template shares the same first number in its id.
                    index++;
                }
            }
        }
        // Emptied even when nothing was produced, so entries whose targets all failed to resolve
        // are dropped as well.
        sceneActions.clear();
        return actions;
    }

    public SigMeshBean getMiveRenBean() {
        return miveRenBean;
    }

    public IDevListener getDevListener() {
        return devListener;
    }

    public IMeshDevListener getMeshDevListener() {
        return meshDevListener;
    }

    /**
     * Subscribes this manager to EventBus, fills the family manager's addable device types and
     * attaches a home-change listener to the Tuya home manager. The basic device-type set is used
     * when the package name contains both checked substrings; every other package gets the full
     * set. greenrobot EventBus throws if the same subscriber is registered twice, so calls must
     * alternate with unregister2.
     */
    public void register2() {
        EventBus.getDefault().register(this);

        List<CanAddDeviceType> addDeviceTypes = FamilyManager2.getInstance().getAddableDeviceTypes();
        if (MyApplication.getInstance().getPackageName().contains("joy") &&
                MyApplication.getInstance().getPackageName().contains("smart")) {
            DeviceAddHelper.addBasicDeviceTypes(addDeviceTypes);
        } else {
            DeviceAddHelper.addAllDeviceTypes(addDeviceTypes);
        }

        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(new ITuyaHomeChangeListener() {
            @Override
            public void onHomeAdded(long l) {
                Logger2.debug("onHomeAdded:" + l);
                // A newly added home becomes the selected homeId. With no current family the
                // manager fetches families and connects; otherwise it only refreshes the family
                // list.
                homeId = l;
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    FamilyManager2.getInstance().getFamilyListener().fetchFamilyFromServerAndConnect();
                } else {
                    FamilyManager2.getInstance().getFamilyListener().fetchFamilyFromServer();
                }
            }

            @Override
            public void onHomeInfoChanged(long l) {
                Logger2.debug("onHomeInfoChanged:" + l);
            }

            @Override
            public void onHomeInvite(long l, String s) {
                Logger2.debug("onHomeInvite:" + l + "_" + s);
            }

            // If the removed home is the current family, families are fetched again and a
            // connection is made. In every other case, including when no family is selected, only
            // the local entry for that home is deleted.
            @Override
            public void onHomeRemoved(long l) {
                Logger2.debug("onHomeRemoved:" + l);
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    if (FamilyManager2.getInstance().getCurrentFamily().getFamilyId() == l) {
                        Logger2.debug("onHomeRemoved:" + "1 ");
                        FamilyManager2.getInstance().getFamilyListener().fetchFamilyFromServerAndConnect();
                    } else {
                        Logger2.debug("onHomeRemoved:" + "2 ");
                        FamilyManager2.getInstance().getFamilyData().del(l);
                    }
                } else {
                    Logger2.debug("onHomeRemoved:" + "3 ");
                    FamilyManager2.getInstance().getFamilyData().del(l);
                }
            }

            @Override
            public void onServerConnectSuccess() {
                Logger2.debug("onServerConnectSuccess");
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> list) {
                Logger2.debug("onSharedDeviceList:" + list.size());
            }

            @Override
            public void onSharedGroupList(List<GroupBean> list) {
                Logger2.debug("onSharedGroupList:" + list.size());
            }
        });
    }

    /**
     * Only detaches from EventBus; the SDK home-change listener attached in register2 stays
     * registered.
     */
    public void unregister2() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * For the current family, uploads each picture entry under "PicInfo#<familyId>#<tag>" and
     * caches it locally, then always writes the tag list as JSON under "PicView#<familyId>" to
     * both the cloud and preferences. Example: family 7 with the single tag "a" writes PicInfo#7#a
     * and then ["a"] under PicView#7. Without a current family nothing is written.
     */
    public void savePcView() {
        LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (leFamily != null) {
            List<StringPair> list = leFamily.getPcViewHashMap().getList();
            List<String> pcViewArray = new ArrayList<>();
            for (StringPair stringPair : list) {
                if (!pcViewArray.contains(stringPair.getSecond() + "")) {
                    pcViewArray.add(stringPair.getTag() + "");
                }
                // The key joins the family id and the entry tag, so the same tag in another family
                // is stored separately.
                String keyPvView = "PicInfo#" + leFamily.getFamilyId() + "#" + stringPair.getTag();
                Logger2.debug("PCView 保存:key:" + keyPvView);
                Logger2.debug("PCView 保存:value:" + stringPair.join());

                //如果本地记录的和现在相同, 则不提交
                String oldName = PreferenceUtils.getInstance().getString(keyPvView);
                // Only a cached value identical to the current joined string skips the upload. A
                // cached "unKown" or any differing value triggers both the cloud write and the
                // local cache update, keeping the two in step.
                if (oldName.equals("unKown")) {
                    putToCloud(keyPvView, stringPair.join(), 2);
                    PreferenceUtils.getInstance().put(keyPvView, (Object) stringPair.join());
                } else {
                    if (oldName.equals(stringPair.join())) {
                        //一样的就不保存了
                        Logger2.debug("一样就不存储了:" + stringPair.getTag());
                    } else {
                        putToCloud(keyPvView, stringPair.join(), 2);
                        PreferenceUtils.getInstance().put(keyPvView, (Object) stringPair.join());
                    }
                }

            }//end 所有图片处理
            //所有图片都处理完了，保存图片信息
            String picviewArray = new Gson().toJson(pcViewArray);
            // The tag list is uploaded on every call, even when no single entry changed.
            putToCloud("PicView#" + leFamily.getFamilyId(), picviewArray, 2);

            PreferenceUtils.getInstance().put("PicView#" + leFamily.getFamilyId(), (Object) picviewArray);
            Logger2.debug("PCView 保存:key:" + "PicView#" + leFamily.getFamilyId());
            Logger2.debug("PCView 保存:value:" + picviewArray);
        }
    }

    /**
     * Sends a verification code for the given account. An account containing "@" uses the email
     * bind-code API; any other account uses the username API with type 1, while the reset flow
     * uses type 3. Success posts CodeEvent(1); failure posts CodeEvent(2) carrying the SDK's error
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //定义该事件被哪个线程接收
    public void getCode(CodeEventBean codeEventBean) {
        String account = codeEventBean.getAccount();
        if (account.contains("@")) {
            TuyaHomeSdk.getUserInstance().sendBindVerifyCodeWithEmail(countryCode, account, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new CodeEvent(2, error));
                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new CodeEvent(1));
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, 1, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new CodeEvent(2, error));
                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new CodeEvent(1));
                }
            });
        }
    }

    /**
     * Requests a password-reset code. Email accounts use getEmailValidateCode; other accounts use
     * the username API with type 3. Success posts ResetPwdCodeEvent(1); failure posts
     * ResetPwdCodeEvent(2) with the error text. Both paths report to listeners in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //定义该事件被哪个线程接收
    public void getResetPwdCode(ResetPwdCodeEventBean codeEventBean) {
        String account = codeEventBean.getAccount();
        if (account.contains("@")) {
            TuyaHomeSdk.getUserInstance().getEmailValidateCode(countryCode, account, new IValidateCallback() {
                @Override
                public void onSuccess() {
                    // 请求发送成功
                    EventBus.getDefault().post(new ResetPwdCodeEvent(1));

                }

                @Override
                public void onError(String code, String error) {
                    // 请求异常
                    EventBus.getDefault().post(new ResetPwdCodeEvent(2, error));
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, 3, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new ResetPwdCodeEvent(2, error));
                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new ResetPwdCodeEvent(1));
                }
            });
        }
    }

    /**
     * Only onDpUpdate and onRemoved act. onDpUpdate converts the mesh node id into a sub-device
     * through the current mesh bean and then shares handleDpUpdate with the Wi-Fi listener. It
     * ignores updates while no mesh bean is set or when the node is unknown.
     */
    private IMeshDevListener meshDevListener = new IMeshDevListener() {

        @Override
        public void onRawDataUpdate(byte[] bytes) {
        }

        @Override
        public void onDevInfoUpdate(String nodeId) {
        }

        @Override
        public void onDpUpdate(String nodeId, String dpStr, boolean resend) {
            // This local shadows the field; the call on the next line reads the field again
            // instead of using the local.
            SigMeshBean miveRenBean = TuyaHomeManager.this.getMiveRenBean();
            if (miveRenBean != null) {
                DeviceBean deviceBean = TuyaHomeSdk.newMiveRenDeviceInstance(
                        TuyaHomeManager.this.getMiveRenBean().getMeshId()).getMeshSubDevBeanByNodeId(nodeId);
                if (deviceBean != null) {
                    TuyaHomeManager.this.handleDpUpdate(deviceBean.devId, dpStr);
                }
            }
        }

        @Override
        public void onRemoved(String nodeId) {
            // The node id is passed on unchanged and handleDeviceRemoved looks it up as a device
            // id in the family.
            TuyaHomeManager.this.handleDeviceRemoved(nodeId);
        }

        @Override
        public void onStatusChanged(List<String> list, List<String> list1, String s) {
        }

        @Override
        public void onNetworkStatusChanged(String nodeId, boolean online) {
        }
    };

    /**
     * Data-point and removal callbacks are forwarded to the shared handlers. Status changes update
     * the online flag of a known Tuya device in the current family; any other callback is only
     * logged.
     */
    private IDevListener devListener = new IDevListener() {

        @Override
        public void onDevInfoUpdate(String devId) {
            Logger2.debug("[onDevInfoUpdate] " + devId);

        }

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            TuyaHomeManager.this.handleDpUpdate(devId, dpStr);
        }

        @Override
        public void onRemoved(String devId) {
            TuyaHomeManager.this.handleDeviceRemoved(devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
            if (leFamily != null) {
                LeDevice ledevice = leFamily.getDeviceData().get(devId);
                if (ledevice instanceof LeTuyaBaseDevice) {
                    LeTuyaBaseDevice device = (LeTuyaBaseDevice) ledevice;
                    // The device is written back under its id only when the flag really changed,
                    // so repeated reports of the same state cause no put.
                    if (device.getDeviceBean().getIsOnline() != online) {
                        //设备在线状态发生改变
                        device.getDeviceBean().setIsOnline(online);
                        leFamily.getDeviceData().put(device.getDeviceId(), device);
                    }
                }
            }
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean online) {
            Logger2.debug("[onNetworkStatusChanged] " + devId + "_" + online);
        }
    };

    /**
     * For messages with what 7 and an Integer payload, sends that value as data point "102" to the
     * first gateway whose product id matches TuyaPid.GW_PAD_SIG and shows a confirmation toast. If
     * no gateway matches, a different toast is shown. Any other message or payload type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listeneSigMessage(EventMiveRenMessage miveRenMessage) {
        if (miveRenMessage.getWhat() == 7) {
            if (miveRenMessage.getObj() instanceof Integer) {
                int color = (int) miveRenMessage.getObj();
                final String count = String.format("%04x", color);
                boolean haveControl = false;
                try {
                    // Any exception in the lookup, including a missing current family, is printed
                    // by the catch below and no toast is shown.
                    for (LeDevice leDevice : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
                        if (leDevice instanceof LeTuyaGatewayBean) {
                            LeTuyaGatewayBean gw = (LeTuyaGatewayBean) leDevice;
                            if (gw.getDeviceBean().getProductId().equals(TuyaPid.GW_PAD_SIG.getPid())) {
                                haveControl = true;
                                gw.sendDps("102", color);
                                ToastUtils.show("已发送");
                                // Stops after the first matching gateway, so at most one gateway
                                // receives the value.
                                break;
                            }
                        }
                    }
                    if (!haveControl) {
                        ToastUtils.show("未连接,并且未找到可远程控制的网关");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * An account containing "@" logs in by email; any other is treated as a phone number. On
     * success the account is stored, the saved password preference is removed, the last selected
     * home is restored and TuyaWrapper is told about the login before LoginEvent(1) is posted.
     * Failures post LoginEvent(3) with the SDK error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEventBean loginEventBean) {
        Logger2.debug("[tuya 登录]" + loginEventBean.getAccount());
        Logger2.debug("Appkey:" + TuyaSmartSdk.getAppkey());

        if (loginEventBean.getAccount().contains("@")) {
            TuyaHomeSdk.getUserInstance().loginWithEmail(countryCode, loginEventBean.getAccount(), loginEventBean.getPwd(), new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    Logger2.debug("登录成功，用户名：" + TuyaHomeSdk.getUserInstance().getUser().getUsername());
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) loginEventBean.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    // Only starts the cloud read. LoginEvent(1) is posted right after this call
                    // returns, not from its callback, so listeners may run before KEY_HOME_FAMILY
                    // is written.
                    loadLastSelectHome();
                    TuyaWrapper.onLogin();
                    EventBus.getDefault().post(new LoginEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    // 登录失败
                    Logger2.debug("code1: " + code + "error:" + error);
                    EventBus.getDefault().post(new LoginEvent(3, error));
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, loginEventBean.getAccount(), loginEventBean.getPwd(), new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    Logger2.debug("登录成功，用户名：" + TuyaHomeSdk.getUserInstance().getUser().getUsername());
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) loginEventBean.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    loadLastSelectHome();
                    TuyaWrapper.onLogin();
                    EventBus.getDefault().post(new LoginEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    // 登录失败
                    Logger2.debug("code2: " + code + "error:" + error);
                    EventBus.getDefault().post(new LoginEvent(3, error));
                }
            });
        }

    }

    /**
     * Dispatches on getWhat(): 2 fetches families and connects; 3 installs weather callbacks and
     * push registration behind feature flags and then fetches and connects; 22 refreshes the
     * current family; 6 sets the country code; 7 opens the database and the remote-code manager;
     * 11 clears the cache; 12 deletes a picture entry; 13, 14 and 23 open group and pairing
     * screens. Any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LeAppNotifyMessage notifyMessage) {
        if (notifyMessage.getWhat() == 2) {
            FamilyManager2.getInstance().getFamilyListener().fetchFamilyFromServerAndConnect();
        } else if (notifyMessage.getWhat() == 3) {
            //刷新设备
            if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                // Only installs the callback; WeatherManager decides when the detail and simple
                // variants run.
                WeatherManager.getInstance().setWeatherCallback(new WeatherManager.WeatherCallback() {
                    @Override
                    public void onDetailWeather() {
                        Logger2.debug("获取天气----getDetailWeather------------");
                        Map<String, Object> postData = new HashMap<>();
                        // The request is scoped to the current family id, with limit set to 0.
                        postData.put("gid", FamilyManager2.getInstance().getCurrentFamily().getFamilyId());
                        postData.put("limit", 0);
                        Logger2.debug("获取天气----getDetailWeather------------:" + new Gson().toJson(postData));

                        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.location.dashboard.list", "3.0", postData,
                                String.class, new ITuyaDataCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Logger2.debug("1--:" + result);
                                        Type type00 = new TypeToken<List<TuyaWeatherInfoBean>>() {
                                        }.getType();
                                        List<TuyaWeatherInfoBean> weatherBeanList = new Gson().fromJson(result, type00);

                                        HashMap<String, String> tempweather = WeatherManager.getInstance().getCityCodeMap();
                                        // The city-code map is replaced only when the response has
                                        // entries, so an empty list keeps the previous weather
                                        // data.
                                        if (weatherBeanList.size() > 0) {
                                            tempweather.clear();
                                        }
                                        for (TuyaWeatherInfoBean tuyaWeatherInfoBean : weatherBeanList) {
                                            if (!TextUtils.isEmpty(tuyaWeatherInfoBean.getName()) && !TextUtils.isEmpty(tuyaWeatherInfoBean.getMetaValue())) {
                                                // Entries with an empty name or value are skipped.
                                                // The value and unit are concatenated: value "23"
                                                // with unit "%" is stored as "23%".
                                                tempweather.put(tuyaWeatherInfoBean.getName(), tuyaWeatherInfoBean.getMetaValue() + tuyaWeatherInfoBean.getUnit());
                                            }
                                        }
                                        //更新天气
                                        EventBus.getDefault().post(new EventWeatherMessage(2, null));
                                    }

                                    @Override
                                    public void onError(String errorCode, String error) {
                                        Logger2.debug("2--:" + error);
                                    }
                                });
                    }

                    @Override
                    public void onSimpleWeather() {
                        Logger2.debug("获取天气----------------");
                        Map<String, Object> requestMap = new HashMap<>();
                        final LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
                        // Coordinates come from the current family; the response supplies only
                        // temperature and condition.
                        requestMap.put("lon", leFamily.getLon());
                        requestMap.put("lat", leFamily.getLat());
                        Logger2.debug("获取天气----------------:" + new Gson().toJson(requestMap));
                        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.p.weather.city.aggregate", "2.0", requestMap, String.class,
                                new ITuyaDataCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Logger2.debug("1--:" + result);
                                        TuyaWeatherBean weatherBean = new Gson().fromJson(result, TuyaWeatherBean.class);
                                        String temp = weatherBean.getTemp();
                                        String condition = weatherBean.getCondition();
                                        // The displayed city name is the family's own location
                                        // text, not anything from the weather response.
                                        String locationName = leFamily.getLocation();

                                        WeatherManager.getInstance().setCityName(locationName);
                                        WeatherManager.getInstance().setWeatherInfo(temp);
                                        WeatherManager.getInstance().setCityWeather(condition);
                                        //更新天气
                                        EventBus.getDefault().post(new EventWeatherMessage(2, null));
                                    }

                                    @Override
                                    public void onError(String errorCode, String error) {
                                        Logger2.debug("2--:" + error);
                                    }
                                });
                    }
                });
            }


            if (FeatureFlags.getInstance().isFlagSet("FUN_PUSH")) {
                // Registers the app's custom data with the Tuya push service under the "umeng"
                // channel; the result is only logged.
                TuyaHomeSdk.getPushInstance().registerDevice(MyApplication.getInstance().getCustomData(),
                        "umeng", new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                Logger2.debug("umeng:" + code + "_" + error);
                            }

                            @Override
                            public void onSuccess() {
                                Logger2.debug("onSuccess");
                            }
                        });
            }
            // Runs after the optional weather and push setup regardless of feature flags.
            FamilyManager2.getInstance().getFamilyListener().fetchFamilyFromServerAndConnect();
        } else if (notifyMessage.getWhat() == 22) {
            FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        } else if (notifyMessage.getWhat() == 6) {
            // The target must be a String, or the cast throws. Later account calls use the new
            // code because the field is static.
            String countryCode2 = (String) notifyMessage.getTarget();
            countryCode = countryCode2;
        } else if (notifyMessage.getWhat() == 7) {
            // 初始化数据库
            initDatabase();
            RemoteCodeManager.getInstance().init(MyApplication.getInstance());
        } else if (notifyMessage.getWhat() == 11) {
            //清理缓存
            ToastUtils.show("清理缓存");

            // The service is looked up by interface name; when it is not available, only the toast
            // appears.
            ClearCacheService cacheService = (ClearCacheService) MicroContext.getServiceManager().findServiceByInterface(ClearCacheService.class.getName());
            if (cacheService != null) {
                cacheService.clearCache(AppManager.getAppManager().getTopActivity());
            }
        } else if (notifyMessage.getWhat() == 12) {
            // The target is the picture key. After the deletion savePcView runs over the whole
            // family, which rewrites the tag list in the cloud.
            String pScorkey = (String) notifyMessage.getTarget();
            FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().del(pScorkey);

            //保存相关
            savePcView();
        } else if (notifyMessage.getWhat() == 13) {
            // The target must be an AdapterPackageBean wrapping a Tuya device, and its flag
            // carries the room id. A device with an empty parentId only gets the "not supported"
            // toast; every other device goes to showAddGroupDialog.
            if (!(notifyMessage.getTarget() instanceof AdapterPackageBean)) {
                return;
            }
            AdapterPackageBean adapterPackageBean = (AdapterPackageBean) notifyMessage.getTarget();
            if (adapterPackageBean.getTarget() instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice leTuyaBaseDevice = (LeTuyaBaseDevice) adapterPackageBean.getTarget();
                if (TextUtils.isEmpty(leTuyaBaseDevice.getDeviceBean().getParentId())) {
                    ToastUtils.show(MyApplication.getInstance().getString(R.string.tuya_no_support_group));
                } else {
                    // The cast unboxes a Long; a flag of any other boxed type throws
                    // ClassCastException.
                    long roomId = (long) adapterPackageBean.getFlag();
                    showAddGroupDialog(leTuyaBaseDevice, roomId);
                }
            }
        } else if (notifyMessage.getWhat() == 14) {
            Activity context = AppManager.getAppManager().getTopActivity();
            if (context == null) return;
            // Targets that are not a Long are ignored. The long is passed to TuyaAddGroupActivity
            // as the groupId extra.
            if (notifyMessage.getTarget() instanceof Long) {
                long iD = (long) notifyMessage.getTarget();
                Intent intent = new Intent(context, TuyaAddGroupActivity.class);
                intent.putExtra("groupId", iD);
                context.startActivity(intent);
            }
        } else if (notifyMessage.getWhat() == 23) {
            String devId = (String) notifyMessage.getTarget();
            if (AppManager.getAppManager().getTopActivity() == null) {
                return;
            }
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
            dialogBuilder.title("选择操作");
            // Splitting on the comma yields exactly two items; DeviceSelectItemCallback receives
            // this manager and the device id to act on the chosen position.
            dialogBuilder.items("与该设备配对,与该设备解除配对".split(","));
            dialogBuilder.itemsCallback(new DeviceSelectItemCallback(this, devId));
            dialogBuilder.show();
        }
    }


    /**
     * Resets a password with the code and new password from the event. Email accounts use the
     * email API and other accounts the phone API. Success stores the account, removes the saved
     * password preference and posts ResetPwdEvent(1); failure posts ResetPwdEvent(2) with the
     * error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetPwd(ResetPwdEventBean resetPwdEventBean) {
        String account = resetPwdEventBean.getAccount();
        if (account.contains("@")) {
            TuyaHomeSdk.getUserInstance().resetEmailPassword(countryCode, account, resetPwdEventBean.getCode(), resetPwdEventBean.getPwd(), new IResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) resetPwdEventBean.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    EventBus.getDefault().post(new ResetPwdEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new ResetPwdEvent(2, error));
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().resetPhonePassword(countryCode, account, resetPwdEventBean.getCode(), resetPwdEventBean.getPwd(), new IResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) resetPwdEventBean.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    EventBus.getDefault().post(new ResetPwdEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new ResetPwdEvent(2, error));
                }
            });
        }
    }

    /**
     * Acts only for what 1. Local family state is reset first, then the push alias is removed when
     * push is enabled, then the SDK logout runs. TuyaWrapper is notified only when the logout
     * succeeds; a failure is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signOut(SignOutEvent outEvent) {
        if (outEvent.getWhat() == 1) {
            //先执行:清除:
            FamilyManager2.getInstance().reset();
            if (FeatureFlags.getInstance().isFlagSet("FUN_PUSH")) {
                PushAgent.getInstance(MyApplication.getInstance()).deleteAlias(MyApplication.getInstance().getCustomData(),
                        "TUYA_SMART", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Logger2.debug("取消监听:" + isSuccess + "_" + message);
                            }
                        });
            }

            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    TuyaWrapper.onLogout(MyApplication.getInstance());
                    Logger2.debug("退出登录成功");
                }

                @Override
                public void onError(String code, String error) {
                    Logger2.debug("退出登录:" + error);
                }
            });
        }
    }

    /**
     * Registers by email or phone with password and code. Success stores the account, removes the
     * saved password preference and posts both SignUpEvent(1) and LoginEvent(1). Unlike login, it
     * does not restore the last home or call TuyaWrapper.onLogin. Failures post SignUpEvent(2)
     * with the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signUp(SignUpEventBean signUpEventBean1) {
        String account = signUpEventBean1.getAccount();
        if (account.contains("@")) {
            TuyaHomeSdk.getUserInstance().registerAccountWithEmail(countryCode, account, signUpEventBean1.getPwd(), signUpEventBean1.getCode(), new IRegisterCallback() {
                @Override
                public void onSuccess(User info) {
                    Logger2.debug("注册成功，用户名：" + TuyaHomeSdk.getUserInstance().getUser().getUsername());
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) signUpEventBean1.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    EventBus.getDefault().post(new SignUpEvent(1));
                    EventBus.getDefault().post(new LoginEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new SignUpEvent(2, error));
                }
            });
        } else {
            TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, account, signUpEventBean1.getPwd(), signUpEventBean1.getCode(), new IRegisterCallback() {
                @Override
                public void onSuccess(User info) {
                    Logger2.debug("注册成功，用户名：" + TuyaHomeSdk.getUserInstance().getUser().getUsername());
                    PreferenceUtils.getInstance().put("KEY_LOGIN_USER", (Object) signUpEventBean1.getAccount());
                    PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
                    EventBus.getDefault().post(new SignUpEvent(1));
                    EventBus.getDefault().post(new LoginEvent(1));
                }

                @Override
                public void onError(String code, String error) {
                    EventBus.getDefault().post(new SignUpEvent(2, error));
                }
            });
        }
    }

    /**
     * objects[0] must be a list of device ids. What 1 and 2 show an indeterminate progress dialog
     * and start TurnOnThread or TurnOffThread with the family's matching devices, the dialog and a
     * delay. What 3 opens TuyaLightControlDialog for the Tuya lights among the ids. A null object
     * array returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void turnOnOff(EventLeControlMessage turnOn) {
        Object[] objects = turnOn.getObj();
        if (objects == null) {
            return;
        }
        // Unchecked cast; a payload of another type fails later when the list is used.
        List<String> devIds = (List<String>) objects[0];

        if (turnOn.getWhat() == 1) {
            //需要进度条 提示用户操作结果 ,所有开启
            if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                return;
            }
            // Devices are taken from the current family by id.
            List<LeDevice> leDeviceList = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getListByKeys(devIds);
            if (AppManager.getAppManager().getTopActivity() == null) {
                return;
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ?
                    Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_pager_bg));
            builder.content(R.string.tuya_scene_do_action);
            builder.progress(true, 1);
            builder.contentColor(MyApplication.getInstance().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            final MaterialDialog dialog = builder.show();
            // A stored 0 is treated as unset: the delay defaults to 500 ms when the package name
            // contains the checked substring and 200 ms otherwise, and the default is saved so
            // later calls read it directly. Example: first call in another package stores and uses
            // 200.
            int time4 = PreferenceUtils.getInstance().getInt("ControlTimeMs");
            if (time4 == 0) {
                if (MyApplication.getInstance().getPackageName().contains("bailiant")) {
                    PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                    time4 = 500;
                } else {
                    PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                    time4 = 200;
                }
            }
            new TurnOnThread(this, leDeviceList, dialog, time4).start();
        } else if (turnOn.getWhat() == 2) {
            //需要进度条 提示用户操作结果 ,所有关闭
            if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                return;
            }
            List<LeDevice> leDeviceList = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getListByKeys(devIds);
            if (AppManager.getAppManager().getTopActivity() == null) {
                return;
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
            builder.theme(cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ?
                    Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_pager_bg));
            builder.content(R.string.tuya_scene_do_action);
            builder.progress(true, 1);
            builder.contentColor(MyApplication.getInstance().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            final MaterialDialog dialog = builder.show();
            // Same default-delay rule as the turn-on branch, under the same preference key, so
            // both branches share one saved value.
            int time2 = PreferenceUtils.getInstance().getInt("ControlTimeMs");
            if (time2 == 0) {
                if (MyApplication.getInstance().getPackageName().contains("bailiant")) {
                    PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                    time2 = 500;
                } else {
                    PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                    time2 = 200;
                }
            }
            new TurnOffThread(this, leDeviceList, dialog, time2).start();
        } else if (turnOn.getWhat() == 3) {
            if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                return;
            }
            // 灯总控
            List<LeDevice> leDeviceList = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getListByKeys(devIds);
            List<LeTuyaLightBean> leTuyaLightBeans = new ArrayList<>();
            // The two flags are only written to the log and do not affect the dialog.
            boolean haveY = false;
            boolean haveRgb = false;
            for (LeDevice leDevice : leDeviceList) {
                if (leDevice instanceof LeTuyaLightBean) {
                    LeTuyaLightBean leTuyaLightBean = (LeTuyaLightBean) leDevice;
                    if (leTuyaLightBean.isY()) {
                        haveY = true;
                    }
                    if (leTuyaLightBean.isRGB()) {
                        haveRgb = true;
                    }
                    leTuyaLightBeans.add(leTuyaLightBean);
                }
            }
            Logger2.debug("总控：" + (haveY) + "_" + (haveRgb));
            // objects[1] must be a Context and objects[2] a String title; wrong types or an array
            // shorter than three throw.
            Context context = (Context) objects[1];
            String title = (String) objects[2];
            TuyaLightControlDialog dialog = new TuyaLightControlDialog(context, title, leTuyaLightBeans);
            dialog.show();
        }
    }


    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Setting a non-null bean enables data-point handling in the mesh listener.
     */
    public void setMiveRenBean(SigMeshBean miveRenBean) {
        this.miveRenBean = miveRenBean;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    /**
     * Parses the JSON data points into a map, finds the Tuya device in the current family and
     * hands the map to parseDpsByDpUpdate. Identical devId and payload pairs within 100 ms are
     * dropped: devA '{"1":true}' at t=0 is applied, at t=50 ignored, at t=150 applied again.
     * Unknown devices and a missing family are ignored.
     */
    private void handleDpUpdate(String devId, String dpStr) {
        Type type1 = new TypeToken<Map<String, Object>>() {
        }.getType();
        // With Map<String, Object>, Gson turns numeric values into Double, so devices receive 50.0
        // rather than 50.
        Map<String, Object> dps = new Gson().fromJson(dpStr, type1);
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        LeDevice ledevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData()
                .get(devId);
        if (ledevice instanceof LeTuyaBaseDevice) {
            LeTuyaBaseDevice device = (LeTuyaBaseDevice) ledevice;
            Logger2.debug("[onDpUpdate]" + device.getName() + "_" + devId + "_" + dpStr + "_" + devListener);
            // 同一设备的相同数据在 100ms 内只处理一次
            String key = devId + dpStr;
            Long time6 = lastOperateTimes.get(key);
            if (time6 != null && System.currentTimeMillis() - time6 < 100) {
                Logger2.debug("llxxpp: 暂时不更新");
            } else {
                // The whole history is dropped once it holds more than two keys. Example: the
                // third distinct key is added normally and the fourth clears the map first, so an
                // immediate repeat of an earlier key after that point is applied again.
                if (lastOperateTimes.size() > 2) {
                    lastOperateTimes.clear();
                }
                lastOperateTimes.put(key, System.currentTimeMillis());
                device.parseDpsByDpUpdate(dps);
            }
        }
    }

    /**
     * Recycles the removed device. For a gateway, each Tuya device whose parent id equals the
     * gateway's devId is also recycled and deleted without its own notification, followed by a
     * single notifyChange. Any other device type is removed through FamilyManager2.removeDevice.
     * Ids not found in the current family are ignored.
     */
    private void handleDeviceRemoved(String nodeId) {
        Logger2.debug("[onRemoved] " + nodeId);
        LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (leFamily != null) {
            LeDevice ledevice = leFamily.getDeviceData().get(nodeId);
            if (ledevice instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice device = (LeTuyaBaseDevice) ledevice;
                //需要删除子设备 判断网关下是否有子设备
                device.onRecyce();
                if (device.getDeviceType().equals(DeviceType.GATEWAY)) {
                    String gatewayDevid = device.getDeviceBean().getDevId();
                    for (LeDevice leDevice : leFamily.getDeviceData().getList()) {
                        if (leDevice instanceof LeTuyaBaseDevice) {
                            LeTuyaBaseDevice leTuyaBaseDevice = (LeTuyaBaseDevice) leDevice;
                            if (gatewayDevid.equals(leTuyaBaseDevice.getPartentId())) {
                                // 该设备为子设备
                                leTuyaBaseDevice.onRecyce();
                                // Deleting without notifying lets one notifyChange after the loop
                                // cover every removed child.
                                leFamily.getDeviceData().delWithNoNotify(leTuyaBaseDevice.getDeviceId());
                                Logger2.debug("删除了1：" + leTuyaBaseDevice.getName());
                            }
                        }
                    }
                    leFamily.getDeviceData().notifyChange();
                } else {
                    FamilyManager2.getInstance().removeDevice(device);
                    Logger2.debug("删除了2：" + device.getName());
                }
            }
        }
    }

    /**
     * Writes one key-value pair through the tuya.m.kv.storage.put API, version 1.0. The result is
     * only logged, so callers such as savePcView are not told about failures and there is no
     * retry.
     */
    public void putToCloud(String key, String value, int type) {
        Logger2.debug("putToTuyaCloud:" + key + "___" + value);
        Map<String, Object> postData = new HashMap<>();
        postData.put("key", key);
        postData.put("value", value);
        postData.put("accessType", type);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.kv.storage.put", "1.0", postData,
                String.class, new ITuyaDataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger2.debug("1--:" + result);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        Logger2.debug("2--:" + error);
                    }
                });
    }

    /**
     * Reads one key through the tuya.m.kv.storage.get API and passes the caller's callback
     * straight to the request, which asks for the result as a String.
     */
    public void getFromCloud(String key, int type, ITuyaDataCallback dataCallback) {
        Logger2.debug("getFromTuyaCloud:"+key);
        Map<String, Object> postData = new HashMap<>();
        postData.put("key", key);
        postData.put("accessType", type);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.kv.storage.get", "1.0",
                postData, String.class, dataCallback);
    }

    /**
     * Debounce history for handleDpUpdate: device id plus payload text mapped to the last time in
     * milliseconds it was applied.
     */
    HashMap<String, Long> lastOperateTimes = new HashMap<String, Long>();
    /**
     * Opens TuyaAddGroupActivity with the product id, a gateway id as parentId and the room id.
     * Devices without a parent, and lights, must pick a gateway: none shows a hint, exactly one is
     * used directly when online, and several show a picker. Any other device uses its own parentId
     * without a check.
     */
    private void showAddGroupDialog(LeTuyaBaseDevice leTuyaBaseDevice, long roomId) {
        Logger2.debug("showAddGroupSelectGwDialog:" + leTuyaBaseDevice.getName() + "——" + roomId);
        String pid = leTuyaBaseDevice.getDeviceBean().getProductId();
        Activity context = AppManager.getAppManager().getTopActivity();
        if (context == null) return;
        String parentId = leTuyaBaseDevice.getDeviceBean().getParentId();
        if (TextUtils.isEmpty(parentId) ||
                leTuyaBaseDevice.getDeviceType().equals(DeviceType.LIGHT)) {
            List<LeTuyaGatewayBean> gateways = new ArrayList<>();
            List<String> names = new ArrayList<>();
            LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
            if (leFamily == null) {
                ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_not_connect_family));
                return;
            }
            List<LeDevice> leDevices = leFamily.getDeviceData().getList();
            for (LeDevice device : leDevices) {
                if (device instanceof LeTuyaGatewayBean) {
                    LeTuyaGatewayBean tuyaGatewayBean = (LeTuyaGatewayBean) device;
                    gateways.add(tuyaGatewayBean);
                    // gateways and names are filled together, so a picker position indexes the
                    // matching gateway; offline gateways are still listed, with a suffix.
                    names.add(tuyaGatewayBean.getName() + (tuyaGatewayBean.isOnline() ? "" : "(离线)"));
                }
            }
            if (names.size() == 0) {
                ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_hint_add_gw_first));
            } else if (names.size() == 1) {
                // With a single gateway no picker is shown; an offline one only gets a toast.
                if (gateways.get(0).getDeviceBean().getIsOnline()) {
                    Intent intent = new Intent(context, TuyaAddGroupActivity.class);
                    intent.putExtra("pid", pid);
                    intent.putExtra("parentId", gateways.get(0).getDeviceBean().getDevId());
                    intent.putExtra("roomId", roomId);
                    context.startActivity(intent);
                } else {
                    ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_gw_offline_cant_add_group));
                }
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ?
                        Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(MyApplication.getInstance().getString(R.string.tuya_select_gw));
                builder.items(names);
                builder.negativeText(R.string.tuya_cancel); //取消
                builder.contentColor(MyApplication.getInstance().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.itemsColor(MyApplication.getInstance().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        LeTuyaBaseDevice tuyaGatewayBean1 = gateways.get(position);
                        // Offline gateways can be picked but only produce a toast instead of
                        // opening the screen.
                        if (tuyaGatewayBean1.getDeviceBean().getIsOnline()) {
                            Intent intent = new Intent(context, TuyaAddGroupActivity.class);
                            intent.putExtra("pid", pid);
                            intent.putExtra("parentId", tuyaGatewayBean1.getDeviceBean().getDevId());
                            intent.putExtra("roomId", roomId);
                            context.startActivity(intent);
                        } else {
                            ToastHelper.showToast(MyApplication.getInstance().getString(R.string.tuya_gw_offline_cant_add_group));
                        }
                    }
                });
                builder.show();
            }
        } else {
            Intent intent = new Intent(context, TuyaAddGroupActivity.class);
            intent.putExtra("pid", pid);
            intent.putExtra("parentId", parentId);
            intent.putExtra("roomId", roomId);
            context.startActivity(intent);
        }
    }

    /**
     * Runs a version check through TuyaGroupUtils for each online Tuya gateway in the current
     * family, passing the top activity and false. Offline gateways are skipped, and nothing
     * happens without a current family.
     */
    public void checkDeviceVersionUpdate() {
        Logger2.debug("checkDeviceVersionUpdate");
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily != null) {
            for (LeDevice device : currentFamily.getDeviceData().getList()) {
                if (device instanceof LeTuyaGatewayBean) {
                    // 只升级在线的网关
                    LeTuyaGatewayBean gatewayBean = (LeTuyaGatewayBean) device;
                    if (gatewayBean.getDeviceBean().getIsOnline()) {
                        TuyaGroupUtils.getInstance().checkVersionUpdate(
                                AppManager.getAppManager().getTopActivity(),
                                device, false);
                    }
                }
            }
        }
    }

}
