package com.tuya.smart.message.base.activity.line

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.presenter.line.LineDeviceListPresenter
import com.tuya.smart.message.base.view.ILineDeviceListView

/**
 * One home's page of the LINE Notify device pages: the home's devices whose messages may go to
 * LINE, as the presenter loads them.
 */
class LineDeviceListFragment : Fragment(), ILineDeviceListView {
    private var presenter: LineDeviceListPresenter? = null
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = LineDeviceListPresenter(requireContext(), this)
        presenter?.getDeviceListByHomeIds(requireArguments().getLong(EXTRA_HOME_ID))
    }

    override fun upDataDeviceList(list: ArrayList<LinePushDeviceBean>) {
        adapter?.clear()
        adapter?.addAll(list.map { it.name ?: "" })
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_HOME_ID = "homeId"
        private const val EXTRA_HOME_NAME = "homeName"
        private const val EXTRA_TYPE = "type"

        @JvmStatic
        fun newInstance(homeId: Long, homeName: String?, type: Int): LineDeviceListFragment {
            val fragment = LineDeviceListFragment()
            fragment.arguments = Bundle().apply {
                putLong(EXTRA_HOME_ID, homeId)
                putString(EXTRA_HOME_NAME, homeName)
                putInt(EXTRA_TYPE, type)
            }
            return fragment
        }
    }
}
