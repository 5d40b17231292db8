/*
 * Converts a list of panel menu descriptions into the UI list beans that render them. For each
 * menu bean, menu2IUIItemBean first asks the transfer stages held by the DataTransferManager
 * singleton to convert it. If no stage does, a fixed chain of tag and type checks builds a
 * heading, switch, button, spacer or clickable row. The finished list then goes through filter,
 * which drops an "other" section heading that has no clickable row below it.
 */
package com.tuya.smart.panel.usecase.panelmore.utils

import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.panel.usecase.R
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean
import com.tuya.smart.panel.usecase.panelmore.bean.RemoveEnum
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag
import com.tuya.smart.panel.usecase.panelmore.manager.DataTransferManager
import com.tuya.smart.panel.usecase.panelmore.manager.IUIItemBeanTransfer
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.plug.empty.EmptyBean
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextBean
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextBean

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object DataTransferUtil {

    // Drops the "other" section heading when no clickable item follows it.
    fun filter(datas: ArrayList<IUIItemBean>) {
        // The scan works on a copy, and the result is written back into datas at the end, so the
        // caller's list is changed in place.
        val copyList = CopyOnWriteArrayList<IUIItemBean>()
        copyList.addAll(datas)
        var emptyFlag = true
        // The scan runs upward from the last item. Any clickable or subtitle-clickable row below
        // the heading clears emptyFlag, even one under a later heading, and the loop stops at the
        // bottom-most other-section heading. Example: [other heading, EmptyBean, SwitchTextBean]
        // loses its heading, but [other heading, ClickableTextBean] keeps it.
        for (i in copyList.size - 1 downTo 0) {

            val currentBean = copyList[i]

            if (currentBean is ClickableTextBean || currentBean is SubTitleClickableBean) {
                emptyFlag = false
            }

            if (currentBean is SubHeadingTextBean) {
                if (PanelMoreConfigTag.TAG_OTHER_SECTION.equals(currentBean.tag)) {
                    if (emptyFlag) {
                        copyList.removeAt(i)
                    }
                    break
                }
            }
        }
        datas.clear()
        datas.addAll(copyList)
    }

    /**
     * Each menu bean yields at most one UI bean, and a bean that no rule matches is dropped.
     */
    fun menu2IUIItemBean(menuBeanList: List<IMenuBean>): List<IUIItemBean> {
        val uiItemList = ArrayList<IUIItemBean>()
        menuBeanList.forEach { menuBean ->
            var bean: IUIItemBean? = null
            // Stages are tried in the manager's order, and the first IUIItemBeanTransfer to return
            // non-null wins, which also skips every built-in rule below.
            for (stage in DataTransferManager.getInstance().stages) {
                if (stage is IUIItemBeanTransfer) {
                    bean = stage.transfer(menuBean)
                }
                if (bean != null) {
                    break
                }
            }

            if (bean != null) {
                uiItemList.add(bean!!)
                return@forEach
            }

            // The built-in rules run in this order and the first match returns. A data value of
            // false hides the heading, while null or any other data shows it.
            if (menuBean.menuTypeEnum == IMenuBean.MenuTypeEnum.SUBHEADING) {
                val data = menuBean.data
                if (data is Boolean) {
                    if (!data) {
                        return@forEach
                    }
                }
                val subHeadingTextBean = SubHeadingTextBean()
                subHeadingTextBean.tag = menuBean.tag
                subHeadingTextBean.text = menuBean.title
                uiItemList.add(subHeadingTextBean)
                return@forEach
            }

            // This switch is on only when switchMode is 1, and data of false hides the row.
            if (menuBean.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {
                val data = menuBean.data
                if (data != null) {
                    if (data is Boolean) {
                        if (!data) {
                            return@forEach
                        }
                    }

                }
                val switchTextBean = SwitchTextBean()
                switchTextBean.isOpen = menuBean.switchMode == 1
                switchTextBean.text = menuBean.title
                switchTextBean.tag = menuBean.tag
                uiItemList.add(switchTextBean)
                return@forEach
            }

            // Here data must be a RemoveEnum or the cast throws, and its string form becomes the
            // tag.
            if (menuBean.tag.equals(PanelMoreConfigTag.TAG_REMOVE)) {
                val buttonTextBean = ButtonTextBean()
                buttonTextBean.text = menuBean.title
                buttonTextBean.id = menuBean.target.toInt()
                buttonTextBean.tag = (menuBean.data as RemoveEnum).toString()
                uiItemList.add(buttonTextBean)
                return@forEach
            }

            // A non-null data must be an Int, and it sets the height in dp.
            if (menuBean.tag == PanelMoreConfigTag.TAG_EMPTY) {
                val emptyBean = EmptyBean()
                if (menuBean.data != null) {
                    emptyBean.heightDp = menuBean.data as Int
                }
                uiItemList.add(emptyBean)
                return@forEach
            }
            // The device-source tag always gets a subtitle row, even when its subtitle is empty.
            if (menuBean.tag.equals(PanelMoreConfigTag.TAG_DEV_FROM)) {
                val subTitleClickableBean = SubTitleClickableBean()
                subTitleClickableBean.text = menuBean.title
                subTitleClickableBean.subTitle = menuBean.subTitle
                subTitleClickableBean.tag = menuBean.tag
                subTitleClickableBean.id = menuBean.target.toInt()
                uiItemList.add(subTitleClickableBean)
                return@forEach
            }
            if (!TextUtils.isEmpty(menuBean.subTitle)) {
                val subTitleClickableBean = SubTitleClickableBean()
                subTitleClickableBean.text = menuBean.title
                subTitleClickableBean.subTitle = menuBean.subTitle
                subTitleClickableBean.tag = menuBean.tag
                subTitleClickableBean.id = menuBean.target.toInt()
                uiItemList.add(subTitleClickableBean)
                return@forEach
            }
            if (menuBean.isClick) {
                if (menuBean.data != null && menuBean.data is Boolean) {
                    val data = menuBean.data as Boolean
                    if (!data) return@forEach
                }

                val clickableTextBean = ClickableTextBean()
                clickableTextBean.text = menuBean.title
                clickableTextBean.tag = menuBean.tag
                clickableTextBean.id = menuBean.target.toInt()
                val bundle = Bundle()
                // For the web action, data must be a non-null String, which is stored under "url".
                // Other ids get an empty bundle.
                if (clickableTextBean.id == R.id.action_goto_web) {
                    bundle.putString("url", menuBean.data as String)
                }
                clickableTextBean.bundle = bundle
                uiItemList.add(clickableTextBean)
                return@forEach
            }
        }
        filter(uiItemList)
        return uiItemList
    }
}
