/*
 * Converts Tuya home SDK beans (homes, rooms, devices, groups, members and scenes) into the app's
 * Le* model objects through static methods. adaptFamily drives a full sync in a fixed order: rooms
 * first, then owned devices through adaptDevice, then groups through adaptGroup, then shared
 * devices. That order lets each step look up what earlier steps stored in the family's room and
 * device maps. adaptDevice and adaptGroup update an object the family already holds under the same
 * id, and only create a new one (registering the home manager's SDK listener on it) when none
 * exists. createDeviceByCategory chooses the concrete device class from the product category code
 * and product id, and is also used to derive a group's data type.
 */
package cn.calvito.module.tuya.utils;

import logging.core.Logger2;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.VersionChecker;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.LeTuyaFamily;
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.bean.LeTuyaRoom;
import cn.calvito.module.tuya.bean.LeTuyaScene;
import cn.calvito.module.tuya.bean.device.LeTuyaAlarmBean;
import cn.calvito.module.tuya.bean.device.LeTuyaCameraBean;
import cn.calvito.module.tuya.bean.device.LeTuyaCurtainBean;
import cn.calvito.module.tuya.bean.device.LeTuyaEnviMonitoringPanelBean;
import cn.calvito.module.tuya.bean.device.LeTuyaGSMBean;
import cn.calvito.module.tuya.bean.device.LeTuyaGasBean;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLeRemoteBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLiangYiJiaBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightSensorBean;
import cn.calvito.module.tuya.bean.device.LeTuyaMagneticBean;
import cn.calvito.module.tuya.bean.device.LeTuyaOtherBean;
import cn.calvito.module.tuya.bean.device.LeTuyaPm25Bean;
import cn.calvito.module.tuya.bean.device.LeTuyaRemoteBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSceneSwitchBean;
import cn.calvito.module.tuya.bean.device.LeSyteNoBedBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSocketBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSomkeBean;
import cn.calvito.module.tuya.bean.device.LeTuyaTempAndHumidityBean;
import cn.calvito.module.tuya.bean.device.LeTuyaTouchSwitchBean;
import cn.calvito.module.tuya.bean.device.LeTuyaValveBean;
import cn.calvito.module.tuya.bean.device.LeTuyaWaterBean;
import cn.calvito.module.tuya.bean.device.light.LeTuyaRGBLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaSingleLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaWRGBLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaWYLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaWYRGBLight;
import cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.LeUserInfo;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import static cn.calvito.module.tuya.utils.TuyaPid.*;

/**
 * 实体类转换
 **/
