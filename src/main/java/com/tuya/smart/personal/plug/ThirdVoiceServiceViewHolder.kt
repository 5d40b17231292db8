/*
 * Shows up to three service entries from a ThirdVoiceServiceBean in fixed slots of a list row and
 * handles taps on them. The constructor finds every slot view and registers the click handlers
 * once. update() later copies the bean's entries into the slots and saves them in itemAlexa,
 * itemGoogle and itemIfttt, which the handlers read. The type passed in sets how many slots
 * update() fills, so it has to match the layout the row was inflated from. Every tap first checks
 * for a temporary user and sends them to complete their user info instead of opening a service.
 */
package com.tuya.smart.personal.plug

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.personal.R
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.config.ConfigUtils
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.personal.utils.ThirdServiceUtils
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader

/**
 * 第三方语音插件ViewHolder
 *
 */
class ThirdVoiceServiceViewHolder(itemView: View, type: Int) : AbsTextViewHolder<ThirdVoiceServiceBean>(itemView) {
    /**
     * Each view is looked up by ID in init and stays null if the inflated layout has no view with
     * that ID. Every later use goes through ?., so a missing view is simply skipped.
     */
    private var iconImageViewAlexa: SimpleDraweeView? = null
    private var itemNameViewAlexa: TextView? = null
    private var iconImageViewGoogle: SimpleDraweeView? = null
    private var itemNameViewGoogle: TextView? = null
    private var iconImageViewIfttt: SimpleDraweeView? = null
    private var itemNameViewIfttt: TextView? = null
    private var tv_discounts_alexa: TextView? = null
    private var tv_discounts_google: TextView? = null
    private var tv_discounts_ifttt: TextView? = null
    /**
     * These stay unset until update() assigns them. A click before that, or a click on a row the
     * current type never fills, does nothing.
     */
    private lateinit var itemAlexa: SingleServiceBean
    private lateinit var itemGoogle: SingleServiceBean
    private lateinit var itemIfttt: SingleServiceBean
    private var moreServiceTitle: TextView? = null
    /**
     * This is set once at construction to the delegate's variant. update() handles only 1, 2 and
     * 3; any other value makes it bind nothing.
     */
    private var mType = type
    private var cl_third_service_only_one: ConstraintLayout? = null
    private var cl_alexa_service: ConstraintLayout? = null
    private var cl_google_service: ConstraintLayout? = null
    private var cl_ifttt_service: ConstraintLayout? = null

