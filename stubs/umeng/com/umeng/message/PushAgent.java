// Stand-in for the Umeng push SDK (com.umeng), a push service that can't be had: it never registers by itself;
// the registration callback is kept so that a caller (a test) can deliver a device token.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static PushAgent instance;
    private String resourcePackageName;
    private IUmengRegisterCallback registerCallback;
    private String alias;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void register(IUmengRegisterCallback callback) {
        this.registerCallback = callback;
    }

    public IUmengRegisterCallback getRegisterCallback() {
        return registerCallback;
    }

    /** Keeps the alias; there is no push server, so the callback hears that it was not sent. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = alias;
        callBack.onMessage(false, "no push service");
    }

    /** Drops the alias if it is the one kept; the callback hears that no push server was told. */
    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        callBack.onMessage(false, "no push service");
    }

    public String getAlias() {
        return alias;
    }
}
