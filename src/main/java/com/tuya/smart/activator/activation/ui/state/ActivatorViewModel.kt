/*
 * Activates a list of devices one at a time through the repository and reports progress through
 * LiveData. startActivator sets the running flag and the index. Each success, and each failure
 * other than a Wi-Fi password error, advances currentPosition and calls realStartActivator again,
 * until the list ends or stopActivator clears the flag. A password error halts the chain and
 * publishes its code. A receiver, which callers register and unregister, reports Bluetooth being
 * switched on or off.
 */
package com.tuya.smart.activator.activation.ui.state

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorBean
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.tuya.smart.activator.activation.ui.data.respository.ActivatorRepository
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.bean.DeviceBean

class ActivatorViewModel(
    private val repository: ActivatorRepository
) : ViewModel() {

    companion object {
        private const val TAG = "ActivatorViewModel"
    }

    /**
     * Checked at the start of each realStartActivator call. After stopActivator, a pending
     * callback still posts its result but starts no further device.
     */
    private var isStart = false;
    // 激活列表
    private val _activatorList =
        MutableLiveData<Triple<String, String, List<ActivatorBean>>>()
    val activatorList: LiveData<Triple<String, String, List<ActivatorBean>>> = _activatorList
    // 激活结果, errorCode激活失败，errorCode=null激活成功
    private val _activatorResult = MutableLiveData<String?>()
    val activatorResult: LiveData<String?> = _activatorResult
    // 设备接入失败错误码, 如WIFI密码错误
    private val _deviceNetWorkError = MutableLiveData<Int?>()
    val deviceNetWorkError: LiveData<Int?> = _deviceNetWorkError
    // 蓝牙开关状态
    private val _bleStateChange = MutableLiveData<Boolean>()
    val bleStateChange: LiveData<Boolean> = _bleStateChange

    /**
     * Index of the device being activated. It is -1 before any start and equals the list size once
     * every device is handled.
     */
    private var currentPosition = -1

    fun registerBlueReceiver(context: Context) {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    // 检查设备是否在线
    fun isDeviceOnline(deviceBean: DeviceBean): Boolean {
        return repository.isDeviceOnline(deviceBean)
    }

    // 激活设备
    fun startActivator(
        wifiName: String,
        wifiPwd: String,
        list: List<ActivatorBean>
    ) {
        this.isStart = true
        currentPosition = 0
        realStartActivator(list, wifiName, wifiPwd)
    }

    // 停止激活
    fun stopActivator(list: List<ActivatorBean>) {
        this.isStart = false
        // Skips the repository call when nothing is running. For example, with 3 devices all
        // finished, the index is 3 and no stop is sent.
        if (currentPosition >= 0 && currentPosition < list.size) {
            repository.stopActivator(list[currentPosition].deviceBean)
        }
    }

    // 依次激活列表中的设备
    private fun realStartActivator(
        activatorList: List<ActivatorBean>,
        ssid: String,
        pwd: String,
        netWorkFailTimeout: Long = 60000L
    ) {
        if (!isStart) return
        // Ends the chain quietly. No final summary value is posted once the last device is done.
        if (currentPosition >= activatorList.size) return
        val activatorBean = activatorList[currentPosition]
        repository.startActivator(activatorBean.deviceBean,
            ssid,
            pwd,
            netWorkFailTimeout,
            {
                // On success the device is marked COMPLETE, null is posted as the success signal,
                // and the next index is started.
                activatorBean.activatorState = ActivatorStateEnum.COMPLETE
                _activatorResult.postValue(null)
                L.i(TAG, "success $activatorBean position=$currentPosition")
                currentPosition += 1
                realStartActivator(activatorList, ssid, pwd, netWorkFailTimeout)
            }, { errorCode, errorMsg ->
                activatorBean.activatorState = ActivatorStateEnum.FAIL
                // postValue delivers on the main thread, so callbacks may arrive on any thread.
                // Several posts made before delivery can merge, and observers then see only the
                // last value.
                _activatorResult.postValue(errorCode.toString())
                L.i(TAG, "fail $errorMsg $errorCode position=$currentPosition")
                // WIFI密码错误时停止，其他错误继续激活下一个设备
                if (TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode.toInt() != errorCode) {
                    // The index is not advanced on a password error, so a later stopActivator
                    // targets the device that failed.
                    currentPosition += 1
                    realStartActivator(activatorList, ssid, pwd, netWorkFailTimeout)
                } else {
                    _deviceNetWorkError.postValue(errorCode)
                }
            })
    }

    // 初始化激活所需数据
    fun postActivatorList(wifiName: String, wifiPwd: String, list: List<ActivatorBean>) {
        // The values are stored in this order: Wi-Fi name, password, device list.
        _activatorList.postValue(Triple(wifiName, wifiPwd, list))
    }

    /**
     * Must use the same context as registerBlueReceiver. Unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    fun unRegisterReceiver(context: Context) { // 注销广播
        context.unregisterReceiver(mBroadcastReceiver)
    }

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent?) {
            if (intent == null) return
            val action = intent.action
            if (action == null || BluetoothAdapter.ACTION_STATE_CHANGED != action) {
                return
            }
            when (val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF -> {
                    _bleStateChange.postValue(state == BluetoothAdapter.STATE_OFF)
                }
            }
        }
    }
}
