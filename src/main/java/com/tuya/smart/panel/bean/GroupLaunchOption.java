package com.tuya.smart.panel.bean;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * A group panel's launch options: the group's virtual device and its data point codes.
 */
public class GroupLaunchOption extends BaseLaunchOption {

    public void setDpCodes(Map<String, String> dpCodes) {
        mDevInfo.putString("dpCodes", JSON.toJSONString(dpCodes));
    }
}
