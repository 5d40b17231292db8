/*
 * Shows locations as expandable groups, with their devices as children, and records the chosen
 * devices as ids in checkedDeviceIds. That set comes from the caller, so the caller and this
 * adapter share it. Tapping a device row toggles that device's id, and tapping a group's check
 * icon adds or removes the ids of all its devices. Each change calls notifyDataSetChanged, and
 * rows redraw their check marks from the set on every bind instead of keeping state of their own.
 * refresh replaces the list's contents in place.
 */
package com.tuya.smart.message.base.adapter.nodisturb

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.message.R
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean
import com.tuya.smart.uispecs.component.CheckBoxWithAnim

class NodisturbDeviceAdapter(private val mContext: Context, private val mBeans: ArrayList<NodisturbDevicesBean>, private val checkedDeviceIds: MutableSet<String>) : BaseExpandableListAdapter() {

    /**
     * Indexes the lists directly, so an out-of-range position throws IndexOutOfBoundsException
     * instead of returning null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): NodisturbDevicesBean.DeviceBean? {
        return mBeans[groupPosition].devices[childPosition]
    }

    /**
     * The id is the position inside its group, so two groups can return the same child id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        // A stale position, such as one left over from before a refresh, yields no view instead of
        // throwing.
        if (mBeans.size <= groupPosition) {
            return null
        }

        val bean = mBeans[groupPosition]
        val deviceBeans = bean.devices
        if (deviceBeans.size <= childPosition) {
            return null
        }

        val holder: DeviceViewHolder
        val view: View
        // A recycled row already keeps its holder in the view tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.personal_item_nodisturb_device, parent, false)
            holder = DeviceViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as DeviceViewHolder
        }

        holder.noDisturbDeviceName.text = deviceBeans[childPosition].deviceName
        val iconUrl = deviceBeans[childPosition].deviceIcon
        // A null or empty icon URL shows the bundled default image. Otherwise Fresco loads the URL
        // and plays it if it is animated.
        if (!TextUtils.isEmpty(iconUrl)) {
            val uri = Uri.parse(deviceBeans[childPosition].deviceIcon)
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build()
            holder.noDisturbDeviceIcon.controller = controller
        } else {
            holder.noDisturbDeviceIcon.setActualImageResource(R.drawable.nodisturb_icon_default)
        }

        val devId = deviceBeans[childPosition].devId
        // The check state is set on every bind because a recycled row may still show the previous
        // device's state.
        if (checkedDeviceIds.contains(devId)) {
            holder.noDisturbDeviceSelectIcon.setChecked(true, false)
        } else {
            holder.noDisturbDeviceSelectIcon.setChecked(false, false)
        }

        // The listener is replaced on each bind and captures this bind's device list and
        // childPosition, so a recycled row toggles the device it now shows.
        holder.noDisturbDeviceLayout.setOnClickListener {
            val devId = deviceBeans[childPosition].devId
            if (checkedDeviceIds.contains(devId)) {
                checkedDeviceIds.remove(devId)
            } else {
                checkedDeviceIds.add(devId)
            }
            notifyDataSetChanged()
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val bean = mBeans[groupPosition]
        return bean.devices.size
    }

    override fun getGroup(groupPosition: Int): NodisturbDevicesBean? {
        return mBeans[groupPosition]
    }

    override fun getGroupCount(): Int {
        return mBeans.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        if (mBeans.size <= groupPosition) {
            return null
        }

        val holder: DeviceFamilyViewHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.personal_item_nodisturb_device_family, parent, false)
            holder = DeviceFamilyViewHolder(view)
            view.setTag(holder)
        } else {
            view = convertView
            holder = view.tag as DeviceFamilyViewHolder
        }

        // The same arrow image is flipped, pointing one way at 0 degrees when expanded and the
        // other way at 180 degrees when collapsed.
        if (isExpanded) {
            holder.noDisturbFamilyPullIcon.rotation = 0f
        } else {
            holder.noDisturbFamilyPullIcon.rotation = 180f
        }
        holder.noDisturbFamilyName.text = mBeans[groupPosition].locationName
        // The click listener below captures this value, so a tap acts on the state shown at bind
        // time. If the whole group is checked, the tap removes every device's id; otherwise it
        // adds only the missing ids.
        val isGroupSelected: Boolean
        val bean = mBeans[groupPosition]
        // A group with no devices counts as selected, because the check loop never runs. Its icon
        // shows checked, and a tap changes nothing.
        if (isGroupViewSelected(bean)) {
            holder.noDisturbFamilyCheckedIcon.setChecked(true, false)
            isGroupSelected = true
        } else {
            holder.noDisturbFamilyCheckedIcon.setChecked(false, false)
            isGroupSelected = false
        }
        holder.noDisturbFamilyCheckedIcon.setOnClickListener {
            val devicesBean = mBeans[groupPosition]
            if (isGroupSelected) {
                for (deviceBean in devicesBean.devices) {
                    if (checkedDeviceIds.contains(deviceBean.devId)) {
                        checkedDeviceIds.remove(deviceBean.devId)
                    }
                }
            } else {
                for (deviceBean in devicesBean.devices) {
                    if (!checkedDeviceIds.contains(deviceBean.devId)) {
                        checkedDeviceIds.add(deviceBean.devId)
                    }
                }
            }
            notifyDataSetChanged()
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * mBeans is the same list the constructor received, so clearing and refilling it also changes
     * the caller's list.
     */
    fun refresh(beans: ArrayList<NodisturbDevicesBean>) {
        mBeans.clear()
        mBeans.addAll(beans)
        notifyDataSetChanged()
    }

