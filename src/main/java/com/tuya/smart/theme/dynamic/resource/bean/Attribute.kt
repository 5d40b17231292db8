package com.tuya.smart.theme.dynamic.resource.bean

/**
 * One attribute of a compiled XML element: its name without the namespace prefix ("color",
 * "state_pressed") and its compiled value ("#ff000000", "@2131099648", "10.0dip").
 */
class Attribute(val name: String, val value: String)
