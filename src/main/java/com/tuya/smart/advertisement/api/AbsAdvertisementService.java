package com.tuya.smart.advertisement.api;

import android.content.Context;
import android.view.View;

import com.tuya.smart.api.service.MicroService;

/** The advertisement bundle's service (service table): a banner for a place in the app; an ad service, none is registered. */
public abstract class AbsAdvertisementService extends MicroService {
    public abstract View getADBannerView(Context context, String place);
}
