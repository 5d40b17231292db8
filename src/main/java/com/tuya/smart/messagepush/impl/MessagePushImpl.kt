/*
 * Forwards phone events (calls, notifications, SMS, music and volume changes) to BLE devices of
 * one category, and carries out commands those devices send back. startService registers a
 * combine-device listener, and its callbacks put matching devices into listenerMap, each with a
 * device listener. When such a device comes online, the three phone-side services are started once
 * and a BLE transfer listener is attached to it. The services report through onResult, which sends
 * each event to every mapped device as encoded transfer data, while bytes received from a device
 * go to processBleData. stopService stops the services, clears the repeat-check state and
 * unregisters every listener.
 */
package com.tuya.smart.messagepush.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tuya.smart.android.ble.api.OnBleDataTransferListener
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.bluet.api.BlueCommonService
import com.tuya.smart.bluet.api.TuyaCombineDeviceUpdateListener
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.messagepush.IMessagePushManager
import com.tuya.smart.messagepush.controller.AudioController
import com.tuya.smart.messagepush.listener.ResultListener
import com.tuya.smart.messagepush.phonelib.PhoneHelper
import com.tuya.smart.messagepush.service.IService
import com.tuya.smart.messagepush.service.phone.PhoneService
import com.tuya.smart.messagepush.utils.FormatUtils
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.concurrent.ConcurrentHashMap

class MessagePushImpl : IMessagePushManager, ResultListener {

    /**
     * Kept so that stopService can unregister the combine-device listener from the same service
     * instance it was registered on.
     */
    private var mBlueServiceImpl: BlueCommonService? = null
    /**
     * Maps device id to device handle for every registered device; onResult walks its keys to pick
     * targets, and only clearItemDevice and unregisterTransferListener remove entries.
     */
    var listenerMap = ConcurrentHashMap<String, ITuyaDevice>()

    /**
     * Volume last sent; starting at -1 makes the first pushVolumeData call send unless the current
     * volume is also -1.
     */
    private var preSteamVolume = -1
    /**
     * Play state (1 playing, 0 not) and title of the last music push, compared in pushMusicData to
     * drop repeats.
     */
    private var preMusicActive = 0
    private var preMusicName = ""

    companion object {
        /**
         * dp key
         */
        private const val BRACELET_DP_KEY = "notification_push"

        /**
         * 手环产品品类
         */
        private const val CATEGORY_BRACELET = "sb"
    }


    /**
     * Each service is built lazily, so none exists until startCreate first runs.
     */
    private val phoneService: IService by lazy { PhoneService() }
    private val notifyService: IService by lazy { NotificationService() }
    private val mmsService: IService by lazy { MessageSmsService() }
    private val blueServiceListener = object : TuyaCombineDeviceUpdateListener {
        override fun onDeviceAdd(deviceBean: DeviceBean?) {
            registerTransferListener(deviceBean)
        }

        override fun onDeviceDelete(devId: String?) {
            // Removal is posted to the calling thread's looper, so the callback thread must have
            // one or the !! throws.
            val handler = Handler(Looper.myLooper()!!)
            handler.post {
                clearItemDevice(devId)
                L.d("MessagePush", "onDeviceRemoved listenerMap size " + listenerMap.size)
            }
        }

        // Devices already in listenerMap are skipped by registerTransferListener, so repeated list
        // updates do not register a device twice.
        override fun onFamilyDeviceListUpdate(homeId: Long, beanList: MutableList<DeviceBean>?) {
            if(beanList!=null){
                for (deviceBean in beanList){
                    registerTransferListener(deviceBean)
                }
            }

        }

    }

    /**
     * One instance is shared by every registered device, and only online changes act.
     */
    private val iDevListener = object : IDevListener{
        override fun onDpUpdate(devId: String, dpStr: String) { }
        override fun onRemoved(devId: String) { }
        override fun onStatusChanged(devId: String, online: Boolean) {
            L.d("MessagePush", "devId: $devId, online: $online")
            if(online) {
                // The first device to come online starts the services; later calls do nothing
                // because isCreateService is already set.
                startCreate()
                // Every device gets the same bleListener, so all incoming data goes through
                // processBleData.
                TuyaHomeSdk.getBleManager().registerTransferListener(devId, bleListener)
            }else{
                TuyaHomeSdk.getBleManager().unregisterTransferListener(devId, bleListener)
            }
        }
        override fun onNetworkStatusChanged(devId: String, status: Boolean) { }
        override fun onDevInfoUpdate(devId: String) {}
    }

    private val bleListener = object : OnBleDataTransferListener{
        override fun onReceive(bs: ByteArray) {
            processBleData(bs)
        }
    }

    /**
     * The device listener is unregistered before the entry is dropped; a null or unknown id leaves
     * the map unchanged.
     */
    internal fun clearItemDevice(devId: String?) {
        if (listenerMap[devId] != null) {
            listenerMap[devId]?.unRegisterDevListener()
            listenerMap.remove(devId)
        }
    }


