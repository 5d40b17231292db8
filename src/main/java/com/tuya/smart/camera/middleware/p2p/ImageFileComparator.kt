package com.tuya.smart.camera.middleware.p2p

import java.io.File

/** The pictures of a panorama in the order they were taken: by file name. */
class ImageFileComparator : Comparator<File> {
    override fun compare(first: File, second: File): Int = first.name.compareTo(second.name)
}
