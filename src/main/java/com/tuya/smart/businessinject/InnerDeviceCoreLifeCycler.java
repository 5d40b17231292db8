package com.tuya.smart.businessinject;

import com.tuya.smart.businessinject.api.ITYSdkLifecycle;

/** The built-in lifecycle used when no ITYSdkLifecycle service is registered. */
class InnerDeviceCoreLifeCycler implements ITYSdkLifecycle {
}
