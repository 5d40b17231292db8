/*
 * Shows a list of local album photos and videos in a full-screen ViewPager2, starting at the page
 * given by the intent's "position" extra; the list itself is handed over through
 * ShareBeanListUtil. onCreate must run initData, then initView, then initPresenter, so that the
 * list exists before the LocalAlbumContentAdapter is built. The activity keeps mCurrentPosition
 * and mCurrentMediaBean in step with the selected page. It also passes page scrolls, seek-bar
 * touches and restarts to the adapter as notifyItemChanged payloads. Subclasses supply the
 * presenter, the photo and video-cover listeners, and the file path used both for sharing and for
 * reading the video duration.
 */
package com.tuya.smart.ipc.localphotovideo.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean
import com.tuya.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools
import com.tuya.smart.ipc.localphotovideo.utils.ShareBeanListUtil
import com.tuya.smart.ipc.localphotovideo.view.ICommonAlbumContentView
import com.tuya.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import com.tuya.smart.uispecs.component.SeekBar
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.dialog.FamilyDialog
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.tuya.smart.uispecs.component.dialog.TitleManager
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.BaseActivity
import com.syteno.stencil.utils.ActivityUtils
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

abstract class AbsAlbumContentActivity : BaseActivity(), ICommonAlbumContentView , LocalAlbumContentAdapter.OnAlbumContentAdapterListener {

    private var mPresenter: IAlbumContentPresenter? = null

    // the views of activity_local_album_content (the Gradle-only synthetic accessors, looked up instead)
    private val mg_video_seek_bar get() = findViewById<SeekBar>(R.id.mg_video_seek_bar)
    private val mg_total_time get() = findViewById<TextView>(R.id.mg_total_time)
    private val mg_current_time get() = findViewById<TextView>(R.id.mg_current_time)
    private val album_share get() = findViewById<ImageView>(R.id.album_share)
    private val album_delete get() = findViewById<View>(R.id.album_delete)
    private val album_back get() = findViewById<View>(R.id.album_back)
    private val cl_tool_bar get() = findViewById<View>(R.id.cl_tool_bar)
    private val album_viewpager2 get() = findViewById<ViewPager2>(R.id.album_viewpager2)
    private val album_error_tip_ig get() = findViewById<View>(R.id.album_error_tip_ig)
    private val album_title get() = findViewById<TextView>(R.id.album_title)
    private val album_subtitle get() = findViewById<TextView>(R.id.album_subtitle)

    /**
     * Every assignment is pushed to the adapter. The assignment in initData runs before the
     * adapter exists and is dropped by the safe call, which is why initView calls
     * setCurrentPosition itself.
     */
    internal var mCurrentPosition by Delegates.observable(0) { _, _, newValue ->
        mAlbumContentAdapter?.setCurrentPosition(newValue)
    }
    /**
     * The bean of the page now shown. Sharing, deleting, the title texts and the duration fallback
     * all read it.
     */
    protected var mCurrentMediaBean: MediaContentBean? = null
    private var mImmersionAnimator: ValueAnimator? = null
    internal var mAlbumContentAdapter: LocalAlbumContentAdapter? = null
    /**
     * Owned copy of the handed-over list. Its indices must match the adapter's, because deletion
     * indexes this list with the pager's current item.
     */
    private var mMediaList: ArrayList<MediaContentBean> = ArrayList<MediaContentBean>()
    protected var tvError: View? = null

    abstract fun getPresenter(): IAlbumContentPresenter

    abstract fun getShowPhotoListener(): LocalAlbumContentAdapter.ShowPhotoListener

    abstract fun getShowVideoCoverListener():LocalAlbumVideoView.ShowVideoCoverListener

    abstract fun getSharePath():String?

    override fun getPageName(): String {
        return TAG
    }

    override fun getSeekBarProgress(): Int {
        return mg_video_seek_bar.progress
    }

