/*
 * Shows a themed, rounded card dialog built from a set of texts, button settings and listeners.
 * Builder collects the settings, and create() copies them into a TYCommonDialog through the
 * private constructor. show() builds the platform Dialog on its first call: it picks a content
 * provider by dialogType, wraps that content in a CardView, then sizes and places the window.
 * Layout and window settings are read only when that Dialog is built, so changing properties after
 * the first show() does not rebuild it.
 */
package com.tuya.smart.widget.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.config.util.ColorUtil
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

class TYCommonDialog(private val context: Context) : ITYCommonDialog {

    override var customView: View? = null
    override var dialogType: Int = 0
    override var dismissOnTouchOutside: Boolean = false
    override var doubleButtonsOrientation: Int = 0
    override var fromBottom: Boolean = false
    override var message: CharSequence? = null
    override var negativeButton: CharSequence? = null
    override var neutralButton: CharSequence? = null
    override var onButtonClickListener: ITYCommonDialog.OnClickListener? = null
    override var onDismissListener: ITYCommonDialog.OnDismissListener? = null
    override var onNegativeButtonClickListener: ITYCommonDialog.OnClickListener? = null
    override var onNeutralButtonClickListener: ITYCommonDialog.OnClickListener? = null
    override var onPositiveButtonClickListener: ITYCommonDialog.OnClickListener? = null
    override var onShowListener: ITYCommonDialog.OnShowListener? = null
    override var positiveButton: CharSequence? = null
    override var title: CharSequence? = null

    // Built lazily on the first show() and reused afterwards
    private var realDialog: Dialog? = null

    /**
     * Copies every Builder field one by one, so a field added to Builder keeps its default here
     * unless it is also copied.
     */
    private constructor(builder: Builder) : this(builder.context) {
        dialogType = builder.dialogType
        title = builder.title
        message = builder.message
        customView = builder.customView
        doubleButtonsOrientation = builder.doubleButtonsOrientation
        positiveButton = builder.positiveButton
        onPositiveButtonClickListener = builder.onPositiveButtonClickListener
        negativeButton = builder.negativeButton
        onNegativeButtonClickListener = builder.onNegativeButtonClickListener
        neutralButton = builder.neutralButton
        onNeutralButtonClickListener = builder.onNeutralButtonClickListener
        onButtonClickListener = builder.onButtonClickListener
        onShowListener = builder.onShowListener
        onDismissListener = builder.onDismissListener
        fromBottom = builder.fromBottom
        dismissOnTouchOutside = builder.dismissOnTouchOutside
    }

