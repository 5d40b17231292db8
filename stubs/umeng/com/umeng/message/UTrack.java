// Stand-in for the Umeng push SDK (com.umeng), a push service that can't be had.
package com.umeng.message;

public final class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
