package com.tuya.smart.ipc.messagecenter.bean;

import java.util.List;

/**
 * The key frames of a video message as the SDK lists them (JSON {@code {"jpegInfo": [...]}}).
 */
public class MJPEGInfoBean {
    private List<MJPEGInfoItemBean> jpegInfo;

    public List<MJPEGInfoItemBean> getJpegInfo() {
        return jpegInfo;
    }

    public void setJpegInfo(List<MJPEGInfoItemBean> jpegInfo) {
        this.jpegInfo = jpegInfo;
    }
}
