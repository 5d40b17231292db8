/*
 * Renders one personal-info card per list row and spaces the cells as a grid. The companion reads
 * the "personalInfo" feature config once and derives the outer margin, item spacing and minimum
 * cell width. The constructor turns these and the screen width into a column count and a margin
 * for each side. update then rounds corners from that column count, the cell position and the
 * spacing, and fills in the badge, the text and an optional icon font.
 */
package com.tuya.smart.personal.plug

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.R
import com.tuya.smart.uibizcomponents.personalinfocard.TYPersonalInfoCard
import com.tuya.smart.uibizcomponents.personalinfocard.bean.TYPersonalCardFeatureBean
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.utils.TyCommonUtil
import com.syteno.stencil.utils.PadUtil
import kotlin.math.max

class TabCellViewHolder(itemView: View) : AbsTextViewHolder<TabCellBean>(itemView) {


  /**
   * Set once at construction from the screen width at that moment.
   */
  private var column = 1
  private var perPadding = 0

  init {
    column = getColumn(itemView.context)

    perPadding = getPerPadding(column)

    if (column > 1) {
      // 多列时每个格子四周留出间距
      val params = itemView.layoutParams as RecyclerView.LayoutParams

      // Half the item spacing on every side, so neighbouring cells end up a full innerPadding
      // apart.
      params.setMargins(perPadding, perPadding, perPadding, perPadding)
    }
  }


  override fun update(dataBean: TabCellBean) {
    super.update(dataBean)

    itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).shouldShowRedBadge(dataBean.hasNew)


    // With no gap, or with one column, cards touch vertically, so only the group's ends are
    // rounded. TOP rounds the first two array values and BOTTOM the last two.
    if (innerPadding <= 0 || column == 1) {
      when (dataBean.value) {
        TabCellPosition.TOP -> {
          itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setCornerRadii(floatArrayOf(feature!!.cornerRadius, feature.cornerRadius, 0f, 0f))
        }
        TabCellPosition.BOTTOM -> {
          itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setCornerRadii(floatArrayOf(0f, 0f, feature!!.cornerRadius, feature.cornerRadius))
        }
        TabCellPosition.TOP_AND_BOTTOM -> {
          itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setCornerRadius(feature!!.cornerRadius)
        }
        else -> {
          itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setCornerRadius(0f)
        }
      }
    } else {
      // Cards separated in a multi-column grid each get full rounding.
      itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setCornerRadius(feature!!.cornerRadius)
    }

    itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setContent(dataBean.text)
    dataBean.iconFontKey?.let {
      itemView.findViewById<TYPersonalInfoCard>(R.id.personal_info_card).setLeftIconFont(it)
    }
  }

  companion object {
    /**
     * Evaluated once when the companion initializes. If the lookup yields null, the !! below
     * throws and class initialization fails.
     */
    val feature: TYPersonalCardFeatureBean? =
        UIConfigUtil.getFeatureBean("personalInfo", TYPersonalCardFeatureBean::class.java)
    val outMargin: Float = feature!!.getSectionSpace(MicroContext.getApplication())
    val innerPadding: Float = if (PadUtil.isPad()) {
      feature!!.getPadItemSpace(MicroContext.getApplication())
    } else {
      feature!!.getItemSpace(MicroContext.getApplication())
    }

    val minWidth: Int = if (PadUtil.isPad()) {
      feature!!.getPadMinWidth(MicroContext.getApplication())
    } else {
      feature!!.getMinWidth(MicroContext.getApplication())
    }

    fun getColumn(context: Context): Int {
      val outMargin = outMargin
      val innerPadding = innerPadding
      val minWidth = minWidth

      val screenWidth = TyCommonUtil.getDisplayMetrics(context).widthPixels.toFloat()
      // Fits n cells of minWidth with n-1 gaps inside the outer margins. For example, width 1080,
      // outMargin 16, innerPadding 12 and minWidth 300 give (1080-32+12)/312 = 3.39, which floors
      // to 3.
      val result: Int = ((screenWidth - outMargin * 2 + innerPadding) / (minWidth + innerPadding)).toInt()

      return max(1, result)
    }

    fun getPerPadding(column: Int): Int {
      // Reduces to innerPadding/2 when column > 1 (12 gives 6). When column is 1 it is 0f/0 = NaN,
      // which toInt maps to 0.
      return ((innerPadding * (column - 1)) * 1F / (2 * (column - 1))).toInt()
    }
  }

}
