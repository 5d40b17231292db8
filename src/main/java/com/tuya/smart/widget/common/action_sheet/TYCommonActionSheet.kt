/*
 * Builds and shows a bottom action sheet dialog with an optional title, a list of option buttons
 * and a cancel button. Configuration lives in the public properties, which are set directly or
 * copied from Builder. show() turns them into a Dialog on its first call and reuses that dialog
 * afterwards, so changes made after the first show are not reflected. Selecting an option calls
 * onSelectListener and then dismisses the dialog, while the cancel button, taps around the content
 * and cancel() go through Dialog.cancel, which fires onCancelListener.
 */
package com.tuya.smart.widget.common.action_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.config.util.ColorUtil
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.action_sheet.api.ITYCommonActionSheet
import kotlin.math.min

class TYCommonActionSheet : ITYCommonActionSheet {

    val context: Context

    /**
     * Created lazily by show() and null until then, which makes cancel() do nothing before the
     * first show.
     */
    private var dialog: Dialog? = null

    override var title: CharSequence? = null
    override var options: List<CharSequence> = emptyList()
    override var cancelButtonText: CharSequence? = null
    override var onSelectListener: ITYCommonActionSheet.OnSelectListener? = null
    override var onCancelListener: ITYCommonActionSheet.OnCancelListener? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor(builder: Builder) {
        this.context = builder.context
        this.title = builder.title
        this.options = builder.options
        this.cancelButtonText = builder.cancelButtonText
        this.onSelectListener = builder.onSelectListener
        this.onCancelListener = builder.onCancelListener
    }

    override fun show() {
        if (dialog == null) {
            dialog = createDialog()
        }
        dialog?.show()
    }

    override fun cancel() {
        dialog?.cancel()
    }

    private fun createDialog(): Dialog {
        val dialog = Dialog(context)
        val contentView = View.inflate(context, R.layout.ty_common_actionsheet_content_layout, null)
        dialog.setContentView(contentView)
        // Same row height as in OptionsAdapter; for example, if T6.h is 20 the rows are 52dp. It
        // is applied to the title and the cancel button as well.
        val optionHeight = TYThemeUtil.dp2px(context, TyTheme.getDimen("T6.h") + 32f)

        val titleView = contentView.findViewById<TYTextView>(R.id.titleView)
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = this.title
        }
        titleView.layoutParams = titleView.layoutParams.apply { height = optionHeight }

        val optionsView = contentView.findViewById<RecyclerView>(R.id.optionsView)
        optionsView.layoutManager = LinearLayoutManager(context)
        optionsView.addItemDecoration(OptionDivider(context))
        val optionsAdapter = OptionsAdapter(context, options)
        // Because this path calls dismiss() and not cancel(), a selection does not fire
        // onCancelListener.
        optionsAdapter.onItemClickListener = { index ->
            onSelectListener?.onSelect(this, index, options[index])
            dialog.dismiss()
        }
        optionsView.adapter = optionsAdapter

        val cancelButton = contentView.findViewById<TYButton>(R.id.cancelButton)
        // A null or empty text keeps whatever label the layout defines.
        if (!cancelButtonText.isNullOrEmpty()) {
            cancelButton.text = this.cancelButtonText
        }
        cancelButton.setOnClickListener {
            cancel()
        }
        cancelButton.layoutParams = cancelButton.layoutParams.apply {
            height = optionHeight
        }

        // The cast relies on the params that setContentView assigned above, so this step must stay
        // after that call. Width is the smaller of 351dp and the screen width minus P3 on each
        // side. On a 1080px screen at density 3 with a P3 of 12dp, that is 1053 versus 1080 - 72 =
        // 1008, giving 1008px.
        contentView.layoutParams = (contentView.layoutParams as FrameLayout.LayoutParams).apply {
            val maxWidth = TYThemeUtil.dp2px(context, 351f)
            val spaceWidth = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P3)) * 2
            val screenWidth = context.resources.displayMetrics.widthPixels
            width = min(maxWidth, screenWidth - spaceWidth)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomMargin = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P3))
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }

        // Tapping the area around the sheet content cancels the sheet
        val container = contentView.parent
        if (container is ViewGroup) {
            // The enclosing container is limited to two thirds of the screen height, for example
            // 1600px on a 2400px display.
            container.layoutParams = container.layoutParams.apply { height = context.resources.displayMetrics.heightPixels * 2 / 3 }
            container.setOnClickListener {
                cancel()
            }
        }

        // Fires for every cancel path, including the back key, but not for the dismiss() that
        // follows a selection.
        dialog.setOnCancelListener {
            onCancelListener?.onCancel(this)
        }

        val window = dialog.window
        if (window != null) {
            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.TYCommonActionSheetAnimation
                // Dim strength follows the alpha of the theme's B1 n8 color, so an alpha of 128
                // gives about 0.5.
                dimAmount = ColorUtil.alpha(TyTheme.B1().n8) / 255f
            }
            window.attributes = params
            // A transparent window background leaves only the content layout and its margins
            // visible, without the default dialog background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    /**
     * Collects settings through chained setters. create() passes the builder to
     * TYCommonActionSheet's builder constructor, and show() is create() followed by show().
     */
    class Builder {
        internal var title: CharSequence? = null
        internal var options: List<CharSequence> = emptyList()
        internal var cancelButtonText: CharSequence? = null
        internal var onSelectListener: ITYCommonActionSheet.OnSelectListener? = null
        internal var onCancelListener: ITYCommonActionSheet.OnCancelListener? = null
        val context: Context

        constructor(context: Context) {
            this.context = context
        }

        fun setTitle(@StringRes titleResId: Int): Builder {
            this.title = context.getText(titleResId)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        @JvmOverloads
        fun setOptions(options: List<CharSequence>, onSelectListener: ITYCommonActionSheet.OnSelectListener? = null): Builder {
            this.options = options
            this.onSelectListener = onSelectListener
            return this
        }

        /**
         * Changes only the text and leaves any previously set cancel listener in place.
         */
        fun setCancelButton(text: CharSequence?): Builder {
            this.cancelButtonText = text
            return this
        }

        fun setCancelButton(
                text: CharSequence?,
                onCancelListener: ITYCommonActionSheet.OnCancelListener
        ): Builder {
            this.cancelButtonText = text
            this.onCancelListener = onCancelListener
            return this
        }

        fun setOnCancelListener(onCancelListener: ITYCommonActionSheet.OnCancelListener? = null): Builder {
            this.onCancelListener = onCancelListener
            return this
        }

        fun create(): TYCommonActionSheet {
            return TYCommonActionSheet(this)
        }

        fun show() {
            create().show()
        }
    }
}
