/*
 * Shows face records grouped by date as a vertical list of rows, each row holding its own
 * four-column grid driven by a FaceDetailChildAdapter. The outer list and mAdapters are kept
 * index-aligned: mAdapters[i] wraps list[i].beanList, and the constructor, setList and
 * deleteSelected all rebuild mAdapters from list. Selection lives in the isSelect flag of each
 * FaceRecordAllBean, so the check, select and delete methods read or write the same beans the
 * child grids display. Status changes and cancel are forwarded to every child adapter.
 */
package com.tuya.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceDetailAdapter(private val context: Context, private var list: List<FaceDetailCatalogBean>, private val listener: FaceDetailChildAdapter.OnClickListener) : RecyclerView.Adapter<FaceDetailAdapter.ViewHolder>() {
    /**
     * One child adapter per date group, created up front and handed to the row on every bind, so a
     * row at a given position always shows the same adapter instance.
     */
    private var mAdapters = arrayListOf<FaceDetailChildAdapter>()

    init {
        for (i in 0 until list.size) {
            mAdapters.add(FaceDetailChildAdapter(context, list[i].beanList, listener))
        }
    }

    /**
     * setList and deleteSelected rebuild mAdapters along with list, so the count here matches
     * mAdapters.size.
     */
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.camera_layout_detail_child_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDate.text = list[position].date
        // A new four-column layout manager is set on each bind, while the adapter is taken from
        // mAdapters at the same position; list and mAdapters must therefore share indexes.
        val manager = GridLayoutManager(context, 4)
        holder.rvList.layoutManager = manager
        holder.rvList.adapter = mAdapters[position]
    }

    /**
     * Returns true only when no bean anywhere is unselected, so an empty list, or groups with
     * empty beanLists, also give true.
     */
    fun checkAll(): Boolean {
        for (item in list) {
            for (bean in item.beanList) {
                if (!bean.isSelect) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Counts selected beans across all groups; for example, groups with 2 of 3 and 1 of 4 selected
     * give 3.
     */
    fun checkSelectNum(): Int {
        var count = 0
        for (item in list) {
            for (bean in item.beanList) {
                if (bean.isSelect) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * With no groups it returns false and changes nothing; otherwise it marks every bean and
     * refreshes each child grid, leaving the outer rows untouched since only grid contents change.
     */
    fun selectAll(): Boolean {
        if (list.size == 0) {
            return false
        }
        for (item in list) {
            for (bean in item.beanList) {
                bean.isSelect = true
            }
        }
        for (i in 0 until mAdapters.size) {
            mAdapters[i].notifyDataSetChanged()
        }
        return true
    }

    fun selectNone() {
        for (item in list) {
            for (bean in item.beanList) {
                bean.isSelect = false
            }
        }
        for (i in 0 until mAdapters.size) {
            mAdapters[i].notifyDataSetChanged()
        }
    }

    /**
     * Only the child adapters currently in mAdapters receive the value; adapters created later by
     * setList or deleteSelected are new instances built without it.
     */
    fun setStatus(status: Int) {
        for (i in 0 until mAdapters.size) {
            mAdapters[i].status = status
        }
    }

    fun transformStatus() {
        for (i in 0 until mAdapters.size) {
            mAdapters[i].transformStatus()
        }
    }

    fun getList(): List<FaceDetailCatalogBean> {
        return list
    }

    /**
     * Replaces the groups and rebuilds one child adapter per group; it does not call
     * notifyDataSetChanged itself.
     */
    fun setList(list: List<FaceDetailCatalogBean>) {
        this.list = list
        mAdapters.clear()
        for (i in 0 until list.size) {
            mAdapters.add(FaceDetailChildAdapter(context, list[i].beanList, listener))
        }
    }

    /**
     *
     * 删除列表内已经选择的人脸数据，并刷新列表
     */
    fun deleteSelected(): MutableList<FaceRecordAllBean> {
        // deleteList gathers the selected beans to return; finalList gets a new group per date
        // holding only that date's unselected beans.
        val deleteList = arrayListOf<FaceRecordAllBean>()
        val finalList = arrayListOf<FaceDetailCatalogBean>()
        for (i in 0 until list.size) {
            val tempList = arrayListOf<FaceRecordAllBean>()
            val beanList = list[i].beanList
            for (j in 0 until beanList.size) {
                val faceBean = list[i].beanList[j]
                if (!faceBean.isSelect) {
                    tempList.add(faceBean)
                } else {
                    deleteList.add(faceBean)
                }
            }
            // Groups left empty are dropped. Example: date A with beans [selected, unselected] and
            // date B with [selected] leave finalList holding only A with its one unselected bean,
            // and two beans are returned.
            if (tempList.size > 0) {
                finalList.add(FaceDetailCatalogBean(tempList, list[i].date))
            }
        }

        list = finalList
        // Child adapters are rebuilt because positions shift when groups drop out, then the whole
        // outer list is redrawn.
        mAdapters.clear()
        for (i in 0 until list.size) {
            mAdapters.add(FaceDetailChildAdapter(context, list[i].beanList, listener))
        }
        notifyDataSetChanged()
        return deleteList
    }

    fun cancel() {
        for (mAdapter in mAdapters) {
            mAdapter.cancel()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val rvList: RecyclerView = itemView.findViewById(R.id.rv_face_detail_list)
    }
}
