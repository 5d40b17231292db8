/*
 * Turns home-page dp control events into device or group dp commands, and keeps an open shortcut
 * dialog in step with the device's dp reports. Events come from the SDK event bus only between
 * onResume and onPause. A single-dp event either sends a switch or bool dp at once or builds
 * dialog pages. A multi-dp event always builds pages. showBottomSheetDpDialog gathers dp ids and a
 * device id, then showDialogAndAddDevStatusListener queries fresh values, replaces any earlier
 * dialog, stores its parsers in mDpParsers and registers a per-device status listener. Dialog
 * edits return through setCurrentDp by page index and leave through clientDpOperate.
 */
package com.tuya.smart.homepage.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IStringLightParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.event.DpControlEvent;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.model.DpStatusModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.shortcut.BaseShortcutDataParser;
import com.tuya.smart.homepage.shortcut.BoolParser;
import com.tuya.smart.homepage.shortcut.EnumParser;
import com.tuya.smart.homepage.shortcut.NumParser;
import com.tuya.smart.homepage.shortcut.StringLightParser;
import com.tuya.smart.homepage.shortcut.StringParser;
import com.tuya.smart.homepage.utils.ShortcutDialogDataUtil;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.homepage.view.api.IDpControlView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialog;
import com.tuya.smart.utils.FamilyToastUtil;
import com.syteno.stencil.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DpControlPresenter extends BasePresenter implements DpControlEvent {
    private static final String TAG = "DpControlPresenter";
    private IDpControlView mView;
    private Context mContext;
    private DpStatusModel mDpStatusModel;
    /**
     * Keyed by device id, holding the status listener registered for that device's dialog. While
     * an entry exists, a second dialog for the same device is refused, until
     * removeDeviceStatusListener or clearDeviceStatusListener drops it.
     */
    private Map<String, OnDeviceStatusListener> mDeviceStatusListenerMap;
    private ShortcutDialog mShortcutDialog;
    /**
     * Parsers of the dialog last shown, in the same order as its pages, so index i here belongs to
     * page i. Replaced only when the view returns a non-null dialog.
     */
    private List<BaseShortcutDataParser> mDpParsers;
    /**
     * Parser chosen by setCurrentDp; each on* handler acts only if it is the parser subclass that
     * handler expects, otherwise the value is dropped.
     */
    private BaseShortcutDataParser mCurrentOperateDp = null;
    /**
     * Admin flag of the last DpControlEventModel, reused for dialog-driven operations because
     * setCurrentDp carries no such flag.
     */
    private boolean mIsAdmin = false;

    public DpControlPresenter(Context context, IDpControlView dpControlView) {
        super(context);
        mContext = context;
        mView = dpControlView;
        mDpStatusModel = new DpStatusModel(context);
        mDeviceStatusListenerMap = new HashMap<>();
    }

    @Override
    public void onDestroy() {
        if (mDpStatusModel != null) {
            mDpStatusModel.onDestroy();
        }
        // Unregisters every dialog listener so the device service keeps none after the presenter
        // is destroyed.
        clearDeviceStatusListener();
    }

    private void clearDeviceStatusListener() {
        if (mDeviceStatusListenerMap == null) {
            return;
        }
        // If the device service cannot be found, this returns before clear(), so the entries stay
        // in the map.
        AbsDeviceService absDeviceService = (AbsDeviceService)MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
        if (absDeviceService == null) {
            return;
        }
        for (Map.Entry<String, OnDeviceStatusListener> entry : mDeviceStatusListenerMap.entrySet()) {
            absDeviceService.unregisterClientStatusListener(entry.getValue(), null);
        }
        mDeviceStatusListenerMap.clear();
    }

    /**
     * @return true if the uiId belongs to a device or a group and the operation was dispatched
     */
    private boolean clientDpOperate(String uiId, String requestParameter, boolean isAdmin) {
        // The view hears of every request before the uiId is classified, so it is told even when
        // the uiId is neither a device nor a group and false is returned.
        L.e("DpControlPresenter clientDpOperate", requestParameter);
        if (null != mView) {
            mView.onQuickContorlDpReslut(uiId, requestParameter, isAdmin);
        }
        if (HomeItemUIBean.isDevice(uiId)) {
            dpDevOperate(uiId, requestParameter);
            return true;
        } else if (HomeItemUIBean.isGroup(uiId)) {
            dpGroupOperate(uiId, requestParameter, isAdmin);
            return true;
        } else {
            L.e("DpControlPresenter", "unknown operate uiId, " + uiId);
            return false;
        }
    }

    private void dpDevOperate(String uiId, String requestParameter) {
        // Only the result -2 is handled here, by showing the env_wrong_tip toast; any other result
        // is ignored.
        int result = mDpStatusModel.requestDpOperate(uiId, requestParameter);
        if (-2 == result) {
            FamilyToastUtil.showFaimlyToast(mContext, R.string.env_wrong_tip);
        }
    }


    private void dpGroupOperate(String uiId, String requestParameter, boolean isAdmin) {
        // Group requests go through GroupDpsDeal, fed with the group's original data from the
        // model.
        GroupDpsDeal groupDpsDeal = new GroupDpsDeal(mContext, mDpStatusModel, requestParameter, uiId, isAdmin);
        groupDpsDeal.onDeal(mDpStatusModel.getOriginalData(uiId));
    }

    /**
     * A bool dp is toggled directly; any other dp opens the shortcut dialog.
     */
    private void onDeviceShortcutsClick(DpControlEventModel deviceInfoModel) {
        if (deviceInfoModel == null) {
            return;
        }
        // The parse bean is looked up by uiId, then the single dp by dp id; a null dp bean falls
        // through to the dialog branch.
        IClientParseBean clientParseData = mDpStatusModel.getDeviceParseBean(deviceInfoModel.getUiId());
        IDpParseBean dpParseBean = ShortcutDialogDataUtil.getDpParseBean(clientParseData, deviceInfoModel.getDpId());
        // For a bool dp the toast names the state after the toggle: a current value of true shows
        // device_off, anything else shows device_on. The bean's own getDps string is sent
        // unchanged.
        if (dpParseBean != null && (dpParseBean.getType().equals("bool"))) {
            mView.showToast(dpParseBean.getCurDpValue().equals(true)
                    ? com.tuya.smart.home.service.R.string.device_off : com.tuya.smart.home.service.R.string.device_on);
            clientDpOperate(deviceInfoModel.getUiId(), dpParseBean.getDps(), deviceInfoModel.isAdmin());
        } else {
            // list starts empty and is filled by convertDialogData; showBottomSheetDpDialog later
            // reads it with the same index as the pages.
            List<BaseShortcutDataParser> list = new ArrayList<>();
            List<ContentViewPagerBean> pagerList = ShortcutDialogDataUtil.convertDialogData(mDpStatusModel, list, new ArrayList<>(), deviceInfoModel);
            showBottomSheetDpDialog(pagerList, list);
        }
    }


    /**
     * @param dpResult HSV format data
     */
    private void onStringLightSetValue(String dpResult) {
        L.d(TAG, "onStringLightSetValue:" + dpResult);
        // Sends the HSV string only when the chosen parser is a StringLightParser.
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof StringLightParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((StringLightParser) mCurrentOperateDp).getDps(dpResult), mIsAdmin);
        }
    }

    private void onStringSetValue(String dpResult) {
        L.d(TAG, "onStringSetValue:" + dpResult);
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof StringParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((StringParser) mCurrentOperateDp).getDps(dpResult), mIsAdmin);
        }

    }

    private void onSwitchClick(String uiId, boolean isGroup, boolean isAdmin) {
        IClientParseBean deviceInfoModel = mDpStatusModel.getDeviceParseBean(uiId);
        if (deviceInfoModel != null) {
            // The request is the switch dp of the parse bean; the view is told before it is
            // dispatched.
            String requestParameter = deviceInfoModel.getSwitchDpParseBean().getDps();
            if (null != mView) {
                mView.onSwitchContorlDpReslut(uiId, requestParameter, isAdmin);
            }
            if (isGroup) {
                dpGroupOperate(uiId, requestParameter, isAdmin);
            } else {
                dpDevOperate(uiId, requestParameter);
            }
        } else {
            L.d(TAG, "onSwitchClick can not found data.");
        }
        // The stat event is recorded whether or not the data was found.
        StatUtil.setStatEvent("4YxsLvpijz4jH03KzlWfg");
    }

    /**
     * @param dpResult the state value of the data node
     */
    public void setCurrentDp(int index, Object dpResult) {
        // No parsers, or a null value, means no dialog state to act on, so nothing is sent.
        if (mDpParsers == null || mDpParsers.isEmpty() || dpResult == null) {
            return;
        }
        int size = mDpParsers.size();
        // When index is not below size, nothing is assigned and mCurrentOperateDp keeps the parser
        // chosen before.
        for (int i = 0; i < size; i++) {
            if (index == i) {
                mCurrentOperateDp = mDpParsers.get(i);
                break;
            }
        }
        L.d(TAG, "setCurrentDp:" + mCurrentOperateDp.getData().getType());
        // Maps the dp type string to a code: enum 0, value 1, bool 2, string 3. Any other type
        // stays -1 and nothing is sent.
        int type = -1;
        switch (mCurrentOperateDp.getData().getType()) {
            case "bool":
                type = 2;
                break;
            case "enum":
                type = 0;
                break;
            case "string":
                type = 3;
                break;
            case "value":
                type = 1;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                // dpResult is cast by the code: an int choice index for enum, an int progress for
                // value, a boolean for bool.
                onEnumChoose((int) dpResult);
                break;
            case 1:
                onNumSeek((int) dpResult);
                break;
            case 2:
                onBooleanSwitch((boolean) dpResult);
                break;
            case 3:
                // A light bean is turned into an HSV string with the parser data's
                // getStringColorHSV(point, value). A plain String is sent as it is, and any other
                // object is only logged.
                if (dpResult instanceof ContentTypeLightBackBean) {
                    ContentTypeLightBackBean bean = ((ContentTypeLightBackBean) dpResult);
                    onStringLightSetValue(((IStringLightParseBean) mCurrentOperateDp.getData()).getStringColorHSV(bean.getPointHSV(), bean.getValueHSV()));
                } else if (dpResult instanceof String) {
                    onStringSetValue((String) dpResult);
                } else {
                    L.e(TAG, "setCurrentDp:dpResult is not String: " + dpResult);
                }
                break;
            default:
                break;
        }
    }

    public void onEnumChoose(int share) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof EnumParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((EnumParser) mCurrentOperateDp).getDps(share), mIsAdmin);
        }
    }

    public void onNumSeek(int progress) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof NumParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((NumParser) mCurrentOperateDp).getDps(progress), mIsAdmin);
        }
    }

    public void onBooleanSwitch(boolean value) {
        if (mCurrentOperateDp != null && mCurrentOperateDp instanceof BoolParser) {
            clientDpOperate(mCurrentOperateDp.getId(), ((BoolParser) mCurrentOperateDp).getDps(value), mIsAdmin);
        }
    }

    public void onResume() {
        // Registering here and unregistering in onPause means events are handled only while the
        // host is resumed.
        TuyaSdk.getEventBus().register(this);
    }

    public void onPause() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(DpControlEventModel deviceInfoModel) {
        mIsAdmin = deviceInfoModel.isAdmin();
        // Type 0 is a switch tap and type 1 a shortcut tap. Other types only update mIsAdmin.
        if (deviceInfoModel.getType() == 0) {
            onSwitchClick(deviceInfoModel.getUiId(), deviceInfoModel.isGroup(), deviceInfoModel.isAdmin());
        } else if (deviceInfoModel.getType() == 1) {
            onDeviceShortcutsClick(deviceInfoModel);
        }
    }

    @Override
    public void onEvent(DpsControlEventModel deviceInfoModelList) {
        // A null event or a null model list shows no dialog.
        if (deviceInfoModelList == null || deviceInfoModelList.getModels() == null) {
            return;
        }
        List<BaseShortcutDataParser> list = new ArrayList<>();
        // The multi-dp overload fills list with parsers in the same order as the returned pages.
        List<ContentViewPagerBean> pagerList = ShortcutDialogDataUtil.convertDialogData(mDpStatusModel, deviceInfoModelList, list);
        showBottomSheetDpDialog(pagerList, list);
    }

    private void showBottomSheetDpDialog(List<ContentViewPagerBean> pagerList, List<BaseShortcutDataParser> list) {
        // query collects dp ids as ints, with -1 passed as the default for ids that do not
        // convert.
        List<Integer> query = new ArrayList<>();
        int size = pagerList.size();
        String deviceId = null;
        for (int i = 0; i < size; i++) {
            AbsContentTypeViewBean absContentTypeViewBean = pagerList.get(i).getContentTypeViewBean();
            // A null content bean on any page aborts the whole method, so no dialog is shown at
            // all.
            if (absContentTypeViewBean == null) {
                return;
            }
            // Only these five content types add a dp id to the query and can set deviceId. Pages
            // of other types are still shown but not queried.
            if (absContentTypeViewBean instanceof ContentTypeCountDownBean
                    || absContentTypeViewBean instanceof ContentTypeSwitchBean
                    || absContentTypeViewBean instanceof ContentTypeSingleChooseBean
                    || absContentTypeViewBean instanceof ContentTypeSeekBarBean
                    || absContentTypeViewBean instanceof ContentTypeLightBean) {
                String id = list.get(i).getData().getDpId();
                String uiId = list.get(i).getId();
                query.add(ShortcutDialogDataUtil.string2Int(id, -1));
                Object originOBJ = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(uiId);
                // deviceId ends as the device of the last qualifying page that maps to a
                // DeviceBean. Group pages leave it untouched, so a dialog made only of group pages
                // gets null, with no query and no listener.
                if (originOBJ instanceof DeviceBean) {
                    deviceId = ((DeviceBean)originOBJ).getDevId();
                } else if (originOBJ instanceof GroupBean) {
                    L.e(TAG, "GroupBean none deal.");
                }
            }
        }
        showDialogAndAddDevStatusListener(pagerList, list, query, deviceId);
    }

    private void showDialogAndAddDevStatusListener(List<ContentViewPagerBean> pagerList, List<BaseShortcutDataParser> list, List<Integer> query, String deviceId) {
        if (deviceId != null) {
            //刷新设备最新的datapoint
            TuyaHomeSdk.newDeviceInstance(deviceId).getInitiativeQueryDpsInfoWithDpsArray(query, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.e("DpControlPresenter onError", code + " * " + error);
                }

                @Override
                public void onSuccess() {
                    L.e("DpControlPresenter", "onSuccess");
                }
            });

            // The query has already been sent at this point. A listener still held for this device
            // stops a second dialog from opening for it.
            if (mDeviceStatusListenerMap.containsKey(deviceId)) {
                L.w(TAG, "The Dp operation click tremblingly on the same device.");
                return;
            }
        }
        // Any earlier dialog is cancelled and dropped before the new one is shown, so only one is
        // tracked.
        if (mShortcutDialog !=null) {
            if (mShortcutDialog.isShowing()) {
                mShortcutDialog.cancel();
            }
            mShortcutDialog = null;
        }
        // The view may return null. In that case mDpParsers keeps its old value and
        // mShortcutDialog stays null.
        ShortcutDialog shortcutDialog = mView.showBottomSheetDpDialog(pagerList, deviceId);

        if (shortcutDialog != null) {
            // Parsers are stored only together with a shown dialog, so setCurrentDp indices match
            // this dialog's pages.
            mDpParsers = list;
            mShortcutDialog = shortcutDialog;
            if (deviceId != null) {
                //监听设备
                AbsDeviceService absDeviceService = (AbsDeviceService)MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
                if (absDeviceService != null) {
                    // The listener is bound to this dialog, this device and these pages, and is
                    // stored under deviceId so it can be unregistered later.
                    DeviceControlDialogStatusListener deviceStatusListener = new DeviceControlDialogStatusListener(shortcutDialog, deviceId, pagerList);
                    mDeviceStatusListenerMap.put(deviceId, deviceStatusListener);
                    absDeviceService.registerClientStatusListener(deviceStatusListener, null);
                }
            }
        }
    }

    public void removeDeviceStatusListener(String deviceId) {
        L.v(TAG, "removeDeviceStatusListener, deviceId: " + deviceId);
        if (deviceId == null) {
            return;
        }

        // Each early return leaves the map unchanged. An entry is removed only after its listener
        // has been unregistered.
        if (mDeviceStatusListenerMap == null || !mDeviceStatusListenerMap.containsKey(deviceId)) {
            return;
        }

        AbsDeviceService absDeviceService = (AbsDeviceService)MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
        if (absDeviceService == null) {
            return;
        }

        absDeviceService.unregisterClientStatusListener(mDeviceStatusListenerMap.get(deviceId), null);
        mDeviceStatusListenerMap.remove(deviceId);
    }

    /**
     * Forwards dp reports for one device into the dialog it was created with. pagers is read with
     * the same index as the presenter's mDpParsers.
     */
    private class DeviceControlDialogStatusListener implements OnDeviceStatusListener {

        private static final String TAG = "HlmHomeData-DeviceControlDialogStatusListener";

        private ShortcutDialog dpControlDialog;

        private String deviceId;

        private List<ContentViewPagerBean> pagers;

        DeviceControlDialogStatusListener(ShortcutDialog dialog, String id, List<ContentViewPagerBean> pages) {
            dpControlDialog = dialog;
            deviceId = id;
            pagers = pages;
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            // Device info changes are only logged.
            L.e(TAG, String.format(Locale.ENGLISH,
                    "onDevInfoUpdate, devId: %s", devId));
        }

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            L.e(TAG, String.format(Locale.ENGLISH,
                    " onDpUpdate, devId: %s, dps: %s; curDeviceId: %s", devId, dpStr, deviceId));

            if (dpControlDialog == null) {
                return;
            }
            // Reports are ignored once the dialog is hidden or when they come from another device.
            if (!dpControlDialog.isShowing() || !deviceId.equals(devId)) {
                return;
            }
            // dpStr is a JSON object from dp id to value, and insertion order is kept. Each key is
            // compared with the dp id of every parser not owned by another device, and a match at
            // parser i updates pager i.
            Map<String, Object> map = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>(){});
            // Example: dpStr {"1":true,"7":30}. Key "1" matching parser 0 on a TYPE_SWITCH page
            // stores true in that parser's data and calls setData(0, true, data). Key "7" is then
            // checked against every parser in the same way.
            for (Map.Entry entry : map.entrySet()) {
                // Reads the presenter's current mDpParsers, which holds the parsers of the latest
                // dialog shown.
                int size = mDpParsers.size();
                for (int i = 0; i < size; i++) {
                    Object owner = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(mDpParsers.get(i).getId());
                    // Parsers owned by a DeviceBean of another device are skipped. Group-owned and
                    // unresolved parsers are still compared.
                    if (owner instanceof DeviceBean && !deviceId.equals(((DeviceBean) owner).getDevId())) {
                        continue;
                    }
                    if (((String)entry.getKey()).equals(mDpParsers.get(i).getData().getDpId())) {
                        switch (pagers.get(i).getContentType()) {
                            case TYPE_COUNT_DOWN:
                            case TYPE_COUNT_DOWN_HM:
                                // Countdown values are cast to Integer and passed to
                                // setCountDownTimer; the parser data is left unchanged.
                                int data = (Integer) entry.getValue();
                                L.e(TAG + " onDpUpdate", i + " count down * " + data);
                                dpControlDialog.setCountDownTimer(i,data);
                                break;
                            case TYPE_SWITCH:
                            case TYPE_SINGLECHOOSE:
                            case TYPE_SEEKBAR:
                                L.e(TAG + " onDpUpdate", i + " data * " + entry.getValue());
                                // The parser data is updated first, so that setData receives both
                                // the new value and the refreshed bean.
                                mDpParsers.get(i).getData().updateCurDpValue(entry.getValue());
                                dpControlDialog.setData(i, entry.getValue(), mDpParsers.get(i).getData());
                                break;
                            case TYPE_LIGHT_COLOR_OLD:
                            case TYPE_LIGHT_COLOR_NEW:
                                L.e(TAG + " onDpUpdate", i + " data * " + entry.getValue());
                                // Light colour pages get the new value in their parser data, but
                                // the dialog is not redrawn.
                                mDpParsers.get(i).getData().updateCurDpValue(entry.getValue());
                                L.e(TAG, "TYPE_LIGHT_COLOR  dpControlDialog not update ui ");
                                break;
                        }
                        // For every matched key, whatever the content type, a DeviceDpControlPoint
                        // is run with the dp id and the owner object, provided that object is a
                        // device or a group.
                        String id = mDpParsers.get(i).getData().getDpId();
                        String uiId = mDpParsers.get(i).getId();
                        Object originOBJ = FamilyHomeDataManager.getInstance().getOriginalDataByUIId(uiId);
                        if (originOBJ instanceof DeviceBean || originOBJ instanceof GroupBean) {
                            new DeviceDpControlPoint(id, originOBJ).run();
                        }
                    }
                }
            }

        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            // Online status changes are only logged and do not touch the dialog.
            L.e(TAG, String.format(Locale.ENGLISH,
                    " onStatusChanged, devId: %s, online: %b", devId, online));
        }
    }

}
