package com.tuya.smart.activator.ui.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A mesh device that a mesh pairing added, as the pairing pages hand it on in a bundle. */
public class MeshUiBean implements Parcelable {
    private final String name;
    private final String deviceId;
    private final String iconUrl;
    private final String nodeId;

    public MeshUiBean(String name, String deviceId, String iconUrl, String nodeId) {
        this.name = name;
        this.deviceId = deviceId;
        this.iconUrl = iconUrl;
        this.nodeId = nodeId;
    }

    protected MeshUiBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getName() { return name; }
    public String getDeviceId() { return deviceId; }
    public String getIconUrl() { return iconUrl; }
    public String getNodeId() { return nodeId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(deviceId);
        dest.writeString(iconUrl);
        dest.writeString(nodeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeshUiBean> CREATOR = new Creator<MeshUiBean>() {
        @Override
        public MeshUiBean createFromParcel(Parcel in) {
            return new MeshUiBean(in);
        }

        @Override
        public MeshUiBean[] newArray(int size) {
            return new MeshUiBean[size];
        }
    };
}
