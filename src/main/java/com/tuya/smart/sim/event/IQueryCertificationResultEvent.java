package com.tuya.smart.sim.event;

/** Subscriber of {@link QueryCertificationEventModel}. */
public interface IQueryCertificationResultEvent {
    void onEvent(QueryCertificationEventModel model);
}
