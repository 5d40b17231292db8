package com.tuya.smart.activator.device.list.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.activator.device.list.R
import com.tuya.smart.activator.device.list.api.TyBaseDeviceListFragment
import com.tuya.smart.activator.device.list.contract.presenter.DeviceTypePresenter
import com.tuya.smart.activator.device.list.contract.view.IDeviceTypeView
import com.tuya.smart.activator.device.list.interfaces.IHandClickCallBack
import com.tuya.smart.activator.device.list.ui.adapter.ActivatorAllHandLeftAdapter
import com.tuya.smart.activator.device.list.ui.adapter.ActivatorAllHandRightAdapter
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.ui.kit.bean.GrideData
import com.tuya.smart.utils.ToastUtil

/**
 * The device type list (manual add): the cloud's level-1 categories on the left, the picked one's
 * products under their level-2 titles on the right; a product opens its pairing guide
 * (DeviceTypePresenter.gotoConfigTipsView).
 */
class DeviceTypeListFragment : TyBaseDeviceListFragment(), IDeviceTypeView, IHandClickCallBack {

    private var presenter: DeviceTypePresenter? = null
    private lateinit var leftList: RecyclerView
    private lateinit var rightList: RecyclerView
    private val levelNames = ArrayList<String>()
    private val renderData = ArrayList<GrideData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_fragment_device_type_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leftList = view.findViewById(R.id.rv_category_level1)
        rightList = view.findViewById(R.id.rv_category_level2)
        leftList.layoutManager = LinearLayoutManager(context)
        leftList.adapter = ActivatorAllHandLeftAdapter(context, levelNames, this)
        val grid = GridLayoutManager(context, 3)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = renderData[position].spanCount
        }
        rightList.layoutManager = grid
        rightList.adapter = ActivatorAllHandRightAdapter(context, renderData, this)
        presenter = DeviceTypePresenter(requireActivity(), this)
        presenter?.queryDefaultShowData()
    }

    override fun showCategoryLevel1(names: List<String>, codes: List<String>, types: List<Int>) {
        levelNames.clear()
        levelNames.addAll(names)
        leftList.adapter?.notifyDataSetChanged()
    }

    override fun showCategoryLevel2(renderList: List<GrideData>) {
        renderData.clear()
        renderData.addAll(renderList)
        rightList.adapter?.notifyDataSetChanged()
    }

    override fun getErrMsg(errorCode: String?, errorMsg: String?) {
        ToastUtil.shortToast(context, errorMsg)
    }

    override fun showGuideSecond(guideInfoBean: TyGuideInfoBean?) {
    }

    override fun leftClick(position: Int) {
        (leftList.adapter as ActivatorAllHandLeftAdapter).setCheckedPosition(position)
        presenter?.queryCategoryLevel2Data(position)
    }

    override fun rightClick(bean: CategoryLevelThirdBean, flag: Int, pid: String) {
        presenter?.gotoConfigTipsView(bean, flag, pid)
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
