/*
 * Adapts the home SDK and a separate family business layer to the IFamilyUseCase contract, turning
 * SDK beans into the app's FamilyBean, TRoomBean and MemberBean types and answering through
 * IFamilyDataCallback. Most methods are asynchronous: they start an SDK or business request, then
 * forward success wrapped in BizResponseData.success or forward the error code and message. The
 * family service is looked up once at construction, and the FamilyBusiness instance is shared by
 * default-family creation and invitation fetching; onDestroy hands teardown to it. Member listing
 * chains two requests, the SDK member query and then the invitation fetch, whose results are
 * appended. getDefaultFamilyBean, and getFamilyDetail on a cache hit, answer from the cached home
 * bean without a network call.
 */
package com.tuya.smart.family.domain;

import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domain.data.FamilyBusiness;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Every callback invocation in this class is guarded by a null check, so callers may pass null
 * when they only want the side effect.
 */
public class FamilyUseCase implements IFamilyUseCase {
    private static final String TAG = "FamilyUseCase";

    /**
     * May be null when no AbsFamilyService implementation is registered; dismiss, join, leave and
     * default-detail then return without calling back, and updateFamily skips its completion
     * event.
     */
    private final AbsFamilyService mFamilyService;
    /**
     * Owns the requests for default-family creation and invitation lookup; its resources are
     * released in onDestroy.
     */
    private final FamilyBusiness mFamilyBusiness;

    public FamilyUseCase() {
        mFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        mFamilyBusiness = new FamilyBusiness();
    }