    /**
     * 手环发送蓝牙数据给控制端。 控制端收到后，执行对应特定命令
     * @param data
     */
    private fun processBleData(data: ByteArray) {
        L.d("MessagePush", FormatUtils.bytesToHexString(data, ":"))
        // getBleType is called again for each branch tested; the first matching constant picks one
        // action and an unrecognised type does nothing.
        if (BlePushPackage.PHONE == BlePushPackage.getBleType(data)) {
            PhoneHelper.get().rejectCall(MicroContext.getApplication())
        } else if (BlePushPackage.MUSIC_PREVIOUS == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPrevious()
        } else if (BlePushPackage.MUSIC_PLAY_PAUSE == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPlayPause()
        } else if (BlePushPackage.MUSIC_NEXT == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicNext()
        } else if (BlePushPackage.MUSIC_STOP == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicStop()
        } else if (BlePushPackage.MUSIC_PLAY == BlePushPackage.getBleType(data)) {
            AudioController.instance.musicPlay()
        } else if (BlePushPackage.VOLUME_UP == BlePushPackage.getBleType(data)) {
            AudioController.instance.volumeUp()
        } else if (BlePushPackage.VOLUME_DOWN == BlePushPackage.getBleType(data)) {
            AudioController.instance.volumeDown()
        }
    }

