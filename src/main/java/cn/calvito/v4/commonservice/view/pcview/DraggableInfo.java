/*
 * Describes one draggable item as a serializable value: label, id, linked device id, stored
 * bounds, capability flags and an optional icon resource. It looks up the device from the current
 * family on each call instead of keeping a reference. It also builds DraggableButton views tagged
 * with itself. Equality and hash code depend on the device id alone.
 */
package cn.calvito.v4.commonservice.view.pcview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import java.io.Serializable;

public class DraggableInfo implements Serializable {
    private String text;
    private int id;
    private String deviceId;
    /**
     * Stored bounds, held only as values; nothing in this class computes them.
     */
    private int left, right, top, bottom;
    private boolean isCanTouch = false;//是否可以点击
    private boolean isCanLeftOrRight = false;//是否可以左右拖动
    private boolean isCanUpOrDown = false;//是否可以上下拖动
    private boolean isCanSwitch = false;//是否可以开启关闭。
    private boolean isSelect = false;//是否选择
    /**
     * -1 means no cached icon, so getPic falls back to the device's first icon.
     */
    private int picResId = -1;


    public DraggableInfo(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public int getBottom() {
        return bottom;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getId() {
        return id;
    }

    /**
     * setTag runs after the image is set, so the tag-driven device state can override that icon.
     */
    public ImageView getImageView(Context context) {
        DraggableButton imageView = new DraggableButton(context);
        imageView.setImageResource(getPic());
        imageView.setTag(this);
        return imageView;
    }

    /**
     * Returns null when no family is current or the id is absent, so callers must null-check the
     * result.
     */
    public LeDevice getLeDevice() {
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            return FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        }
        return null;
    }

    public int getLeft() {
        return left;
    }

    /**
     * Tries the cached picResId first, then the device's first icon, and returns -1 when neither
     * exists.
     */
    public int getPic() {
        if (picResId != -1) {
            return picResId;
        }
        LeDevice device = getLeDevice();
        if (device != null) {
            return device.getResIconId()[0];
        }
        return -1;
    }

    public int getRight() {
        return right;
    }

    public String getText() {
        return text;
    }

    public int getTop() {
        return top;
    }

    public boolean isCanLeftOrRight() {
        return isCanLeftOrRight;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two infos with the same device id are equal whatever their text, id or bounds; two null
        // device ids also match, since TextUtils.equals treats null as equal to null.
        return obj instanceof DraggableInfo && TextUtils.equals(((DraggableInfo) obj).deviceId, deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    public boolean isCanSwitch() {
        return isCanSwitch;
    }

    public boolean isCanTouch() {
        return isCanTouch;
    }

    public boolean isCanUpOrDown() {
        return isCanUpOrDown;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setCanLeftOrRight(boolean canLeftOrRight) {
        isCanLeftOrRight = canLeftOrRight;
    }

    public void setCanSwitch(boolean canSwitch) {
        isCanSwitch = canSwitch;
    }

    public void setCanTouch(boolean canTouch) {
        isCanTouch = canTouch;
    }

    public void setCanUpOrDown(boolean canUpOrDown) {
        isCanUpOrDown = canUpOrDown;
    }

    public void setDeviceId(String deviceId) {
        LeDevice device = getLeDevice();
        if (device != null) {
            picResId = device.getResIconId()[0];
        } else {
            picResId = -1;
        }
        this.deviceId = deviceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
