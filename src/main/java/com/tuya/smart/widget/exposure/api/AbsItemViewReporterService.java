package com.tuya.smart.widget.exposure.api;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.service.MicroService;

/**
 * The service that reports which rows of a list were shown to the user (an exposure report); the
 * app registers none, so its callers go without one.
 */
public abstract class AbsItemViewReporterService extends MicroService {

    public abstract ItemViewReporterApi getItemReporter(RecyclerView recyclerView);
}
