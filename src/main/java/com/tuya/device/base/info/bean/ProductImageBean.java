/*
 * Carries a list of image URLs and a tag, and can be passed between Android components as a
 * Parcelable.
 */
package com.tuya.device.base.info.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductImageBean implements Parcelable {

    private List<String> urlList;
    private String tag;
    /**
     * Used by the platform to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<ProductImageBean> CREATOR = new Creator<ProductImageBean>() {
        @Override
        public ProductImageBean createFromParcel(Parcel in) {
            return new ProductImageBean(in);
        }

        @Override
        public ProductImageBean[] newArray(int size) {
            return new ProductImageBean[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public ProductImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The list is written before the tag, and the Parcel constructor must read them in this
        // same order or the fields will be swapped or corrupted.
        parcel.writeStringList(this.urlList);
        parcel.writeString(this.tag);
    }

    protected ProductImageBean(Parcel in) {
        this.urlList = in.createStringArrayList();
        this.tag = in.readString();
    }


}
