/*
 * Adapts the Tuya home SDK and the Business HTTP layer to the family module's room use-case
 * interface. It turns SDK beans into TRoomBean and DeviceInRoomBean and delivers them wrapped in
 * BizResponseData through IFamilyDataCallback. Adding, removing and sorting rooms go through
 * ITuyaHome instances cached per home id in tuyaHomeMap, while renaming rooms and moving devices
 * create a fresh room instance on each call. A home's room and device lists both pass through
 * getHomeBean, and the two suggested-room lists are fetched with the shared Business client. Every
 * public method accepts a null callback and then just drops the result; onDestroy releases the
 * cached homes and the Business client.
 */
package com.tuya.smart.family.domain;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyRoomUseCase implements IFamilyRoomUseCase {
    /**
     * One ITuyaHome per home id, created on first use by getTuyaHome and kept until destroyHomes
     * clears the map, so repeated room operations on the same home reuse one instance.
     */
    private Map<Long, ITuyaHome> tuyaHomeMap = new HashMap<>();
    /**
     * Shared HTTP client used only by the two room-suggestion requests; onDestroy releases it
     * after the cached homes.
     */
    private Business business = new Business();

    /**
     * Calls onDestroy on each cached home before clearing the map, so no released instance stays
     * reachable; a later getTuyaHome for the same id builds a new one.
     */
    private void destroyHomes() {
        for (Long homeId : tuyaHomeMap.keySet()) {
            tuyaHomeMap.get(homeId).onDestroy();
        }
        tuyaHomeMap.clear();
    }

    /**
     * Sends a session-bound request for the default room list. A failure forwards the server's
     * error code and message, and a success wraps the received list unchanged in a success
     * response.
     */
    private void getDefaultRoomList(final IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.room.default.list", "1.0");
        apiParams.setSessionRequire(true);
        business.asyncArrayList(apiParams, RoomCheckBean.class, new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<RoomCheckBean> data, String string) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<RoomCheckBean> data, String string) {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(data));
                }
            }
        });
    }

    /**
     * Uses the home bean the SDK already holds only when it has at least one room, replying
     * synchronously in that case. With a null bean, a null room list or an empty room list, it
     * asks the SDK for the home detail and the reply arrives asynchronously. The instances created
     * here are not put into tuyaHomeMap.
     */
    private void getHomeBean(long homeId, ITuyaHomeResultCallback homeResultCallback) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean == null || homeBean.getRooms() == null || homeBean.getRooms().isEmpty()) {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(homeResultCallback);
        } else {
            homeResultCallback.onSuccess(homeBean);
        }

    }


    /**
     * Works exactly like getDefaultRoomList, but asks the recommended-room endpoint instead of the
     * default one.
     */
    private void getRecommendRoomList(final IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.room.recommend.list", "1.0");
        apiParams.setSessionRequire(true);
        business.asyncArrayList(apiParams, RoomCheckBean.class, new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<RoomCheckBean> data, String string) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<RoomCheckBean> data, String string) {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(data));
                }
            }
        });
    }

    /**
     * Creates the home instance lazily and caches it. For example, two sortRoom calls for home 5
     * share the instance created by the first call.
     */
    private ITuyaHome getTuyaHome(long homeId) {
        if (!tuyaHomeMap.containsKey(homeId)) {
            tuyaHomeMap.put(homeId, TuyaHomeSdk.newHomeInstance(homeId));
        }
        return tuyaHomeMap.get(homeId);
    }

    /**
     * Builds one TRoomBean per room, in the order the home bean lists its rooms. A null or empty
     * room list yields an empty list, never null.
     */
    private List<TRoomBean> transferTRoomBean(HomeBean homeBean) {
        List<RoomBean> roomBeans = homeBean.getRooms();
        List<TRoomBean> tRoomBeans = new ArrayList<>();
        if (roomBeans != null && !roomBeans.isEmpty()) {
            for (RoomBean roomBean : roomBeans) {
                TRoomBean tRoomBean = new TRoomBean();
                // The background is copied only when it is non-null, so otherwise the TRoomBean
                // keeps its own default.
                if (roomBean.getBackground() != null) {
                    tRoomBean.setBackground(roomBean.getBackground());
                }
                List<GroupBean> groupBeans = roomBean.getGroupList();
                List<DeviceBean> deviceBeans = roomBean.getDeviceList();
                // Groups are added before devices. A group's numeric id is turned into a string,
                // while a device keeps its device id string. The type tag records which of the two
                // kinds each entry is.
                List<DeviceInRoomBean> deviceInRoomBeans = new ArrayList<>();
                if (groupBeans != null && !groupBeans.isEmpty()) {
                    for (GroupBean groupBean : groupBeans) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(String.valueOf(groupBean.getId()));
                        deviceInRoomBean.setName(groupBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(groupBean.getDisplayOrder());
                        deviceInRoomBeans.add(deviceInRoomBean);
                    }
                }
                if (deviceBeans != null && !deviceBeans.isEmpty()) {
                    for (DeviceBean deviceBean : deviceBeans) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(deviceBean.getDevId());
                        deviceInRoomBean.setName(deviceBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                        deviceInRoomBeans.add(deviceInRoomBean);
                    }
                }
                // Sorts ascending by display order. Collections.sort is stable, so entries with
                // equal order keep their insertion order, groups before devices. Example: a group
                // with order 3 and a device with order 1 end up as device, then group.
                Collections.sort(deviceInRoomBeans, new Comparator<DeviceInRoomBean>() {
                    @Override
                    public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                        return o1.getDisplayOrder() - o2.getDisplayOrder();
                    }
                });
                tRoomBean.setIds(deviceInRoomBeans);
                tRoomBean.setName(roomBean.getName());
                tRoomBean.setRoomId(roomBean.getRoomId());
                tRoomBeans.add(tRoomBean);

            }
        }
        return tRoomBeans;
    }

    /**
     * Flattens the groups and devices of every room into one list, each entry tagged with its room
     * name and display order. It then compares this list with the home-level group and device
     * lists to decide what to return.
     */
    private List<DeviceInRoomBean> allRoomDeviceList(HomeBean homeBean) {
        List<RoomBean> roomBeans = homeBean.getRooms();
        List<DeviceInRoomBean> deviceInRoomBeans = new ArrayList<>();
        if (roomBeans != null && !roomBeans.isEmpty()) {
            for (RoomBean roomBean : roomBeans) {
                List<GroupBean> groupBeans = roomBean.getGroupList();
                List<DeviceBean> deviceBeans = roomBean.getDeviceList();
                if (groupBeans != null && !groupBeans.isEmpty()) {
                    for (GroupBean groupBean : groupBeans) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(String.valueOf(groupBean.getId()));
                        deviceInRoomBean.setName(groupBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(groupBean.getDisplayOrder());
                        deviceInRoomBeans.add(deviceInRoomBean);
                    }
                }
                if (deviceBeans != null && !deviceBeans.isEmpty()) {
                    for (DeviceBean deviceBean : deviceBeans) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setId(deviceBean.getDevId());
                        deviceInRoomBean.setName(deviceBean.getName());
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                        deviceInRoomBeans.add(deviceInRoomBean);
                    }
                }
            }
        }
        // This block runs for every home, so a home with no rooms still lists its devices. Both
        // home-level lists are iterated without a null check, so a null device or group list here
        // throws.
        List<DeviceBean> deviceBeans = homeBean.getDeviceList();
        List<GroupBean> groupBeans = homeBean.getGroupList();
        // Entries built from the home-level lists carry no room name and no display order, unlike
        // the room-derived ones.
        List<DeviceInRoomBean> deviceInRoomBeans2 = new ArrayList<>();
        for (GroupBean groupBean : groupBeans) {
            DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
            deviceInRoomBean.setId(groupBean.getId() + "");
            deviceInRoomBean.setName(groupBean.getName());
            deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
            deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
            deviceInRoomBeans2.add(deviceInRoomBean);
        }
        for (DeviceBean deviceBean : deviceBeans) {
            DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
            deviceInRoomBean.setId(deviceBean.getDevId());
            deviceInRoomBean.setName(deviceBean.getName());
            deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
            deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
            deviceInRoomBeans2.add(deviceInRoomBean);
        }
        // When the two counts match, the room-derived list is returned as is and the home-level
        // list is discarded. Otherwise, removeAll drops from the home-level list whatever
        // DeviceInRoomBean.equals matches to a room entry, and the room entries are appended after
        // it. Example: the home lists 5 entries and the rooms hold 3, so the result is the
        // unmatched home entries followed by those 3 room entries.
        if (deviceInRoomBeans2.size() != deviceInRoomBeans.size()) {
            deviceInRoomBeans2.removeAll(deviceInRoomBeans);
            deviceInRoomBeans2.addAll(deviceInRoomBeans);
            deviceInRoomBeans = deviceInRoomBeans2;
        }
        return deviceInRoomBeans;
    }

    @Override
    public void addRoom(long homeId, String roomName, final IFamilyDataCallback<BizResponseData<TRoomBean>> callback) {
        // Goes through the cached home instance. On success, only the name and room id are copied
        // into the TRoomBean, so its background and device list stay unset.
        getTuyaHome(homeId).addRoom(roomName,new ITuyaRoomResultCallback(){

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(RoomBean bean) {
                TRoomBean tRoomBean = new TRoomBean();
                tRoomBean.setName(bean.getName());
                tRoomBean.setRoomId(bean.getRoomId());
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(tRoomBean));
                }
            }
        });
    }

    @Override
    public void getAllDeviceList(long homeId, final IFamilyDataCallback<BizResponseData<List<DeviceInRoomBean>>> iTuyaResultCallback) {
        // Converts the home bean through allRoomDeviceList and forwards errors unchanged. Because
        // getHomeBean may answer from the SDK's cached bean, the callback can run before
        // getAllDeviceList returns.
        ITuyaHomeResultCallback callback = new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (iTuyaResultCallback != null) {
                    iTuyaResultCallback.onSuccess(BizResponseData.success(allRoomDeviceList(bean)));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (iTuyaResultCallback != null) {
                    iTuyaResultCallback.onError(errorCode, error);
                }
            }
        };
        getHomeBean(homeId, callback);
    }

    @Override
    public void getRoomList(int listType, IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> iResultCallback) {
        // A listType of 1 asks for the default rooms and 2 for the recommended rooms. Any other
        // value sends no request and never invokes the callback.
        switch (listType) {
            // 默认房间列表
            case 1:
                getDefaultRoomList(iResultCallback);
                break;
            case 2:
                getRecommendRoomList(iResultCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void moveRoomDevGroupList(long roomId, List<DeviceInRoomBean> deviceInRoomBeans, final IFamilyDataCallback<BizResponseData> callback) {
        // Only the id and type of each entry reach the SDK; the name, icon, room name and order
        // are dropped. Entries built by transferTRoomBean or allRoomDeviceList already carry the
        // group or device tag in their type.
        List<DeviceAndGroupInRoomBean> groupInRoomBeans = new ArrayList<>();
        for (DeviceInRoomBean roomBean : deviceInRoomBeans) {
            DeviceAndGroupInRoomBean inRoomBean = new DeviceAndGroupInRoomBean();
            inRoomBean.setId(roomBean.getId());
            inRoomBean.setType(roomBean.getType());
            groupInRoomBeans.add(inRoomBean);
        }
        // Uses a new room instance for each call, without caching it. A successful move reports a
        // success response whose data is null.
        TuyaHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(groupInRoomBeans, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }


            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The cached homes are destroyed first, then the Business client, which is null-checked
        // before it is released.
        destroyHomes();
        if (business != null) {
            business.onDestroy();
        }
    }

    @Override
    public void removeRoom(long homeId, long roomId, final IFamilyDataCallback<BizResponseData> callback) {
        // Uses the cached instance for homeId. Success and failure both reach the callback; the
        // success response carries null data.
        getTuyaHome(homeId).removeRoom(roomId, new IResultCallback() {
            //移除房间
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }


            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }
        });
    }

    @Override
    public void sortRoom(long homeId, List<Long> sortedIds, final IFamilyDataCallback<BizResponseData> callback) {
        // The id list is handed to the SDK exactly as given, without validation or reordering. As
        // with removeRoom, success carries null data.
        getTuyaHome(homeId).sortRoom(sortedIds, new IResultCallback() {// 房间排序

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }
        });
    }

    @Override
    public void updateRoom(long roomId, String roomName, final IFamilyDataCallback<BizResponseData> callback) {
        // The rename is addressed by room id alone, through a fresh room instance, so it needs no
        // home id and does not touch tuyaHomeMap.
        TuyaHomeSdk.newRoomInstance(roomId).updateRoom(roomName, new IResultCallback() {
            //更新房间
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }
        });
    }

    @Override
    public void getRoomList(long homeId, final IFamilyDataCallback<BizResponseData<List<TRoomBean>>> callback) {
        // This overload returns the rooms of one home, each holding its sorted groups and devices,
        // whereas getRoomList(int) returns the server's suggested room names. The conversion
        // through transferTRoomBean happens on whichever thread delivers the home bean.
        ITuyaHomeResultCallback iTuyaHomeResultCallback = new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                if (callback != null)
                    callback.onSuccess(BizResponseData.success(transferTRoomBean(homeBean)));
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        };
        getHomeBean(homeId, iTuyaHomeResultCallback);
    }
}
