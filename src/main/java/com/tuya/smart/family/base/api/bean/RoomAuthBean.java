package com.tuya.smart.family.base.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A room and whether a member may use it; handed between screens as a parcel. */
public class RoomAuthBean implements Parcelable {

    public static final Creator<RoomAuthBean> CREATOR = new Creator<RoomAuthBean>() {
        @Override
        public RoomAuthBean createFromParcel(Parcel in) {
            RoomAuthBean bean = new RoomAuthBean();
            bean.roomId = in.readLong();
            bean.name = in.readString();
            bean.type = in.readInt();
            bean.auth = in.readInt() != 0;
            return bean;
        }

        @Override
        public RoomAuthBean[] newArray(int size) {
            return new RoomAuthBean[size];
        }
    };

    private long roomId;
    private String name;
    private int type;
    private boolean auth;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(roomId);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(auth ? 1 : 0);
    }
}
