/*
 * Models an authorization event: an action string plus a nested data object carrying cp, code and
 * errMsg. getActionType maps the action text to one of three int constants. The two success checks
 * combine that mapping with a code of "0" in the data.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 授权结果实体bean
 */
@Keep
public class CPAuthResultBean implements Serializable {


    /**
     * 未知事件
     */
    public static final int ACTION_UNKNOWN = 0;

    /**
     * 授权成功
     */
    public static final int ACTION_BIND = 1;

    /**
     * 解绑
     */
    public static final int ACTION_UNBIND = 2;

    private String action;
    private CPAuthResultDataBean data;

    public String getAction() {
        return action;
    }

    /**
     * 获取事件类型
     *
     * @return 事件类型值
     */
    public int getActionType() {
        // Matching is exact and case-sensitive, and a null or any other action falls through to
        // ACTION_UNKNOWN. For example, "cpAuthResult" gives 1, "cpUnbindUserDevice" gives 2 and
        // "cpunbinduserdevice" gives 0.
        if (TextUtils.equals("cpAuthResult", action)) {
            return ACTION_BIND;
        }
        if (TextUtils.equals("cpUnbindUserDevice", action)) {
            return ACTION_UNBIND;
        }
        return ACTION_UNKNOWN;
    }

    public CPAuthResultDataBean getData() {
        return data;
    }

    /**
     * 是否授权成功
     *
     * @return 授权成功：true
     * 授权失败：false
     */
    public boolean isCpAuthSuccess() {
        // True only for a bind action whose data is present with a code of exactly "0". Missing
        // data, a null code or any other code such as "1" gives false.
        return getActionType() == ACTION_BIND
                && data != null && TextUtils.equals("0", data.getCode());
    }

    /**
     * 是否解除授权成功
     *
     * @return 解除授权成功：true
     * 解除授权失败：false
     */
    public boolean isCpUnbindSuccess() {
        // Same rule as the bind check, but for the unbind action: a code of "0" on any other
        // action still gives false.
        return getActionType() == ACTION_UNBIND
                && data != null && TextUtils.equals("0", data.getCode());
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(CPAuthResultDataBean data) {
        this.data = data;
    }


    /**
     * Event payload. code is compared as text, so only the string "0" counts as success, not "00"
     * or " 0".
     */
    @Keep
    public static class CPAuthResultDataBean implements Serializable {

        private String cp;

        private String errMsg;

        private String code;

        public String getCode() {
            return code;
        }

        public String getCp() {
            return cp;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }
}
