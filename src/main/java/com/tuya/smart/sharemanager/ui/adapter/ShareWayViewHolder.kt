/*
 * Renders one share option: a faint tinted backdrop behind the logo, the option's name and icon,
 * and a click handler that reports the option's type to the listener. Views are looked up once
 * when the holder is built. update runs on every bind and replaces the click listener each time,
 * so a recycled holder reports the type of the item it currently shows.
 */
package com.tuya.smart.sharemanager.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.sharemanager.bean.ShareItemBean
import com.tuya.smart.sharemanager.ui.R
import com.tuya.smart.sharemanager.ui.ShareItemClickListener
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.ColorUtil

class ShareWayViewHolder(
    itemView: View,
    val mListener: ShareItemClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val mIvLogo: SimpleDraweeView = itemView.findViewById(R.id.iv_share_logo)
    private val mTvName: TextView = itemView.findViewById(R.id.tv_share_name)
    private val mIvLogoBg: ImageView = itemView.findViewById(R.id.iv_bg)

    fun update(context: Context, itemBean: ShareItemBean) {
        val isDarkTheme = TyTheme.isDarkColor(TyTheme.B1)
        // A dark B1 base color gives white at 10% opacity, otherwise black at 5%, so the backdrop
        // stays faint on either theme.
        val bgTintColor: Int = if (isDarkTheme) ColorUtil.getColor(Color.WHITE, 0.1f) else ColorUtil.getColor(Color.BLACK, 0.05f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mIvLogoBg.backgroundTintList = ColorStateList.valueOf(bgTintColor)
        } else {
            // Below Lollipop there is no background tint, so image alpha stands in: 25 of 255 is
            // about 10% and 12 of 255 about 5%, matching the tint strengths above.
            mIvLogoBg.imageAlpha = if (isDarkTheme) 25 else 12
        }

        mTvName.setText(itemBean.stringId)
        val drawable = ContextCompat.getDrawable(itemView.context, itemBean.drawableId)
        // The icon is set as the view's background rather than its image, which is why the theme
        // tint below uses backgroundTintList.
        mIvLogo.background = drawable
        if (itemBean.isFollowByTheme) {
            //图标跟随主题同色处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Runs only on Lollipop and above; on older devices a themed icon keeps its own
                // colors.
                mIvLogo.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.family_themed_dialog_title_color))
            }
        }

        itemView.setOnClickListener {
            if (mListener != null) {
                mListener.onShareItemClick(itemBean.type)
            }
        }
    }
}
