/*
 * Holds a timer condition's fields and turns its loops pattern into a display label. The four
 * preset TimerType patterns map to app string resources, and any other pattern goes to
 * getCustomTimerSubtitle.
 */
package com.tuya.smart.scene.business.extensions

import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.business.R
import java.io.IOException

data class TimerExpression(
        val date: String?,
        val timeZoneId: String?,
        val loops: String?,
        val time: String?
) {
    @Throws(IOException::class)
    fun covertModeToShow() = when(this.loops) {
        TimerType.MODE_REPEAT_WEEKDAY.type -> MicroContext.getApplication().getString(R.string.weekday)
        TimerType.MODE_REPEAT_WEEKEND.type -> MicroContext.getApplication().getString(R.string.weekend)
        TimerType.MODE_REPEAT_EVERYDAY.type -> MicroContext.getApplication().getString(R.string.everyday)
        TimerType.MODE_REPEAT_ONCE.type -> MicroContext.getApplication().getString(R.string.once_day)
        else -> this.loops?.let {
            getCustomTimerSubtitle(MicroContext.getApplication(), it)
        }
    } ?: ""
}
