/*
 * Holds an OAuth response that carries account identity (account id, account type and app id in a
 * nested object) and an error map of string keys to string values. Both are plain properties with
 * no checks, so either may be null and callers must test before use.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description 实体bean
 */
@Keep
public class TVSOauthBean implements Serializable {
    private AccountBaseInfo accountBaseInfo;
    private Map<String, String> error;

    public AccountBaseInfo getAccountBaseInfo() {
        return accountBaseInfo;
    }

    public Map<String, String> getError() {
        return error;
    }

    public void setAccountBaseInfo(AccountBaseInfo accountBaseInfo) {
        this.accountBaseInfo = accountBaseInfo;
    }

    public void setError(Map<String, String> error) {
        this.error = error;
    }

    /**
     * Package-private, so code outside this package cannot name this type, even though
     * getAccountBaseInfo is public.
     */
    static class AccountBaseInfo implements Serializable {

        private String acctId;
        private String acctType;
        private String appId;

        public String getAcctId() {
            return acctId;
        }

        public String getAcctType() {
            return acctType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAcctId(String acctId) {
            this.acctId = acctId;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

    }
}
