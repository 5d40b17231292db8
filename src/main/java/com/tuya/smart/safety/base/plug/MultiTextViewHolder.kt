/*
 * Binds a MultiTextBean to a row with a title, an optional description and a subtitle on the
 * right. Whether descInfo is empty decides between two subtitle looks. One is a centred pill at
 * size ts_13 in color ty_theme_color_m1 with no arrow. The other is plain text at ts_14 in the
 * subtitle color with the tinted more-arrow drawable. Each branch sets the visibility, background,
 * text size, color and drawable again, so if update runs again on the same holder those do not
 * carry over from the previous bean.
 */
package com.tuya.smart.safety.base.plug

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tuya.smart.personal.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

class MultiTextViewHolder(itemView: View) : AbsTextViewHolder<MultiTextBean>(itemView) {
    /**
     * Each view may be null if the layout lacks its id, and every use goes through safe calls.
     */
    private var title: TextView? = itemView.findViewById(R.id.tv_title_delegate)
    private var descTitle: TextView? = itemView.findViewById(R.id.tv_descinfo_delegate)
    private var subTitle: TextView? = itemView.findViewById(R.id.iv_right_arrow)

    init {
        // The array order is left, top, right, bottom, so the more-arrow sits at the right end,
        // tinted with TyTheme.B6().n6.
        TextViewDrawableShader.setDrawable(
            subTitle,
            arrayOf(
                null,
                null,
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more),
                null
            ),
            ColorStateList.valueOf(TyTheme.B6().n6)
        )
    }

    fun getSubTitle(): TextView? {
        return subTitle
    }


    override fun update(dataBean: MultiTextBean?) {
        super.update(dataBean)
        val title: TextView? = title
        title?.text = dataBean?.text

        val descTitle: TextView? = descTitle
        descTitle?.text = dataBean?.descInfo

        val subTitle: TextView? = subTitle
        subTitle?.text = dataBean?.subTitle

        // A null bean, or a descInfo of null or "", takes this branch; for example, descInfo ""
        // with subTitle "Bind" shows a centred "Bind" pill and hides the description.
        if (dataBean?.descInfo.isNullOrEmpty()) {
            // Without a description the subtitle is shown as a button-like label
            val descTitle: TextView? = descTitle
            descTitle?.visibility = View.GONE

            val title: TextView? = title
            title?.gravity = Gravity.CENTER_VERTICAL

            val subTitle: TextView? = subTitle
            // Clearing the compound drawables removes the arrow set up in init.
            subTitle?.setCompoundDrawables(null, null, null, null)

            subTitle?.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.personal_shape_multitext)

            subTitle?.gravity = Gravity.CENTER

            // getDimension already returns pixels, so with COMPLEX_UNIT_PX the size is not scaled
            // twice.
            subTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.ts_13))

            subTitle?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.ty_theme_color_m1
                )
            )

        } else {
            val descTitle: TextView? = descTitle
            descTitle?.visibility = View.VISIBLE

            val subTitle: TextView? = subTitle
            // Removes the pill background an earlier update on this holder may have set.
            subTitle?.background = null

            subTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.ts_14))

            subTitle?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.themed_list_item_subtitle_color
                )
            )

            // Puts the arrow back, because the other branch clears all compound drawables.
            TextViewDrawableShader.setDrawable(
                subTitle,
                arrayOf(
                    null, null, ContextCompat.getDrawable(
                        itemView.context, R.drawable.baselist_text_more
                    ), null
                ),
                ColorStateList.valueOf(TyTheme.B6().n6)
            )
        }
    }

}
