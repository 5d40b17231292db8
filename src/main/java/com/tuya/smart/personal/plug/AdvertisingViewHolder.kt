/*
 * View holder whose content comes from the advertisement service rather than from its bean. At
 * construction it asks MicroContext for an AbsAdvertisementService. If one returns a banner view
 * for the "ty_user_center" slot, that banner replaces the children of the item's root, which must
 * be a ViewGroup for the cast. Without the service or a banner, the item keeps its own layout.
 */
package com.tuya.smart.personal.plug

import android.view.View
import android.view.ViewGroup
import com.tuya.smart.advertisement.api.AbsAdvertisementService
import com.tuya.smart.api.MicroContext
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder

class AdvertisingViewHolder(itemView: View) : AbsTextViewHolder<AdvertisingBean>(itemView) {

    init {

        val adBannerView = (MicroContext.findServiceByInterface(
            AbsAdvertisementService::class.java.name
        ) as AbsAdvertisementService?)
            ?.getADBannerView(itemView.context, "ty_user_center")
        adBannerView?.let {
            // Only the top padding changes, to the section spacing from TabCellViewHolder.feature;
            // feature must be non-null before this holder is built or the !! throws.
            it.setPadding(
                it.paddingLeft,
                TabCellViewHolder.feature!!.getSectionSpace(itemView.context).toInt(),
                it.paddingRight,
                it.paddingBottom
            )
            (itemView as ViewGroup).removeAllViews()
            itemView.addView(it)
        }
    }

    /**
     * Binding does nothing: the banner set up in init stays as it is for every bean.
     */
    override fun update(dataBean: AdvertisingBean) {

    }
}
