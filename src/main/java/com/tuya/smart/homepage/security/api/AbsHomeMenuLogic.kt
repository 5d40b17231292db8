package com.tuya.smart.homepage.security.api

import com.tuya.smart.homepage.trigger.api.impl.DefaultLifecycleListener
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener

/**
 * AbsHomeMenuLogic, implement specific functions in subclasses
 */
abstract class AbsHomeMenuLogic : DefaultLifecycleListener(), ITabChangedListener
