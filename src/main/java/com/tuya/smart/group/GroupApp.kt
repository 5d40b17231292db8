package com.tuya.smart.group

import android.content.Context
import android.os.Bundle
import com.tuya.smart.api.module.ModuleApp
import com.tuya.smart.group.activity.GroupListActivity

/**
 * The group bundle's module in the route table: each of its targets (GroupRouter) opens the group
 * list screen, which picks its presenter by the target.
 */
class GroupApp : ModuleApp() {
    override fun route(context: Context, target: String, params: Bundle?, requestCode: Int) {
        GroupListActivity.launcher(context, target, params ?: Bundle(), requestCode)
    }
}
