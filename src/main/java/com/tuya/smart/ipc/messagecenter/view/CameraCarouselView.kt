/*
 * Shows one image at a time from a list of MJPEGInfoItemBean file paths, loading each through
 * Fresco, and can step through the list as a slideshow. startPlay runs a Timer whose ticks post to
 * the UI thread, raise index and show the item at index modulo the list size. stopPlay cancels
 * that timer, and selectItem stops playback and jumps to a chosen item. Every image shown, whether
 * played or selected, is reported through onSelectedItemCallback.
 */
package com.tuya.smart.ipc.messagecenter.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import java.io.File
import java.util.Timer
import java.util.TimerTask

class CameraCarouselView : SimpleDraweeView {
    /**
     * Keeps growing during playback rather than wrapping, so every reader takes it modulo
     * dataList.size.
     */
    internal var index = 0
    var onSelectedItemCallback : ((MJPEGInfoItemBean) -> Unit) ? = null
    internal val dataList = ArrayList<MJPEGInfoItemBean>()
    private var mTimer: Timer? = null
    public var isPlaying : Boolean = false


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // FIT_CENTER scales each frame to fit inside the view and keeps its aspect ratio; all
        // three constructors set it.
        val hierarchy = getHierarchy()
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val hierarchy = getHierarchy()
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }

    constructor(context: Context) : super(context){
        val hierarchy = getHierarchy()
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
    }

    internal fun setContentImage(bean: MJPEGInfoItemBean) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(File(bean.filePath)))
            .build()
        setController(controller)
        // Fires for every frame during playback, not only for an explicit selection.
        onSelectedItemCallback?.invoke(bean)
    }

    fun getSelectedItem(): MJPEGInfoItemBean? {
        if (dataList.isEmpty()) return null
        return dataList.getOrElse(index % dataList.size) {null}
    }

    fun selectItem(bean: MJPEGInfoItemBean?) {
        bean?.run {
            dataList.find { it == bean }?.run {
                stopPlay()
                this@CameraCarouselView.index = this.index
                setContentImage(bean)
            }
        }

    }

    public fun startPlay(){
        if (isPlaying) return
        if (dataList.isEmpty()) return
        mTimer?.cancel()
        mTimer = Timer()
        // advance to the next frame every 200 ms on the UI thread
        mTimer?.schedule(object : TimerTask(){
            override fun run() {
                post {
                    if (dataList.isEmpty()) return@post
                    // index is raised before the lookup, so with index 0 and three items the
                    // frames run 1, 2, 0, 1.
                    index++
                    setContentImage(dataList.getOrElse(index%dataList.size) {null} ?: return@post)
                }
            }
        }, 0,200)
        isPlaying = true
    }

    public fun stopPlay(){
        mTimer?.cancel()
        mTimer = null
        isPlaying=false
    }

    fun updateList(items: List<MJPEGInfoItemBean>) {
        dataList.clear()
        dataList.addAll(items)
    }
}
