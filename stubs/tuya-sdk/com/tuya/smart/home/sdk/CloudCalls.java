// Stand-in for the cloud SDK (not served): the SDK's instances, answering through LocalCloud.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudCalls {
    private CloudCalls() {}

    interface Op {
        void run(LocalCloud cloud) throws LocalCloud.CloudException;
    }

    interface Failure {
        void onError(String code, String error);
    }

    static void call(Op op, Failure failure) {
        try {
            op.run(LocalCloud.get());
        } catch (LocalCloud.CloudException e) {
            if (failure != null) failure.onError(e.code, e.getMessage());
        }
    }

    static class Account implements ITuyaUser {
        @Override
        public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback cb) {
            call(c -> { c.sendCode(countryCode, userName); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void sendBindVerifyCode(String countryCode, String phone, IResultCallback cb) {
            call(c -> { c.sendCode(countryCode, phone); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void sendBindVerifyCodeWithEmail(String countryCode, String email, IResultCallback cb) {
            call(c -> { c.sendCode(countryCode, email); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void getEmailValidateCode(String countryCode, String email, IValidateCallback cb) {
            call(c -> { c.sendCode(countryCode, email); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback cb) {
            call(c -> { c.checkCode(countryCode, userName, code); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback cb) {
            call(c -> cb.onSuccess(c.register(countryCode, email, passwd, code)), cb::onError);
        }

        @Override
        public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback cb) {
            call(c -> cb.onSuccess(c.register(countryCode, phone, passwd, code)), cb::onError);
        }

        @Override
        public void registerWithUserName(String userName, String region, String countryCode, String code, String passwd, IRegisterCallback cb) {
            call(c -> cb.onSuccess(c.register(countryCode, userName, passwd, code)), cb::onError);
        }

        @Override
        public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback cb) {
            call(c -> cb.onSuccess(c.login(countryCode, email, passwd)), cb::onError);
        }

        @Override
        public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback cb) {
            call(c -> cb.onSuccess(c.login(countryCode, phone, passwd)), cb::onError);
        }

        @Override
        public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback cb) {
            call(c -> cb.onSuccess(c.loginWithCode(countryCode, phone, code)), cb::onError);
        }

        @Override
        public void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback cb) {
            call(c -> { c.resetPassword(countryCode, email, code, newPasswd); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback cb) {
            call(c -> { c.resetPassword(countryCode, phone, code, newPasswd); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void logout(ILogoutCallback cb) {
            call(c -> { c.logout(); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public boolean isLogin() {
            return LocalCloud.get().currentUser() != null;
        }

        @Override
        public com.tuya.smart.android.user.bean.User getUser() {
            return LocalCloud.get().currentUser();
        }

        @Override
        public String getUid() {
            com.tuya.smart.android.user.bean.User u = getUser();
            return u == null ? null : u.getUid();
        }

        @Override
        public void loginSuccess(com.tuya.smart.android.user.bean.User user) {
            LocalCloud.get().restore(user);
        }

        @Override
        public void saveUser(com.tuya.smart.android.user.bean.User user) {
            LocalCloud.get().restore(user);
        }

        @Override
        public void updateUserInfo(IResultCallback cb) {
            call(c -> { c.session(); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void reRickName(String nickName, IReNickNameCallback cb) {
            call(c -> { c.session().setNickName(nickName); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void uploadUserAvatar(java.io.File file, com.tuya.smart.android.user.api.IBooleanCallback cb) {
            call(c -> {
                if (!file.isFile()) throw new LocalCloud.CloudException("FILE_NOT_FOUND", "no picture " + file);
                c.session().setHeadPic(android.net.Uri.fromFile(file).toString());
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void setTempUnit(com.tuya.smart.sdk.enums.TempUnitEnum unit, IResultCallback cb) {
            call(c -> { c.session().setTempUnit(unit.getType()); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void updateTimeZone(String timezoneId, IResultCallback cb) {
            call(c -> { c.session().setTimezoneId(timezoneId); cb.onSuccess(); }, cb::onError);
        }
    }

    static class HomeManager implements ITuyaHomeManager {
        @Override
        public void queryHomeList(ITuyaGetHomeListCallback cb) {
            call(c -> cb.onSuccess(c.homes()), cb::onError);
        }

        @Override
        public void queryHomeInfo(long homeId, ITuyaHomeResultCallback cb) {
            call(c -> cb.onSuccess(c.home(homeId)), cb::onError);
        }

        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback cb) {
            call(c -> cb.onSuccess(c.createHome(name, lon, lat, geoName, rooms)), cb::onError);
        }

        @Override
        public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener l) {
            if (!LocalCloud.get().homeChangeListeners.contains(l)) LocalCloud.get().homeChangeListeners.add(l);
        }

        @Override
        public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener l) {
            LocalCloud.get().homeChangeListeners.remove(l);
        }

        @Override
        public void joinHomeByInviteCode(String code, IResultCallback cb) {
            call(c -> { c.joinByCode(code); cb.onSuccess(); }, cb::onError);
        }
    }

    static class Home implements ITuyaHome {
        private final long homeId;

        Home(long homeId) { this.homeId = homeId; }

        @Override
        public void createGroup(String productId, String name, List<String> devIds, com.tuya.smart.home.sdk.callback.ITuyaResultCallback<Long> cb) {
            call(c -> { c.session(); cb.onSuccess(c.createGroup(homeId, name, productId, devIds).getId()); }, cb::onError);
        }

        @Override
        public void getHomeDetail(ITuyaHomeResultCallback cb) {
            call(c -> cb.onSuccess(c.home(homeId)), cb::onError);
        }

        @Override
        public void getHomeLocalCache(ITuyaHomeResultCallback cb) {
            HomeBean h = LocalCloud.get().cachedHome(homeId);
            if (h == null) cb.onError("HOME_NOT_CACHED", "home is not cached");
            else cb.onSuccess(h);
        }

        @Override
        public HomeBean getHomeBean() {
            HomeBean h = LocalCloud.get().cachedHome(homeId);
            if (h != null) return h;
            h = new HomeBean();
            h.setHomeId(homeId);
            return h;
        }

        @Override
        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
            call(c -> { c.updateHome(homeId, name, lon, lat, geoName); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean overWriteRoom, IResultCallback cb) {
            call(c -> {
                c.updateHome(homeId, name, lon, lat, geoName);
                if (rooms != null) {
                    HomeBean h = c.home(homeId);
                    List<String> names = new java.util.ArrayList<>();
                    for (RoomBean r : new java.util.ArrayList<>(h.getRooms())) {
                        if (overWriteRoom && !rooms.contains(r.getName())) c.removeRoom(homeId, r.getRoomId());
                        else names.add(r.getName());
                    }
                    for (String room : rooms) if (!names.contains(room)) c.addRoom(homeId, room);
                }
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void dismissHome(IResultCallback cb) {
            call(c -> { c.dismissHome(homeId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void addRoom(String name, ITuyaRoomResultCallback cb) {
            call(c -> { c.home(homeId); cb.onSuccess(c.addRoom(homeId, name)); }, cb::onError);
        }

        @Override
        public void removeRoom(long roomId, IResultCallback cb) {
            call(c -> { c.removeRoom(homeId, roomId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void queryRoomList(com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback cb) {
            call(c -> cb.onSuccess(new java.util.ArrayList<>(c.home(homeId).getRooms())), cb::onError);
        }

        @Override
        public void sortRoom(List<Long> roomIds, IResultCallback cb) {
            call(c -> {
                HomeBean h = c.home(homeId);
                for (RoomBean r : h.getRooms()) {
                    int i = roomIds.indexOf(r.getRoomId());
                    r.setDisplayOrder(i < 0 ? roomIds.size() : i);
                }
                Collections.sort(h.getRooms(), (a, b) -> a.getDisplayOrder() - b.getDisplayOrder());
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void createMiveRen(ITuyaResultCallback<SigMeshBean> cb) {
            call(c -> {
                HomeBean h = c.home(homeId);
                SigMeshBean mesh = new SigMeshBean();
                mesh.setMeshId("mesh" + homeId + "_" + h.getMiveRenList().size());
                mesh.setMeshKey(String.format("%032x", new java.math.BigInteger(128, new java.util.Random())));
                h.getMiveRenList().add(mesh);
                cb.onSuccess(mesh);
            }, cb::onError);
        }

        @Override
        public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<com.tuya.smart.sdk.bean.GroupDeviceBean>> cb) {
            call(c -> cb.onSuccess(c.groupCandidates(homeId, groupId, productId)), cb::onError);
        }

        @Override
        public void createBlueMesh(String meshName, ITuyaResultCallback<?> cb) {
            LocalCloud.notSupported("createBlueMesh", cb);
        }

        @Override
        public void registerHomeStatusListener(ITuyaHomeStatusListener l) {
            LocalCloud.get().listenHome(homeId, l);
        }

        @Override
        public void unRegisterHomeStatusListener(ITuyaHomeStatusListener l) {
            LocalCloud.get().unlistenHome(homeId, l);
        }

        // the local cloud raises no product warnings (devices' alarms come from the device cloud's push)
        @Override
        public void registerProductWarnListener(com.tuya.smart.home.sdk.api.IWarningMsgListener l) {
        }

        @Override
        public void unRegisterProductWarnListener(com.tuya.smart.home.sdk.api.IWarningMsgListener l) {
        }

        @Override
        public void unSubscribeTopics(List<String> topics) {
        }

        @Override
        public void onDestroy() {
        }
    }

    static class Room implements ITuyaRoom {
        private final long roomId;

        Room(long roomId) { this.roomId = roomId; }

        @Override
        public void updateRoom(String name, IResultCallback cb) {
            call(c -> {
                c.session();
                RoomBean r = c.room(roomId);
                if (r == null) throw new LocalCloud.CloudException("ROOM_NOT_EXIST", "room does not exist");
                r.setName(name);
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void addDevice(String devId, IResultCallback cb) {
            call(c -> { c.moveDevice(roomId, devId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void addGroup(long groupId, IResultCallback cb) {
            call(c -> { c.moveGroup(roomId, groupId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void removeDevice(String devId, IResultCallback cb) {
            call(c -> {
                RoomBean r = c.room(roomId);
                DeviceBean d = c.device(devId);
                if (r == null || d == null || !r.getDeviceList().remove(d))
                    throw new LocalCloud.CloudException("NOT_EXIST", "device is not in this room");
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void removeGroup(long groupId, IResultCallback cb) {
            call(c -> {
                RoomBean r = c.room(roomId);
                if (r == null || !r.getGroupList().removeIf(g -> g.getId() == groupId))
                    throw new LocalCloud.CloudException("NOT_EXIST", "group is not in this room");
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void moveDevGroupListFromRoom(List<?> list, IResultCallback cb) {
            call(c -> {
                c.session();
                for (Object o : list) {
                    com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean item = (com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean) o;
                    if (item.getType() == (Integer) com.tuya.smart.interior.enums.BizParentTypeEnum.GROUP.getType())
                        c.moveGroup(roomId, Long.parseLong(item.getId()));
                    else c.moveDevice(roomId, item.getId());
                }
                cb.onSuccess();
            }, cb::onError);
        }
    }

    static class Data implements ITuyaHomeDataManager {
        private final LocalCloud c = LocalCloud.get();

        @Override
        public DeviceBean getDeviceBean(String devId) { return LocalCloud.get().device(devId); }

        @Override
        public GroupBean getGroupBean(long groupId) { return LocalCloud.get().group(groupId); }

        @Override
        public HomeBean getHomeBean(long homeId) { return LocalCloud.get().cachedHome(homeId); }

        @Override
        public RoomBean getDeviceRoomBean(String devId) { return LocalCloud.get().roomOfDevice(devId); }

        @Override
        public RoomBean getGroupRoomBean(long groupId) {
            HomeBean h = null;
            GroupBean g = getGroupBean(groupId);
            if (g == null) return null;
            // the room that a group was added to holds it; else the room of its devices
            for (HomeBean x : homesCached()) for (RoomBean r : x.getRooms()) if (r.getGroupList().contains(g)) return r;
            for (DeviceBean d : g.getDeviceBeans()) {
                RoomBean r = getDeviceRoomBean(d.getDevId());
                if (r != null) return r;
            }
            return null;
        }

        @Override
        public List<DeviceBean> getHomeDeviceList(long homeId) {
            HomeBean h = getHomeBean(homeId);
            return h == null ? new ArrayList<>() : h.getDeviceList();
        }

        @Override
        public List<RoomBean> getHomeRoomList(long homeId) {
            HomeBean h = getHomeBean(homeId);
            return h == null ? new ArrayList<>() : h.getRooms();
        }

        @Override
        public List<DeviceBean> getMeshDeviceList(String meshId) {
            List<DeviceBean> out = new ArrayList<>();
            for (HomeBean h : homesCached()) for (DeviceBean d : h.getDeviceList()) if (meshId != null && meshId.equals(d.getMeshId())) out.add(d);
            return out;
        }

        @Override
        public List<GroupBean> getMeshGroupList(String meshId) {
            List<GroupBean> out = new ArrayList<>();
            for (HomeBean h : homesCached()) for (GroupBean g : h.getGroupList()) if (meshId != null && meshId.equals(g.getMeshId())) out.add(g);
            return out;
        }

        @Override
        public List<DeviceBean> getSubDeviceBean(String devId) {
            List<DeviceBean> out = new ArrayList<>();
            for (HomeBean h : homesCached()) for (DeviceBean d : h.getDeviceList()) if (devId != null && devId.equals(d.getParentDevId())) out.add(d);
            return out;
        }

        @Override
        public DeviceBean getSubDeviceBeanByNodeId(String devId, String nodeId) {
            for (DeviceBean d : getSubDeviceBean(devId)) if (nodeId != null && nodeId.equals(d.getNodeId())) return d;
            return null;
        }

        @Override
        public Map<String, SchemaBean> getSchema(String devId) {
            DeviceBean d = getDeviceBean(devId);
            return d == null || d.getSchemaMap() == null ? new HashMap<>() : d.getSchemaMap();
        }

        @Override
        public ProductBean getProductBean(String productId) {
            for (HomeBean h : homesCached()) for (DeviceBean d : h.getDeviceList())
                if (productId != null && productId.equals(d.getProductId())) return d.getProductBean();
            return null;
        }

        @Override
        public ProductRefBean getProductRefBean(String productId) { return null; }

        @Override
        public DeviceRespBean getDevRespBean(String devId) {
            DeviceBean d = getDeviceBean(devId);
            if (d == null) return null;
            DeviceRespBean r = new DeviceRespBean();
            r.setDevId(d.getDevId());
            r.setProductId(d.getProductId());
            r.setDps(d.getDps());
            return r;
        }

        private List<HomeBean> homesCached() {
            try {
                return LocalCloud.get().homes();
            } catch (LocalCloud.CloudException e) {
                return new ArrayList<>();
            }
        }
    }

    static class Device implements ITuyaDevice {
        private final String devId;
        private IDevListener listener;

        Device(String devId) { this.devId = devId; }

        @Override
        public void registerDevListener(IDevListener l) {
            if (listener != null) LocalCloud.get().unlisten(devId, listener);
            listener = l;
            LocalCloud.get().listen(devId, l);
        }

        /** Drops the listeners registered for this device (through any of its instances). */
        @Override
        public void unRegisterDevListener() {
            LocalCloud.get().unlistenAll(devId);
            listener = null;
        }

        @Override
        public void publishDps(String dps, IResultCallback cb) {
            call(c -> { c.publishDps(devId, dps); if (cb != null) cb.onSuccess(); }, cb == null ? null : cb::onError);
        }

        @Override
        public void publishDps(String dps, String mode, IResultCallback cb) {
            publishDps(dps, cb);
        }

        @Override
        public void getDp(String dpId, IResultCallback cb) {
            queryDps(Collections.singletonList(dpId), cb);
        }

        @Override
        public void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback cb) {
            List<String> ids = new ArrayList<>();
            for (Integer id : dpIds) ids.add(String.valueOf(id));
            queryDps(ids, cb);
        }

        /** Reports the asked data points' values (ids as the device's dps keys) to the device's listener. */
        private void queryDps(List<String> dpIds, IResultCallback cb) {
            call(c -> {
                DeviceBean d = c.device(devId);
                if (d == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
                Map<String, Object> values = new HashMap<>();
                for (String id : dpIds) if (d.getDps().containsKey(id)) values.put(id, d.getDps().get(id));
                cb.onSuccess();
                if (listener != null) listener.onDpUpdate(devId, JSON.toJSONString(values));
            }, cb::onError);
        }

        @Override
        public void renameDevice(String name, IResultCallback cb) {
            call(c -> { c.renameDevice(devId, name); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void removeDevice(IResultCallback cb) {
            call(c -> { c.session(); c.removeDevice(devId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void resetFactory(IResultCallback cb) {
            removeDevice(cb);
        }

        @Override
        public void requestWifiSignal(WifiSignalListener l) {
            DeviceBean d = LocalCloud.get().device(devId);
            if (d == null || !d.getIsOnline()) l.onError("DEVICE_OFFLINE", "device is offline");
            else l.onSignalValueFind(String.valueOf(LocalCloud.get().deviceSignal(devId)));
        }

        @Override
        public void getDeviceProperty(IPropertyCallback<?> cb) {
            LocalCloud.notSupported("getDeviceProperty", cb);
        }

        @Override
        public void saveDeviceProperty(String key, String value, IResultCallback cb) {
            LocalCloud.notSupported("saveDeviceProperty", cb);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    static class Group implements ITuyaGroup {
        private final long groupId;

        Group(long groupId) { this.groupId = groupId; }

        @Override
        public void registerGroupListener(IGroupListener l) { LocalCloud.get().listenGroup(groupId, l); }

        @Override
        public void unRegisterGroupListener() { LocalCloud.get().unlistenGroup(groupId); }

        @Override
        public void publishDps(String dps, IResultCallback cb) {
            call(c -> { c.publishGroupDps(groupId, dps); if (cb != null) cb.onSuccess(); }, cb == null ? null : cb::onError);
        }

        @Override
        public void publishDpCodes(Map<String, Object> dpCodes, IResultCallback cb) {
            publishDps(JSON.toJSONString(dpCodes), cb);
        }

        @Override
        public void renameGroup(String name, IResultCallback cb) {
            call(c -> { c.renameGroup(groupId, name); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void updateDeviceList(List<String> devIds, IResultCallback cb) {
            call(c -> { c.updateGroupDevices(groupId, devIds); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void dismissGroup(IResultCallback cb) {
            call(c -> { c.dismissGroup(groupId); cb.onSuccess(); }, cb::onError);
        }

        @Override
        public void addDevice(String devId, IResultCallback cb) {
            call(c -> {
                List<String> ids = c.groupDeviceIds(groupId);
                if (!ids.contains(devId)) ids.add(devId);
                c.updateGroupDevices(groupId, ids);
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void removeDevice(String devId, IResultCallback cb) {
            call(c -> {
                List<String> ids = c.groupDeviceIds(groupId);
                ids.remove(devId);
                c.updateGroupDevices(groupId, ids);
                cb.onSuccess();
            }, cb::onError);
        }

        @Override
        public void onDestroy() {}
    }

    static class Member implements com.tuya.smart.home.sdk.api.ITuyaHomeMember {
        @Override
        public <T> T queryMemberList(long homeId, com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback cb) {
            call(c -> cb.onSuccess(c.members(homeId)), cb::onError);
            return null;
        }

        @Override
        public <T> T addMember(long homeId, String countryCode, String account, String name, boolean admin,
                               com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback cb) {
            call(c -> cb.onSuccess(c.addMember(homeId, countryCode, account, name, admin)), cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T addMember(com.tuya.smart.home.sdk.bean.MemberWrapperBean m, com.tuya.smart.sdk.api.ITuyaDataCallback cb) {
            int role = m.getRole() == null ? 0 : (Integer) m.getRole();
            call(c -> {
                com.tuya.smart.home.sdk.bean.MemberBean added = c.addMember((Long) m.getHomeId(), m.getCountryCode(), m.getAccount(), m.getNickName(), role == 1);
                added.setRole(role);
                cb.onSuccess(added);
            }, cb::onError);
            return null;
        }

        @Override
        public <T> T updateMember(com.tuya.smart.home.sdk.bean.MemberWrapperBean m, IResultCallback cb) {
            int role = m.getRole() == null ? 0 : (Integer) m.getRole();
            call(c -> { c.updateMember((Long) m.getMemberId(), m.getNickName(), role == 1 || m.isAdmin()); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T getAuthRoomList(long homeId, long memberId, com.tuya.smart.sdk.api.ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.authRoomList(homeId, memberId)), cb::onError);
            return null;
        }

        @Override
        public <T> T getAuthSceneList(long homeId, long memberId, com.tuya.smart.sdk.api.ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.authSceneList(homeId, memberId)), cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T saveAuthRoomList(Object homeId, long memberId, List roomIds, IResultCallback cb) {
            call(c -> { c.saveAuthRooms(((Number) homeId).longValue(), memberId, roomIds); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T saveAuthSceneList(Object homeId, long memberId, List sceneIds, IResultCallback cb) {
            call(c -> { c.saveAuthScenes(((Number) homeId).longValue(), memberId, sceneIds); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T getInvitationMessage(long homeId, com.tuya.smart.sdk.api.ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(message(c.invite(homeId, 0))), cb::onError);
            return null;
        }

        @Override
        public <T> T reInviteMember(long invitationId, com.tuya.smart.sdk.api.ITuyaDataCallback cb) {
            call(c -> {
                Map<String, Object> inv = c.invitations.get(invitationId);
                if (inv == null) throw new LocalCloud.CloudException("INVITATION_NOT_EXIST", "no such invitation");
                cb.onSuccess(message(c.invite((Long) inv.get("gid"), invitationId)));
            }, cb::onError);
            return null;
        }

        @Override
        public boolean cancelMemberInvitationCode(long invitationId, IResultCallback cb) {
            call(c -> { c.cancelInvitation(invitationId); cb.onSuccess(); }, cb::onError);
            return true;
        }

        @SuppressWarnings("unchecked")
        private static com.tuya.sdk.home.bean.InviteMessageBean message(Map<String, Object> inv) {
            com.tuya.sdk.home.bean.InviteMessageBean bean = new com.tuya.sdk.home.bean.InviteMessageBean();
            bean.setInvitationCode((String) inv.get("invitationCode"));
            bean.setInvitationMsgContent((String) inv.get("invitationMsgContent"));
            return bean;
        }

        @Override
        public <T> T removeMember(long memberId, IResultCallback cb) {
            call(c -> { c.removeMember(memberId); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T processInvitation(long homeId, boolean accept, IResultCallback cb) {
            call(c -> { c.processInvitation(homeId, accept); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T updateMember(long memberId, String name, boolean admin, IResultCallback cb) {
            call(c -> { c.updateMember(memberId, name, admin); cb.onSuccess(); }, cb::onError);
            return null;
        }
    }

    static class Activator implements com.tuya.smart.home.sdk.api.ITuyaDeviceActivator {
        @Override
        public void getActivatorToken(long homeId, Object cb) {
            com.tuya.smart.sdk.api.ITuyaActivatorGetToken l = (com.tuya.smart.sdk.api.ITuyaActivatorGetToken) cb;
            call(c -> l.onSuccess(c.activatorToken(homeId)), l::onFailure);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T newMultiActivator(com.tuya.smart.home.sdk.builder.ActivatorBuilder b) {
            return (T) new com.tuya.smart.sdk.api.ITuyaActivator() {
                @Override
                public void start() {
                    com.tuya.smart.sdk.api.ITuyaSmartActivatorListener l = b.getListener();
                    // the device joins after the run has started: its answer comes on the main thread later
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> call(c -> {
                        DeviceBean d = c.activate(b.getToken(), "Wi-Fi device", ""); // a device of a product the cloud does not know
                        if (l != null) l.onActiveSuccess(d);
                    }, l == null ? null : l::onError));
                }
            };
        }
        /** The gateway search on the phone's network: reports each gateway waiting there, on the main thread. */
        @Override
        public com.tuya.smart.home.sdk.api.ITuyaGwActivator newTuyaGwActivator() {
            return new com.tuya.smart.home.sdk.api.ITuyaGwActivator() {
                @Override
                public com.tuya.smart.home.sdk.api.ITuyaGwSearcher newSearcher() {
                    return new com.tuya.smart.home.sdk.api.ITuyaGwSearcher() {
                        private com.tuya.smart.home.sdk.api.IGwSearchListener listener;

                        @Override
                        public void registerGwSearchListener(com.tuya.smart.home.sdk.api.IGwSearchListener l) {
                            listener = l;
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                                for (com.tuya.smart.android.hardware.bean.HgwBean g : LocalCloud.get().lanGateways()) {
                                    if (listener != null) listener.onDevFind(g);
                                }
                            });
                        }

                        @Override
                        public void unRegisterGwSearchListener() {
                            listener = null;
                        }
                    };
                }
            };
        }

        /** A camera's pairing: its QR code holds the Wi-Fi and the token it reads from the phone's screen ("s", "p", "t"). */
        @Override
        public com.tuya.smart.sdk.api.ITuyaCameraDevActivator newCameraDevActivator(com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder b) {
            return new com.tuya.smart.sdk.api.ITuyaCameraDevActivator() {
                @Override
                public void createQRCode() {
                    com.alibaba.fastjson.JSONObject code = new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<>());
                    code.put("s", b.getSsid());
                    code.put("p", b.getPassword());
                    code.put("t", b.getToken());
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> b.getListener().onQRCodeSuccess(code.toJSONString()));
                }

                /** The run: the camera that read the code joins the token's home after the run has started. */
                @Override
                public void start() {
                    com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener l = b.getListener();
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> call(c -> {
                        DeviceBean d = c.activate(b.getToken(), "Camera", "");
                        if (l != null) l.onActiveSuccess(d);
                    }, l == null ? null : l::onError));
                }
            };
        }

        /** A QR code run (ActivatorCloud): the waiting device of the code joins the builder's home. */
        @Override
        public com.tuya.smart.sdk.api.ITuyaActivator newQRCodeDevActivator(com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder b) {
            return ActivatorCloud.qrCodeRun(b);
        }

        /** A gateway's sub-device run (ActivatorCloud): the sub-devices in pairing mode join the gateway's home under it. */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T newGwSubDevActivator(com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder b) {
            return (T) ActivatorCloud.subDeviceRun(b);
        }

        /** A wired gateway's pairing run: the gateway joins the token's home after the run has started. */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T newGwActivator(com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder b) {
            return (T) new com.tuya.smart.sdk.api.ITuyaActivator() {
                @Override
                public void start() {
                    com.tuya.smart.sdk.api.ITuyaSmartActivatorListener l = b.getListener();
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> call(c -> {
                        DeviceBean d = c.activateGateway(b.getToken(), b.getHgwBean());
                        if (l != null) l.onActiveSuccess(d);
                    }, l == null ? null : l::onError));
                }
            };
        }
    }

    /** The scene SDK's service: its rule, condition and device services are the SDK's own (the plug-in registry's). */
    public static class SceneService extends com.tuya.smart.scene.api.ISceneService {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static com.tuya.smart.home.sdk.api.ITuyaFeedbackMsg feedbackMessages(String hdId, int hdType) {
        return cb -> call(c -> cb.onSuccess(c.feedbackMessages(hdId, hdType)), cb::onError);
    }

    static class Feedback implements com.tuya.smart.home.sdk.api.ITuyaFeedbackManager {
        @Override
        public <T> T addFeedback(String content, String contact, String hdId, int hdType, ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.addFeedback(content, contact, hdId, hdType)), cb::onError);
            return null;
        }

        @Override
        public <T> T getFeedbackList(ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.feedback()), cb::onError);
            return null;
        }

        @Override
        public <T> T getFeedbackType(ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(AccountCloud.feedbackTypes(c)), cb::onError);
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class Messages implements com.tuya.smart.home.sdk.api.ITuyaMessage {
        @Override
        public <T> T getMessageList(ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.messages()), cb::onError);
            return null;
        }

        /** One page (offset, limit) of the user's messages of one kind, newest first. */
        @Override
        public <T> T getMessageListByMsgType(int offset, int limit, com.tuya.smart.sdk.bean.message.MessageType type, ITuyaDataCallback cb) {
            call(c -> {
                List<com.tuya.smart.sdk.bean.message.MessageBean> all = new java.util.ArrayList<>();
                for (com.tuya.smart.sdk.bean.message.MessageBean m : c.messages()) if (m.getMsgType() == type.getType()) all.add(m);
                com.tuya.smart.sdk.bean.message.MessageListBean page = new com.tuya.smart.sdk.bean.message.MessageListBean();
                page.setDatas(new java.util.ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
                cb.onSuccess(page);
            }, cb::onError);
            return null;
        }

        @Override
        public <T> T deleteMessages(List ids, com.tuya.smart.android.user.api.IBooleanCallback cb) {
            call(c -> { c.deleteMessages(ids); cb.onSuccess(); }, cb::onError);
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class Share implements com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare {
        @Override
        public <T> T addShareWithHomeId(long homeId, String countryCode, String account, List devIds, ITuyaResultCallback cb) {
            call(c -> cb.onSuccess(c.share(homeId, countryCode, account, devIds)), cb::onError);
            return null;
        }

        @Override
        public <T> T queryDevShareUserList(String devId, ITuyaResultCallback cb) {
            // a query over the network: its answer comes on the main thread later, as the share screen expects
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> call(c -> cb.onSuccess(c.shareUsers(devId)), cb::onError));
            return null;
        }

        @Override
        public <T> T removeUserShare(Object memberId, IResultCallback cb) {
            call(c -> { c.removeShare(((Number) memberId).longValue()); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T removeReceivedDevShare(String devId, IResultCallback cb) {
            call(c -> { c.removeReceivedShare(devId); cb.onSuccess(); }, cb::onError);
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class Timers implements com.tuya.smart.home.sdk.api.ITuyaTimer {
        @Override
        public <T> T addTimer(com.tuya.smart.android.device.builder.TuyaTimerBuilder b, IResultCallback cb) {
            call(c -> { c.saveTimer(b); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T addTimer2(com.tuya.smart.android.device.builder.TuyaTimerBuilder b, ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.saveTimer(b)), cb::onError);
            return null;
        }

        @Override
        public <T> T updateTimer(com.tuya.smart.android.device.builder.TuyaTimerBuilder b, IResultCallback cb) {
            call(c -> { c.saveTimer(b); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        public <T> T getAllTimerList(String devId, com.tuya.smart.android.device.enums.TimerDeviceTypeEnum type, ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.allTimers(devId)), cb::onError);
            return null;
        }

        @Override
        public <T> T getTimerList(Object taskName, String devId, com.tuya.smart.android.device.enums.TimerDeviceTypeEnum type, ITuyaDataCallback cb) {
            call(c -> cb.onSuccess(c.timers(devId, (String) taskName)), cb::onError);
            return null;
        }

        @Override
        public <T> T updateTimerStatus(String devId, com.tuya.smart.android.device.enums.TimerDeviceTypeEnum type, List timerIds,
                                       com.tuya.smart.home.sdk.constant.TimerUpdateEnum op, IResultCallback cb) {
            call(c -> { c.updateTimers(devId, timerIds, op); cb.onSuccess(); }, cb::onError);
            return null;
        }
    }

    static class MeshGroup extends Group implements com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup {
        MeshGroup(long groupId) { super(groupId); }
    }

    static class Request implements ITuyaSmartRequest {
        @Override
        public void requestWithApiName(String apiName, String version, Map<String, Object> postData, com.tuya.smart.sdk.api.IRequestCallback cb) {
            call(c -> cb.onSuccess(c.api(apiName, version, postData == null ? new HashMap<>() : postData, 0, true)), cb::onFailure);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> cls, ITuyaDataCallback<T> cb) {
            call(c -> {
                Object r = c.api(apiName, version, postData == null ? new HashMap<>() : postData, 0, true);
                if (r == null || cls == null) cb.onSuccess(null);
                else if (cls.isInstance(r)) cb.onSuccess((T) r);
                else if (cls == String.class) cb.onSuccess((T) JSON.toJSONString(r));
                else cb.onSuccess(JSON.parseObject(JSON.toJSONString(r), cls));
            }, cb::onError);
        }
    }
}
