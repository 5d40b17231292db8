/*
 * Base for a device shown in lists: it holds identity, naming, room, type, state flags and icons,
 * and subclasses supply the item layout and bind views in convert. Identity is the deviceId:
 * hashCode uses it, equals compares hash codes, and compareTo returns 0 for equal ids before it
 * compares names. The action hooks (click, rename, delete, reset, special command, online check,
 * recycling) are empty here for subclasses to override, while gotoAddActivity opens the
 * add-device-type screen through ARouter.
 */
package cn.calvito.v4.common.iot.data.bean;

import logging.core.Logger2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

import android.content.Context;

import cn.calvito.v4.common.iot.data.callback.DeleteCallback;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LeDevice implements Recyclable, Comparable<LeDevice> {
    protected String mac;
    private int type;
    private Object deviceId = null;
    private String name;
    private boolean isSelect = false;
    private String roomName = null;
    private DeviceType deviceType = null;
    private int priority = 0;
    /**
     * Holds two icon resource ids by default; setResIconId stores the caller's array and
     * getResIconId hands that same array back, so writes through either one reach the device.
     */
    protected int[] resIconId = new int[2];
    private boolean isOnline = true;
    private boolean isShare = false;
    private boolean isGroup = false;
    private Object deviceObj = null;
    private boolean isCommercialVersion = false;
    private boolean isLightCommercialVersion = false;
    /**
     * Defaults: version 100 and online true.
     */
    private int version = 100;
    protected String partentId = null;
    /**
     * Set during field initialization, before any subclass field initializer or constructor body
     * runs, so getItemLayoutId must not rely on the subclass's own fields; with no setter, the
     * value is fixed for the object's life.
     */
    private int layoutId = getItemLayoutId();

    public void checkOnlineStatus() {
    }

    public abstract void convert(ViewFinder viewFinder);

    public void delete(DeleteCallback callback) {
    }

    /**
     * Devices whose deviceId hashes match count as equal, whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        return hashCode() == obj.hashCode();
    }

    public Object getDeviceId() {
        return this.deviceId;
    }

    public Object getDeviceObj() {
        return this.deviceObj;
    }

    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    public int getLayoutId() {
        return this.layoutId;
    }

    public String getMac() {
        return this.mac;
    }

    public String getName() {
        return this.name;
    }

    public String getPartentId() {
        return this.partentId;
    }

    public int getPriority() {
        return this.priority;
    }

    protected abstract int getItemLayoutId();

    public int[] getResIconId() {
        return this.resIconId;
    }

    /**
     * getRoomName and getSortByName both turn null into "" so callers can use the result without a
     * null check.
     */
    public String getRoomName() {
        String str = this.roomName;
        return str == null ? "" : str;
    }

    public String getSortByName() {
        String str = this.name;
        return str == null ? "" : str;
    }

    public int getType() {
        return this.type;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Needs a deviceType to be set; its int code goes to the add screen as KEY_ADD_TYPE, e.g.
     * LIGHT sends 1.
     */
    public void gotoAddActivity(Context context) {
        Postcard postcard = ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
        postcard.withInt("KEY_ADD_TYPE", getDeviceType().getDeviceType());
        postcard.navigation(context);
    }

    /**
     * deviceId must be set before the device is hashed, compared with equals or compareTo, or put
     * in a hash collection, because this dereferences it.
     */
    @Override
    public int hashCode() {
        return this.deviceId.hashCode();
    }

    public boolean isCommercialVersion() {
        return this.isCommercialVersion;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public boolean isLightCommercialVersion() {
        return this.isLightCommercialVersion;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShare() {
        return this.isShare;
    }

    public void onClick(Context context) {
    }

    @Override
    public void onRecyce() {
    }

    public void rename(Context context) {
    }

    /** A device-specific command (a module's device sends it; others have none). */
    public void specialCmd(int cmd) {
    }

    public void resetDeivce(DeleteCallback callback) {
    }

    /**
     * Logs the device name and the new value before storing it; setLightCommercialVersion does the
     * same.
     */
    public void setCommercialVersion(boolean isCommercialVersion) {
        Logger2.info("setCommercialVersion:" + getName() + " " + isCommercialVersion);
        this.isCommercialVersion = isCommercialVersion;
    }

    public void setDeviceId(Object obj) {
        this.deviceId = obj;
    }

    public void setDeviceObj(Object obj) {
        this.deviceObj = obj;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setLightCommercialVersion(boolean isLightCommercialVersion) {
        Logger2.info("setLightCommercialVersion:" + getName() + " " + isLightCommercialVersion);
        this.isLightCommercialVersion = isLightCommercialVersion;
    }

    public void setMac(String str) {
        this.mac = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setResIconId(int[] iArr) {
        this.resIconId = iArr;
    }

    public void setRoomName(String str) {
        this.roomName = str;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setVersion(int i) {
        this.version = i;
    }

    @Override
    public String toString() {
        return "LeDevice{deviceId=" + this.deviceId + ", name='" + this.name + "', deviceType=" + this.deviceType + ", roomName=" + this.roomName + ", deviceObj=" + this.deviceObj + ", layoutId=" + this.layoutId + '}';
    }

    /**
     * Runs the no-argument constructor first, so the field defaults and layoutId are in place
     * before the name is set.
     */
    public LeDevice(String str) {
        this();
        this.name = str;
    }

    public LeDevice() {
    }

    /**
     * A null argument returns 1, and a null own name returns -1 against a non-null one. Example:
     * "Lamp 2" against "Lamp 12" trims to "Lamp2" and "Lamp12"; both numbers start at index 4
     * behind "Lamp", so 2 - 12 = -10 puts Lamp 2 first.
     */
    @Override
    public int compareTo(LeDevice leDevice) {
        if (leDevice == null) {
            return 1;
        }
        if (this == leDevice || equals(leDevice)) {
            return 0;
        }
        String str = this.name;
        String otherName = leDevice.name;
        Logger2.debug(str + "" + otherName);
        if (str == null) {
            return otherName == null ? 0 : -1;
        } else if (otherName == null) {
            return 1;
        } else {
            String trimmed = str.replaceAll(" ", "");
            String otherTrimmed = otherName.replaceAll(" ", "");
            Pattern pattern = Pattern.compile("(\\d+)");
            Matcher matcher = pattern.matcher(trimmed);
            Matcher otherMatcher = pattern.matcher(otherTrimmed);
            int index = 0;
            int otherIndex = 0;
            // Compare the numeric parts found at the same position after an equal prefix
            while (matcher.find()) {
                String number = matcher.group(1);
                String otherNumber = null;
                if (otherMatcher.find()) {
                    otherNumber = otherMatcher.group(1);
                }
                if (number == null || otherNumber == null) {
                    break;
                }
                // Numbers are compared only when they start at the same index with identical text
                // before them; the first mismatch, or one name running out of numbers, ends the
                // loop.
                index = trimmed.indexOf(number, index);
                otherIndex = otherTrimmed.indexOf(otherNumber, otherIndex);
                if (index != otherIndex) {
                    break;
                }
                System.out.println("name1=" + trimmed.length() + "\nname2=" + otherTrimmed.length());
                System.out.println("index1=" + index + ",index2=" + otherIndex);
                if (!trimmed.substring(0, index).equals(otherTrimmed.substring(0, otherIndex))) {
                    break;
                }
                // A digit run longer than a long can hold makes Long.parseLong throw
                // NumberFormatException.
                long value = Long.parseLong(number);
                long otherValue = Long.parseLong(otherNumber);
                if (value != otherValue) {
                    return (int) (value - otherValue);
                }
            }
            // Tie-break on the untrimmed names, so names that differ only in spaces are ordered by
            // plain String comparison.
            return this.name.compareTo(leDevice.name);
        }
    }
}
