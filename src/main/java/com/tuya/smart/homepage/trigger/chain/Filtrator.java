package com.tuya.smart.homepage.trigger.chain;

/** One step of a lifecycle event's chain: does its part and goes on down the chain. */
public interface Filtrator {
    void filter(Chain chain);

    /** The rest of the chain. */
    interface Chain {
        void proceed();
    }
}