    init {
        iconImageViewAlexa = itemView.findViewById<View>(R.id.iv_alexa_service) as SimpleDraweeView?
        itemNameViewAlexa = itemView.findViewById<View>(R.id.tv_alexa_service) as TextView?
        iconImageViewGoogle = itemView.findViewById<View>(R.id.iv_google_service) as SimpleDraweeView?
        itemNameViewGoogle = itemView.findViewById<View>(R.id.tv_google_service) as TextView?
        iconImageViewIfttt = itemView.findViewById<View>(R.id.iv_ifttt_service) as SimpleDraweeView?
        itemNameViewIfttt = itemView.findViewById<View>(R.id.tv_ifttt_service) as TextView?
        tv_discounts_alexa =
            itemView.findViewById<View>(R.id.tv_discounts_alexa) as TextView?
        tv_discounts_google =
            itemView.findViewById<View>(R.id.tv_discounts_google) as TextView?
        tv_discounts_ifttt =
            itemView.findViewById<View>(R.id.tv_discounts_ifttt) as TextView?
        moreServiceTitle =
            itemView.findViewById<View>(R.id.tv_more_service_title) as TextView?
        cl_third_service_only_one =
            itemView.findViewById<View>(R.id.cl_third_service_only_one) as ConstraintLayout?
        cl_alexa_service =
            itemView.findViewById<View>(R.id.cl_alexa_service) as ConstraintLayout?
        cl_google_service =
            itemView.findViewById<View>(R.id.cl_google_service) as ConstraintLayout?
        cl_ifttt_service =
            itemView.findViewById<View>(R.id.cl_ifttt_service) as ConstraintLayout?
        cl_third_service_only_one?.setOnClickListener {
            // The single-entry container and cl_alexa_service both open itemAlexa, because
            // update() always stores list[0] there whatever the type.
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else if (this::itemAlexa.isInitialized) {
                ThirdServiceUtils.jumpThirdService(itemAlexa, itemView.context)
            }
        }
        cl_alexa_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else if (this::itemAlexa.isInitialized) {
                ThirdServiceUtils.jumpThirdService(itemAlexa, itemView.context)
            }
        }
        cl_google_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else if (this::itemGoogle.isInitialized) {
                ThirdServiceUtils.jumpThirdService(itemGoogle, itemView.context)
            }
        }
        cl_ifttt_service?.setOnClickListener {
            if (ThirdServiceUtils.isTemporaryUser()) {
                ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
            } else if (this::itemIfttt.isInitialized) {
                ThirdServiceUtils.jumpThirdService(itemIfttt, itemView.context)
            }
        }

        // Only the three-or-more layout sets up the more title. It gets an icon tinted with the
        // theme's n6 colour and a tap that routes to the more-services page.
        if (type == 3) {
            TextViewDrawableShader.setDrawable(
                moreServiceTitle, arrayOf<Drawable?>(
                    null,
                    null, ContextCompat.getDrawable(itemView.context, R.drawable.baselist_text_more), null
                ), ColorStateList.valueOf(TyTheme.B6().n6)
            )
            moreServiceTitle?.setOnClickListener {
                if (ThirdServiceUtils.isTemporaryUser()) {
                    ThirdServiceUtils.gotoCompleteUserInfoViewController(itemView.context)
                } else {
                    // ConfigUtils builds the route from the more_service key together with the URI
                    // that RouterConstants gives for that key. The bundle passes
                    // extra_service_type 1 to the target.
                    val uri = ConfigUtils.path("more_service", RouterConstants.getUri("more_service"))
                    val bundle = Bundle()
                    bundle.putInt("extra_service_type", 1)
                    UrlRouter.execute(itemView.context, uri.link, bundle)
                }

            }
        }
    }

    /**
     * Slots are filled by position, not by service. Entry 0 goes to the first slot and itemAlexa,
     * entry 1 to the second slot and itemGoogle, and entry 2 to the third slot and itemIfttt. Type
     * 2 needs at least two entries and type 3 at least three. A null or empty list returns right
     * after super.update, so the views and saved items from the last bind stay as they were.
     */
    override fun update(dataBean: ThirdVoiceServiceBean?) {
        super.update(dataBean)
        val list = dataBean?.list
        if (list.isNullOrEmpty()) return
        when (mType) {
            1 -> {
                val iconUrl1 = list[0].icon
                val uri1 = Uri.parse(iconUrl1)
                val discounts1 = list[0].isDiscounts
                // The entry is saved before any view is touched, so a tap on this slot opens the
                // newly bound entry even when its icon or title is empty.
                this.itemAlexa = list[0]
                val title1 = list[0].title
                // An empty icon URL or title leaves the view as it was, so a reused row can keep
                // the image or text from an earlier bind.
                if (!iconUrl1.isNullOrEmpty()) {
                    iconImageViewAlexa?.setImageURI(uri1);
                }
                if (!title1.isNullOrEmpty()) {
                    itemNameViewAlexa?.text = title1;
                }
                // The discount badge is set to visible or gone on every bind, unlike icon and
                // title, so it always matches the current entry.
                if (discounts1) {
                    tv_discounts_alexa?.visibility = View.VISIBLE
                } else {
                    tv_discounts_alexa?.visibility = View.GONE
                }
            }

            // The first slot is bound the same way as in type 1, and the second slot is then
            // filled from list[1].
            2 -> {
                val iconUrl1 = list[0].icon
                val uri1 = Uri.parse(iconUrl1)
                val discounts1 = list[0].isDiscounts
                val title1 = list[0].title
                this.itemAlexa = list[0]
                this.itemGoogle = list[1]
                if (!iconUrl1.isNullOrEmpty()) {
                    iconImageViewAlexa?.setImageURI(uri1);
                }
                if (!title1.isNullOrEmpty()) {
                    itemNameViewAlexa?.text = title1;
                }
                if (discounts1) {
                    tv_discounts_alexa?.visibility = View.VISIBLE
                } else {
                    tv_discounts_alexa?.visibility = View.GONE
                }
                val iconUrl2 = list[1].icon
                val title2 = list[1].title
                val uri2 = Uri.parse(iconUrl2)
                if (!iconUrl2.isNullOrEmpty()) {
                    iconImageViewGoogle?.setImageURI(uri2);
                }

                if (!title2.isNullOrEmpty()) {
                    itemNameViewGoogle?.text = title2;
                }
                if (list[1].isDiscounts) {
                    tv_discounts_google?.visibility = View.VISIBLE
                } else {
                    tv_discounts_google?.visibility = View.GONE
                }
            }

            // The first two slots are bound as in type 2, and the third slot comes from list[2].
            // Only this branch changes the more title.
            3 -> {
                val iconUrl1 = list[0].icon
                val discounts1 = list[0].isDiscounts
                val uri1 = Uri.parse(iconUrl1)
                this.itemAlexa = list[0]
                if (!iconUrl1.isNullOrEmpty()) {
                    iconImageViewAlexa?.setImageURI(uri1);
                }
                val title1 = list[0].title
                if (!title1.isNullOrEmpty()) {
                    itemNameViewAlexa?.text = title1;
                }
                if (discounts1) {
                    tv_discounts_alexa?.visibility = View.VISIBLE
                } else {
                    tv_discounts_alexa?.visibility = View.GONE
                }
                val iconUrl2 = list[1].icon
                this.itemGoogle = list[1]
                val title2 = list[1].title
                if (!title2.isNullOrEmpty()) {
                    itemNameViewGoogle?.text = title2
                }
                val uri2 = Uri.parse(iconUrl2)
                if (!iconUrl2.isNullOrEmpty()) {
                    iconImageViewGoogle?.setImageURI(uri2)
                }
                if (list[1].isDiscounts) {
                    tv_discounts_google?.visibility = View.VISIBLE
                } else {
                    tv_discounts_google?.visibility = View.GONE
                }
                val iconUrl3 = list[2].icon
                val uri3 = Uri.parse(iconUrl3)

                val title3 = list[2].title
                if (!title3.isNullOrEmpty()) {
                    itemNameViewIfttt?.text = title3
                }
                this.itemIfttt = list[2]
                if (!iconUrl3.isNullOrEmpty()) {
                    iconImageViewIfttt?.setImageURI(uri3)
                }
                if (list[2].isDiscounts) {
                    tv_discounts_ifttt?.visibility = View.VISIBLE
                } else {
                    tv_discounts_ifttt?.visibility = View.GONE
                }
                // The more title shows only when there are entries beyond the three shown. With 3
                // entries it is hidden; with 5 entries, the first three are bound and the title
                // appears as the way to reach the rest.
                if (list.size > 3) {
                    moreServiceTitle?.visibility = View.VISIBLE
                } else {
                    moreServiceTitle?.visibility = View.GONE
                }
            }

        }

    }

}