    /**
     * Uses ==, which is equals() in Kotlin, so a bean that is equal but not the same object also
     * counts as selected.
     */
    override fun isSelected(mediaBean: MediaContentBean?): Boolean {
        return mCurrentMediaBean == mediaBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_album_content)
        CommonUtil.setTranslucentStatus(this, true)
        initData()
        initView()
        initPresenter()
    }

    override fun onDeleteMediaFinish(mediaBean: MediaContentBean?) {
        // Result code 100 tells the caller that at least one file was deleted, even when the page
        // stays open.
        setResult(100)
        if (mAlbumContentAdapter != null) {
            // Removing the last item closes the page; otherwise the pager moves on to the next item
            val isLastIndex: Boolean = mAlbumContentAdapter!!.getItemIndex(mediaBean) < mAlbumContentAdapter!!.itemCount - 1
            if (isLastIndex) {
                // Removing the bean from both the list and the adapter keeps their indices aligned
                // for the lookup below.
                mMediaList!!.remove(mediaBean)
                mAlbumContentAdapter!!.removeItem(mediaBean)
                // Deferred until the pager has handled the removal, so currentItem already refers
                // to the item that moved into the freed slot.
                album_viewpager2.post(Runnable {
                    mCurrentPosition = album_viewpager2.currentItem
                    mCurrentMediaBean = mMediaList!![mCurrentPosition]
                    mAlbumContentAdapter!!.notifyItemChanged(mCurrentPosition)
                    onCurrentMediaChanged()
                })
            } else {
                ActivityUtils.back(this@AbsAlbumContentActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareBeanListUtil.data = null
    }

    override fun onRestart() {
        super.onRestart()
        // Payload 101 tells the current item that the activity is visible again after a stop.
        mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 101)
    }

    override fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        // The target alpha is 1 for normal mode and 0 for immersed mode.
        var currentAlpha = 1.0f
        if (mImmersionAnimator != null) {
            // Cancelling first stops a still-running fade from overwriting the new target.
            mImmersionAnimator!!.cancel()
        }
        if (isImmersed) {
            currentAlpha = 0.0f
        }
        if (isAnimate) {
            // Starts from the share button's present alpha, so a switch made midway through a fade
            // carries on from where it is, over 300 ms.
            mImmersionAnimator = ValueAnimator.ofFloat(*floatArrayOf(album_share.getAlpha(), currentAlpha)).setDuration(300)
            if (mImmersionAnimator != null) {
                mImmersionAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animator: ValueAnimator) {
                        val alpha = animator.animatedValue as Float
                        album_share.alpha = alpha
                        album_delete.alpha = alpha
                        cl_tool_bar.alpha = alpha
                        mg_video_seek_bar.alpha = alpha
                        mg_total_time.alpha = alpha
                        mg_current_time.alpha = alpha
                    }
                })
            }
            mImmersionAnimator?.start()
            return
        }
        // Without animation, all six controls jump straight to the target alpha.
        album_share.alpha = currentAlpha
        album_delete.alpha = currentAlpha
        cl_tool_bar.alpha = currentAlpha
        mg_video_seek_bar.alpha = currentAlpha
        mg_total_time.alpha = currentAlpha
        mg_current_time.alpha = currentAlpha
    }

    override fun onVideoProgressChanged(progress: Int, max: Int) {
        mg_video_seek_bar!!.progress = progress
        mg_video_seek_bar!!.max = max
    }

    protected fun setShareButtonEnabled(enable: Boolean) {
        // Disabled buttons are also tinted gray so the state is visible. Enabling clears the tint
        // again.
        album_share!!.isEnabled = enable
        if (enable) {
            album_share!!.clearColorFilter()
        } else {
            album_share!!.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
        }
    }

    fun updateView(visibility: Int) {
        mg_video_seek_bar!!.visibility = visibility
        mg_total_time!!.visibility = visibility
        mg_current_time!!.visibility = visibility
        // The progress returns to 0 whenever the video controls are shown or hidden.
        mg_video_seek_bar!!.progress = 0
        if (visibility == View.VISIBLE) {
            // The total time is read only when the controls become visible, because getDuration
            // opens the file with MediaMetadataRetriever.
            mg_total_time!!.text = getDuration(getSharePath())
        }
    }

    private fun deleteCurrentMedia() {
        var dialog = FooterConfirmAndCancelManager(
            this,
            getString(R.string.ty_cancel),
            getString(R.string.ty_delete),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(any: Any?): Boolean {
                    // Only the presenter call happens here. The list and pager are updated later,
                    // in onDeleteMediaFinish.
                    if (mPresenter != null) {
                        mPresenter!!.deleteFile(mCurrentMediaBean)
                    }
                    return true
                }

                override fun onCancel(any: Any?): Boolean {
                    return true
                }
            })
        dialog.setConfirmAndCancelColor(
            ContextCompat.getColor(this, R.color.orange_58),
            ContextCompat.getColor(this, R.color.uispecs_text_color_title_second)
        )
        FamilyDialog.Builder.create()
            .TitleBuild(TitleManager(this, getString(R.string.ipc_album_delete_hint), true))
            .FooterBuild(dialog)
            .CancelBuild(true)
            .build().show(this)
    }

    private fun getDuration(filePath: String?): String {
        var timeStr = ""
        // The retriever is released in finally, so it is freed even when setDataSource throws on a
        // missing or unreadable path.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            // METADATA_KEY_DURATION is a millisecond count held as a string. A null result becomes
            // "" and takes the fallback below.
            timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        L.d(TAG, "duration: $timeStr")
        // If the file yields no duration, the bean's stored duration is used. If that is null too,
        // the result is "00:00".
        return if (TextUtils.isEmpty(timeStr)) mCurrentMediaBean?.duration ?: PROGRESS_0 else AlbumTools.parseDuration(timeStr.toLong())
    }

    private fun initData() {
        // -1 marks a missing extra. A value outside the list's range is not checked here and fails
        // at the list lookup below.
        mCurrentPosition = intent.getIntExtra(ACTIVITY_EXTRA_POSITION, -1)
        val list: List<LocalAlbumBean>? = ShareBeanListUtil.data
        L.d(TAG, "use ShareBeanListUtil")
        if (list != null) {
            mMediaList.addAll(list)
        }

        if (mCurrentPosition == -1 || mMediaList.isEmpty()) {
            L.e(TAG, "initDta err, position: $mCurrentPosition")
            // An empty list or a missing position closes the page.
            ActivityUtils.back(this)
            return
        }
        mCurrentMediaBean = mMediaList!![mCurrentPosition]
    }

    private fun initPresenter() {
        mPresenter = getPresenter()
    }

    private fun initView() {
        // Exposed as tvError so subclasses can show or hide the error tip view.
        tvError = album_error_tip_ig
        album_back.setOnClickListener { ActivityUtils.back(this@AbsAlbumContentActivity) }
        album_share.setOnClickListener {
            shareMedia(getSharePath())
        }
        album_delete.setOnClickListener { deleteCurrentMedia() }
        mAlbumContentAdapter = LocalAlbumContentAdapter(this, getShowPhotoListener(),  getShowVideoCoverListener())
        // Sets the start position explicitly, because the observable's earlier call in initData
        // found no adapter.
        mAlbumContentAdapter!!.setCurrentPosition(mCurrentPosition)
        mAlbumContentAdapter!!.updateData(mMediaList)
        mAlbumContentAdapter!!.setOnAlbumContentAdapterListener(this)
        album_viewpager2.adapter = mAlbumContentAdapter
        // false jumps to the start page without a scroll animation.
        album_viewpager2.setCurrentItem(mCurrentPosition, false)
        album_viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page selected most recently, or -1 once its scroll notice has been sent.
            private var currentPosition = -1
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // When a drag or settle begins, the page being left gets payload 100 once.
                // Resetting the position to -1 stops repeats until the next page is selected.
                if (state != ViewPager2.SCROLL_STATE_IDLE && currentPosition >= 0) {
                    album_viewpager2.post(Runnable {
                        mAlbumContentAdapter?.notifyItemChanged(
                            currentPosition,
                            100
                        )
                    })
                    currentPosition = -1
                }
            }

            override fun onPageSelected(position: Int) {
                // Captured before the observable assignment below overwrites mCurrentPosition.
                val lastPosition = mCurrentPosition
                currentPosition = position
                mCurrentPosition = position
                mCurrentMediaBean = mAlbumContentAdapter?.getItemBean(position)
                // Posting moves the full rebind to after the current layout pass. It is skipped
                // when the same page is selected again.
                album_viewpager2.post(Runnable {
                    if (lastPosition != position) {
                        mAlbumContentAdapter?.notifyItemChanged(currentPosition)
                    }
                })
                onCurrentMediaChanged()
            }
        })
        // Seek bar events reach the current video item as payloads 102 (drag), 103 (touch start) and 104 (touch end)
        val progressChangeListener: SeekBar.OnProgressChangeListener = object : SeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags send payload 102. Progress set by onVideoProgressChanged
                    // just updates the time label.
                    mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 102)
                }
                L.d(TAG, "position: $progress")
                // The progress is passed to parseDuration, the same helper that formats the total
                // time from its millisecond value.
                mg_current_time.text = AlbumTools.parseDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 103)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mAlbumContentAdapter?.notifyItemChanged(mCurrentPosition, 104)
            }
        }
        mg_video_seek_bar.setScrubberColor(Color.WHITE)
        mg_video_seek_bar.setTrackColor(Color.WHITE)
        mg_video_seek_bar.setRippleColor(Color.WHITE)
        mg_video_seek_bar.setThumbColor(Color.WHITE, Color.WHITE)
        mg_video_seek_bar.setIndicatorPopupEnabled(false)
        mg_video_seek_bar.setOnProgressChangeListener(progressChangeListener)
        // Fills the title and hides the video controls for the start page, since registering the
        // callback does not report it.
        onCurrentMediaChanged()
    }

    internal fun onCurrentMediaChanged() {
        if (mCurrentMediaBean == null) {
            return
        }
        // createTime is in seconds, so multiplying by 1000 gives the milliseconds that Date
        // expects.
        val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(mCurrentMediaBean!!.createTime * 1000L))
        // For the 16-character "yyyy-MM-dd HH:mm" result, the first 11 characters are the date
        // plus its trailing space, and the rest is "HH:mm".
        album_title.text = dateTime.substring(0, 11)
        album_subtitle.text = dateTime.substring(11)
        // Every page change hides the seek bar and times and resets the progress to 0.
        updateView(View.INVISIBLE)
    }

    private fun shareMedia(mediaPath: String?) {
        // A null or empty path does nothing, so no share chooser is opened.
        if (TextUtils.isEmpty(mediaPath)) {
            return
        }
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val applicationContext: Context = this.applicationContext
                // From API 24 (N) on, a content URI from FileProvider is used, with the authority
                // "<package>.provider". getUriForFile throws when the path lies outside the
                // provider's configured paths, and the catch below ends the share silently.
                val uriForFile = FileProvider.getUriForFile(
                    applicationContext,
                    AppUtils.getContext().packageName.toString() + ".provider",
                    File(mediaPath)
                )
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                // Bean type 1 is sent as image/jpeg. Every other type, including a missing bean,
                // is sent as video/mp4.
                intent.type = if (mCurrentMediaBean != null && mCurrentMediaBean?.type == 1) "image/jpeg" else "video/mp4"
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(File(mediaPath)))
            intent.type = if (mCurrentMediaBean != null && mCurrentMediaBean?.type == 1) "image/jpeg" else "video/mp4"
            startActivity(intent)
        }
    }

    companion object {
        const val ACTIVITY_EXTRA_POSITION = "position"
        const val TAG = "AlbumContentActivity"
        /**
         * Duration fallback used by getDuration when neither the file nor the bean gives one.
         */
        private const val PROGRESS_0 = "00:00"
    }
}
