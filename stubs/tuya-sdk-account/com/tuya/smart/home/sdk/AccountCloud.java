// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the account bundles' calls, on LocalCloud's accounts and homes.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.ArrayList;
import java.util.List;

final class AccountCloud {
    /** Feedback about a device (hdId: its id) or about the app itself (hdId "app"). */
    static final int HD_TYPE_APP = 1;
    static final int HD_TYPE_DEVICE = 2;

    private AccountCloud() {}

    /** What feedback may be about: the devices of the user's homes, then the app. */
    static List<FeedbackTypeRespBean> feedbackTypes(LocalCloud cloud) throws LocalCloud.CloudException {
        List<FeedbackTypeRespBean> out = new ArrayList<>();
        FeedbackTypeRespBean devices = new FeedbackTypeRespBean();
        devices.setType("Devices");
        for (HomeBean h : cloud.homes())
            for (DeviceBean d : h.getDeviceList()) devices.getList().add(type(d.getDevId(), HD_TYPE_DEVICE, d.getName()));
        if (!devices.getList().isEmpty()) out.add(devices);
        FeedbackTypeRespBean other = new FeedbackTypeRespBean();
        other.setType("Other");
        other.getList().add(type("app", HD_TYPE_APP, "App"));
        out.add(other);
        return out;
    }

    private static FeedbackTypeBean type(String hdId, int hdType, String content) {
        FeedbackTypeBean t = new FeedbackTypeBean();
        t.setHdId(hdId);
        t.setHdType(hdType);
        t.setContent(content);
        return t;
    }
}
