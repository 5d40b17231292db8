/*
 * Builds a dialog's content view from an ITYCommonDialog. It inflates a fixed vertical layout,
 * shows or hides the close button, title, message, custom view and divider, and sets their margins
 * from theme dimensions. Subclasses choose whether the close button and divider show, which
 * buttons layout is used and an optional button height. getContentView reads those choices and
 * adds the inflated buttons layout as the last child. A button click calls that button's own
 * listener, then the shared listener with index 0, 1 or 2, and then dismisses the dialog.
 */
package com.tuya.smart.widget.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

abstract class BaseContentViewProvider(val dialog: ITYCommonDialog) :
    IContentViewProvider {

    /**
     * Both flags are read once, when the provider is constructed, so the dialog's button labels
     * must be set before then; subclasses use them to pick a buttons layout.
     */
    internal val hasNegativeButton = !(dialog.negativeButton.isNullOrEmpty())
    internal val hasNeutralButton = !(dialog.neutralButton.isNullOrEmpty())

    abstract val showCloseButton: Boolean

    abstract val showDivider: Boolean

    @LayoutRes
    abstract fun getButtonsLayoutId(): Int

    /**
     * get custom button height
     * @return >= 0: In pixels. -1: No custom height, default.
     */
    open fun customButtonHeightPixels(context: Context): Int = -1

    /**
     * Each call inflates a new view tree, so no state carries over between calls apart from the
     * two button flags.
     */
    override fun getContentView(context: Context): View {
        val root =
            View.inflate(
                context,
                R.layout.ty_common_dialog_content_layout,
                null
            ) as LinearLayout

        val closeButton = root.findViewById<TYImageView>(R.id.closeButton)
        val titleView = root.findViewById<TYTextView>(R.id.titleView)
        val messageView = root.findViewById<TYTextView>(R.id.messageView)
        val customViewContainer = root.findViewById<FrameLayout>(R.id.customViewContainer)

        val hasTitle = !dialog.title.isNullOrEmpty()
        val hasMessage = !dialog.message.isNullOrEmpty()
        val hasCustomView = dialog.customView != null

        if (showCloseButton) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden, so making it visible needs no
        // extra wiring.
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        // This holds P3, or P8 when there is no close button. It becomes the top margin of
        // whichever comes first, the title or the message.
        val topMargin =
            TYThemeUtil.dp2px(
                context,
                TyTheme.getDimen(if (showCloseButton) DimenType.P3 else DimenType.P8)
            )
        if (hasTitle) {
            titleView.visibility = View.VISIBLE
            titleView.text = dialog.title
            val params = titleView.layoutParams as ViewGroup.MarginLayoutParams
            // if no close button, P8 margin, otherwise P3
            params.topMargin = topMargin
            // Bottom margin is P4 when a custom view follows and P6 when the title stands alone;
            // with a message but no custom view, the layout's own margin is kept.
            if (hasCustomView) {
                params.bottomMargin =
                    TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P4))
            } else if (!hasMessage) {
                // no custom view and no message
                params.bottomMargin =
                    TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P6))
            }
            titleView.layoutParams = params
        } else {
            titleView.visibility = View.GONE
        }

        // Clears any children the inflated layout defines before the dialog's custom view goes in.
        customViewContainer.removeAllViews()
        if (hasCustomView) {
            customViewContainer.addView(dialog.customView)
        }

        if (hasMessage) {
            messageView.visibility = View.VISIBLE
            messageView.text = dialog.message
            // A custom view before the message gives it a P2 gap, whatever the title; with a title
            // and no custom view, the layout's margin is kept; with neither, the message is first
            // and takes topMargin.
            if (hasCustomView) {
                val params = messageView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P2))
                messageView.layoutParams = params
            } else if (!hasTitle) {
                val params = messageView.layoutParams as ViewGroup.MarginLayoutParams
                // if no close btn and no title, top margin will be P8 other than P3
                params.topMargin = topMargin
                messageView.layoutParams = params
            }
        } else {
            messageView.visibility = View.GONE
        }

        val buttonsDivider = root.findViewById<View>(R.id.buttonsDivider)
        if (showDivider) {
            buttonsDivider.visibility = View.VISIBLE
        } else {
            buttonsDivider.visibility = View.GONE
        }
        // Passing root as parent without attaching makes the button views get LinearLayout params;
        // the layout is added at the end so the buttons sit below everything else.
        val buttonsLayout =
            LayoutInflater.from(context).inflate(getButtonsLayoutId(), root, false)
        val positiveButton = buttonsLayout.findViewById<TYButton>(R.id.positiveButton)
        // findViewById returns null for an id the chosen layout lacks, so each safe call skips
        // buttons that layout does not define.
        positiveButton?.setText(dialog.positiveButton)
        positiveButton?.setOnClickListener {
            // Indexes are 0 for positive, 1 for negative and 2 for neutral. The specific listener
            // runs before the shared one, and dismiss comes last in every case.
            dialog.onPositiveButtonClickListener?.onClick(dialog, 0)
            dialog.onButtonClickListener?.onClick(dialog, 0)
            dialog.dismiss()
        }
        val negativeButton = buttonsLayout.findViewById<TYButton>(R.id.negativeButton)
        negativeButton?.setText(dialog.negativeButton)
        negativeButton?.setOnClickListener {
            dialog.onNegativeButtonClickListener?.onClick(dialog, 1)
            dialog.onButtonClickListener?.onClick(dialog, 1)
            dialog.dismiss()
        }
        val neutralButton = buttonsLayout.findViewById<TYButton>(R.id.neutralButton)
        neutralButton?.setText(dialog.neutralButton)
        neutralButton?.setOnClickListener {
            dialog.onNeutralButtonClickListener?.onClick(dialog, 2)
            dialog.onButtonClickListener?.onClick(dialog, 2)
            dialog.dismiss()
        }

        // Only -1 means "keep the layout height"; any other value, including 0, overwrites the
        // height of every button present.
        val customButtonHeight = customButtonHeightPixels(context)
        if (customButtonHeight != -1) {
            positiveButton?.apply {
                val layoutParams = this.layoutParams
                // Assigning the params back is what makes the view request a new layout with the
                // changed height.
                layoutParams.height = customButtonHeight
                this.layoutParams = layoutParams
            }
            negativeButton?.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = customButtonHeight
                this.layoutParams = layoutParams
            }
            neutralButton?.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = customButtonHeight
                this.layoutParams = layoutParams
            }
        }

        root.addView(buttonsLayout)

        return root
    }
}
