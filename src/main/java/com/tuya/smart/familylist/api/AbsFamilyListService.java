package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.view.View;

import com.tuya.smart.api.service.MicroService;

/** The family list bundle's service, looked up by this class's name: shows the homes to pick from at an anchor. */
public abstract class AbsFamilyListService extends MicroService {
    public abstract void show(Activity activity, View anchorView);
}
