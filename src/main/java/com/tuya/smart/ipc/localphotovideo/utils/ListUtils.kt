/*
 * Splits a list into consecutive subList views of at most size elements, returning a one-element
 * list when it is short enough.
 */
package com.tuya.smart.ipc.localphotovideo.utils

fun <T> List<T>.segment(size: Int): List<List<T>> {
    return if (this.size > size) {
        val list = mutableListOf<List<T>>()
        for (i in indices step size) {
            list.add(this.subList(i, if (i + size > this.size) this.size else i + size))
        }
        list
    } else {
        listOf(this)
    }
}
