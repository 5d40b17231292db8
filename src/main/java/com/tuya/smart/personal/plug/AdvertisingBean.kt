package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

/** The personal page's advertising row: the advertisement service's banner takes its place. */
class AdvertisingBean : TextBean()
