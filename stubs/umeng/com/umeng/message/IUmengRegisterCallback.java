// Stand-in for the Umeng push SDK (com.umeng), a push service that can't be had.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