    @Override
    public void createDefaultFamily(String familyName, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // The request uses zero latitude and longitude, a null address and an empty room list, and
        // these same values are echoed into the FamilyBean built on success.
        CreateFamilyRequestBean bean = new CreateFamilyRequestBean(familyName, 0.0, 0.0, null, Collections.emptyList());
        mFamilyBusiness.addDefaultFamily(bean, new Business.ResultListener<HomeResponseBean>() {
            @Override
            public void onFailure(BusinessResponse error, HomeResponseBean homeResponseBean, String s) {
                if (null != callback) {
                    callback.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, HomeResponseBean homeResponseBean, String s) {
                if (null != callback) {
                    // The result is assembled from the request rather than re-read from the
                    // server, so background, status and invite name stay at their defaults and
                    // only the gid comes from the response, as the home id.
                    FamilyBean familyBean = new FamilyBean();
                    familyBean.setFamilyName(bean.getFamilyName());
                    familyBean.setRooms(Collections.emptyList());
                    familyBean.setAddress(bean.getAddress());
                    familyBean.setLat(bean.getLat());
                    familyBean.setLon(bean.getLon());
                    familyBean.setHomeId(homeResponseBean.getGid());
                    callback.onSuccess(BizResponseData.success(familyBean));
                }
            }
        });
    }

    @Override
    public void createFamily(CreateFamilyRequestBean bean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Longitude is passed before latitude, matching the createHome parameter order.
        TuyaHomeSdk.getHomeManagerInstance()
                .createHome(bean.getFamilyName(), bean.getLon(), bean.getLat(), bean.getAddress(), bean.getRooms(),
                            new ITuyaHomeResultCallback() {

                                @Override
                                public void onSuccess(HomeBean bean) {
                                    // The new HomeBean goes through convertToFamilyBean, so any
                                    // rooms the SDK returns are converted too.
                                    if (null != callback)
                                        callback.onSuccess(BizResponseData.success(convertToFamilyBean(bean)));
                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    if (null != callback) callback.onError(errorCode, errorMsg);
                                }
                            }
                           );
    }

    @Override
    public void dismissFamily(long familyId, IFamilyDataCallback<BizResponseData> callback) {
        // With no family service the method returns silently and the callback is never invoked.
        if (mFamilyService == null) {
            return;
        }
        mFamilyService.dismissHome(familyId, new IResultCallback() {

            @Override
            public void onSuccess() {
                // Success carries no payload; callers only learn that the dismissal finished.
                if (null != callback) callback.onSuccess(BizResponseData.success(null));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != callback) callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getBriefFamilyInfo(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Queries the home's info on the SDK side and converts the returned HomeBean with the
        // shared converter.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(familyId, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (null != callback) callback.onSuccess(BizResponseData.success(convertToFamilyBean(bean)));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (null != callback) callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public FamilyBean getDefaultFamilyBean(long familyId) {
        // Synchronous: reads only the home bean the SDK has cached for this id and makes no
        // request.
        ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(familyId);
        HomeBean homeBean = tuyaHome.getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        // The id is set before the cache check so a bean is returned even on a cache miss, holding
        // just the id; a cache hit then overwrites it with the cached home id.
        familyBean.setHomeId(familyId);
        if (null != homeBean) {
            // Unlike convertToFamilyBean, this path never fills background, family status or
            // invite name.
            familyBean.setRooms(transferTRoomBean(homeBean));
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;
    }

    @Override
    public void getDefaultFamilyDetail(IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        if (mFamilyService == null) {
            return;
        }
        // Resolves the current home id from the family service and reuses the cache-or-network
        // lookup of getFamilyDetail.
        getFamilyDetail(mFamilyService.getCurrentHomeId(), callback);
    }

    @Override
    public void getFamilyDetail(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(familyId);
        // On a cache hit the callback fires synchronously, before getFamilyDetail returns; on a
        // miss it fires later from the SDK's detail request.
        HomeBean homeBean = tuyaHome.getHomeBean();
        //判断是否有缓存
        if (null != homeBean) {
            if (null != callback) callback.onSuccess(BizResponseData.success(convertToFamilyBean(homeBean)));
        } else {
            // A second home instance is created for the detail request instead of reusing the one
            // above.
            TuyaHomeSdk.newHomeInstance(familyId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    if (null != callback) callback.onSuccess(BizResponseData.success(convertToFamilyBean(homeBean)));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (null != callback) callback.onError(errorCode, errorMsg);
                }
            });

        }
    }

    @Override
    public void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // Families are converted one by one, keeping the order of the SDK's list.
                List<FamilyBean> familyBeans = new ArrayList<>();
                for (HomeBean bean : homeBeans) {
                    familyBeans.add(convertToFamilyBean(bean));
                }
                if (null != callback) callback.onSuccess(BizResponseData.success(familyBeans));
            }

            @Override
            public void onError(String errorCode, String error) {
                if (null != callback) callback.onError(errorCode, error);
            }
        });
    }

    @Override
    public void getFamilyMemberList(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(familyId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> remoteDatas) {
                List<MemberBean> datas = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean remoteData : remoteDatas) {
                    //过滤已拒绝邀请的成员
                    if (remoteData.getMemberStatus() == 3) {
                        L.d(TAG, "update Member data member account=" + remoteData.getAccount() + " is refuseStatus so filter");
                        continue;
                    }
                    MemberBean bean = new MemberBean();
                    // Nickname becomes memberName and headPic becomes headUrl; the other fields
                    // keep their names.
                    bean.setMemberName(remoteData.getNickName());
                    bean.setAccount(remoteData.getAccount());
                    bean.setAdmin(remoteData.isAdmin());
                    bean.setHomeId(remoteData.getHomeId());
                    bean.setMemberId(remoteData.getMemberId());
                    bean.setHeadUrl(remoteData.getHeadPic());
                    bean.setUid(remoteData.getUid());
                    bean.setMemberStatus(remoteData.getMemberStatus());
                    bean.setRole(remoteData.getRole());
                    datas.add(bean);
                }
                // The invitation fetch starts only after the member query succeeds, so the two
                // requests run one after the other and the final list holds members first, then
                // invitation entries.
                fetchRemoteInvitationMembers(familyId, new IFamilyDataCallback<List<MemberBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // A failed invitation fetch is not reported as an error: the callback
                        // still succeeds with just the members. For example, three members with
                        // one at status 3 and a failing fetch yield a list of two.
                        if (null != callback) callback.onSuccess(BizResponseData.success(datas));
                    }

                    @Override
                    public void onSuccess(List<MemberBean> invitationBeans) {
                        // Invitation entries are appended to the same list built above, after the
                        // regular members.
                        datas.addAll(invitationBeans);
                        if (null != callback) callback.onSuccess(BizResponseData.success(datas));
                    }
                });
            }

            @Override
            public void onError(String errorCode, String error) {
                // If the member query itself fails, the error is forwarded and no invitation fetch
                // is attempted.
                if (null != callback) callback.onError(errorCode, error);
            }
        });
    }

    @Override
    public void getInvitationMemberList(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback) {
        // Reuses the merged member-plus-invitation list from getFamilyMemberList and then narrows
        // it, so both sources are filtered.
        getFamilyMemberList(familyId, new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(BizResponseData<List<MemberBean>> list) {
                // Entries are removed in place through the iterator, which avoids a
                // ConcurrentModificationException; for statuses [1, 2, 1] two entries remain, and
                // the same BizResponseData object is passed on.
                Iterator<MemberBean> iterator = list.data.iterator();
                while (iterator.hasNext()) {
                    MemberBean bean = iterator.next();
                    if (bean.getMemberStatus() != 1) {
                        iterator.remove();
                    }
                }
                if (null != callback) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    @Override
    public void joinFamily(String code, IFamilyDataCallback<BizResponseData> callback) {
        // With no family service, the invite code is not submitted and the callback is never
        // called.
        if (mFamilyService == null) {
            return;
        }
        mFamilyService.joinHomeByInviteCode(code, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) callback.onSuccess(BizResponseData.success(null));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != callback) callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void leaveFamily(long familyId, long memberId, IFamilyDataCallback<BizResponseData> callback) {
        if (mFamilyService == null) {
            return;
        }
        mFamilyService.leaveHome(familyId, memberId, new IResultCallback() {
            @Override
            public void onSuccess() {
                // The caller is notified first; the leave event is then broadcast through
                // AbsFamilyBusinessService only if that service is registered, and only after a
                // successful leave.
                if (null != callback) callback.onSuccess(BizResponseData.success(null));
                AbsFamilyBusinessService service = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                if (null != service) service.sendLeaveFamilyEvent(familyId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != callback) callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the FamilyBusiness requests are torn down here; SDK requests started by the other
        // methods are left to complete on their own.
        mFamilyBusiness.onDestroy();
    }

    @Override
    public void updateFamily(long familyId, CreateFamilyRequestBean bean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // As in createFamily, longitude is passed before latitude; the remaining arguments come
        // straight from the request bean.
        TuyaHomeSdk.newHomeInstance(familyId).updateHome(bean.getFamilyName(),
                                                         bean.getLon(),
                                                         bean.getLat(),
                                                         bean.getAddress(),
                                                         bean.getRooms(),
                                                         true,
                                                         new IResultCallback() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 // isForComplete decides whether a FamilyBean echoing
                                                                 // the request is returned and whether a completion
                                                                 // event may be sent; otherwise success carries null
                                                                 // data.
                                                                 if (bean.isForComplete()) {
                                                                     FamilyBean result = new FamilyBean();
                                                                     result.setHomeId(familyId);
                                                                     result.setAddress(bean.getAddress());
                                                                     result.setFamilyName(bean.getFamilyName());
                                                                     result.setLon(bean.getLon());
                                                                     result.setLat(bean.getLat());
                                                                     // roomNames collects the same names for the
                                                                     // completion event; when the request has no rooms it
                                                                     // stays empty and the result's rooms are left unset.
                                                                     List<String> roomNames = new ArrayList<>();
                                                                     if (bean.getRooms() != null) {
                                                                         List<TRoomBean> list = new ArrayList<>();
                                                                         for (String room : bean.getRooms()) {
                                                                             // Rooms built here carry only a name; ids,
                                                                             // backgrounds and device lists are not known from
                                                                             // the request.
                                                                             TRoomBean roomBean = new TRoomBean();
                                                                             roomBean.setName(room);
                                                                             list.add(roomBean);
                                                                             roomNames.add(room);
                                                                         }
                                                                         result.setRooms(list);
                                                                     }
                                                                     if (null != callback) callback.onSuccess(BizResponseData.success(result));
                                                                     // The completion event is sent after the callback,
                                                                     // and only when the updated family is the one the
                                                                     // family service reports as current.
                                                                     if (mFamilyService != null && mFamilyService.getCurrentHomeId() == familyId) {
                                                                         AbsFamilyBusinessService service = MicroServiceManager.getInstance()
                                                                                 .findServiceByInterface(AbsFamilyBusinessService.class.getName());
                                                                         service.sendFamilyCompleteEvent(familyId,
                                                                                                         bean.getFamilyName(),
                                                                                                         bean.getLon(),
                                                                                                         bean.getLat(),
                                                                                                         bean.getAddress(),
                                                                                                         roomNames);
                                                                     }
                                                                 } else {
                                                                     if (null != callback) callback.onSuccess(BizResponseData.success(null));
                                                                 }

                                                             }

                                                             @Override
                                                             public void onError(String errorCode, String errorMsg) {
                                                                 if (null != callback) callback.onError(errorCode, errorMsg);
                                                             }
                                                         });
    }

    private void fetchRemoteInvitationMembers(long familyId, IFamilyDataCallback<List<MemberBean>> callback) {
        // Each InvitationMemberBean becomes a MemberBean: dealStatus becomes the member status,
        // gid the home id, and the invitation code, id and valid time are carried along.
        mFamilyBusiness.getInvitationMembers(familyId, new Business.ResultListener<ArrayList<InvitationMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<InvitationMemberBean> invitationMemberBeans, String errorMsg) {
                // Failures surface the business response's code and message, which
                // getFamilyMemberList turns into a success carrying only the members.
                if (null != callback) callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<InvitationMemberBean> invitationMemberBeans, String errorMsg) {
                List<MemberBean> results = new ArrayList<>();
                // A null or empty response yields an empty list rather than null, so the caller's
                // addAll always has a list to work with.
                if (invitationMemberBeans != null && !invitationMemberBeans.isEmpty()) {
                    for (InvitationMemberBean bean : invitationMemberBeans) {
                        MemberBean data = new MemberBean();
                        data.setAdmin(bean.isAdmin());
                        data.setMemberName(bean.getName());
                        data.setMemberStatus(bean.getDealStatus());
                        data.setRole(bean.getRole());
                        data.setInvitationCode(bean.getInvitationCode());
                        data.setInvitationId(bean.getInvitationId());
                        data.setValidTime(bean.getValidTime());
                        data.setHomeId(bean.getGid());
                        data.setUid(bean.getUid());
                        results.add(data);
                    }
                }
                if (null != callback) callback.onSuccess(results);
            }
        });
    }

    /**
     * Central HomeBean conversion shared by the create, query, list and detail paths; geoName maps
     * to address and homeStatus to familyStatus.
     */
    private FamilyBean convertToFamilyBean(HomeBean bean) {
        FamilyBean familyBean = new FamilyBean();
        familyBean.setFamilyName(bean.getName());
        familyBean.setAddress(bean.getGeoName());
        familyBean.setBackground(bean.getBackground());
        familyBean.setFamilyStatus(bean.getHomeStatus());
        familyBean.setHomeId(bean.getHomeId());
        familyBean.setLat(bean.getLat());
        familyBean.setLon(bean.getLon());
        familyBean.setInviteName(bean.getInviteName());
        familyBean.setRooms(transferTRoomBean(bean));
        return familyBean;
    }

    /**
     * Builds one TRoomBean per SDK room, each holding that room's groups and devices as
     * DeviceInRoomBean entries tagged with the room name.
     */
    private List<TRoomBean> transferTRoomBean(HomeBean homeBean) {
        List<TRoomBean> roomBeans = new ArrayList<>();
        if (homeBean.getRooms() != null) {
            for (RoomBean room : homeBean.getRooms()) {
                TRoomBean roomBean = new TRoomBean();
                roomBean.setRoomId(room.getRoomId());
                roomBean.setName(room.getName());
                roomBean.setBackground(room.getBackground());
                List<DeviceInRoomBean> ids = new ArrayList<>();
                if (room.getGroupList() != null) {
                    for (GroupBean group : room.getGroupList()) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setRoomName(room.getName());
                        // Group ids are numeric and are turned into strings so groups and devices
                        // share one id type; the type field tells them apart.
                        deviceInRoomBean.setId(String.valueOf(group.getId()));
                        deviceInRoomBean.setName(group.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        deviceInRoomBean.setIconUrl(group.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(group.getDisplayOrder());
                        ids.add(deviceInRoomBean);
                    }
                }
                // Devices are added after groups, so before sorting each room's list holds all
                // groups first.
                if (room.getDeviceList() != null) {
                    for (DeviceBean device : room.getDeviceList()) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setRoomName(room.getName());
                        deviceInRoomBean.setId(device.getDevId());
                        deviceInRoomBean.setName(device.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        deviceInRoomBean.setIconUrl(device.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(device.getDisplayOrder());
                        ids.add(deviceInRoomBean);
                    }
                }
                // Sorts ascending by display order; Collections.sort is stable, so equal orders
                // keep groups ahead of devices. A group at order 2 and a device at order 1 end up
                // device first.
                Collections.sort(ids, (o1, o2) -> o1.getDisplayOrder() - o2.getDisplayOrder());
                roomBean.setIds(ids);
                roomBeans.add(roomBean);
            }
        }
        // Returns an empty list, never null, when the home has no rooms.
        return roomBeans;
    }
}
