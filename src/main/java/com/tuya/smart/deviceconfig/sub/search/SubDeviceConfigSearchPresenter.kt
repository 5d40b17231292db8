/*
 * Runs a search for sub-devices under a gateway and shows each new one at a random spot in a
 * display area. startScanGWSubDevice starts an activation session and a timer. Listener callbacks
 * turn each new device into a scan bean, place it on a free rectangle and pass both to the view.
 * mBoundSubDevices makes repeat callbacks for the same device show nothing new, and mRectangles
 * records every slot handed out, null ones included. isFindNewDevice and timing120sDisposable
 * decide what the timer and the error callback do, and stopScanGWSubDevice, also reached from
 * onDestroy, ends the session and disposes the timer.
 */
package com.tuya.smart.deviceconfig.sub.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.sub.search.Contract
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.activator.ui.kit.utils.CacheUtil
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.WidgetUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * mContext must be an Activity for buildRect to produce any rectangle; with any other Context
 * every result gets a null slot.
 */
class SubDeviceConfigSearchPresenter(
    private val mView: Contract.View,
    val mContext: Context
) : BasePresenter(), Contract.Presenter {

    private val TAG = "SubDeviceConfigSearchPresenter"

    companion object {
        /**
         * buildRect stops producing rectangles once mRectangles holds this many entries. Null
         * entries count too, so every device after the eighth result gets a null rectangle.
         */
        private const val MAX_SHOW_DEVICE = 8
        /**
         * Caps the retries in buildAvailableRect, so a crowded area yields null instead of looping
         * forever.
         */
        private const val MAX_RECT_ATTEMPTS = 100

        /**
         * Height in dp of the placement area. buildRect keeps a rectangle's top below 300 - 86 =
         * 214 dp, so its 86 dp bottom edge stays inside.
         */
        private const val DEVICE_DISPLAY_RANGE = 300f
        private const val DEVICE_DISPLAY_WIDTH = 60f
        private const val DEVICE_DISPLAY_HEIGHT = 86f

        //设置扫描周期
        private const val CONFIG_TIME_OUT = 120L
    }

    /**
     * Holds one entry per shown result, in arrival order, so its size is the running count passed
     * to the view.
     */
    private val mRectangles: ArrayList<Rect?> = ArrayList<Rect?>()

    /**
     * Created anew in each startScanGWSubDevice; while it is null, stopScanGWSubDevice only
     * disposes the timer.
     */
    private var mITyActiveManager: ITyActiveManager? = null

    //扫描的子设备分界线
    private var isFindNewDevice = false
    /**
     * Keys are device ids from onActiveSuccess or uuids from onActiveLimited; the containsKey
     * checks show each key once.
     */
    private val mBoundSubDevices = HashMap<String, DeviceScanConfigBean>()
    /**
     * Set in onSubscribe of each timer and only disposed, never reset to null, in
     * stopTimingThread. The callbacks' null checks therefore start a timer only while none has
     * ever been stored.
     */
    private var timing120sDisposable /* nullable */ : Disposable? = null

    /**
     * Keeps drawing random rectangles until one overlaps none already placed. Once MAX_SHOW_DEVICE
     * rectangles exist, buildRect returns null and the loop ends, so the result may be null; it is
     * null too when no free spot turns up in a bounded number of attempts.
     */
    private fun buildAvailableRect(): Rect? {
        var rect: Rect?
        var attempts = 0
        do {
            // With the limit at 100, the 101st pass returns null before drawing again.
            if (++attempts > MAX_RECT_ATTEMPTS) return null
            rect = buildRect()
        } while (rect != null && intersect(rect))
        return rect
    }

    /**
     * 在展示区域内随机生成一个设备位置，已满时返回 null
     */
    private fun buildRect(): Rect? {
        var rect: Rect? = null
        // Besides the full case, a Context that is not an Activity also yields null.
        if (mContext is Activity && mRectangles.size < MAX_SHOW_DEVICE) {
            // currentHeight is used as the left edge. Its bound is the screen width minus 60 dp,
            // so the 60 dp-wide rectangle ends on screen; nextInt throws if that bound is not
            // positive.
            val currentHeight =
                Random().nextInt(WidgetUtils.getScreenWidth(mContext) - CacheUtil.dp2px(
                    mContext, 60f
                ))
            // currentWidth is used as the top edge, drawn from the converted 300 - 86 = 214 dp.
            val currentWidth = Random().nextInt(
                CacheUtil.dp2px(
                    mContext, DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT
                )
            )
            // Arguments are left, top, right, bottom, which makes the rectangle 60 dp wide and 86
            // dp tall.
            rect = Rect(
                currentHeight,
                currentWidth,
                currentHeight + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH),
                currentWidth + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_HEIGHT)
            )
        }
        return rect
    }

    /**
     * Rect.intersect also shrinks rec to the overlap when it returns true. That rectangle is then
     * dropped, because buildAvailableRect draws a fresh one.
     */
    private fun intersect(rec: Rect): Boolean {
        for (rect in mRectangles) {
            if (rect != null && rec.intersect(rect)) {
                return true
            }
        }
        return false
    }

    private fun showScanResult(bean: DeviceScanConfigBean) {
        val rectangle: Rect? = buildAvailableRect()
        // A null slot is added as well, so the list size counts results, not placed rectangles;
        // the third device reports 3.
        mRectangles.add(rectangle)
        mView.showScanResult(bean, rectangle, mRectangles.size)
    }

    private fun startTiming120s() {
        // Disposing any earlier timer first keeps at most one countdown running.
        stopTimingThread()
        L.d(
            TAG,
            "---------- startTiming120s --------------"
        )
        // Fires once after 120 - 5 = 115 seconds, five seconds before the activation timeout, and
        // is observed on the main thread.
        Observable.timer(
            CONFIG_TIME_OUT - 5,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that stopTimingThread can cancel this countdown.
                    timing120sDisposable = d
                }

                override fun onNext(o: Any) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    L.d(
                        TAG,
                        "onComplete: $isFindNewDevice"
                    )
                    // If any device turned up, the view is asked to scan again; otherwise the
                    // finished timer is just disposed.
                    if (isFindNewDevice) {
                        mView.startScanAgain()
                    } else {
                        stopTimingThread()
                    }
                }
            })
    }

    private fun stopTimingThread() {
        L.d(
            TAG,
            "------------ stopTimingThread -------------"
        )
        // Does nothing when no timer has been stored or it is already disposed.
        timing120sDisposable?.let {
            if (!timing120sDisposable!!.isDisposed()) {
                timing120sDisposable!!.dispose()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the activation session and the timer so that neither outlives the presenter.
        stopScanGWSubDevice()
    }

    /**
     * Builds a SUB-mode activation for gatewayId with a 120-second timeout. It attaches a listener
     * that feeds results into mBoundSubDevices and the view, then starts the session and the
     * timer.
     */
    @SuppressLint("JavaChineseString")
    override fun startScanGWSubDevice(gatewayId: String) {
        L.d(
            TAG,
            "startScanGWSubDevice: $gatewayId"
        )
        val builder = TyDeviceActiveBuilder()
            .setGwId(gatewayId)
            .setTimeOut(CONFIG_TIME_OUT)
            .setActiveModel(TyDeviceActiveModeEnum.SUB)
            .setListener(object : ITyDeviceActiveListener {
                override fun onFind(devId: String) {}
                override fun onBind(devId: String) {}

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    L.d(
                        TAG,
                        "onActiveSuccess: " + deviceBean.name
                    )
                    // Repeat successes for a known device id skip the bean, the slot and the flag.
                    if (!mBoundSubDevices.containsKey(deviceBean.getDevId())) {
                        mBoundSubDevices.put(
                            deviceBean.getDevId(),
                            DeviceScanConfigBean().apply {
                                this.deviceType = 8
                                this.deviceConfigId = deviceBean.getDevId()
                                this.deviceConfigName = deviceBean.getName()
                                this.deviceConfigIcon = deviceBean.getIconUrl()
                                this.deviceBean = deviceBean
                            }.let {
                                showScanResult(it)
                                it
                            }
                        )
                        // From now on, errors keep the search alive and the timer triggers a
                        // rescan instead of stopping.
                        isFindNewDevice = true
                        if (timing120sDisposable == null) {
                            startTiming120s()
                        }
                    }
                    // Runs outside the check, so BindDeviceManager hears about every success,
                    // repeats included.
                    BindDeviceManager.getInstance().configDevSuccess(deviceBean)
                }

                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    // Errors with an empty code are ignored entirely.
                    if (errorBean.errCode.isNotEmpty()) {
                        val errorCode: String = errorBean.errCode
                        L.d(
                            TAG,
                            "onActiveError: " + errorCode + "   --------     " + isFindNewDevice
                        )
                        // The over-limit error shows its message and stops the timer, but leaves
                        // the activation session running.
                        if (TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.getErrorCode() == errorCode) {
                            mView.showScanFailureMsg(getString(R.string.current_sub_devices_over_the_limit))
                            stopTimingThread()
                        } else if (isFindNewDevice) {
                            if (timing120sDisposable == null) {
                                startTiming120s()
                            }
                        } else {
                            mView.showScanError()
                        }
                    }
                }

                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    // Reported as a failure on every call, but the device is shown only the first
                    // time its uuid appears, and its bean carries no deviceBean.
                    BindDeviceManager.getInstance().configDevFailure(limitBean)
                    if (!mBoundSubDevices.containsKey(limitBean.getUuid())) {
                        mBoundSubDevices.put(
                            limitBean.getUuid(),
                            DeviceScanConfigBean().apply {
                                this.deviceType = 8
                                this.deviceConfigId = limitBean.getUuid()
                                this.deviceConfigName = limitBean.getName()
                                this.deviceConfigIcon = limitBean.getIconUrl()
                            }.let {
                                showScanResult(it)
                                it
                            }
                        )
                        isFindNewDevice = true
                        if (timing120sDisposable == null) {
                            startTiming120s()
                        }
                    }
                }
            })

        // Each call replaces the stored manager, so stopScanGWSubDevice reaches only the latest
        // one.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager?.startActive(builder)
        // Starts the countdown together with the session. Its disposable is stored, so the
        // callbacks' own timer starts are skipped from here on.
        startTiming120s()
    }

    override fun stopScanGWSubDevice() {
        L.d(TAG, "stopScanGWSubDevice: ")
        // Ends the session before disposing the timer.
        mITyActiveManager?.stopActive()
        stopTimingThread()
    }
}
