package com.tuya.smart.commonbiz.api.iconfont;

import android.graphics.Typeface;

import com.tuya.smart.api.service.MicroService;

/**
 * The icon font service (a bundle's service API): the app's icon font, which panels draw their icons with.
 */
public abstract class AbsIconFontService extends MicroService {

    public abstract Typeface loadIconFont();
}