public class TuyaAdapter {
    /**
     * 转换为家庭
     *
     * @param homeBean 家庭
     * @param sync     是否包含所有的同步内容
     */
    public static LeFamily adaptFamily(HomeBean homeBean, boolean sync) {
        Logger2.log("adapterToLeFamily " + sync);
        final LeFamily family = new LeTuyaFamily();
        //取出家庭成员列表
        LeFamily oldFamily = FamilyManager2.getInstance().getFamilyData().get(homeBean.getHomeId());
        // Members are not read from homeBean here, so they are carried over from the family
        // already stored under this home id; a home seen for the first time starts with no
        // members.
        if (oldFamily != null) {
            family.setMembers(oldFamily.getMembers());
        }
        // Every call to this method switches the home manager's debug mode off, whether or not
        // sync is set.
        TuyaHomeManager.getInstance().setDebugMode(false);
        family.setFamilyId(homeBean.getHomeId());
        family.setName(homeBean.getName());
        family.setLocation(homeBean.getGeoName());
        family.setLon(homeBean.getLon());
        family.setLat(homeBean.getLat());
        family.setAdmin(homeBean.isAdmin());
        family.setFamilyState(homeBean.getHomeStatus());
        // With sync false only the scalar home fields above are filled, and the room, device and
        // group maps of the new family stay empty.
        if (sync) {
            //设置房间信息
            int pos = 0;
            // Rooms get positions 0, 1, 2… in the order the home lists them, replacing the display
            // order adaptRoom copied; the third room gets pos 2. Rooms go in before devices and
            // groups because adaptGroup looks rooms up by id.
            for (RoomBean roombean : homeBean.getRooms()) {
                LeRoom room = adaptRoom(roombean);
                room.setPos(pos);
                pos++;
                family.getRoomData().putWithoutNotify(room.getRoomId(), room);
            }

            //设置当前家庭的所有设备
            List<DeviceBean> deviceBeans = homeBean.getDeviceList();
            for (DeviceBean deviceBean : deviceBeans) {

                // Owned devices are adapted with share false, and adaptDevice also files each one
                // into its room.
                LeDevice device = adaptDevice(family, deviceBean, false);
                // The version check runs only for admin homes. The cast relies on the device being
                // a LeTuyaBaseDevice, which holds here because this family is fresh, so each
                // device came from createDeviceByCategory.
                if (homeBean.isAdmin()) {
                    VersionChecker.getInstance().checkVersion((LeTuyaBaseDevice) device);
                } else {
                    Logger2.log("不是管理员,无法获取");
                }
                family.getDeviceData().putWithoutNotify(device.getDeviceId(), device);
            }
            //获取所有的红外设备
            for (LeDevice lddevicebean : family.getDeviceData().getList()) {
                // A second pass over the adapted devices. Remote devices with no cached code set
                // for their id get codes fetched from the network, and touch switches have
                // getDpInfo called.
                if (lddevicebean instanceof LeTuyaRemoteBean) {
                    if (RemoteCodeManager.getInstance().getByDevId((String) lddevicebean.getDeviceId()) == null) {
                        Logger2.log("devx:没有码值：" + lddevicebean.getName());
                        RemoteCodeManager.fetchRemoteCodesFromNet((LeTuyaRemoteBean) lddevicebean);
                    }
                } else if (lddevicebean instanceof LeTuyaTouchSwitchBean) {
                    ((LeTuyaTouchSwitchBean) lddevicebean).getDpInfo();
                }
            }
            //设置当前家庭的所有群组
            Logger2.log("群组 size：" + homeBean.getGroupList());
            // Groups are adapted after devices so adaptGroup can resolve member devices from the
            // family's device map. A null result means the conversion threw, and that group is
            // left out.
            for (GroupBean groupBean : homeBean.getGroupList()) {
                LeGroup group = adaptGroup(family, groupBean);
                if (group != null) {
                    family.getGroupData().putWithoutNotify(group.getGroupId(), group);
                    Logger2.log("群组：" + groupBean.getName());
                }

            }

            // Shared devices are added with share true only when their id is not already present
            // from the owned list, so an owned entry takes precedence over a shared one with the
            // same id.
            for (DeviceBean device : homeBean.getSharedDeviceList()) {
                //是分享的设备
                if (!family.getDeviceData().containsKey(device.getDevId())) {
                    LeDevice leDeviceTuya = adaptDevice(family, device, true);
                    family.getDeviceData().putWithoutNotify(leDeviceTuya.getDeviceId(), leDeviceTuya);
                }
            }
        }
        return family;
    }

