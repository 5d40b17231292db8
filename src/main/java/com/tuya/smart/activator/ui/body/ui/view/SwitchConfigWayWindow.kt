/*
 * Shows a dimmed drop-down popup that lists config modes and tracks which one is selected. The
 * constructor wraps each ConfigMode with a selection flag, marks defaultIndex and binds the list
 * to ChangeConfigWayAdapter. Tapping a different row sets selectedIndex, whose setter moves the
 * flag and refreshes the list, and then calls the listener given through setOnClickListener. Every
 * tap dismisses the popup, and dismissal clears the dim overlay that show adds. show needs an
 * Activity context and may be called again, reusing the same root view.
 */
package com.tuya.smart.activator.ui.body.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.adapter.ChangeConfigWayAdapter
import com.tuya.smart.activator.ui.kit.extension.dp2px
import com.tuya.smart.activator.ui.kit.utils.applyDim
import com.tuya.smart.activator.ui.kit.viewutil.DividerItemDecoration
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils

/**
 * @param context 上下文
 * @param defaultIndex 默认选中配网方式在列表中的位置
 */
class SwitchConfigWayWindow @JvmOverloads constructor(val context: Context, configModes: List<ConfigMode>, defaultIndex: Int = 0){
    private val mRootView: View
    private var mPopupWindow: PopupWindow? = null
    private var mListener: ((Int) -> Unit)? = null

    private val mConfigModes: ArrayList<ConfigModeWrap> = ArrayList()
    private val mAdapter: ChangeConfigWayAdapter

    /**
     * The setter clears the flag at the old index before setting the new one, so exactly one
     * wrapper stays selected; an index outside the list throws.
     */
    var selectedIndex: Int = defaultIndex
        set(value) {
            mConfigModes[field].isSelected = false
            mConfigModes[value].isSelected = true
            mAdapter.notifyDataSetChanged()
            field = value
        }

    data class ConfigModeWrap(
        val model: ConfigMode,
        var isSelected: Boolean
    )

    data class ConfigMode(val title:String , val desc: String, val linkMode: Int)

    init {
        mRootView = View.inflate(context, R.layout.activator_wifi_change_config_way_popup_window, null)
        mConfigModes.addAll(convertToWrapList(configModes))
        mAdapter = ChangeConfigWayAdapter(mConfigModes)
        /**
         * defaultIndex must fall inside the list; an empty list throws here.
         */
        mConfigModes[selectedIndex].isSelected = true
        mRootView.findViewById<LinearLayout>(R.id.linearLayout).setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.config_wifi_change_config_way_popup_window_bg)?.let {
            DrawableUtils.tintDrawable(it, TyTheme.B3)
        })
        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).layoutManager = LinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).addItemDecoration(DividerItemDecoration(DividerItemDecoration.VERTICAL))
        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).adapter = mAdapter
        /**
         * Tapping the row that is already selected only dismisses the popup; the listener fires
         * only on a change.
         */
        mAdapter.setOnClickListener { index ->
            if (index != selectedIndex) {
                selectedIndex = index
                mListener?.invoke(index)
            }
            mPopupWindow?.dismiss()
        }
    }

    private fun convertToWrapList(configModes: List<ConfigMode>): List<ConfigModeWrap> {
        val result: MutableList<ConfigModeWrap> = ArrayList()
        configModes.forEach {
            result.add(ConfigModeWrap(it, isSelected = false))
        }

        return result
    }

    fun setOnClickListener(listener: (Int) -> Unit) {
        this.mListener = listener
    }

    fun show(anchor: View ) {
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredWidth
        // The window is the list's measured height plus 11dp converted to pixels.
        val measuredHeight = mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredHeight + 11.dp2px(context)
        // Detach the root from any earlier popup before reusing it as content, since a view can
        // have only one parent.
        if (mRootView.parent is ViewGroup) (mRootView.parent as ViewGroup).removeView(mRootView)
        val popupWindow = PopupWindow(measuredWidth, measuredHeight)
        popupWindow.setContentView(mRootView)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val root = (context as Activity).window.decorView.rootView as ViewGroup
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The x offset moves the popup left by its own width plus the anchor's width, less 25dp,
        // and y drops it 25dp below the anchor.
        popupWindow.showAsDropDown(anchor, -(measuredWidth + anchor.width - 25.dp2px(context)), 25.dp2px(context))
        // 弹窗关闭时移除背景遮罩
        popupWindow.setOnDismissListener { root.overlay.clear() }
        // Dims the whole window at 0.5 through the root overlay, which the dismiss listener above
        // clears.
        applyDim(root, 0.5f)
        this.mPopupWindow = popupWindow
    }
}
