package com.tuya.smart.social.auth.manager.api

import com.tuya.smart.api.service.MicroService

/** The social authorization manager's service (service table); none is registered here: the platforms are outside services. */
abstract class AbsSocialAuthManager : MicroService(), ISocialAuthManager
