package com.tuya.group_usecase_api.core

import com.tuya.smart.api.service.MicroService

/** The group bundle's service behind [GroupCoreManager], found in the service table. */
abstract class GroupCoreService : MicroService(), IGroupCore
