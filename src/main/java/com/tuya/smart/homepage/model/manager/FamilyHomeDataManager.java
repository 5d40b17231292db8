package com.tuya.smart.homepage.model.manager;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.device.list.model.IUIDataHub;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The current home's items on the home page: its devices (DevDataManager) and groups (GroupDataManager)
 * mapped to items, and its rooms. It follows the device service: a data point or state report maps that
 * item again, a rename or a new device maps the home again, a removed device or dissolved group leaves.
 */
public class FamilyHomeDataManager implements IUIDataHub, OnDeviceServiceListener, OnDeviceStatusListener, OnGroupStatusListener {

    private final DevDataManager mDevDataManager = new DevDataManager();
    private final GroupDataManager mGroupDataManager = new GroupDataManager();
    private final MutableLiveData<List<HomeItemUIBean>> mUiBeanListLiveData = new MutableLiveData<>();
    private final Map<String, HomeItemUIBean> mItems = new LinkedHashMap<>();
    private final List<RoomUIBean> mRooms = new ArrayList<>();
    private HomeBean mHomeBean;

    private AbsDeviceService mDeviceService;

    private FamilyHomeDataManager() {
    }

    /** Follows the device service that the service table holds now (told of changes by it). */
    private void attachServices() {
        AbsDeviceService deviceService = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
        if (deviceService != mDeviceService) {
            mDeviceService = deviceService;
            mDevDataManager.findServices();
            mGroupDataManager.findServices();
            if (deviceService != null) {
                deviceService.registerDeviceServiceListener(this);
                deviceService.registerClientStatusListener(this, this);
            }
        }
    }

    private static final class Holder {
        private static final FamilyHomeDataManager INSTANCE = new FamilyHomeDataManager();
    }

    public static FamilyHomeDataManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Maps a home (the current one when null) to the items and rooms, and tells the observers. */
    public synchronized void updateHomeData(HomeBean homeBean) {
        attachServices();
        mHomeBean = homeBean;
        mItems.clear();
        List<HomeItemUIBean> items = new ArrayList<>(mDevDataManager.generateUIBeanList(homeBean));
        items.addAll(mGroupDataManager.generateUIBeanList(homeBean));
        for (HomeItemUIBean item : items) {
            mItems.merge(item.getId(), item, HomeItemMerger.INSTANCE);
        }
        mRooms.clear();
        if (homeBean != null && homeBean.getRooms() != null) {
            for (RoomBean room : homeBean.getRooms()) {
                RoomUIBean roomUIBean = new RoomUIBean(room.getRoomId(), room.getName());
                roomUIBean.setItemCount(getRoomUiBeanList(room.getRoomId()).size());
                mRooms.add(roomUIBean);
            }
        }
        publish();
    }

    @Override
    public LiveData<List<HomeItemUIBean>> getUiBeanListLiveData() {
        return mUiBeanListLiveData;
    }

    @Override
    public void updateCacheData() {
        updateHomeData(mHomeBean);
    }

    public synchronized List<HomeItemUIBean> getUiBeanList() {
        return new ArrayList<>(mItems.values());
    }

    /** The rooms of the home, each with how many items are in it. */
    public synchronized List<RoomUIBean> getRoomUIBeanList() {
        return new ArrayList<>(mRooms);
    }

    /** The room filter: the items that are in a room. */
    public synchronized List<HomeItemUIBean> getRoomUiBeanList(long roomId) {
        List<HomeItemUIBean> result = new ArrayList<>();
        for (HomeItemUIBean item : mItems.values()) {
            if (item.getRoomBelongList().contains(roomId)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The device or group behind an item id. */
    public Object getOriginalDataByUIId(String uiId) {
        if (ConfigUtil.isDevice(uiId)) {
            return mDevDataManager.getOriginalDataById(ConfigUtil.parseDevIdFromUIBeanId(uiId));
        } else if (ConfigUtil.isGroup(uiId)) {
            return mGroupDataManager.getOriginalDataById(ConfigUtil.parseGroupIdFromUIBeanId(uiId));
        }
        return null;
    }

    /** The parsed data points of the device or group behind an item id. */
    public IClientParseBean getDeviceParseBean(String uiId) {
        if (ConfigUtil.isDevice(uiId)) {
            return mDevDataManager.getDeviceParseBean(uiId);
        } else if (ConfigUtil.isGroup(uiId)) {
            return mGroupDataManager.getDeviceParseBean(uiId);
        }
        return null;
    }

    private void publish() {
        List<HomeItemUIBean> list = getUiBeanList();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mUiBeanListLiveData.setValue(list);
        } else {
            mUiBeanListLiveData.postValue(list);
        }
    }

    /** Maps the item of one device or group again, if it is in the list. */
    private <T> void remap(AbsHomeDataManager<T> manager, String uiId, Object id) {
        synchronized (this) {
            T bean = mItems.containsKey(uiId) ? manager.getOriginalDataById(id) : null;
            if (bean == null) {
                return;
            }
            mItems.put(uiId, manager.generateUIBean(bean));
        }
        publish();
    }

    private void remapDevice(String devId) {
        remap(mDevDataManager, "dev-" + devId, devId);
    }

    private void remapGroup(long groupId) {
        remap(mGroupDataManager, "group-" + groupId, groupId);
    }

    private void remove(String uiId) {
        synchronized (this) {
            if (mItems.remove(uiId) == null) {
                return;
            }
        }
        publish();
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        remapDevice(devId);
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        remapDevice(devId);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        remapDevice(devId);
    }

    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        remapGroup(groupId);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        remapGroup(groupId);
    }

    @Override
    public void onGroupAdd(long groupId) {
        updateCacheData();
    }

    @Override
    public void onDeviceRemoved(String devId) {
        remove("dev-" + devId);
    }

    @Override
    public void onGroupDissolved(long groupId) {
        remove("group-" + groupId);
    }

    @Override
    public void onGroupNameChanged(long groupId, String name) {
        remapGroup(groupId);
    }

    @Override
    public void onDeviceNameChanged(String devId, String name) {
        remapDevice(devId);
    }

    @Override
    public void onDevicesAdd(List<String> devIds, boolean isShare) {
        updateCacheData();
    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
        updateCacheData();
    }

    @Override
    public void onShareGroupChanged(List<GroupBean> groupBeans) {
        updateCacheData();
    }

    @Override
    public void onShareFamilyRemoved() {
        updateCacheData();
    }
}
