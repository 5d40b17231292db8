package com.tuya.smart.activator.auto.ui.sub.help

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean

/** The help list of the sub-devices a gateway takes: its screen, presenter and model. */
interface Contract {
    interface View {
        fun onQueryListSuccess(list: List<CategoryLevelThirdBean>)

        fun showToast(msg: String?)
    }

    interface Presenter {
        fun queryList(id: String)
    }

    interface Model {
        fun queryList(gwPid: String)

        fun getList(): List<CategoryLevelThirdBean>

        fun onDestroy()
    }
}
