package com.tuya.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;

/** The service that asks the user to rate the app in the store (its implementation is the store's, not in this app). */
public abstract class TuyaGoogleCommentService extends MicroService {

    public abstract void LaunchGoogleCommentGuide(Context context, Bundle bundle);
}
