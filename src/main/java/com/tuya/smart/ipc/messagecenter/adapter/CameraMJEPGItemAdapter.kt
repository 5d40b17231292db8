/*
 * Lists image cards for MJPEGInfoItemBean entries, each loaded by Fresco from a local file path.
 * updateList replaces the whole backing list. selectItem moves the isSelected flag and posts
 * "deSelected" and "selected" payloads, which the payload overload of onBindViewHolder turns into
 * 200 ms scale and overlay-fade animations instead of a full rebind. A tap on an item's image
 * calls selectItem, which then reports the new choice to the registered OnItemClickListener, while
 * ViewHolder.setData sets the same end states without animation.
 */
package com.tuya.smart.ipc.messagecenter.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import java.io.File

class CameraMJEPGItemAdapter(private val mContext: Context) :
    RecyclerView.Adapter<CameraMJEPGItemAdapter.ViewHolder>() {

    /**
     * Exposed read-only through dataList, which returns this same list object, so a held dataList
     * reference shows later updateList changes.
     */
    private val mutableDataList = mutableListOf<MJPEGInfoItemBean>()

    val dataList: List<MJPEGInfoItemBean>
        get() = mutableDataList

    override fun getItemCount(): Int {
        return mutableDataList.size
    }

    /**
     * Returns the first selected item in list order, or null when the list is empty or no item is
     * selected.
     */
    fun getSelectedItem(): MJPEGInfoItemBean? {
        if (mutableDataList.isEmpty()) {
            return null
        }

        for (mjpegInfoItemBean in mutableDataList) {
            if (mjpegInfoItemBean.isSelected) {
                return mjpegInfoItemBean
            }
        }
        return null
    }

    /**
     * An already selected bean changes nothing and triggers no listener call; a null bean only
     * clears the current selection.
     */
    fun selectItem(bean: MJPEGInfoItemBean?) {
        if (bean != null && bean.isSelected) {
            return
        }

        // Captured before the flags are cleared, because afterwards no item would still report as
        // selected.
        val oldSelectItem = mutableDataList.firstOrNull { it.isSelected }
        mutableDataList.forEach { it.isSelected = false }

        // Payloads drive the partial rebind animations in onBindViewHolder
        oldSelectItem?.apply {
            notifyItemChanged(index, "deSelected")
        }

        // The listener fires only for a bean that was not selected before, and only after its flag
        // is set.
        bean?.apply {
            isSelected = true
            notifyItemChanged(index, "selected")
            onItemClickListener?.onClick(this)
        }
    }

    /**
     * Null is ignored and keeps the current list, while an empty list clears it.
     */
    fun updateList(items: List<MJPEGInfoItemBean>?) {
        if (items == null) {
            return
        }

        mutableDataList.clear()
        mutableDataList.addAll(items)
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }


    interface OnItemClickListener {
        fun onClick(item: MJPEGInfoItemBean)
    }

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.camera_mjepg_item_view,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mutableDataList[position]
        holder.setData(item)

        // The click listener is attached again on every full bind, so it captures the item this
        // holder now shows.
        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_image).setOnClickListener {
            selectItem(item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, super falls back to the two-argument bind, which runs a full setData.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Only the first payload is read; any other payload value leaves the view unchanged.
        when (payloads[0]) {
            "selected" -> {
                holder.itemView.findViewById<CardView>(R.id.cl_content).apply {
                    // A 200x100 card gets pivotX 100 and pivotY 100, so a 1.14 scale makes it 114
                    // tall with its bottom edge fixed.
                    pivotY = holder.itemView.findViewById<CardView>(R.id.cl_content).height.toFloat()
                    pivotX= holder.itemView.findViewById<CardView>(R.id.cl_content).width.toFloat()/2
                }
                holder.itemView.findViewById<CardView>(R.id.cl_content).animate().setDuration(200).scaleY(1.14f).scaleX(1.14f).start()
                holder.itemView.findViewById<View>(R.id.view_selected).animate().setDuration(200).alpha(1f).start()
            }
            "deSelected" -> {
                holder.itemView.findViewById<CardView>(R.id.cl_content).apply {
                    pivotY = holder.itemView.findViewById<CardView>(R.id.cl_content).height.toFloat()
                    pivotX= holder.itemView.findViewById<CardView>(R.id.cl_content).width.toFloat()/2
                }
                // Returns the card to its natural size, undoing the 1.14 selected scale.
                holder.itemView.findViewById<CardView>(R.id.cl_content).animate().setDuration(200).scaleY(1f).scaleX(1f)
                holder.itemView.findViewById<View>(R.id.view_selected).animate().setDuration(200).alpha(0f).start()
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(bean: MJPEGInfoItemBean) {
            // The image always comes from the local file at filePath.
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.fromFile(File(bean.filePath)))
                .build()

            itemView.findViewById<SimpleDraweeView>(R.id.iv_item_image).controller = draweeController
            (itemView.findViewById<SimpleDraweeView>(R.id.iv_item_image).hierarchy as GenericDraweeHierarchy)
                .actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER


            // Sets the end states directly, so recycled holders show the right selection without
            // animating.
            itemView.findViewById<View>(R.id.view_selected).alpha = if (bean.isSelected) 1f else 0f
            // Scale from the bottom center so the selected card grows upwards
            itemView.findViewById<CardView>(R.id.cl_content).apply {
                pivotY = itemView.findViewById<CardView>(R.id.cl_content).height.toFloat()
                pivotX= itemView.findViewById<CardView>(R.id.cl_content).width.toFloat()/2
            }
            itemView.findViewById<CardView>(R.id.cl_content).scaleX = if (bean.isSelected)  1.14f else 1f
            itemView.findViewById<CardView>(R.id.cl_content).scaleY = if (bean.isSelected)  1.14f else 1f
        }
    }

}
