package com.tuya.smart.activator.device.list.api.interfaces

/** The host of the device type list, told of its top bar's line (the list's screens are not in the tree). */
interface IToolbarLineStateListener
