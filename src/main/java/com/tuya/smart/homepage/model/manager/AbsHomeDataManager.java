package com.tuya.smart.homepage.model.manager;

import androidx.annotation.NonNull;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one kind of the home's clients (devices or groups) to the home page's items: the subclasses say
 * how to read each field of their kind, this class fills the items (title, icon, state, room, switch and
 * shown data points through the device service's parsed data points).
 */
public abstract class AbsHomeDataManager<T> {

    protected final List<T> mOriginalDataList = new ArrayList<>();
    protected AbsFamilyService mAbsFamilyService;
    protected AbsDeviceService mDeviceService;
    protected AbsOnDataMapperListener<T> mDataListener = new AbsOnDataMapperListener<T>() {
    };

    protected AbsHomeDataManager() {
        findServices();
    }

    /** Looks the family and device services up (again: they may be registered after this manager is made). */
    void findServices() {
        mAbsFamilyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        mDeviceService = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
    }

    /** Told before, while and after the clients are mapped to items. */
    public interface OnDataMapperListener<T> {
        void onBeforeDataMap();

        void onDataMapped();

        void onDataMapping(@NonNull AbsHomeDataManager<T> dataManager, @NonNull T originalData);
    }

    /** What the home page's screen does around a mapping (Bluetooth state and permission). */
    public interface IOperationBridge<T> {
        boolean isBLEOpen();

        boolean isBLEPermissionAllowed();

        void operationOnBeforeDataMap();

        void operationOnDataMapping(AbsHomeDataManager<T> manager, T bean);

        void operationOnDataMapped();
    }

    /** The items of the home's clients of this kind (the current home when homeBean is null). */
    public List<HomeItemUIBean> generateUIBeanList(HomeBean homeBean) {
        List<HomeItemUIBean> result = new ArrayList<>();
        mDataListener.onBeforeDataMap();
        for (T data : getOriginalDataList(homeBean)) {
            if (!isDataLegal(data)) {
                continue;
            }
            mDataListener.onDataMapping(this, data);
            result.add(generateUIBean(data));
        }
        mDataListener.onDataMapped();
        return result;
    }

    /** The item of one client, read afresh. */
    public HomeItemUIBean generateUIBean(T data) {
        HomeItemUIBean uiBean = new HomeItemUIBean();
        uiBean.setId(generateUIBeanID(data));
        uiBean.setTitle(getTitle(data));
        uiBean.setIconUrl(getIconUrl(data));
        uiBean.setCategory(getCategory(data));
        uiBean.setOnline(isOnline(data));
        uiBean.setShared(isShare(data));
        uiBean.setUpdating(isUpdating(data));
        uiBean.setActiveTime(getActiveTime(data));
        uiBean.setErrorCode(getErrorCode(data));
        uiBean.setRoomSortId(getRoomSortId(data));
        uiBean.setClientSortId(getAllClientSortId(data));
        uiBean.setBleOnlineStatus(bleOnlineStatus(data));
        updateDataRoomBelongs(uiBean, data);
        IClientParseBean parseBean = updateDeviceParseBean(data);
        if (parseBean != null) {
            updateHomeBeanByDpsChange(data, parseBean, uiBean);
        }
        updateUIBeanStatusTip(data, uiBean);
        return uiBean;
    }

    /** The parsed data points of the client behind an item id of this kind. */
    public IClientParseBean getDeviceParseBean(String uiId) {
        T data = getOriginalDataById(parseClientId(uiId));
        return data == null ? null : getDeviceParseBean(data);
    }

    /** The new item keeps what the old one knew and the new one does not (its shown data points). */
    public static void mergeHomeItemUIBean(HomeItemUIBean oldValue, HomeItemUIBean value) {
        if (value.getClientDpList().isEmpty()) {
            value.setClientDpList(oldValue.getClientDpList());
        }
    }

    /** The item's main switch from the parsed data points: none, on or off. */
    public static void updateHomeItemDpsInfo(IClientParseBean parseBean, HomeItemUIBean uiBean) {
        IDpParseBean switchDp = parseBean.getSwitchDpParseBean();
        if (switchDp == null) {
            uiBean.setSwitchStatus(HomeItemUIBean.SWITCH_NONE);
        } else {
            uiBean.setSwitchStatus(Boolean.TRUE.equals(switchDp.getCurDpValue()) ? HomeItemUIBean.SWITCH_ON : HomeItemUIBean.SWITCH_OFF);
        }
    }

    /** The data points the item's card shows besides its switch, with their values. */
    public static void updateHomeItemDisplayDps(IClientParseBean parseBean, HomeItemUIBean uiBean) {
        List<ClientDpUiBean> list = new ArrayList<>();
        for (IDpParseBean dp : parseBean.getDpParseBeanList()) {
            if (dp == parseBean.getSwitchDpParseBean()) {
                continue;
            }
            ClientDpUiBean dpUiBean = new ClientDpUiBean();
            dpUiBean.setId(dp.getDpId());
            dpUiBean.setParentId(uiBean.getId());
            dpUiBean.setName(dp.getName());
            dpUiBean.setValue(dp.getCurDpValue() == null ? "" : String.valueOf(dp.getCurDpValue()));
            list.add(dpUiBean);
        }
        uiBean.setClientDpList(list);
    }

    /** A standard Bluetooth mesh group (mesh type 1 or Sig mesh type 3). */
    public static boolean isBleMeshGroup(GroupBean groupBean) {
        return groupBean != null && groupBean.getMeshId() != null && !groupBean.getMeshId().isEmpty()
                && (groupBean.getGroupType() == 1 || groupBean.getGroupType() == 3) && groupBean.isStandard();
    }

    /** An offline client says so; an online one shows no tip. */
    protected void updateUIBeanStatusTip(T originalData, HomeItemUIBean uiBean) {
        uiBean.setStatusTip(uiBean.isOnline() ? "" : MicroContext.getApplication().getString(R.string.ty_offline));
    }

    public abstract List<String> generateIdList(HomeBean homeBean);

    public abstract List<T> getOriginalDataList(HomeBean homeBean);

    public abstract boolean isThisID(String clientId);

    public abstract Object parseClientId(String clientId);

    public abstract String generateUIBeanID(T originalData);

    public abstract T getClickOriginalData(String clickedClientId);

    public abstract String getClientId(T originalData);

    public abstract T getOriginalDataById(Object id);

    public abstract boolean isClientBLEAndOffline(T data);

    public abstract boolean isMeshDevice(T data);

    protected abstract BleOnlineStatus bleOnlineStatus(T originalData);

    protected abstract long getActiveTime(T originalData);

    protected abstract int getAllClientSortId(T originalData);

    protected abstract String getCategory(T originalData);

    protected abstract IClientParseBean getDeviceParseBean(T originalData);

    protected abstract long getErrorCode(T originalData);

    protected abstract String getIconUrl(T originalData);

    protected abstract int getRoomSortId(T originalData);

    protected abstract String getTitle(T originalData);

    protected abstract boolean isDataLegal(T originalData);

    protected abstract boolean isOnline(T originalData);

    protected abstract boolean isShare(T originalData);

    protected abstract boolean isUpdating(T originalData);

    protected abstract void updateDataRoomBelongs(HomeItemUIBean uiBean, T originalData);

    protected abstract IClientParseBean updateDeviceParseBean(T originalData);

    protected abstract void updateHomeBeanByDpsChange(T originalData, IClientParseBean deviceParseData, HomeItemUIBean uiBean);
}
