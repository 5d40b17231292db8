package com.tuya.smart.feedback.api;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.api.service.MicroService;

/** The feedback bundle's service (service table): whether the user has unread answers to a feedback. */
public abstract class FeedbackService extends MicroService {
    public abstract void feedbackUnRead(Business.ResultListener<Boolean> listener);
}
