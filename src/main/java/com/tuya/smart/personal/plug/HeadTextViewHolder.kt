/*
 * Binds a HeadTextBean to the TYProfilePictureView in the item. After the base text binding it
 * sets the avatar, circle shape, arrow, nickname, user name and a red badge driven by isTemporary.
 */
package com.tuya.smart.personal.plug

import android.text.TextUtils
import android.view.View
import com.tuya.smart.personal.R
import com.tuya.smart.uibizcomponents.profilePicture.TYProfilePictureView
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.syteno.stencil.utils.PadUtil

class HeadTextViewHolder(itemView: View) : AbsTextViewHolder<HeadTextBean>(itemView) {
      override fun update(dataBean: HeadTextBean?) {
          super.update(dataBean)
          // dataBean must be non-null or !! throws, so the later ?. checks never see null.
          val headUrl = dataBean!!.headUrl
          // An empty or null URL shows the bundled default avatar instead of loading one.
          if (TextUtils.isEmpty(headUrl)) {
             itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).mIvHeadPicture.setActualImageResource(R.drawable.personal_user_icon_default)
          } else {
              itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setHeadPictureIcon(headUrl)
          }
        itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setCircleHeadPicture()
        // The arrow shows on phones and is hidden when PadUtil reports a pad.
        if (!PadUtil.isPad()) {
            itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setShowArrowIcon(true)
        } else {
            itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setShowArrowIcon(false)
        }

          // A null nickname or user name is shown as an empty string, overwriting any earlier
          // text.
          itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setNickName(dataBean?.nickName?:"")
          itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).setPhoneNo(dataBean?.userName?:"")
          itemView.findViewById<TYProfilePictureView>(R.id.ty_profile_view).shouldShowHeadPictureRedBadge(dataBean.isTemporary)
    }
}
