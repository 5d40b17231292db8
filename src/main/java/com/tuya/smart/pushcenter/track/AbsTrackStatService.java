package com.tuya.smart.pushcenter.track;

import com.tuya.smart.api.service.MicroService;

/** Tracks the registration of a push channel (its token and provider). */
public abstract class AbsTrackStatService extends MicroService {

    public abstract void trackRegister(String pushToken, String pushProvider);
}
