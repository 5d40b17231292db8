package com.tuya.android.eventbus;

import androidx.lifecycle.MutableLiveData;

/** One named channel of the live-data bus (TuyaLiveBusCore keeps them by name). */
public class TuyaLiveData<T> extends MutableLiveData<T> {
    private final String channelName;

    public TuyaLiveData(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