    /**
     * Sends asynchronously and only logs the result, so a failed send is neither retried nor
     * reported to the caller.
     */
    private fun publishTransferData(devId: String, data: ByteArray) {
        L.i("MessagePush", "publishTransferData=" + FormatUtils.bytesToHexString(data, ":"))
        TuyaHomeSdk.getBleManager().publishTransferData(devId,  data, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                L.e("MessagePush", "publishTransferData error code=" + code + " error=" + error)
            }

            override fun onSuccess() {
                L.i("MessagePush", "publishTransferData success")
            }
        })
    }


    private fun pushMusicData(content: String, deviceBean: DeviceBean) {
        // Runs on the main looper after 500 ms, so the play state is read half a second after the
        // event arrives.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            val currentIsMusicActive = if (AudioController.instance.isMusicActive) 1 else 0
            // With repeat checking on, a push with the same play state and title as the last one
            // is dropped; with it off, every push is sent and only the state is recorded.
            if (FormatUtils.isRepeatData()) {
                if (preMusicActive == currentIsMusicActive && TextUtils.equals(content, preMusicName)) {
                    return@Runnable
                } else {
                    preMusicActive = currentIsMusicActive
                    preMusicName = content
                }
            } else {
                preMusicActive = currentIsMusicActive
                preMusicName = content
            }
            val allContent: String
            // 歌名过长时截断为 100 个字符
            val musicName = if (content.length > 100) content.substring(0, 100) else content
            // The payload is the play flag followed by the title, e.g. a playing title "Song"
            // gives "1Song".
            allContent = currentIsMusicActive.toString() + musicName
            L.i("MessagePush", "dps device=" + deviceBean.name + " devId=" + deviceBean.devId)
            try {
                // Any exception from encoding or sending is printed and this push is skipped.
                val data = FormatUtils.parseNotice(allContent, AppPackage.Music, "")
                publishTransferData(deviceBean.devId, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 500)
    }

    /**
     * A single timestamp serves all packages, while preMessage keeps the last content plus devId
     * for each package name.
     */
    private var lastMessageTime: Long = 0
    private val preMessage = ConcurrentHashMap<String, String>()
    private fun pushNotifyData(deviceBean: DeviceBean, content: String, appPackage: AppPackage, phone: String) {
        if (TextUtils.isEmpty(content)) {
            L.e("MessagePush", "pushNotifyData " + appPackage.packageName + " : content is null")
            return
        }
        // 解决重复推送的问题
        if (preMessage[appPackage.packageName] != null && preMessage[appPackage.packageName] == content + deviceBean.devId) {
            val timeIntervals = System.currentTimeMillis() - lastMessageTime
            L.d("MessagePush", "timeIntervals: $timeIntervals")
            if (lastMessageTime > 0 && timeIntervals < 5000) {
                L.e("MessagePush", "pushNotifyData return")
                return
            }
        }
        // Timestamp and key are updated before the schema check, so a device without a schema
        // still counts for the repeat check.
        lastMessageTime = System.currentTimeMillis()
        preMessage[appPackage.packageName] = content + deviceBean.devId
        // Any exception while reading the schema is treated as no schema, and the device gets
        // nothing.
        val schemaMap: Map<String?, SchemaBean>? = try {
            deviceBean.productBean?.let { it-> it.schemaInfo?.schemaMap }
        } catch (e: Exception) {
            null
        }
        if(schemaMap == null){
            return
        }
        val dps = deviceBean.dps ?: return
        // Only the data point whose schema code equals BRACELET_DP_KEY counts; its string value
        // goes to FormatUtils.isAppPackageMessage with the package, and a notice is sent only when
        // that returns true. Values that are not strings are skipped.
        for ((dpId, value1) in dps) {
            if (schemaMap.containsKey(dpId)) {
                val bean = schemaMap[dpId]
                if (bean != null && TextUtils.equals(bean.code, BRACELET_DP_KEY)) {
                    val value = value1 as? String
                    if (value != null) {
                        L.i("MessagePush", "dps  value= " + value + "  device=" + deviceBean.name + " devId=" + deviceBean.devId)
                        if (FormatUtils.isAppPackageMessage(appPackage, value)) {
                            val data = FormatUtils.parseNotice(content, appPackage, phone)
                            publishTransferData(deviceBean.devId, data)
                        }
                    }
                }
            }
        }
    }

    private fun pushVolumeData(deviceBean: DeviceBean) {
        // Sends only when the volume has changed since the last push: 7 to 7 is skipped, while 7
        // to 8 with a maximum of 15 sends "8:15".
        if (preSteamVolume == AudioController.instance.currentVolume) return
        preSteamVolume = AudioController.instance.currentVolume
        val allContent: String
        allContent = AudioController.instance.currentVolume.toString() + ":" + AudioController.instance.maxVolume
        L.i("MessagePush", "dps  device=" + deviceBean.name + " devId=" + deviceBean.devId)
        try {
            val data = FormatUtils.parseNotice(allContent, AppPackage.Volume, "")
            publishTransferData(deviceBean.devId, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A device is added only when its id is not yet mapped and its category equals
     * CATEGORY_BRACELET; attaching iDevListener lets its online state drive BLE registration.
     */
    internal fun registerTransferListener(deviceBean: DeviceBean?) {
        if (deviceBean == null) {
            return
        }
        // 只监听手环品类的设备
        if (listenerMap[deviceBean.devId] == null && deviceBean.deviceCategory == CATEGORY_BRACELET) {
            val iTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceBean.devId)
            listenerMap[deviceBean.devId] = iTuyaDevice
            iTuyaDevice.registerDevListener(iDevListener)
            L.d("MessagePush", "registerTransferListener devId: " + deviceBean.devId)
        }
        L.d("MessagePush", "registerTransferListener listenerMap: " + listenerMap.size)
    }

    /**
     * Called by the phone, notification and SMS services with each event they capture.
     */
    override fun onResult(content: String, appPackage: AppPackage, phone: String) {
        // content为空的来电不发送
        var isOrderCall = false

        val logNotify = appPackage.name + " : " + content + " : " + phone
        if (appPackage != AppPackage.NONE) L.i("MessagePush", logNotify)

        // content为空的手机来电
        if (appPackage == AppPackage.Order && TextUtils.isEmpty(content)) {
            isOrderCall = true
        }
        if (appPackage != AppPackage.NONE && !isOrderCall) {
            for (entry in listenerMap.entries) {
                // 获取设备信息为空时直接返回
                val deviceBean: DeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entry.key) ?: return
                // Music and Volume have their own encoders; every other package goes through the
                // schema filter in pushNotifyData.
                when (appPackage) {
                    AppPackage.Music -> pushMusicData(content, deviceBean)
                    AppPackage.Volume -> pushVolumeData(deviceBean)
                    else -> pushNotifyData(deviceBean, content, appPackage, phone)
                }
            }
        }
    }

    /**
     * If no BlueCommonService is found, nothing is registered and no device is ever tracked.
     */
    override fun startService(context: Context) {
        L.d("MessagePush", "mBlueServiceImpl start add Listener")
        var service = MicroServiceManager.getInstance().findServiceByInterface<BlueCommonService>(BlueCommonService::class.java.name)
        if (service != null) {
            mBlueServiceImpl = service
            service?.registerCombineDeviceListener(blueServiceListener)
        }
    }


    /**
     * Guards startCreate and stopService so the services start and stop only once per cycle.
     */
    private var isCreateService = false

    private fun startCreate() {
        L.d("MessagePush", "startCreate: $isCreateService")
        if (!isCreateService) {
            //结果监听
            isCreateService = true
            // Listeners are set before startService so that events raised during start-up reach
            // onResult.
            phoneService.setResultListener(this)
            notifyService.setResultListener(this)
            mmsService.setResultListener(this)
            phoneService.startService(MicroContext.getApplication())
            notifyService.startService(MicroContext.getApplication())
            mmsService.startService(MicroContext.getApplication())
        }
    }


    /**
     * For each mapped device this removes the BLE transfer listener and the device listener, then
     * empties the map.
     */
    private fun unregisterTransferListener() {
        for (entry in listenerMap.entries) {
            TuyaHomeSdk.getBleManager().unregisterTransferListener(entry.key, bleListener)
            entry.value.unRegisterDevListener()
        }
        listenerMap.clear()
    }


    /**
     * Device tracking is torn down even when the services were never started.
     */
    override fun stopService(context: Context) {
        L.d("MessagePush", "stopService: $isCreateService")
        if (isCreateService) {
            isCreateService = false
            phoneService.stopService(context)
            phoneService.setResultListener(null)
            notifyService.stopService(context)
            notifyService.setResultListener(null)
            mmsService.stopService(context)
            mmsService.setResultListener(null)
        }
        // Clearing preMessage lets the first notification after a restart through the repeat
        // check.
        preMessage.clear()
        mBlueServiceImpl?.unregisterCombineDeviceListener(blueServiceListener)
        unregisterTransferListener()
    }

}
