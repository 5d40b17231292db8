package com.tuya.smart.audiospectrum.api.bean

/** A song of the phone's music library. */
data class Song(val id: Long, val name: String?, val path: String?, val singer: String, val time: String)
