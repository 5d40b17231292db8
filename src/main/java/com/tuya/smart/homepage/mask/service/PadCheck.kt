package com.tuya.smart.homepage.mask.service

import com.syteno.stencil.utils.PadUtil

/** Whether the app runs in its pad layout, where the home page shows no guide mask. */
fun computePad(): Boolean = PadUtil.isPad()
