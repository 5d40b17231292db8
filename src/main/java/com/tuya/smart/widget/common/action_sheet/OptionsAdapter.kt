/*
 * Supplies one full-width TYButton per option text to a RecyclerView and reports taps by index
 * through onItemClickListener. The listener is read at click time, so it can be set after the
 * adapter is attached.
 */
package com.tuya.smart.widget.common.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton

class OptionsAdapter(
        private val context: Context,
        private val options: List<CharSequence>
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    /**
     * Row height is the theme's T6.h value plus 32dp, converted to pixels. The sheet uses the same
     * formula for its title and cancel button, so all rows match.
     */
    private val optionHeight = TYThemeUtil.dp2px(context, TyTheme.getDimen("T6.h") + 32f)

    var onItemClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val optionView = LayoutInflater.from(context)
                .inflate(R.layout.ty_common_actionsheet_option_button, parent, false) as TYButton
        optionView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, optionHeight)
        return OptionViewHolder(optionView)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.optionView.text = option
        holder.optionView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    class OptionViewHolder(val optionView: TYButton) : RecyclerView.ViewHolder(optionView)
}
