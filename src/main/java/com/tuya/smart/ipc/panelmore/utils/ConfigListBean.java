/*
 * Data holder for a list of entries, each with a type string, a height and a list of bind types;
 * it has accessors only and no logic, and every field stays null or zero until its setter is
 * called.
 */
package com.tuya.smart.ipc.panelmore.utils;

import java.util.List;

class ConfigListBean {
    private List<CameraSettingIndexBean> cameraSettingIndex;

    public List<CameraSettingIndexBean> getCameraSettingIndex() {
        return cameraSettingIndex;
    }

    public void setCameraSettingIndex(List<CameraSettingIndexBean> cameraSettingIndex) {
        this.cameraSettingIndex = cameraSettingIndex;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class CameraSettingIndexBean {
        private List<String> bindTypes;
        private int height;
        private String type;

        public List<String> getBindTypes() {
            return bindTypes;
        }

        public int getHeight() {
            return height;
        }

        public String getType() {
            return type;
        }

        public void setBindTypes(List<String> bindTypes) {
            this.bindTypes = bindTypes;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
