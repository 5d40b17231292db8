/*
 * Orders home items by descending clientSortId, so larger ids come first and equal ids compare as
 * 0.
 */
package com.tuya.smart.panel.base.utils

import com.tuya.smart.homepage.view.bean.HomeItemUIBean

internal object ClientSortComparator : Comparator<HomeItemUIBean> {

    override fun compare(o1: HomeItemUIBean, o2: HomeItemUIBean): Int {
        return if (o2.clientSortId > o1.clientSortId) 1 else if (o2.clientSortId == o1.clientSortId) 0 else -1
    }
}
