package com.tuya.smart.personal.plug

/** Where a cell sits in its group of the personal page: its corners round at the group's top and bottom. */
enum class TabCellPosition {
    TOP, CENTER, BOTTOM, TOP_AND_BOTTOM
}
