package com.tuya.smart.homepage.menu.api

import com.tuya.smart.api.service.MicroService
import com.tuya.smart.homepage.security.api.IHomePageMenuService

/** The home page menu's service: a menu plug-in for a context or a fragment. */
abstract class AbsHomePageMenuService : MicroService(), IHomePageMenuService
