package com.tuya.smart.widget.common.popover

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView

/**
 * Backs the popover's RecyclerView with one row per option string, each row holding an icon, a
 * label and a divider. The icon, its visibility and the options are shared by all rows. Changing
 * any of them calls notifyDataSetChanged so every row is bound again. The click listener is only
 * stored and is read when a row is tapped.
 */
internal class TYCommonPopoverAdapter : RecyclerView.Adapter<TYCommonPopoverAdapter.TYCommonPopoverViewHolder>() {

    var mCpIcon: Drawable? = null
    var isShowCpIcon = true
    private var mOptions = arrayOf<String>()

    private var mCommonPopoverListener: ITYCommonPopoverItemListener? = null

    override fun getItemCount() = mOptions.size

    fun setIcon(icon: Drawable?) {
        mCpIcon = icon
        notifyDataSetChanged()
    }

    fun setIconVisible(isShow: Boolean) {
        this.isShowCpIcon = isShow
        notifyDataSetChanged()
    }


    fun setItemClickListener(listener: ITYCommonPopoverItemListener?) {
        this.mCommonPopoverListener = listener
    }

    fun setOptions(options: Array<String>) {
        mOptions = options
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: TYCommonPopoverViewHolder, position: Int) {
        // A null icon leaves whatever drawable the row's image view already holds, from its layout
        // or an earlier bind.
        if (mCpIcon != null) {
            holder.mIvIcon.setImageDrawable(mCpIcon)
        }
        holder.mIvIcon.visibility = if (isShowCpIcon) View.VISIBLE else View.GONE

        holder.mTvOption.text = mOptions[position]
        // The divider is hidden under the last item
        holder.mVLine.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
        // The listener receives the position and text captured at bind time. After setOptions
        // every row is rebound, so these match the new array.
        holder.itemView.setOnClickListener {
            mCommonPopoverListener?.onItemClick(position, mOptions[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TYCommonPopoverViewHolder {
        // Inflated with no parent, so the view is not attached here, and RecyclerView adds it to
        // the list itself.
        var itemView = View.inflate(parent.context, R.layout.ty_common_popover_item_layout, null)
        return TYCommonPopoverViewHolder(itemView)
    }

    inner class TYCommonPopoverViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mIvIcon = itemView.findViewById<TYImageView>(R.id.iv_icon)
        val mTvOption = itemView.findViewById<TextView>(R.id.tv_option)
        val mVLine = itemView.findViewById<View>(R.id.v_line)
    }
}
