// Stand-in for the device cloud (a server that commands devices, not rebuilt): an in-memory cloud
// keeping accounts, verification codes, homes, rooms, members, devices with their data points,
// groups, timers and a key-value store, answering the SDK stand-in's calls. The verification codes
// it "sends" are kept in an outbox (sentCode) in place of a mail or SMS service.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class LocalCloud {
    public static class CloudException extends Exception {
        public final String code;

        public CloudException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one named API call. */
    public interface Api {
        Object call(Map<String, Object> postData, long gid) throws CloudException;
    }

    private static class Account {
        User user;
        String password;
    }

    private static LocalCloud instance = new LocalCloud();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    private final Map<Long, String> homeOwners = new HashMap<>();
    private final Map<Long, List<MemberBean>> members = new HashMap<>();
    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final Map<String, Long> deviceHomes = new HashMap<>();
    private final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    private final Map<String, Object> kv = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    final ActivatorCloud activatorCloud = new ActivatorCloud(this);
    /** The device kinds' screens' calls, and what the devices upload to the cloud (a bed's sleep reports). */
    public final DeviceKindsCloud deviceKinds = new DeviceKindsCloud(this);
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private final Map<Long, List<IGroupListener>> groupListeners = new HashMap<>();
    private final Map<Long, List<ITuyaHomeStatusListener>> homeListeners = new HashMap<>();
    final List<ITuyaHomeChangeListener> homeChangeListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    private User current;

    public static LocalCloud get() {
        return instance;
    }

    /** Drops every account, home and device (a fresh server); the app's home change listeners stay registered. */
    public static void reset() {
        LocalCloud old = instance;
        instance = new LocalCloud();
        instance.homeChangeListeners.addAll(old.homeChangeListeners);
        LocalPanels.clear();
    }

    private LocalCloud() {
        apis.put("activator.guide.categories", (data, gid) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("level1List", new ArrayList<>(categories.values()));
            // the first category's products come along, so the device type list opens on them
            out.put("defaultLevel2List", categories.isEmpty() ? new ArrayList<>() : products.get(categories.keySet().iterator().next()));
            return out;
        });
        apis.put("activator.guide.products", (data, gid) -> {
            List<Map<String, Object>> list = products.get(String.valueOf(data.get("levelCode")));
            if (list == null) throw new CloudException("CATEGORY_NOT_EXIST", "no such category");
            return list;
        });
        apis.put("activator.guide.product", (data, gid) -> {
            Map<String, Object> p = productDetails.get(String.valueOf(data.get("bizValue")));
            if (p == null) throw new CloudException("PRODUCT_NOT_EXIST", "no such product");
            return p;
        });
        apis.put("tuya.m.kv.storage.put", (data, gid) -> {
            kv.put(session().getUid() + "/" + data.get("key"), data.get("value"));
            return Boolean.TRUE;
        });
        apis.put("tuya.m.kv.storage.get", (data, gid) -> {
            Object value = kv.get(session().getUid() + "/" + data.get("key"));
            // a key never stored answers with no value, as its callers read it
            Map<String, Object> out = new HashMap<>();
            out.put("key", data.get("key"));
            out.put("value", value);
            return out;
        });
        deviceKinds.register();
        messageApis();
        firmwareApis();
        familyApis();
        accountApis();
        AccountCloud.register(this);
        CloudNotices.register(this);
        DeviceInfoCloud.register(this);
        activatorCloud.register();
        CameraAICloud.register(this);
        IpcSettingsCloud.register(this);
        CameraCloudStorage.register(this);
        DoorbellLockCloud.register(this);
        SceneRuleCloud.register(this);
        LocalPanels.register(this);
        // a batch of calls: each answered in turn, under its name (one refused call refuses the batch)
        apis.put("tuya.m.api.batch.invoke", (data, gid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object call : (List<?>) data.get("apis")) {
                com.tuya.smart.android.network.TuyaApiParams p = ((com.tuya.smart.android.network.bean.ApiBean) call).params();
                Object result = api(p.getApiName(), p.getApiVersion(), p.getPostData(), gid, p.isSessionRequire());
                Map<String, Object> answer = new HashMap<>();
                answer.put("api", p.getApiName());
                answer.put("result", result == null || result instanceof String ? result : JSON.toJSONString(result));
                out.add(answer);
            }
            return out;
        });
    }

    // ---- API calls -------------------------------------------------------------------------

    public void registerApi(String apiName, Api api) {
        apis.put(apiName, api);
    }

    public Object api(String apiName, String version, Map<String, Object> postData, long gid, boolean sessionRequire)
            throws CloudException {
        if (sessionRequire) session();
        Api api = apis.get(apiName);
        if (api == null) throw new CloudException("API_NOT_SUPPORTED", apiName + " is not served by the local cloud");
        return api.call(postData, gid);
    }

    /** Reports through any callback among args that the local cloud does not serve this call. */
    public static void notSupported(String method, Object... args) {
        if (args == null) return;
        for (Object a : args) {
            if (a == null) continue;
            for (Method m : a.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if ((m.getName().equals("onError") || m.getName().equals("onFailure")) && p.length == 2
                        && p[0] == String.class && p[1] == String.class) {
                    try {
                        m.setAccessible(true);
                        m.invoke(a, "NOT_SUPPORTED", method + " is not served by the local cloud");
                    } catch (Exception ignored) {
                    }
                    return;
                }
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- accounts ------------------------------------------------------------------------

    private static String key(String countryCode, String userName) {
        return (countryCode == null ? "" : countryCode) + ":" + userName;
    }

    /** Sends a verification code to the account; the code lands in the outbox. */
    public String sendCode(String countryCode, String userName) throws CloudException {
        if (userName == null || userName.isEmpty()) throw new CloudException("INVALID_ACCOUNT", "account is empty");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key(countryCode, userName), code);
        return code;
    }

    /** The last code sent to this account (the mailbox or phone that receives it). */
    public String sentCode(String countryCode, String userName) {
        return codes.get(key(countryCode, userName));
    }

    void checkCode(String countryCode, String userName, String code) throws CloudException {
        String sent = codes.get(key(countryCode, userName));
        if (sent == null || !sent.equals(code)) throw new CloudException("USER_VALIDATE_CODE_ERROR", "wrong verification code");
    }

    User register(String countryCode, String userName, String password, String code) throws CloudException {
        if (accounts.containsKey(key(countryCode, userName))) throw new CloudException("USER_NAME_IS_EXIST", "account already exists");
        if (password == null || password.isEmpty()) throw new CloudException("PASSWORD_EMPTY", "password is empty");
        checkCode(countryCode, userName, code);
        codes.remove(key(countryCode, userName));
        Account a = new Account();
        a.password = password;
        a.user = new User();
        a.user.setUid("uid" + ids.incrementAndGet());
        a.user.setUsername(userName);
        a.user.setPhoneCode(countryCode);
        a.user.setNickName(userName);
        if (userName.contains("@")) a.user.setEmail(userName);
        else a.user.setMobile(userName);
        accounts.put(key(countryCode, userName), a);
        return signIn(a);
    }

    private User signIn(Account a) {
        a.user.setSid("sid" + ids.incrementAndGet());
        current = a.user;
        return current;
    }

    User login(String countryCode, String userName, String password) throws CloudException {
        Account a = accounts.get(key(countryCode, userName));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        if (!a.password.equals(password)) throw new CloudException("USER_PASSWD_WRONG", "wrong password");
        return signIn(a);
    }

    /** Signs in with the password's digest (MD5Util's), as the login screens send it. */
    User loginWithDigest(String countryCode, String userName, String digest) throws CloudException {
        checkDigest(countryCode, userName, digest);
        return signIn(accounts.get(key(countryCode, userName)));
    }

    void checkDigest(String countryCode, String userName, String digest) throws CloudException {
        Account a = accounts.get(key(countryCode, userName));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        if (!com.tuya.smart.android.common.utils.MD5Util.md5AsBase64(a.password).equals(digest))
            throw new CloudException("USER_PASSWD_WRONG", "wrong password");
    }

    User loginWithCode(String countryCode, String userName, String code) throws CloudException {
        Account a = accounts.get(key(countryCode, userName));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        checkCode(countryCode, userName, code);
        codes.remove(key(countryCode, userName));
        return signIn(a);
    }

    void resetPassword(String countryCode, String userName, String code, String password) throws CloudException {
        Account a = accounts.get(key(countryCode, userName));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        checkCode(countryCode, userName, code);
        codes.remove(key(countryCode, userName));
        a.password = password;
    }

    void logout() throws CloudException {
        session();
        current = null;
    }

    public User currentUser() {
        return current;
    }

    void restore(User user) {
        for (Account a : accounts.values()) if (a.user.getUid().equals(user.getUid())) current = a.user;
    }

    User session() throws CloudException {
        if (current == null) throw new CloudException("USER_SESSION_INVALID", "not logged in");
        return current;
    }

    // ---- homes, rooms, members -----------------------------------------------------------

    HomeBean createHome(String name, double lon, double lat, String geoName, List<String> rooms) throws CloudException {
        User u = session();
        if (name == null || name.trim().isEmpty()) throw new CloudException("HOME_NAME_EMPTY", "home name is empty");
        HomeBean h = new HomeBean();
        h.setHomeId(ids.incrementAndGet());
        h.setName(name);
        h.setLon(lon);
        h.setLat(lat);
        h.setGeoName(geoName);
        h.setAdmin(true);
        h.setRole(2);
        h.setHomeStatus(2);
        homes.put(h.getHomeId(), h);
        if (rooms != null) for (String r : rooms) addRoom(h.getHomeId(), r);
        homeOwners.put(h.getHomeId(), u.getUid());
        MemberBean owner = new MemberBean();
        owner.setMemberId(ids.incrementAndGet());
        owner.setHomeId(h.getHomeId());
        owner.setUid(u.getUid());
        owner.setAccount(u.getUsername());
        owner.setNickName(u.getNickName());
        owner.setAdmin(true);
        owner.setRole(2);
        owner.setMemberStatus(2);
        List<MemberBean> list = new ArrayList<>();
        list.add(owner);
        members.put(h.getHomeId(), list);
        for (ITuyaHomeChangeListener l : homeChangeListeners) l.onHomeAdded(h.getHomeId());
        return h;
    }

    List<HomeBean> homes() throws CloudException {
        User u = session();
        List<HomeBean> out = new ArrayList<>();
        for (HomeBean h : homes.values()) if (isMember(h.getHomeId(), u.getUid())) out.add(asSeenBy(h, u.getUid()));
        return out;
    }

    /** The home as the signed-in account sees it: its own standing there (invited or joined, admin, role). */
    private HomeBean asSeenBy(HomeBean h, String uid) {
        for (MemberBean m : members.get(h.getHomeId()))
            if (uid.equals(m.getUid())) {
                h.setHomeStatus(m.getMemberStatus());
                h.setAdmin(m.isAdmin());
                h.setRole(m.getRole());
            }
        return h;
    }

    private boolean isMember(long homeId, String uid) {
        List<MemberBean> list = members.get(homeId);
        if (list != null) for (MemberBean m : list) if (uid.equals(m.getUid())) return true;
        return false;
    }

    HomeBean home(long homeId) throws CloudException {
        HomeBean h = homes.get(homeId);
        if (h == null || !isMember(homeId, session().getUid())) throw new CloudException("HOME_NOT_EXIST", "home does not exist");
        return asSeenBy(h, session().getUid());
    }

    /** The home as cached on the phone, without asking the cloud for a session. */
    public HomeBean cachedHome(long homeId) {
        return homes.get(homeId);
    }

    void updateHome(long homeId, String name, double lon, double lat, String geoName) throws CloudException {
        HomeBean h = home(homeId);
        h.setName(name);
        h.setLon(lon);
        h.setLat(lat);
        h.setGeoName(geoName);
        for (ITuyaHomeChangeListener l : homeChangeListeners) l.onHomeInfoChanged(homeId);
    }

    void dismissHome(long homeId) throws CloudException {
        home(homeId);
        homes.remove(homeId);
        members.remove(homeId);
        for (String d : new ArrayList<>(deviceHomes.keySet())) if (deviceHomes.get(d) == homeId) removeDevice(d);
        // the cloud's push reaches the phone after the answer to the call
        post(() -> {
            for (ITuyaHomeChangeListener l : homeChangeListeners) l.onHomeRemoved(homeId);
        });
    }

    RoomBean addRoom(long homeId, String name) throws CloudException {
        HomeBean h = homes.get(homeId);
        RoomBean r = new RoomBean();
        r.setRoomId(ids.incrementAndGet());
        r.setName(name);
        if (h != null) {
            r.setDisplayOrder(h.getRooms().size());
            h.getRooms().add(r);
        }
        return r;
    }

    void removeRoom(long homeId, long roomId) throws CloudException {
        HomeBean h = home(homeId);
        if (!h.getRooms().remove(room(roomId))) throw new CloudException("ROOM_NOT_EXIST", "room does not exist");
    }

    RoomBean room(long roomId) {
        for (HomeBean h : homes.values()) for (RoomBean r : h.getRooms()) if (r.getRoomId() == roomId) return r;
        return null;
    }

    long homeOfRoom(long roomId) {
        for (HomeBean h : homes.values()) for (RoomBean r : h.getRooms()) if (r.getRoomId() == roomId) return h.getHomeId();
        return -1;
    }

    List<MemberBean> members(long homeId) throws CloudException {
        home(homeId);
        return new ArrayList<>(members.get(homeId));
    }

    /** Invites an account into a home; it joins as a member waiting to accept. */
    MemberBean addMember(long homeId, String countryCode, String account, String name, boolean admin) throws CloudException {
        home(homeId);
        Account a = accounts.get(key(countryCode, account));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        if (isMember(homeId, a.user.getUid())) throw new CloudException("MEMBER_EXISTS", "already a member");
        MemberBean m = new MemberBean();
        m.setMemberId(ids.incrementAndGet());
        m.setHomeId(homeId);
        m.setUid(a.user.getUid());
        m.setAccount(account);
        m.setNickName(name);
        m.setAdmin(admin);
        m.setRole(admin ? 1 : 0);
        m.setMemberStatus(1);
        members.get(homeId).add(m);
        message(a.user.getUid(), 2, "Invitation to the home " + homes.get(homeId).getName());
        return m;
    }

    void removeMember(long memberId) throws CloudException {
        session();
        for (List<MemberBean> list : members.values())
            for (MemberBean m : list)
                if (m.getMemberId() == memberId) {
                    list.remove(m);
                    return;
                }
        throw new CloudException("MEMBER_NOT_EXIST", "member does not exist");
    }

    void updateMember(long memberId, String name, boolean admin) throws CloudException {
        session();
        for (List<MemberBean> list : members.values())
            for (MemberBean m : list)
                if (m.getMemberId() == memberId) {
                    m.setNickName(name);
                    m.setAdmin(admin);
                    m.setRole(admin ? 1 : 0);
                    return;
                }
        throw new CloudException("MEMBER_NOT_EXIST", "member does not exist");
    }

    /** An invitation code into a home: whoever signs in with it joins as a member. */
    final Map<Long, Map<String, Object>> invitations = new LinkedHashMap<>();

    Map<String, Object> invite(long homeId, long invitationId) throws CloudException {
        HomeBean h = home(homeId);
        Map<String, Object> inv = invitationId == 0 ? new HashMap<>() : invitations.get(invitationId);
        if (inv == null) throw new CloudException("INVITATION_NOT_EXIST", "no such invitation");
        if (invitationId == 0) {
            inv.put("invitationId", ids.incrementAndGet());
            inv.put("gid", homeId);
            inv.put("dealStatus", 1);
            inv.put("role", 0);
            invitations.put((Long) inv.get("invitationId"), inv);
        }
        String code = Long.toString(0x10000000L + random.nextInt(0x70000000), 36).toUpperCase();
        inv.put("invitationCode", code);
        inv.put("validTime", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        inv.put("invitationMsgContent", "Join my home \"" + h.getName() + "\" with the invitation code " + code);
        return inv;
    }

    void cancelInvitation(long invitationId) throws CloudException {
        Map<String, Object> inv = invitations.get(invitationId);
        if (inv == null) throw new CloudException("INVITATION_NOT_EXIST", "no such invitation");
        home((Long) inv.get("gid"));
        invitations.remove(invitationId);
    }

    List<Map<String, Object>> invitations(long homeId) throws CloudException {
        home(homeId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : invitations.values()) if (inv.get("gid").equals(homeId)) out.add(inv);
        return out;
    }

    /** The signed-in user joins the home of an invitation code; the code is used up. */
    void joinByCode(String code) throws CloudException {
        User u = session();
        for (Map<String, Object> inv : invitations.values())
            if (inv.get("invitationCode").equals(code) && (Long) inv.get("validTime") > System.currentTimeMillis()) {
                long homeId = (Long) inv.get("gid");
                if (isMember(homeId, u.getUid())) throw new CloudException("MEMBER_EXISTS", "already a member");
                MemberBean m = new MemberBean();
                m.setMemberId(ids.incrementAndGet());
                m.setHomeId(homeId);
                m.setUid(u.getUid());
                m.setAccount(u.getUsername());
                m.setNickName(u.getNickName());
                m.setRole(0);
                m.setMemberStatus(2);
                members.get(homeId).add(m);
                invitations.remove(inv.get("invitationId"));
                return;
            }
        throw new CloudException("INVITATION_CODE_INVALID", "invitation code is wrong or expired");
    }

    /** The rooms and scenes a custom member (role -1) may use, by member id. */
    private final Map<Long, List<Long>> authRooms = new HashMap<>();
    private final Map<Long, List<String>> authScenes = new HashMap<>();

    List<com.tuya.smart.home.sdk.bean.RoomAuthBean> authRoomList(long homeId, long memberId) throws CloudException {
        List<Long> allowed = authRooms.get(memberId);
        List<com.tuya.smart.home.sdk.bean.RoomAuthBean> out = new ArrayList<>();
        for (RoomBean r : home(homeId).getRooms()) {
            com.tuya.smart.home.sdk.bean.RoomAuthBean bean = new com.tuya.smart.home.sdk.bean.RoomAuthBean();
            bean.setRoomId(r.getRoomId());
            bean.setName(r.getName());
            bean.setAuth(allowed != null && allowed.contains(r.getRoomId()));
            out.add(bean);
        }
        return out;
    }

    List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean> authSceneList(long homeId, long memberId) throws CloudException {
        List<String> allowed = authScenes.get(memberId);
        List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean> out = new ArrayList<>();
        for (com.tuya.smart.scene.model.NormalScene scene : scenes(homeId)) {
            com.tuya.smart.home.sdk.bean.scene.SceneAuthBean bean = new com.tuya.smart.home.sdk.bean.scene.SceneAuthBean();
            bean.setRuleId(scene.getId());
            bean.setName(scene.getName());
            bean.setAuth(allowed != null && allowed.contains(scene.getId()));
            out.add(bean);
        }
        return out;
    }

    void saveAuthRooms(long homeId, long memberId, List<Long> roomIds) throws CloudException {
        member(homeId, memberId);
        authRooms.put(memberId, new ArrayList<>(roomIds));
    }

    void saveAuthScenes(long homeId, long memberId, List<String> sceneIds) throws CloudException {
        member(homeId, memberId);
        authScenes.put(memberId, new ArrayList<>(sceneIds));
    }

    private MemberBean member(long homeId, long memberId) throws CloudException {
        for (MemberBean m : members(homeId)) if (m.getMemberId() == memberId) return m;
        throw new CloudException("MEMBER_NOT_EXIST", "member does not exist");
    }

    /** The invited user accepts or refuses joining the home. */
    void processInvitation(long homeId, boolean accept) throws CloudException {
        User u = session();
        List<MemberBean> list = members.get(homeId);
        if (list != null)
            for (MemberBean m : list)
                if (u.getUid().equals(m.getUid())) {
                    if (accept) m.setMemberStatus(2);
                    else list.remove(m);
                    return;
                }
        throw new CloudException("INVITATION_NOT_EXIST", "no invitation to this home");
    }

    // ---- devices and data points ---------------------------------------------------------

    /** A device paired into a home (what an activator's run leaves in the cloud). */
    public DeviceBean addDevice(long homeId, long roomId, String name, String productId, Map<String, Object> dps) {
        DeviceBean d = new DeviceBean();
        d.setDevId("dev" + ids.incrementAndGet());
        d.setName(name);
        d.setProductId(productId);
        // the product's category, as the catalogue gives it (none for a product it doesn't hold)
        com.tuya.smart.sdk.bean.ProductBean product = new com.tuya.smart.sdk.bean.ProductBean();
        product.setCategory(productCategory(productId));
        product.setCapability(productCapability(productId));
        d.setProductBean(product);
        d.setUuid(String.format("%016x", random.nextLong()));
        d.setIsOnline(true);
        // the firmware a device leaves the factory with, which it reports until it installs another
        d.setVerSw("1.0.0");
        d.setDps(new LinkedHashMap<>(dps == null ? new HashMap<>() : dps));
        devices.put(d.getDevId(), d);
        signals.put(d.getDevId(), -35 - random.nextInt(51));
        LocalPanels.reach(d);
        deviceHomes.put(d.getDevId(), homeId);
        HomeBean h = homes.get(homeId);
        if (h != null) h.getDeviceList().add(d);
        RoomBean r = room(roomId);
        if (r != null) r.getDeviceList().add(d);
        List<ITuyaHomeStatusListener> ls = homeListeners.get(homeId);
        if (ls != null) for (ITuyaHomeStatusListener l : ls) l.onDeviceAdded(d.getDevId());
        return d;
    }

    /** A product's category, as the catalogue gives it (none for a product it doesn't hold). */
    public Object productCategory(String productId) {
        Map<String, Object> detail = productDetails.get(productId);
        return detail == null ? "" : detail.get("category");
    }

    /**
     * The capability a product's pairing modes imply, in the bits the app reads: 1 when it joins over Wi-Fi ("wifi", "ez",
     * "ap" or the activator's EZ, AP, QC, QR code and Bluetooth + Wi-Fi modes), 8 for an NB-IoT one (mode NB), 1024 when
     * it joins over Bluetooth ("ble" or the activator's BT, BT QR code, BLE and Bluetooth + Wi-Fi modes).
     */
    public int productCapability(String productId) {
        Map<String, Object> detail = productDetails.get(productId);
        int capability = 0;
        if (detail != null) for (Object mode : (List<?>) detail.get("linkModeTypes")) {
            if (java.util.Arrays.asList("wifi", "ez", "ap", "1", "2", "4", "10", "101").contains(String.valueOf(mode))) capability |= 1;
            else if ("5".equals(String.valueOf(mode))) capability |= 8;
            if (java.util.Arrays.asList("ble", "7", "13", "100", "101").contains(String.valueOf(mode))) capability |= 1024;
        }
        return capability;
    }

    public DeviceBean device(String devId) {
        return devices.get(devId);
    }

    /** devId -> the Wi-Fi signal (dBm) the device has where it stands; one of its own from its binding. */
    private final Map<String, Integer> signals = new HashMap<>();

    public void setDeviceSignal(String devId, int dBm) {
        signals.put(devId, dBm);
    }

    public int deviceSignal(String devId) {
        return signals.get(devId);
    }

    /** A device's link going up or down (its radio), reported to the device's listeners. */
    public void setDeviceOnline(String devId, boolean online) {
        DeviceBean d = devices.get(devId);
        if (d == null) return;
        d.setIsOnline(online);
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) for (IDevListener l : new ArrayList<>(ls)) l.onStatusChanged(devId, online);
    }

    /** The devices of a product (LocalPanels publishes a product's panel to them). */
    public List<DeviceBean> devicesOfProduct(String productId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean d : devices.values()) if (productId.equals(d.getProductId())) list.add(d);
        return list;
    }

    long homeOfDevice(String devId) {
        Long h = deviceHomes.get(devId);
        return h == null ? -1 : h;
    }

    RoomBean roomOfDevice(String devId) {
        for (HomeBean h : homes.values()) for (RoomBean r : h.getRooms()) for (DeviceBean d : r.getDeviceList())
            if (d.getDevId().equals(devId)) return r;
        return null;
    }

    void moveDevice(long roomId, String devId) throws CloudException {
        DeviceBean d = devices.get(devId);
        RoomBean target = room(roomId);
        if (d == null || target == null) throw new CloudException("NOT_EXIST", "device or room does not exist");
        RoomBean old = roomOfDevice(devId);
        if (old != null) old.getDeviceList().remove(d);
        target.getDeviceList().add(d);
    }

    void moveGroup(long roomId, long groupId) throws CloudException {
        GroupBean g = groups.get(groupId);
        RoomBean target = room(roomId);
        if (g == null || target == null) throw new CloudException("NOT_EXIST", "group or room does not exist");
        for (HomeBean h : homes.values()) for (RoomBean r : h.getRooms()) r.getGroupList().remove(g);
        target.getGroupList().add(g);
    }

    /** Stores the published values and reports them to the device's listeners. */
    void publishDps(String devId, String dpsJson) throws CloudException {
        session();
        DeviceBean d = devices.get(devId);
        if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist");
        if (!d.getIsOnline()) throw new CloudException("DEVICE_OFFLINE", "device is offline");
        Map<String, Object> values = JSON.parseObject(dpsJson);
        d.getDps().putAll(values);
        String report = JSON.toJSONString(values);
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) for (IDevListener l : new ArrayList<>(ls)) l.onDpUpdate(devId, report);
        for (GroupBean g : groups.values())
            if (g.getDevIds().contains(devId)) {
                List<IGroupListener> gl = groupListeners.get(g.getId());
                if (gl != null) for (IGroupListener l : new ArrayList<>(gl)) l.onDpUpdate(g.getId(), report);
            }
        runAutomations(devId, values.keySet());
        deviceKinds.infrared.carry(devId, dpsJson);
    }

    void renameDevice(String devId, String name) throws CloudException {
        session();
        DeviceBean d = devices.get(devId);
        if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist");
        d.setName(name);
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) for (IDevListener l : new ArrayList<>(ls)) l.onDevInfoUpdate(devId);
    }

    void removeDevice(String devId) throws CloudException {
        DeviceBean d = devices.remove(devId);
        if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist");
        Long homeId = deviceHomes.remove(devId);
        HomeBean h = homeId == null ? null : homes.get(homeId);
        if (h != null) {
            h.getDeviceList().remove(d);
            for (RoomBean r : h.getRooms()) r.getDeviceList().remove(d);
        }
        for (GroupBean g : groups.values()) g.getDeviceBeans().remove(d);
        // the rules keep their actions on the removed device, marked as such (the app lists those rules as invalid)
        for (com.tuya.smart.scene.model.NormalScene scene : scenes.values())
            if (scene.getActions() != null)
                for (com.tuya.smart.scene.model.action.SceneAction a : scene.getActions()) if (devId.equals(a.getEntityId())) a.setDevDelMark(true);
        List<IDevListener> ls = devListeners.remove(devId);
        if (ls != null) for (IDevListener l : ls) l.onRemoved(devId);
        List<ITuyaHomeStatusListener> hl = homeId == null ? null : homeListeners.get(homeId);
        if (hl != null) for (ITuyaHomeStatusListener l : hl) l.onDeviceRemoved(devId);
    }

    void listen(String devId, IDevListener l) {
        List<IDevListener> ls = devListeners.get(devId);
        if (ls == null) devListeners.put(devId, ls = new CopyOnWriteArrayList<>());
        if (!ls.contains(l)) ls.add(l);
    }

    void unlistenHome(long homeId, ITuyaHomeStatusListener l) {
        List<ITuyaHomeStatusListener> ls = homeListeners.get(homeId);
        if (ls != null) ls.remove(l);
    }

    void unlisten(String devId, IDevListener l) {
        List<IDevListener> ls = devListeners.get(devId);
        if (ls != null) ls.remove(l);
    }

    void unlistenAll(String devId) {
        devListeners.remove(devId);
    }

    void listenHome(long homeId, ITuyaHomeStatusListener l) {
        List<ITuyaHomeStatusListener> ls = homeListeners.get(homeId);
        if (ls == null) homeListeners.put(homeId, ls = new CopyOnWriteArrayList<>());
        if (!ls.contains(l)) ls.add(l);
    }

    // ---- scenes ---------------------------------------------------------------------------

    private final Map<String, com.tuya.smart.scene.model.NormalScene> scenes = new LinkedHashMap<>();
    private final Map<String, Long> sceneHomes = new HashMap<>();

    com.tuya.smart.scene.model.NormalScene saveScene(long homeId, com.tuya.smart.scene.model.NormalScene scene) throws CloudException {
        home(homeId);
        if (scene.getName() == null || scene.getName().trim().isEmpty()) throw new CloudException("SCENE_NAME_EMPTY", "scene name is empty");
        if (scene.getId() == null) scene.setId("scene" + ids.incrementAndGet());
        // the cloud names each action of the rule as it names the rule
        if (scene.getActions() != null)
            for (com.tuya.smart.scene.model.action.SceneAction a : scene.getActions()) if (a.getId() == null) a.setId("action" + ids.incrementAndGet());
        scenes.put(scene.getId(), scene);
        sceneHomes.put(scene.getId(), homeId);
        return scene;
    }

    com.tuya.smart.scene.model.NormalScene scene(String sceneId) throws CloudException {
        session();
        com.tuya.smart.scene.model.NormalScene scene = scenes.get(sceneId);
        if (scene == null) throw new CloudException("SCENE_NOT_EXIST", "scene does not exist");
        return scene;
    }

    List<com.tuya.smart.scene.model.NormalScene> scenes(long homeId) throws CloudException {
        home(homeId);
        List<com.tuya.smart.scene.model.NormalScene> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : sceneHomes.entrySet()) if (e.getValue() == homeId) out.add(scenes.get(e.getKey()));
        return out;
    }

    long sceneHome(String sceneId) {
        Long h = sceneHomes.get(sceneId);
        return h == null ? -1 : h;
    }

    void deleteScene(String sceneId) throws CloudException {
        scene(sceneId);
        scenes.remove(sceneId);
        sceneHomes.remove(sceneId);
    }

    /** The cloud runs a rule's actions: device and group data points, and enabling or disabling other rules. */
    void runActions(com.tuya.smart.scene.model.NormalScene scene) throws CloudException {
        for (com.tuya.smart.scene.model.action.SceneAction action : scene.getActions()) {
            String dps = JSON.toJSONString(action.getExecutorProperty());
            try {
                switch (String.valueOf(action.getActionExecutor())) {
                    case "dpIssue": publishDps(action.getEntityId(), dps); break;
                    case "deviceGroupDpIssue": publishGroupDps(Long.parseLong(action.getEntityId()), dps); break;
                    case "ruleEnable": scene(action.getEntityId()).setEnabled(true); break;
                    case "ruleDisable": scene(action.getEntityId()).setEnabled(false); break;
                    default: break; // delays and notifications have nothing to switch here
                }
            } catch (CloudException e) {
                // an offline or removed device misses this run; the other actions still go out
            }
        }
    }

    /** How deep rules set off other rules (an action's report meeting another rule's condition). */
    private int automationDepth;

    /**
     * A device reported data points: each enabled automation of its home with a device condition on one of
     * them runs when its conditions hold on the devices' values (match type 2: all of them, else any of those
     * the report touched). Conditions other than a device's (time, weather, place) never hold here.
     */
    private void runAutomations(String devId, java.util.Set<String> reported) throws CloudException {
        Long homeId = deviceHomes.get(devId);
        if (homeId == null || automationDepth > 8) return;
        automationDepth++;
        try {
            for (Map.Entry<String, Long> e : new ArrayList<>(sceneHomes.entrySet())) {
                com.tuya.smart.scene.model.NormalScene rule = scenes.get(e.getKey());
                if (!e.getValue().equals(homeId) || rule == null || !rule.isEnabled() || rule.getConditions() == null || rule.getConditions().isEmpty()) continue;
                boolean touched = false, any = false, all = true;
                for (com.tuya.smart.scene.model.condition.SceneCondition c : rule.getConditions()) {
                    boolean holds = conditionHolds(c);
                    boolean onReport = c.getEntityType() == 1 && devId.equals(c.getEntityId()) && reported.contains(conditionDp(c));
                    touched |= onReport;
                    any |= onReport && holds;
                    all &= holds;
                }
                if (rule.getMatchType() == 2 ? touched && all : any) runActions(rule);
            }
        } finally {
            automationDepth--;
        }
    }

    /** The data point of a device condition: its expression's "$dp<id>" (or the condition's sub id). */
    private static String conditionDp(com.tuya.smart.scene.model.condition.SceneCondition c) {
        List<?> expr = c.getExpr();
        if (expr != null && !expr.isEmpty() && expr.get(0) instanceof List && !((List<?>) expr.get(0)).isEmpty()) {
            String key = String.valueOf(((List<?>) expr.get(0)).get(0));
            return key.startsWith("$dp") ? key.substring(3) : key.startsWith("$") ? key.substring(1) : key;
        }
        return c.getEntitySubIds();
    }

    private boolean conditionHolds(com.tuya.smart.scene.model.condition.SceneCondition c) {
        if (c.getEntityType() != 1 || c.getExpr() == null || c.getExpr().isEmpty() || !(c.getExpr().get(0) instanceof List)) return false;
        DeviceBean d = devices.get(c.getEntityId());
        List<?> rule = (List<?>) c.getExpr().get(0);
        if (d == null || rule.size() < 3) return false;
        Object value = d.getDps().get(conditionDp(c));
        Object wanted = rule.get(2);
        String op = String.valueOf(rule.get(1));
        if (value == null) return false;
        if (value instanceof Number && wanted instanceof Number) {
            int cmp = Double.compare(((Number) value).doubleValue(), ((Number) wanted).doubleValue());
            switch (op) {
                case "<": return cmp < 0;
                case ">": return cmp > 0;
                case "<=": return cmp <= 0;
                case ">=": return cmp >= 0;
                case "!=": return cmp != 0;
                default: return cmp == 0;
            }
        }
        boolean same = String.valueOf(value).equals(String.valueOf(wanted));
        return "!=".equals(op) != same;
    }

    // ---- feedback, messages, device sharing -----------------------------------------------

    private final Map<String, List<com.tuya.smart.sdk.bean.feedback.FeedbackBean>> feedback = new HashMap<>();
    private final Map<String, List<com.tuya.smart.sdk.bean.message.MessageBean>> messages = new HashMap<>();
    private final Map<String, List<com.tuya.smart.home.sdk.bean.SharedUserInfoBean>> shares = new HashMap<>();
    private final Map<Long, String> shareUsers = new HashMap<>();

    /** Sends a feedback: the cloud keeps it and answers the conversation's new message. */
    com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean addFeedback(String content, String contact, String hdId, int hdType) throws CloudException {
        User u = session();
        if (content == null || content.trim().isEmpty()) throw new CloudException("FEEDBACK_EMPTY", "feedback is empty");
        com.tuya.smart.sdk.bean.feedback.FeedbackBean f = new com.tuya.smart.sdk.bean.feedback.FeedbackBean();
        f.setContent(content);
        f.setHdId(hdId);
        f.setHdType(hdType);
        f.setDateTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date()));
        List<com.tuya.smart.sdk.bean.feedback.FeedbackBean> list = feedback.get(u.getUid());
        if (list == null) feedback.put(u.getUid(), list = new ArrayList<>());
        list.add(f);
        List<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean> talk = feedbackMessages(hdId, hdType);
        return talk.get(talk.size() - 1);
    }

    /** The messages of one feedback conversation (the feedback the user sent under that id and type). */
    List<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean> feedbackMessages(String hdId, int hdType) throws CloudException {
        List<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean> result = new ArrayList<>();
        for (com.tuya.smart.sdk.bean.feedback.FeedbackBean f : feedback()) {
            if (java.util.Objects.equals(f.getHdId(), hdId) && f.getHdType() == hdType) {
                com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean m = new com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean();
                m.setContent(f.getContent());
                m.setCtime(f.getDateTime());
                result.add(m);
            }
        }
        return result;
    }

    List<com.tuya.smart.sdk.bean.feedback.FeedbackBean> feedback() throws CloudException {
        List<com.tuya.smart.sdk.bean.feedback.FeedbackBean> list = feedback.get(session().getUid());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Leaves a message for a user (an invitation, a share). */
    void message(String uid, int msgType, String content) {
        com.tuya.smart.sdk.bean.message.MessageBean m = new com.tuya.smart.sdk.bean.message.MessageBean();
        m.setId("msg" + ids.incrementAndGet());
        m.setMsgType(msgType);
        m.setMsgContent(content);
        m.setTime(System.currentTimeMillis() / 1000);
        m.setDateTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date(m.getTime() * 1000)));
        List<com.tuya.smart.sdk.bean.message.MessageBean> list = messages.get(uid);
        if (list == null) messages.put(uid, list = new ArrayList<>());
        list.add(0, m);
    }

    List<com.tuya.smart.sdk.bean.message.MessageBean> messages() throws CloudException {
        List<com.tuya.smart.sdk.bean.message.MessageBean> list = messages.get(session().getUid());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The message center's calls: which kinds (1 alarm, 2 family, 3 notification) have unread messages, marking read, removing. */
    private void messageApis() {
        apis.put("tuya.m.msg.new", (data, gid) -> {
            String[] kinds = {"alarm", "family", "notification"};
            Map<String, Object> out = new HashMap<>();
            for (String k : kinds) out.put(k, false);
            for (com.tuya.smart.sdk.bean.message.MessageBean m : messages())
                if (m.isHasNotRead() && m.getMsgType() >= 1 && m.getMsgType() <= kinds.length) out.put(kinds[m.getMsgType() - 1], true);
            return out;
        });
        apis.put("tuya.m.msg.read.all", (data, gid) -> {
            for (com.tuya.smart.sdk.bean.message.MessageBean m : messages())
                if (m.getMsgType() == Integer.parseInt(String.valueOf(data.get("msgType")))) m.setHasNotRead(false);
            return Boolean.TRUE;
        });
        apis.put("tuya.m.msg.read.batch", (data, gid) -> {
            List<String> ids = idList(data.get("ids"));
            for (com.tuya.smart.sdk.bean.message.MessageBean m : messages()) if (ids.contains(m.getId())) m.setHasNotRead(false);
            return Boolean.TRUE;
        });
        apis.put("tuya.m.msg.remove", (data, gid) -> {
            deleteMessages(idList(data.get("ids")));
            return Boolean.TRUE;
        });
    }

    /** The personal center's calls: the time zones a user may choose (ids of the platform's zone table, with their offset). */
    private void accountApis() {
        apis.put("tuya.m.timezone.list", (data, gid) -> {
            session();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : java.util.TimeZone.getAvailableIDs()) {
                if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
                int minutes = java.util.TimeZone.getTimeZone(id).getRawOffset() / 60000;
                Map<String, Object> zone = new HashMap<>();
                zone.put("timezoneId", id);
                zone.put("display", String.format(java.util.Locale.US, "%s (GMT%s%02d:%02d)", id, minutes < 0 ? "-" : "+",
                        Math.abs(minutes) / 60, Math.abs(minutes) % 60));
                out.add(zone);
            }
            return out;
        });
    }

    /** The family bundle's calls: a default home, the room names offered for a new home, code invitations. */
    private void familyApis() {
        apis.put("tuya.m.location.add_default", (data, gid) -> {
            Object lat = data.get("lat"), lon = data.get("lon");
            HomeBean h = createHome(String.valueOf(data.get("name")), lon == null ? 0 : ((Number) lon).doubleValue(),
                    lat == null ? 0 : ((Number) lat).doubleValue(), (String) data.get("geoName"), roomNames(data.get("rooms")));
            Map<String, Object> out = new HashMap<>();
            out.put("gid", h.getHomeId());
            return out;
        });
        Api rooms = (data, gid) -> {
            session();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : new String[]{"Living Room", "Master Bedroom", "Second Bedroom", "Dining Room", "Kitchen", "Study Room"}) {
                Map<String, Object> room = new HashMap<>();
                room.put("name", name);
                out.add(room);
            }
            return out;
        };
        apis.put("tuya.m.room.default.list", rooms);
        apis.put("tuya.m.room.recommend.list", rooms);
        apis.put("tuya.m.group.invitation.list", (data, gid) -> invitations(Long.parseLong(String.valueOf(data.get("groupId")))));
        apis.put("tuya.m.app.family.edit.get", (data, gid) -> Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    private static List<String> roomNames(Object rooms) {
        List<String> out = new ArrayList<>();
        if (rooms instanceof List) for (Object r : (List<Object>) rooms) out.add(String.valueOf(r));
        return out;
    }

    private static List<String> idList(Object ids) {
        return ids == null ? new ArrayList<>() : java.util.Arrays.asList(String.valueOf(ids).split(","));
    }

    void deleteMessages(List<String> ids) throws CloudException {
        List<com.tuya.smart.sdk.bean.message.MessageBean> list = messages.get(session().getUid());
        if (list != null) for (com.tuya.smart.sdk.bean.message.MessageBean m : new ArrayList<>(list)) if (ids.contains(m.getId())) list.remove(m);
    }

    com.tuya.smart.home.sdk.bean.SharedUserInfoBean share(long homeId, String countryCode, String account, List<String> devIds) throws CloudException {
        home(homeId);
        Account a = accounts.get(key(countryCode, account));
        if (a == null) throw new CloudException("USER_NOT_EXISTS", "account does not exist");
        if (a.user == current) throw new CloudException("SHARE_SELF", "cannot share with yourself");
        com.tuya.smart.home.sdk.bean.SharedUserInfoBean info = new com.tuya.smart.home.sdk.bean.SharedUserInfoBean();
        info.setMemeberId(ids.incrementAndGet());
        info.setMobile(account);
        info.setRemarkName(a.user.getNickName());
        shareUsers.put(info.getMemeberId(), a.user.getUid());
        for (String devId : devIds) {
            if (!devices.containsKey(devId)) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist: " + devId);
            List<com.tuya.smart.home.sdk.bean.SharedUserInfoBean> list = shares.get(devId);
            if (list == null) shares.put(devId, list = new ArrayList<>());
            list.add(info);
            for (HomeBean h : homes.values()) if (isMember(h.getHomeId(), a.user.getUid())) h.getSharedDeviceList().add(devices.get(devId));
        }
        message(a.user.getUid(), 1, current.getNickName() + " shared " + devIds.size() + " device(s)");
        return info;
    }

    List<com.tuya.smart.home.sdk.bean.SharedUserInfoBean> shareUsers(String devId) throws CloudException {
        session();
        List<com.tuya.smart.home.sdk.bean.SharedUserInfoBean> list = shares.get(devId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    void removeShare(long memberId) throws CloudException {
        session();
        boolean found = false;
        for (List<com.tuya.smart.home.sdk.bean.SharedUserInfoBean> list : shares.values())
            for (com.tuya.smart.home.sdk.bean.SharedUserInfoBean i : new ArrayList<>(list))
                if (i.getMemeberId() == memberId) { list.remove(i); found = true; }
        if (!found) throw new CloudException("SHARE_NOT_EXIST", "share does not exist");
    }

    void removeReceivedShare(String devId) throws CloudException {
        User u = session();
        for (HomeBean h : homes.values()) if (isMember(h.getHomeId(), u.getUid())) h.getSharedDeviceList().remove(devices.get(devId));
    }

    // ---- timers -----------------------------------------------------------------------------

    private final Map<String, List<com.tuya.smart.sdk.bean.Timer>> timers = new HashMap<>();

    private static String timerKey(String devId, String taskName) {
        return devId + "/" + (taskName == null ? "" : taskName);
    }

    /** The timer lists of a device or group, one a task. */
    private List<List<com.tuya.smart.sdk.bean.Timer>> timerLists(String devId) {
        List<List<com.tuya.smart.sdk.bean.Timer>> out = new ArrayList<>();
        for (Map.Entry<String, List<com.tuya.smart.sdk.bean.Timer>> e : timers.entrySet()) if (e.getKey().startsWith(devId + "/")) out.add(e.getValue());
        return out;
    }

    com.tuya.smart.sdk.bean.Timer saveTimer(com.tuya.smart.android.device.builder.TuyaTimerBuilder b) throws CloudException {
        session();
        boolean group = b.getDeviceType() == com.tuya.smart.android.device.enums.TimerDeviceTypeEnum.GROUP;
        if (b.getDevId() == null || (group ? groups.get(Long.parseLong(b.getDevId())) == null : devices.get(b.getDevId()) == null))
            throw new CloudException("DEVICE_NOT_EXIST", "device or group does not exist");
        com.alibaba.fastjson.JSONObject actions = b.getActions() == null ? new com.alibaba.fastjson.JSONObject() : JSON.parseObject(b.getActions());
        if (actions.getString("time") == null) throw new CloudException("TIMER_TIME_EMPTY", "timer has no time");
        com.tuya.smart.sdk.bean.Timer t = null;
        // a timer's id names one timer of the device or group, whatever its task
        if (b.getTimerId() != null) for (List<com.tuya.smart.sdk.bean.Timer> list : timerLists(b.getDevId()))
            for (com.tuya.smart.sdk.bean.Timer x : list) if (b.getTimerId().equals(x.getTimerId())) t = x;
        if (t == null) {
            if (b.getTimerId() != null) throw new CloudException("TIMER_NOT_EXIST", "timer does not exist");
            t = new com.tuya.smart.sdk.bean.Timer();
            t.setTimerId(String.valueOf(ids.incrementAndGet()));
            timers.computeIfAbsent(timerKey(b.getDevId(), b.getTaskName()), k -> new ArrayList<>()).add(t);
        }
        t.setTime(actions.getString("time"));
        t.setValue(actions.get("dps") == null ? "{}" : JSON.toJSONString(actions.get("dps")));
        t.setLoops(b.getLoops());
        t.setRemark(b.getAliasName());
        t.setStatus(b.getStatus());
        t.setAppPush(b.isAppPush());
        return timerCopy(t);
    }

    /** The cloud answers with a copy of a timer: what the app changes on it stays on the phone. */
    private static com.tuya.smart.sdk.bean.Timer timerCopy(com.tuya.smart.sdk.bean.Timer t) {
        return JSON.parseObject(JSON.toJSONString(t), com.tuya.smart.sdk.bean.Timer.class);
    }

    com.tuya.smart.sdk.bean.TimerTask timers(String devId, String taskName) throws CloudException {
        session();
        com.tuya.smart.sdk.bean.TimerTask task = new com.tuya.smart.sdk.bean.TimerTask();
        task.setCategory(taskName);
        List<com.tuya.smart.sdk.bean.Timer> list = timers.get(timerKey(devId, taskName));
        if (list != null) for (com.tuya.smart.sdk.bean.Timer t : list) task.getTimerList().add(timerCopy(t));
        return task;
    }

    /** All of a device's timers, a task a category. */
    List<com.tuya.smart.sdk.bean.TimerTask> allTimers(String devId) throws CloudException {
        List<com.tuya.smart.sdk.bean.TimerTask> out = new ArrayList<>();
        for (String key : new ArrayList<>(timers.keySet())) if (key.startsWith(devId + "/")) out.add(timers(devId, key.substring(devId.length() + 1)));
        return out;
    }

    /** Opens, closes or deletes the given timers of a device. */
    void updateTimers(String devId, List<String> timerIds, com.tuya.smart.home.sdk.constant.TimerUpdateEnum op) throws CloudException {
        session();
        for (List<com.tuya.smart.sdk.bean.Timer> list : timerLists(devId)) {
            for (com.tuya.smart.sdk.bean.Timer t : new ArrayList<>(list)) {
                if (!timerIds.contains(t.getTimerId())) continue;
                if (op == com.tuya.smart.home.sdk.constant.TimerUpdateEnum.DELETE) list.remove(t);
                else t.setStatus(op == com.tuya.smart.home.sdk.constant.TimerUpdateEnum.OPEN ? 1 : 0);
            }
        }
    }

    // ---- pairing --------------------------------------------------------------------------

    private final Map<String, Long> tokens = new HashMap<>();

    /** A pairing token for a home: devices that a run with it pairs join that home. */
    String activatorToken(long homeId) throws CloudException {
        home(homeId);
        String token = "tk" + Long.toHexString(ids.incrementAndGet()) + Integer.toHexString(random.nextInt());
        tokens.put(token, homeId);
        return token;
    }

    /** What the pairing run leaves in the cloud: a new device in the token's home. */
    DeviceBean activate(String token, String name, String productId) throws CloudException {
        Long homeId = tokens.get(token);
        DeviceBean unbound = homeId == null ? activatorCloud.activateUnbound(token, name, productId) : null;
        if (unbound != null) return unbound; // a token of no home: the device waits to be bound
        if (homeId == null || !homes.containsKey(homeId)) throw new CloudException("TOKEN_INVALID", "pairing token is not valid");
        HomeBean h = homes.get(homeId);
        return addDevice(homeId, -1, name + " " + (h.getDeviceList().size() + 1), productId, null);
    }

    // ---- cellular devices (GPRS, NB-IoT): switched on, online, waiting to be bound by their code ----

    private final Map<String, String> codedDevices = new HashMap<>();

    /** A cellular device that is on and online: binding its code (its uuid) into a home adds it there. */
    public void putCodedDevice(String uuid, String productId) {
        codedDevices.put(uuid, productId);
    }

    boolean isCodedDeviceWaiting(String uuid) {
        return codedDevices.containsKey(uuid);
    }

    void forgetCodedDevice(String uuid) {
        codedDevices.remove(uuid);
    }

    /** A sub-device in pairing mode in range of the gateways: a gateway's sub-device run adds it under that gateway. */
    public void putSubDeviceNearby(String uuid, String productId) {
        activatorCloud.putSubDeviceNearby(uuid, productId);
    }

    /** Binds a waiting device by its code into a home: it leaves the waiting list and joins the home. */
    DeviceBean bindCodedDevice(long homeId, String uuid) throws CloudException {
        if (!codedDevices.containsKey(uuid)) throw new CloudException("DEVICE_NOT_FOUND", "no device with this code is online");
        home(homeId);
        HomeBean h = homes.get(homeId);
        DeviceBean d = addDevice(homeId, -1, "Cellular device " + (h.getDeviceList().size() + 1), codedDevices.remove(uuid), null);
        d.setUuid(uuid);
        return d;
    }

    // ---- the phone's local network: gateways switched on in pairing mode --------------------------

    private final List<com.tuya.smart.android.hardware.bean.HgwBean> lanGateways = new ArrayList<>();

    /** A gateway waiting on the phone's network to be paired: the gateway search finds it, a wired pairing run adds it. */
    public void putGatewayOnLan(String gwId, String productKey) {
        com.tuya.smart.android.hardware.bean.HgwBean g = new com.tuya.smart.android.hardware.bean.HgwBean();
        g.setGwId(gwId);
        g.setProductKey(productKey);
        lanGateways.add(g);
    }

    List<com.tuya.smart.android.hardware.bean.HgwBean> lanGateways() {
        return new ArrayList<>(lanGateways);
    }

    /** A wired pairing run with a home's token: the gateway leaves the network's waiting list and joins that home. */
    DeviceBean activateGateway(String token, com.tuya.smart.android.hardware.bean.HgwBean gw) throws CloudException {
        if (gw == null || lanGateways.stream().noneMatch(g -> g.getGwId().equals(gw.getGwId())))
            throw new CloudException("DEVICE_NOT_FOUND", "no such gateway on the network");
        DeviceBean d = activate(token, "Gateway", gw.getProductKey() == null ? "" : gw.getProductKey());
        lanGateways.removeIf(g -> g.getGwId().equals(gw.getGwId()));
        return d;
    }

    // ---- Bluetooth devices in range of the phone, waiting to be paired ----------------------------

    private final Map<String, com.tuya.smart.android.ble.api.ScanDeviceBean> bleNearby = new LinkedHashMap<>();

    private final Map<String, String> wifiNetworks = new HashMap<>();

    /**
     * A Bluetooth device in range that announces it waits to be paired, with its name (null: none): the phone's scan
     * finds it. A single Bluetooth device joins a home by a Bluetooth run; a dual-mode one (wifi) takes Bluetooth and
     * Wi-Fi, and is handed a Wi-Fi network's name and password and a pairing token over Bluetooth.
     */
    public void putBleDeviceNearby(String uuid, String productId, String name, boolean wifi) {
        com.tuya.smart.android.ble.api.ScanDeviceBean b = new com.tuya.smart.android.ble.api.ScanDeviceBean();
        b.setId(uuid);
        b.setUuid(uuid);
        b.setMac(uuid);
        b.setName(name);
        b.setProductId(productId);
        b.setProviderName(com.tuya.smart.android.ble.api.BleConfigType.PROVIDER_SINGLE_BLE.getType());
        b.setConfigType((wifi ? com.tuya.smart.android.ble.api.BleConfigType.CONFIG_TYPE_WIFI : com.tuya.smart.android.ble.api.BleConfigType.CONFIG_TYPE_SINGLE).getType());
        bleNearby.put(uuid, b);
    }

    /** A Wi-Fi network in range of the devices, by its name and password ("" for an open one). */
    public void putWifiNetwork(String ssid, String password) {
        wifiNetworks.put(ssid, password);
    }

    /** What the devices in range announce. */
    public List<com.tuya.smart.android.ble.api.ScanDeviceBean> bleDevicesNearby() {
        return new ArrayList<>(bleNearby.values());
    }

    /** A Bluetooth pairing run into a home: the device in range stops waiting and joins the home. */
    public DeviceBean pairBleDevice(long homeId, String uuid) throws CloudException {
        if (!bleNearby.containsKey(uuid)) throw new CloudException("DEVICE_NOT_FOUND", "no such device in range");
        home(homeId);
        HomeBean h = homes.get(homeId);
        DeviceBean d = addDevice(homeId, -1, "Bluetooth device " + (h.getDeviceList().size() + 1), bleNearby.remove(uuid).getProductId(), null);
        d.setUuid(uuid);
        return d;
    }

    /**
     * A Bluetooth + Wi-Fi pairing run: the dual-mode device in range joins the Wi-Fi network of the name and password
     * it is handed, then the cloud through it with the token: it joins the token's home. A network out of range or a
     * wrong password leaves it waiting.
     */
    public DeviceBean pairDualModeDevice(String uuid, String ssid, String password, String token) throws CloudException {
        com.tuya.smart.android.ble.api.ScanDeviceBean b = bleNearby.get(uuid);
        if (b == null || !com.tuya.smart.android.ble.api.BleConfigType.CONFIG_TYPE_WIFI.getType().equals(b.getConfigType()))
            throw new CloudException("DEVICE_NOT_FOUND", "no such Bluetooth + Wi-Fi device in range");
        if (!wifiNetworks.containsKey(ssid) || !wifiNetworks.get(ssid).equals(password == null ? "" : password))
            throw new CloudException("WIFI_CONNECT_FAILED", "the device could not join the Wi-Fi network " + ssid);
        DeviceBean d = activate(token, b.getName() == null || b.getName().isEmpty() ? "Bluetooth device" : b.getName(), b.getProductId());
        bleNearby.remove(uuid);
        d.setUuid(uuid);
        return d;
    }

    // ---- the pairing guide's product catalogue ------------------------------------------------

    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> products = new HashMap<>();
    private final Map<String, Map<String, Object>> productDetails = new HashMap<>();

    /** Puts a product into the catalogue under its category, with the pairing modes it supports (as the cloud gives them: their numbers). */
    public void addProduct(String categoryCode, String categoryName, String productId, String name, List<String> linkModes) {
        if (!categories.containsKey(categoryCode)) {
            Map<String, Object> c = new HashMap<>();
            c.put("level1Code", categoryCode);
            c.put("name", categoryName);
            categories.put(categoryCode, c);
            products.put(categoryCode, new ArrayList<>());
        }
        Map<String, Object> p = new HashMap<>();
        p.put("level", productId);
        p.put("name", name);
        p.put("tagCode", categoryCode);
        Map<String, Object> item = new HashMap<>();
        item.put("pid", productId);
        item.put("name", name);
        item.put("category", categoryCode);
        item.put("linkModeTypes", new ArrayList<>(linkModes));
        p.put("level3Items", Collections.singletonList(item)); // the product as the device type list shows it
        products.get(categoryCode).add(p);
        Map<String, Object> d = new HashMap<>();
        d.put("pid", productId);
        d.put("name", name);
        d.put("category", categoryCode);
        d.put("linkModeTypes", new ArrayList<>(linkModes));
        List<Map<String, Object>> modes = new ArrayList<>();
        for (String mode : linkModes) modes.add(Collections.singletonMap("linkMode", mode));
        d.put("linkModes", modes);
        productDetails.put(productId, d);
    }

    Map<String, Object> productDetail(String productId) {
        return productDetails.get(productId);
    }

    // ---- groups -----------------------------------------------------------------------------

    public GroupBean createGroup(long homeId, String name, String productId, List<String> devIds) throws CloudException {
        HomeBean h = home(homeId);
        GroupBean g = new GroupBean();
        g.setId(ids.incrementAndGet());
        g.setName(name);
        g.setProductId(productId);
        for (String id : devIds) {
            DeviceBean d = devices.get(id);
            if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist: " + id);
            g.getDeviceBeans().add(d);
        }
        groups.put(g.getId(), g);
        h.getGroupList().add(g);
        List<ITuyaHomeStatusListener> ls = homeListeners.get(homeId);
        if (ls != null) for (ITuyaHomeStatusListener l : ls) l.onGroupAdded(g.getId());
        return g;
    }

    public GroupBean group(long groupId) {
        return groups.get(groupId);
    }

    void publishGroupDps(long groupId, String dpsJson) throws CloudException {
        GroupBean g = groups.get(groupId);
        if (g == null) throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
        g.getDps().putAll(JSON.parseObject(dpsJson));
        for (DeviceBean d : g.getDeviceBeans()) if (d.getIsOnline()) publishDps(d.getDevId(), dpsJson);
    }

    /**
     * The mesh radio's multicast from a node: the group of the node's mesh at that local address takes the data points,
     * each online member as a node takes its own; the group answers offline when none of its members is online.
     */
    public void multicastDps(String devId, String localId, String dpsJson) throws CloudException {
        session();
        DeviceBean node = devices.get(devId);
        if (node == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist");
        for (GroupBean g : groups.values()) {
            if (node.getMeshId() == null || !node.getMeshId().equals(g.getMeshId()) || localId == null || !localId.equals(g.getLocalId())) continue;
            for (DeviceBean d : g.getDeviceBeans()) if (d.getIsOnline()) { publishGroupDps(g.getId(), dpsJson); return; }
            throw new CloudException("DEVICE_OFFLINE", "no device of the group is online");
        }
        throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
    }

    /** The home's devices of a product, each checked when it is in the group (groupId -1: none yet). */
    public List<com.tuya.smart.sdk.bean.GroupDeviceBean> groupCandidates(long homeId, long groupId, String productId) throws CloudException {
        HomeBean h = home(homeId);
        GroupBean g = groups.get(groupId);
        List<com.tuya.smart.sdk.bean.GroupDeviceBean> out = new ArrayList<>();
        for (DeviceBean d : h.getDeviceList()) {
            if (productId != null && !productId.equals(d.getProductId())) continue;
            com.tuya.smart.sdk.bean.GroupDeviceBean b = new com.tuya.smart.sdk.bean.GroupDeviceBean();
            b.setDeviceBean(d);
            b.setProductId(d.getProductId());
            b.setOnline(d.getIsOnline());
            b.setChecked(g != null && g.getDeviceBeans().contains(d));
            out.add(b);
        }
        return out;
    }

    List<String> groupDeviceIds(long groupId) throws CloudException {
        GroupBean g = groups.get(groupId);
        if (g == null) throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
        List<String> ids = new ArrayList<>();
        for (DeviceBean d : g.getDeviceBeans()) ids.add(d.getDevId());
        return ids;
    }

    void updateGroupDevices(long groupId, List<String> devIds) throws CloudException {
        GroupBean g = groups.get(groupId);
        if (g == null) throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
        List<DeviceBean> members = new ArrayList<>();
        for (String id : devIds) {
            DeviceBean d = devices.get(id);
            if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "device does not exist: " + id);
            members.add(d);
        }
        g.getDeviceBeans().clear();
        g.getDeviceBeans().addAll(members);
        List<IGroupListener> gl = groupListeners.get(groupId);
        if (gl != null) for (IGroupListener l : new ArrayList<>(gl)) l.onGroupInfoUpdate(groupId);
    }

    void renameGroup(long groupId, String name) throws CloudException {
        GroupBean g = groups.get(groupId);
        if (g == null) throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
        g.setName(name);
        List<IGroupListener> gl = groupListeners.get(groupId);
        if (gl != null) for (IGroupListener l : new ArrayList<>(gl)) l.onGroupInfoUpdate(groupId);
    }

    void dismissGroup(long groupId) throws CloudException {
        GroupBean g = groups.remove(groupId);
        if (g == null) throw new CloudException("GROUP_NOT_EXIST", "group does not exist");
        for (HomeBean h : homes.values()) h.getGroupList().remove(g);
        List<IGroupListener> gl = groupListeners.remove(groupId);
        if (gl != null) for (IGroupListener l : gl) l.onGroupRemoved(groupId);
    }

    void listenGroup(long groupId, IGroupListener l) {
        List<IGroupListener> ls = groupListeners.get(groupId);
        if (ls == null) groupListeners.put(groupId, ls = new CopyOnWriteArrayList<>());
        if (!ls.contains(l)) ls.add(l);
    }

    void unlistenGroup(long groupId) {
        groupListeners.remove(groupId);
    }

    // ---- firmware (OTA) -----------------------------------------------------------------------

    /** productId -> firmware type -> the published firmware of that type. */
    private final Map<String, Map<Integer, com.tuya.smart.android.device.bean.UpgradeInfoBean>> firmware = new HashMap<>();
    /** devId -> firmware type -> the version the device runs. */
    private final Map<String, Map<Integer, String>> installedFirmware = new HashMap<>();

    /**
     * Publishes a product's firmware of one type (what its maker uploads); the product's devices then list
     * that type among their upgrade modes.
     */
    public void publishFirmware(String productId, int type, String typeDesc, String version, String desc, int upgradeType) {
        com.tuya.smart.android.device.bean.UpgradeInfoBean f = new com.tuya.smart.android.device.bean.UpgradeInfoBean();
        f.setType(type);
        f.setTypeDesc(typeDesc);
        f.setVersion(version);
        f.setDesc(desc);
        f.setUpgradeType(upgradeType);
        firmware.computeIfAbsent(productId, k -> new LinkedHashMap<>()).put(type, f);
        for (DeviceBean d : devices.values()) {
            if (!productId.equals(d.getProductId())) continue;
            List<Integer> modes = d.getOtaUpgradeModes() == null ? new ArrayList<>() : new ArrayList<>(d.getOtaUpgradeModes());
            if (!modes.contains(type)) modes.add(type);
            d.setOtaUpgradeModes(modes);
        }
    }

    /**
     * Each firmware type of the device's product: the version it runs (the one it reports until it installs one
     * of that type), the published one, and status 1 when the published one is newer, else 0.
     */
    public List<com.tuya.smart.android.device.bean.UpgradeInfoBean> upgradeInfo(String devId) throws CloudException {
        DeviceBean d = devices.get(devId);
        if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "no such device");
        List<com.tuya.smart.android.device.bean.UpgradeInfoBean> out = new ArrayList<>();
        Map<Integer, com.tuya.smart.android.device.bean.UpgradeInfoBean> published = firmware.get(d.getProductId());
        if (published == null) {
            // nothing published for its product: the firmware the device runs (its main module, type 0) is the newest
            com.tuya.smart.android.device.bean.UpgradeInfoBean own = new com.tuya.smart.android.device.bean.UpgradeInfoBean();
            own.setVersion(d.getVerSw());
            own.setCurrentVersion(d.getVerSw());
            out.add(own);
            return out;
        }
        Map<Integer, String> installed = installedFirmware.get(devId);
        for (com.tuya.smart.android.device.bean.UpgradeInfoBean f : published.values()) {
            com.tuya.smart.android.device.bean.UpgradeInfoBean i = JSON.parseObject(JSON.toJSONString(f), com.tuya.smart.android.device.bean.UpgradeInfoBean.class);
            String current = installed == null || !installed.containsKey(f.getType()) ? d.getVerSw() : installed.get(f.getType());
            i.setCurrentVersion(current);
            i.setUpgradeStatus(current == null || compareVersions(f.getVersion(), current) > 0 ? 1 : 0);
            out.add(i);
        }
        return out;
    }

    /** devId -> the device's automatic upgrade switch (1 on, 0 off), off until its user turns it on. */
    private final Map<String, Integer> autoUpgrade = new HashMap<>();

    public int autoUpgradeSwitch(String devId) throws CloudException {
        if (!devices.containsKey(devId)) throw new CloudException("DEVICE_NOT_EXIST", "no such device");
        return autoUpgrade.getOrDefault(devId, 0);
    }

    public void setAutoUpgradeSwitch(String devId, int state) throws CloudException {
        if (!devices.containsKey(devId)) throw new CloudException("DEVICE_NOT_EXIST", "no such device");
        autoUpgrade.put(devId, state);
    }

    /** The device installs the published firmware of the type; returns false when there is none newer. */
    public boolean upgradeFirmware(String devId, int type) throws CloudException {
        for (com.tuya.smart.android.device.bean.UpgradeInfoBean i : upgradeInfo(devId)) {
            if (i.getType() == type && i.getUpgradeStatus() == 1) {
                installedFirmware.computeIfAbsent(devId, k -> new HashMap<>()).put(type, i.getVersion());
                return true;
            }
        }
        return false;
    }

    /**
     * The upgrade screen's calls: whether the device can report its Wi-Fi signal before an upgrade (an online
     * device can; a weaker signal than the value counts as weak), and a firmware type's upgrade progress (100 once
     * the device runs the published version) with its upgrade status as upgradeInfo gives it.
     */
    private void firmwareApis() {
        apis.put("tuya.m.device.upgrade.rssi.info.query", (data, gid) -> {
            DeviceBean d = devices.get(String.valueOf(data.get("devId")));
            if (d == null) throw new CloudException("DEVICE_NOT_EXIST", "no such device");
            Map<String, Object> out = new HashMap<>();
            out.put("supported", d.getIsOnline());
            out.put("value", -70);
            return out;
        });
        apis.put("tuya.m.device.upgrade.process.info", (data, gid) -> {
            int type = Integer.parseInt(String.valueOf(data.get("type")));
            for (com.tuya.smart.android.device.bean.UpgradeInfoBean i : upgradeInfo(String.valueOf(data.get("devId")))) {
                if (i.getType() != type) continue;
                Map<String, Object> out = new HashMap<>();
                out.put("progress", i.getUpgradeStatus() == 0 ? 100 : 0);
                out.put("upgradeStatus", i.getUpgradeStatus());
                return out;
            }
            throw new CloudException("FIRMWARE_NOT_EXIST", "no firmware of this type");
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? Integer.parseInt(x[k]) : 0, k < y.length ? Integer.parseInt(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
