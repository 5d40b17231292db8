package com.tuya.smart.camera.base.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

/** A day's recordings on the camera's card, as the camera's day query answers them: their count and parts. */
public class RecordInfoBean {
    private int count;
    @JSONField(alternateNames = {"timePieces"})
    private List<TimePieceBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TimePieceBean> getItems() {
        return items;
    }

    public void setItems(List<TimePieceBean> items) {
        this.items = items;
    }
}
