// Stand-in for the cloud SDK (not served): HgwBean, written from its callers.
package com.tuya.smart.android.hardware.bean;

public class HgwBean implements java.io.Serializable, android.os.Parcelable {
    private String gwId;
    private String productKey;

    public String version;
    @SuppressWarnings("unchecked")
    public String getGwId() { return gwId; }
    @SuppressWarnings("unchecked")
    public String getProductKey() { return productKey; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public void setProductKey(String productKey) { this.productKey = productKey; }

    // handed between screens in a Bundle: as its JSON
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(com.alibaba.fastjson.JSON.toJSONString(this)); }

    public static final android.os.Parcelable.Creator<HgwBean> CREATOR = new android.os.Parcelable.Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(android.os.Parcel in) { return com.alibaba.fastjson.JSON.parseObject(in.readString(), HgwBean.class); }

        @Override
        public HgwBean[] newArray(int size) { return new HgwBean[size]; }
    };
}
