package com.tuya.smart.map;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.map.mvp.model.IMapModel;

/**
 * The AMap bundle's service; its presence tells the panels that a map package is there.
 */
public abstract class AbsAmapService extends MicroService {
    /** A map model reporting to the given handler. */
    public abstract IMapModel getMapModel(Context context, SafeHandler handler);
}
