/*
 * Binds a PersonalHeadTextBean: base text binding plus an avatar loaded with Fresco. A themed
 * arrow is set up once at construction.
 */
package com.tuya.smart.personal.plug

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.personal.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

class PersonalHeadTextViewHolder(itemView: View) : AbsTextViewHolder<PersonalHeadTextBean>(itemView) {

    /**
     * Looked up once at construction, so update does not search the view tree on each bind.
     */
    private val headViewIcon: SimpleDraweeView = itemView.findViewById(R.id.iv_head_icon)

    init {
        val viewFirNameArrow: TextView = itemView.findViewById(R.id.iv_arrow)
        // The arrow icon goes in the third of four drawable slots and is tinted with the theme's
        // B6 n6 color.
        TextViewDrawableShader.setDrawable(viewFirNameArrow,
            arrayOf<Drawable?>(
                null,
                null,
                ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more),
                null),
            ColorStateList.valueOf(TyTheme.B6().n6))
    }
    override fun update(dataBean: PersonalHeadTextBean?) {
        super.update(dataBean)
        // dataBean must be non-null or !! throws.
        val headUrl = dataBean!!.headUrl
        // An empty or null URL falls back to the default avatar resource.
        if (TextUtils.isEmpty(headUrl)) {
            headViewIcon.setActualImageResource(R.drawable.personal_user_icon_default)
        } else {
            val imageUri = Uri.parse(headUrl)
            // A new Fresco controller is built for each bind; auto-play lets animated avatars run.
            val imageRequest = Fresco.newDraweeControllerBuilder().setUri(imageUri).setAutoPlayAnimations(true).build()
            headViewIcon.controller = imageRequest
        }
    }
}