    /**
     * Puts the content in a CardView with no shadow and a themed corner radius and background. It
     * then makes the window full width and transparent, so the card's own width, margins and
     * gravity decide what is seen.
     */
    private fun createRealDialog(): Dialog {
        val dialog = Dialog(context)
        val view = CardView(context)
        view.cardElevation = 0f
        ViewCompat.setElevation(view, 0f)
        view.radius = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.C2)).toFloat()
        view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ty_theme_color_b4))
        // The content provider is chosen here, once per Dialog, from the dialogType held at build
        // time.
        view.addView(getContentView(dialogType))
        dialog.setContentView(view)

        // This cast relies on setContentView having already attached the card to the window's
        // content frame, so it must stay after that call.
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Example: a preferred width of 933px on a 900px-wide screen with 40px margins is cut down
        // to 900 - 80 = 820px. On wider screens it stays at 933px.
        val preferredWidth = TYThemeUtil.dp2px(context, if (fromBottom) 351f else 311f)
        val horizontalMargin = TYThemeUtil.dp2px(
            context,
            TyTheme.getDimen(if (fromBottom) DimenType.P3 else DimenType.P8)
        )
        // Never wider than the screen minus the margins on both sides
        params.width = preferredWidth.coerceAtMost(context.resources.displayMetrics.widthPixels - horizontalMargin * 2)
        // Only a bottom dialog gets a bottom margin, which lifts the card off the screen edge.
        params.bottomMargin = if (fromBottom) TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P3)) else 0
        params.gravity = Gravity.CENTER_HORIZONTAL
        view.layoutParams = params

        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        // The listeners receive this wrapper, not the platform Dialog. The listener property is
        // read when the event fires, so a listener set after the first show() still gets the
        // callback.
        dialog.setOnShowListener { onShowListener?.onShow(this@TYCommonDialog) }
        dialog.setOnDismissListener { onDismissListener?.onDismiss(this@TYCommonDialog) }

        // If there is no window, the sizing, gravity, dim and background steps are skipped.
        dialog.window?.let {
            val attributes = it.attributes
            // The window spans the full width, so the card's coerced width and CENTER_HORIZONTAL
            // gravity set its visible size and position.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (fromBottom) {
                attributes.gravity = Gravity.BOTTOM
                // The slide animation is set only for bottom dialogs. Centered dialogs keep the
                // default window animation.
                attributes.windowAnimations = R.style.TYCommonDialogBottomAnimation
            } else {
                attributes.gravity = Gravity.CENTER
            }
            // The dim level is the alpha channel of a theme color, scaled to 0..1. For example, an
            // alpha of 102 gives a dimAmount of 0.4.
            attributes.dimAmount = ColorUtil.alpha(TyTheme.B1().n8) / 255f
            it.attributes = attributes
            // A transparent window background leaves only the rounded card visible, with no
            // default frame around its corners.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    private fun getContentView(dialogType: Int): View {
        // A dialogType of 1 selects the guide layout. Every other value, including the default 0,
        // selects the primary layout. Both providers get this instance, so they can read its texts
        // and listeners.
        return (if (dialogType == 1) ContentViewGuideProvider(this) else ContentViewPrimaryProvider(this))
            .getContentView(context)
    }

    /**
     * Before the first show() this does nothing. The built Dialog is kept, so a later show()
     * reuses it.
     */
    override fun dismiss() {
        realDialog?.dismiss()
    }

    override fun show() {
        // The Dialog is built only once and reused on every later show().
        if (realDialog == null) {
            realDialog = createRealDialog()
        }
        realDialog?.show()
    }

    /**
     * Each setter stores its value and returns the same Builder for chaining. The fields are
     * internal so that the private constructor can read them.
     */
    class Builder(val context: Context) {
        internal var customView: View? = null
        internal var dialogType: Int = 0
        internal var dismissOnTouchOutside: Boolean = false
        internal var doubleButtonsOrientation: Int = 0
        internal var fromBottom: Boolean = false
        internal var message: CharSequence? = null
        internal var negativeButton: CharSequence? = null
        internal var neutralButton: CharSequence? = null
        internal var onButtonClickListener: ITYCommonDialog.OnClickListener? = null
        internal var onDismissListener: ITYCommonDialog.OnDismissListener? = null
        internal var onNegativeButtonClickListener: ITYCommonDialog.OnClickListener? = null
        internal var onNeutralButtonClickListener: ITYCommonDialog.OnClickListener? = null
        internal var onPositiveButtonClickListener: ITYCommonDialog.OnClickListener? = null
        internal var onShowListener: ITYCommonDialog.OnShowListener? = null
        internal var positiveButton: CharSequence? = null
        internal var title: CharSequence? = null

        /**
         * Each call returns a new, independent dialog, so one Builder can produce several of them.
         */
        fun create(): TYCommonDialog {
            return TYCommonDialog(this)
        }

        fun setCustomView(view: View?): Builder {
            customView = view
            return this
        }

        fun setDialogType(dialogType: Int): Builder {
            this.dialogType = dialogType
            return this
        }

        fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun setDoubleButtonsOrientation(orientation: Int): Builder {
            doubleButtonsOrientation = orientation
            return this
        }

        fun setFromBottom(fromBottom: Boolean): Builder {
            this.fromBottom = fromBottom
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        @JvmOverloads
        fun setNegativeButton(text: CharSequence?, listener: ITYCommonDialog.OnClickListener? = null): Builder {
            negativeButton = text
            onNegativeButtonClickListener = listener
            return this
        }

        @JvmOverloads
        fun setNeutralButton(text: CharSequence?, listener: ITYCommonDialog.OnClickListener? = null): Builder {
            neutralButton = text
            onNeutralButtonClickListener = listener
            return this
        }

        fun setOnButtonClickListener(listener: ITYCommonDialog.OnClickListener?): Builder {
            onButtonClickListener = listener
            return this
        }

        fun setOnDismissListener(listener: ITYCommonDialog.OnDismissListener?): Builder {
            onDismissListener = listener
            return this
        }

        fun setOnShowListener(listener: ITYCommonDialog.OnShowListener?): Builder {
            onShowListener = listener
            return this
        }

        @JvmOverloads
        fun setPositiveButton(text: CharSequence?, listener: ITYCommonDialog.OnClickListener? = null): Builder {
            positiveButton = text
            onPositiveButtonClickListener = listener
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * Creates and shows a new dialog on every call. The instance is not returned, so the
         * caller cannot dismiss it through the wrapper.
         */
        fun show() {
            create().show()
        }
    }
}
