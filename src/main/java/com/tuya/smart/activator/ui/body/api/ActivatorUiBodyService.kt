package com.tuya.smart.activator.ui.body.api

import com.tuya.smart.api.service.MicroService

/** The service (in the service table) that does the work of {@link IActivatorUiBody}. */
abstract class ActivatorUiBodyService : MicroService(), IActivatorUiBody
