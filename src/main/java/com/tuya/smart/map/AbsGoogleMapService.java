package com.tuya.smart.map;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.map.mvp.model.IMapModel;

/** The Google map bundle's service: a map model reporting to the given handler (not in the app: nothing registers it). */
public abstract class AbsGoogleMapService extends MicroService {
    public abstract IMapModel getMapModel(Context context, SafeHandler handler);
}
