package com.tuya.smart.tracker.api;

import com.tuya.smart.api.service.MicroService;

import java.util.Map;

/** The usage tracker (service table): business data that goes with the tracked events. */
public abstract class AutoTrackBusinessService extends MicroService {
    public abstract void setTrackerBusiness(Map<String, Object> data);
}
