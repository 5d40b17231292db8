package com.tuya.group_usecase_api.builder;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What a group model works on: the group (id, name, product, mesh or gateway ids), the device it
 * was opened from, the devices the user selected and, worked out from them, those to add and remove.
 */
public class GroupBuilder {

    private long groupId;
    private String groupName;
    private String devId;
    private String productId;
    private String meshId;
    private String localId;
    private String vendorId;
    private String categoryCode;
    private String meshType;
    private List<String> codeList = new ArrayList<>();
    private List<String> pccList;
    private ArrayList<DeviceBean> allSelectedBeans = new ArrayList<>();
    private ArrayList<DeviceBean> addBeans = new ArrayList<>();
    private ArrayList<DeviceBean> removeBeans = new ArrayList<>();

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getMeshType() {
        return meshType;
    }

    public void setMeshType(String meshType) {
        this.meshType = meshType;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<String> getPccList() {
        return pccList;
    }

    public void setPccList(List<String> pccList) {
        this.pccList = pccList;
    }

    public ArrayList<DeviceBean> getAllSelectedBeans() {
        return allSelectedBeans;
    }

    public void setAllSelectedBeans(ArrayList<DeviceBean> allSelectedBeans) {
        this.allSelectedBeans = allSelectedBeans;
    }

    public ArrayList<DeviceBean> getAddBeans() {
        return addBeans;
    }

    public void setAddBeans(ArrayList<DeviceBean> addBeans) {
        this.addBeans = addBeans;
    }

    public ArrayList<DeviceBean> getRemoveBeans() {
        return removeBeans;
    }

    public void setRemoveBeans(ArrayList<DeviceBean> removeBeans) {
        this.removeBeans = removeBeans;
    }

    public static class Builder {

        private final GroupBuilder builder = new GroupBuilder();

        public Builder setGroupId(long groupId) {
            builder.groupId = groupId;
            return this;
        }

        public Builder setDevId(String devId) {
            builder.devId = devId;
            return this;
        }

        public Builder setProductId(String productId) {
            builder.productId = productId;
            return this;
        }

        public Builder setMeshId(String meshId) {
            builder.meshId = meshId;
            return this;
        }

        public Builder setLocalId(String localId) {
            builder.localId = localId;
            return this;
        }

        public Builder setVendorId(String vendorId) {
            builder.vendorId = vendorId;
            return this;
        }

        public Builder setCategoryCode(String categoryCode) {
            builder.categoryCode = categoryCode;
            return this;
        }

        public Builder setMeshType(String meshType) {
            builder.meshType = meshType;
            return this;
        }

        public Builder setPccList(List<String> pccList) {
            builder.pccList = pccList;
            return this;
        }

        public Builder setCodeList(List<String> codeList) {
            builder.codeList = codeList;
            return this;
        }

        public GroupBuilder build() {
            return builder;
        }
    }
}
