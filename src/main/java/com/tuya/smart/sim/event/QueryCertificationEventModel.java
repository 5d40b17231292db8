package com.tuya.smart.sim.event;

/** Posted on the SDK's bus when the certification page closes: the card's real-name state is asked again. */
public class QueryCertificationEventModel {
}
