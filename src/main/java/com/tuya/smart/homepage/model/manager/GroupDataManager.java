/*
 * Supplies the group-specific half of the home data mapping, parallel to the device manager.
 * getOriginalDataList rebuilds the inherited mOriginalDataList from the home's own groups followed
 * by its shared groups. The lookups refresh it first and search by numeric group id. Many per-item
 * facts are fixed for groups: always online, never updating, never a mesh device or BLE-offline,
 * no BLE badge, no category, and error code 0. Room, parse data and status tip come from the SDK
 * and the base class, and BLE mesh groups get an empty tip.
 */
package com.tuya.smart.homepage.model.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Description : the data manager of group(GroupBean)
 */
public class GroupDataManager extends AbsHomeDataManager<GroupBean> {
    private static final String TAG = "GroupDataManager";

    @Override
    public List<String> generateIdList(HomeBean homeBean) {
        // Refreshes the group cache and maps each group to its UI bean id in list order. The two
        // branches give the same list.
        List<GroupBean> deviceBeanList = getOriginalDataList(homeBean);
        List<String> result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = deviceBeanList.stream().map(this::generateUIBeanID).collect(Collectors.toList());
        } else {
            result = new ArrayList<>();
            for (GroupBean deviceBean : deviceBeanList) {
                result.add(generateUIBeanID(deviceBean));
            }
        }
        return result;
    }

    @Override
    public List<GroupBean> getOriginalDataList(HomeBean homeBeanIn) {
        // Uses the same lock and clear-and-refill as the device manager, with no sieve. A null
        // argument uses the current home, and a missing home leaves the cache empty. The fresh
        // list is returned, not the cache.
        synchronized (mOriginalDataList) {
            List<GroupBean> groupBeanList = new CopyOnWriteArrayList<>();
            HomeBean homeBean = homeBeanIn;
            if (homeBean == null) {
                homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId());
            }
            if (homeBean != null) {
                groupBeanList.addAll(homeBean.getGroupList());
                groupBeanList.addAll(homeBean.getSharedGroupList());
            }
            mOriginalDataList.clear();
            mOriginalDataList.addAll(groupBeanList);
            return groupBeanList;
        }
    }

    @Override
    public boolean isThisID(String clientId) {
        return ConfigUtil.isGroup(clientId);
    }

    @Override
    public Object parseClientId(String clientId) {
        return ConfigUtil.parseGroupIdFromUIBeanId(clientId);
    }

    @Override
    protected BleOnlineStatus bleOnlineStatus(GroupBean devBean) {
        return BleOnlineStatus.INVISIBLE;
    }


    @Override
    public String generateUIBeanID(GroupBean originalData) {
        return ConfigUtil.generateUIBeanID(originalData);
    }

    @Override
    protected long getActiveTime(GroupBean originalData) {
        return originalData.getTime();
    }

    @Override
    protected int getAllClientSortId(GroupBean originalData) {
        return originalData != null ? originalData.getHomeDisplayOrder() : 0;
    }

    @Override
    protected String getCategory(GroupBean originalData) {
        return null;
    }

    @Override
    public GroupBean getClickOriginalData(String clickedClientId) {
        // A null id, or an id that is not a group id, returns null without refreshing.
        if (clickedClientId == null || !isThisID(clickedClientId)) {
            return null;
        }

        // The cast unboxes a Long. A parsed id of another type throws ClassCastException, and a
        // null id throws NullPointerException.
        long groupId = (long) parseClientId(clickedClientId);

        // Refreshing first makes the search see the current groups. The search runs on a snapshot
        // copy of the cache.
        getOriginalDataList(null);   //make sure datas is init

        List<GroupBean> groupBeanList = new ArrayList<>();
        groupBeanList.addAll(mOriginalDataList);
        GroupBean supposeOne = null;

        // Below API 24 the first group with a matching id wins. The stream path only differs when
        // an id appears twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (GroupBean groupBean : groupBeanList) {
                if (groupId == groupBean.getId()) {
                    supposeOne = groupBean;
                    break;
                }
            }
        } else {
            // on duplicate ids the later bean wins
            Map<Long, GroupBean> groupIdRaBeanMap = groupBeanList.stream().collect(Collectors.toMap(
                    GroupBean::getId
                    , Function.identity(), (oldBean, newBean) -> newBean));
            // groupId is boxed here to match the map's Long keys.
            supposeOne = groupIdRaBeanMap.get(groupId);
        }

        return supposeOne;
    }

    @Override
    public String getClientId(GroupBean originalData) {
        return ConfigUtil.getClientId(originalData);
    }

    @Override
    protected IClientParseBean getDeviceParseBean(GroupBean originalData) {
        if (mDeviceService != null) {
            return mDeviceService.getDeviceParse(originalData.getId());
        }
        return null;
    }

    @Override
    protected long getErrorCode(GroupBean originalData) {
        return 0;
    }

    @Override
    protected String getIconUrl(GroupBean originalData) {
        return originalData.getIconUrl();
    }

    @Override
    public GroupBean getOriginalDataById(Object id) {
        // Unlike the device lookup, no conversion is done here: the id must already be a Long.
        long groupId = (long) id;

        getOriginalDataList(null);   //make sure datas is init

        GroupBean supposeOne = null;

        List<GroupBean> groupBeanList = new ArrayList<>();
        groupBeanList.addAll(mOriginalDataList);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (GroupBean groupBean : groupBeanList) {
                if (groupId == groupBean.getId()) {
                    supposeOne = groupBean;
                    break;
                }
            }
        } else {
            // on duplicate ids the later bean wins
            Map<Long, GroupBean> groupIdRaBeanMap = groupBeanList.stream().collect(Collectors.toMap(
                    GroupBean::getId
                    , Function.identity(), (oldBean, newBean) -> newBean));
            supposeOne = groupIdRaBeanMap.get(groupId);
        }

        return supposeOne;
    }

    @Override
    protected int getRoomSortId(GroupBean originalData) {
        return originalData != null ? originalData.getDisplayOrder() : 0;
    }

    @Override
    protected String getTitle(GroupBean originalData) {
        // The group must be non-null here, since the name is read directly.
        return originalData.getName();
    }

    @Override
    public boolean isClientBLEAndOffline(GroupBean data) {
        return false;
    }

    @Override
    protected boolean isDataLegal(GroupBean originalData) {
        // A group is rejected when it is null or when both its name and icon URL are empty. Unlike
        // the device check, nothing is logged.
        return originalData != null && !(TextUtils.isEmpty(originalData.getName())
                && TextUtils.isEmpty(originalData.getIconUrl()));
    }

    @Override
    public boolean isMeshDevice(GroupBean data) {
        return false;
    }

    @Override
    protected boolean isOnline(GroupBean devBean) {
        return true;
    }

    @Override
    protected boolean isShare(GroupBean originalData) {
        return originalData.isShare();
    }

    @Override
    protected boolean isUpdating(GroupBean originalData) {
        return false;
    }

    @Override
    protected void updateDataRoomBelongs(HomeItemUIBean uiBean, GroupBean originalData) {
        // The room list is cleared first, so a group in no room ends with an empty list and an
        // empty room name.
        uiBean.getRoomBelongList().clear();
        RoomBean belongRoom = TuyaHomeSdk.getDataInstance().getGroupRoomBean(originalData.getId());
        if (belongRoom != null) {
            uiBean.getRoomBelongList().add(belongRoom.getRoomId());
            uiBean.setRoomBelong(belongRoom.getName());
        } else {
            uiBean.setRoomBelong("");
        }
    }

    @Override
    protected IClientParseBean updateDeviceParseBean(GroupBean originalData) {
        if (mDeviceService != null) {
            return mDeviceService.updateGroupParseData(originalData);
        }
        return null;
    }

    @Override
    protected void updateHomeBeanByDpsChange(GroupBean originalData, IClientParseBean deviceParseData, HomeItemUIBean uiBean) {
        AbsHomeDataManager.updateHomeItemDpsInfo(deviceParseData, uiBean);
        AbsHomeDataManager.updateHomeItemDisplayDps(deviceParseData, uiBean);
    }

    @Override
    protected void updateUIBeanStatusTip(GroupBean originalData, HomeItemUIBean uiBean) {
        // Groups that the base class helper judges to be BLE mesh groups always get an empty tip.
        // All other groups use the base rule.
        if (AbsHomeDataManager.isBleMeshGroup(originalData)) {
            uiBean.setStatusTip("");
        } else {
            super.updateUIBeanStatusTip(originalData, uiBean);
        }

    }
}
