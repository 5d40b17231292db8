package com.tuya.smart.activator.device.list.api

import androidx.fragment.app.Fragment

/** The device type list's page that a host screen shows. */
abstract class TyBaseDeviceListFragment : Fragment()