    /**
     * Returns true only when every device id in the group is in checkedDeviceIds, for example 3 of
     * 3. With 2 of 3 it returns false. The !! throws if the group is null.
     */
    private fun isGroupViewSelected(parentBean: NodisturbDevicesBean?): Boolean {
        for (deviceBean in parentBean!!.devices) {
            if (!checkedDeviceIds.contains(deviceBean.devId)) {
                return false
            }
        }
        return true
    }

    /**
     * Holds a device row's views, looked up once per inflated row. The check box is made
     * non-clickable so that taps on the row go to the row layout's listener, which toggles the
     * selection.
     */
    class DeviceViewHolder(rootView: View) {
        val noDisturbDeviceName: TextView
        val noDisturbDeviceIcon: SimpleDraweeView
        val noDisturbDeviceSelectIcon: CheckBoxWithAnim
        val noDisturbDeviceLayout: RelativeLayout

        init {
            noDisturbDeviceLayout = rootView.findViewById(R.id.rl_nodisturb_device)
            noDisturbDeviceSelectIcon = rootView.findViewById(R.id.iv_nodisturb_device_check)
            noDisturbDeviceIcon = rootView.findViewById(R.id.iv_device_icon)
            noDisturbDeviceName = rootView.findViewById(R.id.tv_device_name)
            noDisturbDeviceSelectIcon.isClickable = false
        }
    }

    /**
     * Holds a group header's views, looked up once per inflated header: the location name, the
     * check icon and the expand arrow.
     */
    class DeviceFamilyViewHolder(rootView: View) {
        val noDisturbFamilyName: TextView
        val noDisturbFamilyCheckedIcon: CheckBoxWithAnim
        val noDisturbFamilyPullIcon: ImageView

        init {
            noDisturbFamilyCheckedIcon = rootView.findViewById(R.id.iv_nodisturb_family_check)
            noDisturbFamilyName = rootView.findViewById(R.id.tv_device_family_name)
            noDisturbFamilyPullIcon = rootView.findViewById(R.id.iv_family_push_pull_icon)
            noDisturbFamilyCheckedIcon.isClickable = false
        }
    }
}
