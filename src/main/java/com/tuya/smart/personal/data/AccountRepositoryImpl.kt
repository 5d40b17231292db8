/*
 * Supplies the account menu list, using a data source chosen once at construction from the
 * "account" section of configList.json.
 */
package com.tuya.smart.personal.data

import com.tuya.smart.personal.base.utils.MenuUtils
import com.tuya.smart.personal.data.source.AccountLocalDataSource
import com.tuya.smart.personal.data.source.AccountRemoteDataSource
import com.tuya.smart.personal.data.source.BaseAccountDataSource
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.syteno.stencil.bean.MenuBean

class AccountRepositoryImpl : IAccountRepository {

    var accountDataSource: BaseAccountDataSource

    init {
        val jsonMenu = PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "account")
        // Any non-null parse result picks the remote source, even an empty one.
        accountDataSource = if (jsonMenu != null) AccountRemoteDataSource() else AccountLocalDataSource()
    }

    override fun getMenuList(): ArrayList<MenuBean> {
        // The local source needs its own converter, and neither call passes a change callback.
        return if(accountDataSource is AccountLocalDataSource) {
            MenuUtils.IPersonalMenuBeansChangeToMenuBeans((accountDataSource as AccountLocalDataSource).getAccountMenuList(), null) as ArrayList<MenuBean>
        } else {
            MenuUtils.IMenuBeansChangeToMenuBeans(accountDataSource.getAccountMenuList(), null) as ArrayList<MenuBean>
        }
    }
}