    /**
     * 转换为群组
     *
     * @param parentFamily 家庭
     * @param groupBean    群组
     */
    public static LeGroup adaptGroup(final LeFamily parentFamily, GroupBean groupBean) {
        Logger2.log("adapterToLeGroup");
        // Any exception anywhere in the conversion is printed and turned into a null return, which
        // adaptFamily treats as "skip this group".
        try {
            //判断是否是修改
            LeGroup group = parentFamily.getGroupData().get(groupBean.getId());
            // A new group gets an SDK group instance with the manager's shared group listener
            // registered. An existing group keeps its registration and only has its name, display
            // order and backing bean refreshed.
            if (group == null) {
                group = new LeTuyaGroup();
                group.setGroupId(groupBean.getId());
                group.setName(groupBean.getName());
                group.setPos(groupBean.getDisplayOrder());
                ITuyaGroup mITuyaGroup = TuyaHomeSdk.newGroupInstance(groupBean.getId());
                mITuyaGroup.registerGroupListener(TuyaHomeManager.getInstance().getGroupListener());
                group.setObj(groupBean);
            } else {
                group.setName(groupBean.getName());
                group.setPos(groupBean.getDisplayOrder());
                group.setObj(groupBean);

            }

            // Members are rebuilt from scratch on each call, so a device dropped from the bean's
            // list also drops out of the group.
            group.getDevices().clear();
            // When the bean lists member devices, the data type comes from a throwaway device
            // built for the first member. Members missing from the family's device map are skipped
            // rather than created.
            if (groupBean.getDeviceNum() > 0 && groupBean.getDeviceBeans() != null && groupBean.getDeviceBeans().size() > 0) {
                //集合里面的设备列表,同一组内只会出现同一种类型的灯。所以只取第一个作为分组签名
                LeTuyaBaseDevice device = createDeviceByCategory(groupBean.getDeviceBeans().get(0));
                group.setDataType(device.getDeviceType());
                //循环赋值，这里按理说应该全部包含
                for (DeviceBean deviceBean : groupBean.getDeviceBeans()) {
                    LeDevice leDevice = parentFamily.getDeviceData().getDatas().get(deviceBean.getDevId());
                    if (leDevice != null) {
                        group.getDevices().add(leDevice);
                    }
                }
                ((LeTuyaGroup) group).checkoutStatus();
            } else {
                // With no member devices, the type comes from the product id to DeviceType cache
                // that adaptDevice fills, and falls back to a scan of TuyaPid values. If neither
                // matches, the data type is left unchanged.
                DeviceType type = TuyaHomeManager.getInstance().getDeviceTypes().get(groupBean.getProductId());
                if (type == null) {
                    for (TuyaPid tuyaPid : TuyaPid.values()) {
                        if (tuyaPid.getPid().equals(groupBean.getProductId())) {
                            group.setDataType(tuyaPid.getDeviceType());
                        }
                    }
                } else {
                    group.setDataType(type);
                }
            }
            //当存在房间时
            for (LeRoom leRoom : parentFamily.getRoomData().getList()) {
                if (leRoom.getName().equals(group.getRoomName()) && !leRoom.getGroups().contains(group)) {
                    leRoom.getGroups().add(group);
                    parentFamily.getRoomData().putWithoutNotify(leRoom.getRoomId(), leRoom);
                }
            }

            //同步获取
            RoomBean groupRoom = TuyaHomeSdk.getDataInstance().getGroupRoomBean((long) group.getGroupId());
            if (groupRoom != null) {
                LeRoom leRoom = parentFamily.getRoomData().get(groupRoom.getRoomId());
                group.setRoomId(groupRoom.getRoomId());
                group.setRoomName(groupRoom.getName());
                if (!leRoom.getGroups().contains(group)) {
                    leRoom.getGroups().add(group);
                }
                parentFamily.getRoomData().putWithoutNotify(leRoom.getRoomId(), leRoom);
            }
            return group;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转换为房间
     */
    public static LeTuyaRoom adaptRoom(RoomBean roomBean) {
        Logger2.log("adapterToLeRoom:" + roomBean.getName());
        LeTuyaRoom leTuyaRoom = new LeTuyaRoom();
        leTuyaRoom.setRoomId(roomBean.getRoomId());
        leTuyaRoom.setName(roomBean.getName());
        leTuyaRoom.setPos(roomBean.getDisplayOrder());
        // The room's group list is only logged here. Groups are attached to rooms by adaptGroup,
        // and devices by adaptDevice.
        List<?> groupIds = roomBean.getGroupList();
        if (groupIds != null) {
            Logger2.log("房间的群组:" + groupIds.size());
        }
        return leTuyaRoom;
    }

    /**
     * 转换为设备
     */
    public synchronized static LeDevice adaptDevice(final LeFamily family, DeviceBean deviceBean, boolean share) {
        // The class-level lock serialises concurrent adaptDevice calls. Two threads therefore
        // cannot both miss the lookup for one id and create two objects with two SDK listeners.
        Logger2.log("adapterToLeDevice");
        //判断是否是修改
        LeDevice device = family.getDeviceData().get(deviceBean.getDevId());
        // Only a device not yet in the family is created and bound to a new SDK device instance
        // carrying the manager's shared device listener. An existing object is updated in place,
        // so code already holding it sees the new values.
        if (device == null) {
            device = createDeviceByCategory(deviceBean);
            Logger2.log("2021年4月26日 " + device.getClass().getSimpleName());
            ITuyaDevice iTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
            iTuyaDevice.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
            ((LeTuyaBaseDevice) device).setmDevice(iTuyaDevice);

        }
        // These fields are refreshed on both paths, so re-adapting a device can flip its share
        // flag, online state and backing bean.
        device.setDeviceId(deviceBean.getDevId());
        device.setName(deviceBean.name);
        device.setOnline(deviceBean.getIsOnline());
        device.setDeviceObj(deviceBean);
        // Records the product id to device type mapping that adaptGroup consults for groups that
        // have no member devices.
        TuyaHomeManager.getInstance().getDeviceTypes().put(deviceBean.getProductId(), device.getDeviceType());
        device.setShare(share);
        // Room membership comes from the SDK's cached device-room lookup. A room missing from the
        // family is built from that bean and stored, so a device can add a room the room list did
        // not contain.
        RoomBean db = TuyaHomeSdk.getDataInstance().getDeviceRoomBean((String) device.getDeviceId());
        if (db != null) {
            Logger2.log("设备房间:" + device.getName().toString() + " " + db.getName());
            device.setRoomName(db.getName());
            LeRoom room = family.getRoomData().get(db.getRoomId());
            if (room == null) {
                room = new LeTuyaRoom();
                room.setRoomId(db.getRoomId());
                room.setName(db.getName());
                room.setPos(db.getDisplayOrder());
            }
            // The device is appended only when the room's list does not hold it yet, so adapting
            // the same device again adds no duplicate.
            if (!room.getDevices().contains(device)) {
                room.getDevices().add(device);
            }
            family.getRoomData().putWithoutNotify(room.getRoomId(), room);
        } else {
            Logger2.log("设备房间:" + device.getName().toString() + " 空");
        }
        return device;
    }

    /***
     * 根据每一个Itemt的不同赋给不同的 info 数据
     */
    public static LeTuyaBaseDevice createDeviceByCategory(DeviceBean bean) {
        // Dispatch is first on the product category code, then, inside some categories, on the
        // product id compared with TuyaPid constants. Unmatched products fall back to a generic
        // class: LeTuyaLightBean for "dj", LeTuyaTouchSwitchBean for "kg", and LeTuyaOtherBean
        // elsewhere.
        Logger2.log("getDeviceBeanByType:" + bean.getName());
        // The product bean, its category and the product id must be non-null, since equals is
        // called on category and pid.
        String category = bean.getProductBean().getCategory();
        String pid = bean.getProductId();
        if (category.equals("dj")) {//灯类
            // A "dj" device whose pid equals WYlight's id becomes LeTuyaWYLight, while a "dj" pid
            // that appears in no list becomes LeTuyaLightBean.
            if (pid.equals(Wlight.getPid()) || pid.equals(WSublight.getPid()) || pid.equals(Sig_Wlight.getPid())) {
                return new LeTuyaSingleLight();
            } else if (pid.equals(WYlight.getPid()) || pid.equals(WYSublight.getPid()) || pid.equals(Sig_WYlight.getPid()) || pid.equals(CR_WLight.getPid())) {
                return new LeTuyaWYLight();
            } else if (pid.equals(RGB.getPid()) || pid.equals(RGB_Music.getPid()) || pid.equals(Sig_RGB.getPid())) {
                return new LeTuyaRGBLight();//彩灯还有音灯
            } else if (pid.equals(WRGB.getPid()) || pid.equals(Sig_WRGB.getPid())) {
                return new LeTuyaWRGBLight();
            } else if (pid.equals(WYRGB.getPid()) || pid.equals(Sig_WYRGB.getPid()) || pid.equals(WYRGB_Music_Sub.getPid())) {
                return new LeTuyaWYRGBLight();
            } else {
                return new LeTuyaLightBean();
            }

        } else if (category.equals("wfcon")) {//网关
            return new LeTuyaGatewayBean();
        } else if (category.equals("wg2")) {//网关
            return new LeTuyaGatewayBean();
        } else if (category.equals("cz")) {//插座
            return new LeTuyaSocketBean();
        } else if (category.equals("mcs")) {//门磁传感器
            return new LeTuyaMagneticBean();
        } else if (category.equals("sp")) {//监控设备
            return new LeTuyaCameraBean();
        } else if (category.equals("pir")) {//红外传感器
            return new LeTuyaInfraredBean();
        } else if (category.equals("sj")) {//水浸传感器
            return new LeTuyaWaterBean();
        } else if (category.equals("rqbj")) {//燃气报警器
            return new LeTuyaGasBean();
        } else if (category.equals("ywbj")) {//烟雾报警器
            return new LeTuyaSomkeBean();
        } else if (category.equals("sgbj")) {//声光报警器
            return new LeTuyaAlarmBean();
        } else if (category.equals("cl")) {//窗帘控制器
            return new LeTuyaCurtainBean();
        } else if (category.equals("cjkg")) {//场景开关
            return new LeTuyaSceneSwitchBean();
        } else if (category.equals("ldcg")) {//照度传感器
            return new LeTuyaLightSensorBean();
        } else if (category.equals("ykq")) {//遥控器
            return new LeTuyaLeRemoteBean();
        } else if (category.equals("znc")) {//家居
            if(pid.equals(SMART_BED.getPid())){
                return new LeSyteNoBedBean();
            }
            return new LeTuyaOtherBean();
        } else if (category.equals("kg")) {//开关
            // "kg" splits into valve, socket and environment panel by pid. Every other "kg"
            // product is a touch switch, which adaptFamily later asks for its dp info.
            if (pid.equals(SMARTSOCKET_3.getPid())) {
                return new LeTuyaValveBean();
            }else if(pid.equals(SMARTSOCKET_2.getPid())){
                return new LeTuyaSocketBean();
            }else if(pid.equals(ZIGBEE_TEMP_PLANE.getPid())){
                return new LeTuyaEnviMonitoringPanelBean();
            }
            return new LeTuyaTouchSwitchBean();
        } else if (category.equals("wnykq")) {
            return new LeTuyaInfraredCenterBean();
        } else if (category.equals("znyxss")) {
            if (pid.equals(ZIGBEE_YUYIN_GW.getPid())) {
                return new LeTuyaGatewayBean();
            }
            return new LeTuyaOtherBean();
        } else if (category.equals("dgnzk")) {
            // One literal product id in this category maps to a gateway; every other product here
            // is generic.
            if (pid.equals("l0yohggv5eapkjr1")) {
                return new LeTuyaGatewayBean();
            }
            return new LeTuyaOtherBean();
        } else if (category.equals("qt")) {//其他
            //判断是否支持，不支持返回其他设备
            if (TuyaSceneUtils.isSupportedCategory(pid)) {
                return new LeTuyaRemoteBean();
            } else if (pid.equals("wKIbgibLBL7vdEA3") || pid.equals("LORg9swzXbc1LVyN") || pid.equals("JvihcnJiXk1grl60")) {
                return new LeTuyaInfraredCenterBean();
            } else if (pid.equals(LIANG_YI_JIA.getPid()) || pid.equals(LIANG_YI_JIA2.getPid()) || pid.equals(LIANG_YI_JIA3.getPid())) {
                return new LeTuyaLiangYiJiaBean();
            }else if(pid.equals(PM25.getPid())){
                return new LeTuyaPm25Bean();
            }else if(pid.equals(GSM.getPid())){
                return new LeTuyaGSMBean();
            }else if(pid.equals(ZIGBEE_TEMP_HUMI.getPid())){
                return new LeTuyaTempAndHumidityBean();
            }else if(pid.equals(ZIGBEE_HONGWAI.getPid())){
                return new LeTuyaInfraredBean();
            }
            return new LeTuyaOtherBean();
        } else {
            return new LeTuyaOtherBean();
        }
    }

    public static LeUserInfo adaptUser(MemberBean member) {
        // The display name is the nickname with every "86-" removed, so "86-abc" gives "abc". The
        // untouched nickname is stored separately, and the whole member is kept as Gson JSON.
        // getNickName must be non-null.
        LeUserInfo userInfo = new LeUserInfo(member.getNickName().replaceAll("86-", ""));
        userInfo.setId(member.getMemberId());
        userInfo.setNikeName(member.getNickName());
        userInfo.setRole(member.getRole());
        userInfo.setAdmin(member.isAdmin());
        userInfo.setLinkAccout(member.getAccount());
        userInfo.setIconUrl(member.getHeadPic());
        userInfo.setObject(new Gson().toJson(member));
        userInfo.setStatus(member.getMemberStatus());
        return userInfo;
    }

    public static LeTuyaScene adaptScene(NormalScene scene) {
        LeTuyaScene leTuyaScene = new LeTuyaScene();
        leTuyaScene.setName(scene.getName());
        leTuyaScene.setStatus(scene.isEnabled());
        leTuyaScene.setId(scene.getId());
        leTuyaScene.setObj(scene);
        // Collects the distinct device ids the scene acts on, expanding group actions into the
        // group's member devices.
        List<String> deviceIds = new ArrayList<>();
        if (scene.getActions() != null) {
            // An action is skipped when its entity id is null or "delay", is already collected, or
            // has executor "ruleTrigger", or when there is no current family. The executor must be
            // non-null whenever that check is reached.
            for (SceneAction action : scene.getActions()) {
                //排出无效内容
                if (action.getEntityId() != null
                        && !action.getEntityId().equals("delay")
                        && !deviceIds.contains(action.getEntityId())
                        && !action.getActionExecutor().equals("ruleTrigger")
                        && FamilyManager2.getInstance().getCurrentFamily() != null
                ) {
                    // A device id known to the current family is added directly. Otherwise the id
                    // is read as a numeric group id and that group's devices are added without
                    // duplicates. Actions on device A and on group 7 holding A and B give [A, B]
                    // and a count of 2.
                    if (FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(action.getEntityId()) != null) {
                        deviceIds.add(action.getEntityId());
                    } else {
                        try {
                            // A non-numeric id that matches no device throws
                            // NumberFormatException, which is caught and logged with the action as
                            // JSON; only that action is skipped.
                            long i = Long.parseLong(action.getEntityId());
                            LeGroup leGroup = (LeGroup) FamilyManager2.getInstance().getCurrentFamily().getGroupData().get(i);
                            if (leGroup != null) {
                                for (LeDevice leDevice : leGroup.getDevices()) {
                                    if (deviceIds.indexOf(leDevice.getDeviceId()) == -1) {
                                        ///避免同一个场景添加同一个设备
                                        deviceIds.add((String) leDevice.getDeviceId());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger2.log("数据异常：" + new Gson().toJson(action));
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Ids and count are set only when the scene has an action list; with null actions they
            // keep LeTuyaScene's defaults.
            leTuyaScene.setDeviceId(deviceIds);
            leTuyaScene.setDeviceNum(deviceIds.size());
        }
        return leTuyaScene;
    }

    public static void addDevicesToGroup(LeGroup group, List<String> devIds) {
        // Nothing happens without a current family. devIds must be non-null, since its size is
        // logged first.
        Logger2.log("addDevicesToGroup:" + devIds.size());
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<DeviceBean> groupDeviceBeans = new ArrayList<>();
            //修改群组
            for (String devId : devIds) {
                // Ids the SDK's cached device data does not know are dropped before membership is
                // rebuilt.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null) {
                    groupDeviceBeans.add(deviceBean);
                }
            }
            // Membership is replaced, not merged. If no id resolves, the group ends empty but
            // keeps its previous data type.
            group.getDevices().clear();
            if (groupDeviceBeans.size() > 0) {
                //集合里面的设备列表,同一组内只会出现同一种类型的灯。所以只取第一个作为分组签名
                LeTuyaBaseDevice device = createDeviceByCategory(groupDeviceBeans.get(0));
                group.setDataType(device.getDeviceType());
                //循环赋值，这里按理说应该全部包含
                for (DeviceBean deviceBean : groupDeviceBeans) {
                    LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getDatas().get(deviceBean.getDevId());
                    if (leDevice != null) {
                        group.getDevices().add(leDevice);
                    }
                }
                ((LeTuyaGroup) group).checkoutStatus();

            }
            // The group is written back into the current family's group map even when it ended up
            // empty, using put rather than the putWithoutNotify used during a family sync.
            FamilyManager2.getInstance().getCurrentFamily().getGroupData().put(group.getGroupId(), group);
        }

    }
}
