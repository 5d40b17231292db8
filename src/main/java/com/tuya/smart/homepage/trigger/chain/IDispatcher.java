package com.tuya.smart.homepage.trigger.chain;

import com.tuya.smart.homepage.trigger.api.enums.FragmentLifecycleEnum;

/** Hands a lifecycle step of the home page fragment to its listeners. */
public interface IDispatcher {
    void dispatch(FragmentLifecycleEnum trigger);
}
