/*
 * Shows a bubble made of an arrow image and a RecyclerView of options, inflated from
 * ty_common_list_popover_layout. The constructor reads the icon, icon visibility and arrow
 * direction from the TYCommonListPopover styleable. initUI then places the arrow, creates a
 * TYCommonPopoverAdapter and hands it the icon, visibility, options and listener. Later setters
 * store the value in a field and pass it to the adapter, which rebinds its rows.
 */
package com.tuya.smart.widget.common.popover

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView

/**
 * 列表气泡
 */
class TYCommonListPopover : RelativeLayout, ITYCommonListPopover {
    /**
     * Direction codes 0, 1 and 2 are compared with the arrowDirection attribute and with
     * setArrowDirection's argument.
     */
    var ARROW_DIRECTION_LEFT = 0
        private set
    val ARROW_DIRECTION_CENTER = 1
    val ARROW_DIRECTION_RIGHT = 2

    var mCpIcon: Drawable? = null

    var isShowCpIcon = true

    var mCpArrowDirection = ARROW_DIRECTION_LEFT

    /**
     * Assigning this property also refreshes the adapter once it exists.
     */
    var mOptions = arrayOf<String>()
        set(value) {
            field = value
            adapter?.setOptions(value)
        }


    private var mIvArrow: TYImageView? = null
    private var mRcv: RecyclerView? = null

    private var adapter: TYCommonPopoverAdapter? = null

    private var mCommonPopoverListener: ITYCommonPopoverItemListener? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_list_popover_layout, this)

        mIvArrow = findViewById(R.id.iv_arrow)
        mRcv = findViewById(R.id.rcv)
        context?.let {
            val array = it.obtainStyledAttributes(attrs, R.styleable.TYCommonListPopover, defStyleAttr, 0)
            mCpIcon = TyThemeViewHelper.getDrawable(array, R.styleable.TYCommonListPopover_ty_common_clp_icon)
            isShowCpIcon = array.getBoolean(R.styleable.TYCommonListPopover_ty_common_clp_showIcon, true)
            mCpArrowDirection =
                array.getInt(R.styleable.TYCommonListPopover_ty_common_clp_arrowDirection, ARROW_DIRECTION_LEFT)
            array.recycle()
            // When the attribute yields no drawable, a built-in one is used, so rows show an icon
            // by default.
            if (mCpIcon == null) {
                mCpIcon = it.resources.getDrawable(R.drawable.ty_common_ic_popover_room_ic3_n1)
            }
        }
        // Runs even when context is null, so the arrow and adapter are still set up, using the
        // field defaults.
        initUI()
    }

    /**
     * The adapter is created here, so setIcon and setIconVisible below are the first calls that
     * reach it. Before this point those setters only store fields.
     */
    private fun initUI() {
        setArrowDirection(mCpArrowDirection)
        mRcv?.layoutManager = LinearLayoutManager(context)
        adapter = TYCommonPopoverAdapter()
        mRcv?.adapter = adapter
        setIcon(mCpIcon)
        setIconVisible(isShowCpIcon)
        adapter?.setOptions(mOptions)

        adapter?.setItemClickListener(mCommonPopoverListener)
    }

    override fun setArrowDirection(direction: Int) {
        this.mCpArrowDirection = direction
        // Only width and height come from the arrow's current params, so each call starts with no
        // rules and the rule added below is the only one. A value outside 0 to 2 adds none,
        // leaving the arrow at the left.
        val params = RelativeLayout.LayoutParams(mIvArrow?.layoutParams)
        if (direction == ARROW_DIRECTION_LEFT) {
            params.addRule(ALIGN_PARENT_LEFT)
        } else if (direction == ARROW_DIRECTION_CENTER) {
            params.addRule(CENTER_HORIZONTAL)
        } else if (direction == ARROW_DIRECTION_RIGHT) {
            params.addRule(ALIGN_PARENT_RIGHT)
        }
        // Both 12dp margins apply for every direction, so a left or right arrow sits that far in
        // from the edge.
        params.leftMargin = resources.getDimension(R.dimen.dp_12).toInt()
        params.rightMargin = resources.getDimension(R.dimen.dp_12).toInt()
        mIvArrow?.layoutParams = params
    }

    override fun setIcon(icon: Drawable?) {
        this.mCpIcon = icon
        adapter?.setIcon(this.mCpIcon)
    }

    override fun setIconVisible(isShow: Boolean) {
        this.isShowCpIcon = isShow
        adapter?.setIconVisible(this.isShowCpIcon)

    }

    override fun setItemClickListener(listener: ITYCommonPopoverItemListener?) {
        this.mCommonPopoverListener = listener
        adapter?.setItemClickListener(this.mCommonPopoverListener)
    }

    override fun setOptions(options: Array<String>) {
        this.mOptions = options
        adapter?.setOptions(mOptions)
    }

}
