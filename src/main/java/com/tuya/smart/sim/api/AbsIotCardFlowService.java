package com.tuya.smart.sim.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sim.api.plugin.IIotCardLogic;

/** The IoT card bundle's service: the logic of a cellular device's data card (recharge, real-name check). */
public abstract class AbsIotCardFlowService extends MicroService {
    public abstract IIotCardLogic obtainLogic(Context context);
}
