/*
 * Shows a video message as a carousel of still frames with download, share and delete actions.
 * onCreate reads the intent extras into videoUrl and encryptK, wires up the views, then creates
 * the presenter. The first onStart asks the presenter to turn the video's I-frames into images,
 * and the presenter answers through updateImages and turnOnCarousel. The item adapter's selection
 * decides whether download and share act on one frame or on the whole video. Pausing and resuming
 * the activity stops and restarts the carousel.
 */
package com.tuya.smart.ipc.messagecenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.android.common.utils.HexUtil
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.camera.base.activity.BaseCameraActivity
import com.tuya.smart.camera.uiview.view.CloudProgressView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.messagecenter.adapter.CameraMJEPGItemAdapter
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.tuya.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.tuya.smart.ipc.messagecenter.presenter.CameraMJEPGPresenter
import com.tuya.smart.ipc.messagecenter.view.CameraCarouselView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Presenter callbacks from CameraMJEPGContract.View land here and update the carousel, the
 * thumbnail list and the progress dialog.
 */
class CameraMJEPGActivity : BaseCameraActivity(), CameraMJEPGContract.View {

    /**
     * Set in onPause only when the carousel was playing and cleared in onResume, so playback
     * restarts only if the pause interrupted it.
     */
    private var isResumePlaying = false
    /**
     * Lets onStart start frame conversion once, not again each time the activity returns from the
     * background.
     */
    private var isFirstLoad = true

    internal var mPresenter: CameraMJEPGPresenter? = null
    internal var itemAdapter: CameraMJEPGItemAdapter? = null
    private var mProgressView: CloudProgressView? = null

    /**
     * Stays empty unless the media url contains '@'; it is passed to the presenter for frame
     * conversion, video download and video share.
     */
    internal var videoUrl = ""
    internal var encryptK = ""

    private fun initData() {
        val mediaTitle = intent.getStringExtra("message_media_title")
        val tvSubTitle = findViewById<TextView>(R.id.tv_sub_title)
        tvSubTitle.text = mediaTitle

        // The extra holds seconds, hence the later multiply by 1000: 90 becomes 90000 ms before
        // formatting as HH:mm:ss.
        val timeStamp = intent.getLongExtra("message_media_date", 0L)
        if (timeStamp > 0) {
            val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val timeString = format.format(timeStamp * 1000)
            val tvAlbumTitle = findViewById<TextView>(R.id.album_title)
            tvAlbumTitle.text = timeString
        }

        var mediaUrl = intent.getStringExtra("message_media_url")
        L.d(TAG, "media url:\n $mediaUrl")

        // Falls back to a hex-encoded url extra, decoded to bytes and then to a String. A null
        // decode result leaves mediaUrl empty.
        if (mediaUrl.isNullOrEmpty()) {
            var hexUrl = intent.getStringExtra("hexUrl")
            if (!TextUtils.isEmpty(hexUrl)) {
               val byteArray = HexUtil.hexStringToBytes(hexUrl)
                if (byteArray != null) {
                    mediaUrl = String(byteArray)
                }
            }
        }

        // The url is "<video url>@<encryption key>"
        if (mediaUrl != null && mediaUrl.contains("@")) {
            // lastIndexOf splits at the final '@', so "a@b@c" gives videoUrl "a@b" and encryptK
            // "c".
            videoUrl = mediaUrl.substring(0, mediaUrl.lastIndexOf('@'))
            encryptK = mediaUrl.substring(mediaUrl.lastIndexOf('@') + 1)
        }
    }

    private fun initPresenter() {
        // The click listeners from initView read mPresenter only when clicked, so creating it
        // after initView still works.
        mPresenter = CameraMJEPGPresenter(this, "", this)
    }

    private fun initView() {
        val mediaUrl = intent.getStringExtra("message_media_url")
        // Checks only the plain url extra, so the action row is hidden even when the url came from
        // hexUrl.
        if (TextUtils.isEmpty(mediaUrl)) {
            val operateLayout = findViewById<LinearLayout>(R.id.album_opera)
            operateLayout.visibility = View.INVISIBLE
        }

        // Back button click event
        val ivAlbumBack = findViewById<ImageView>(R.id.album_back)
        ivAlbumBack.setOnClickListener {
            onBackPressed()
        }

        // Image carousel click event
        val cvContent = findViewById<CardView>(R.id.cv_content)
        // Tapping the card shows the adapter's selected frame in the carousel, resumes playback
        // and fades the overlay in. It then clears the adapter selection, so share and download
        // act on the video again.
        cvContent.setOnClickListener {
            findViewById<CameraCarouselView>(R.id.ccv_content_image).selectItem(itemAdapter?.getSelectedItem())
            findViewById<CameraCarouselView>(R.id.ccv_content_image).startPlay()
            findViewById<View>(R.id.ccv_content_selected).animate().setDuration(200).alpha(1f).start()
            itemAdapter?.selectItem(null)
        }

        // Show the date of the selected image
        findViewById<CameraCarouselView>(R.id.ccv_content_image).onSelectedItemCallback = { item ->
            findViewById<TextView>(R.id.tv_image_item_date).text = item.timestampString
        }

        // Image list
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_images).layoutManager = layoutManager
        itemAdapter = CameraMJEPGItemAdapter(this)
        findViewById<RecyclerView>(R.id.rv_images).adapter = itemAdapter
        itemAdapter?.setOnItemClickListener(object : CameraMJEPGItemAdapter.OnItemClickListener {
            // Picking a thumbnail shows that frame and fades the overlay out. The listener does
            // not restart playback.
            override fun onClick(item: MJPEGInfoItemBean) {
                findViewById<CameraCarouselView>(R.id.ccv_content_image).selectItem(item)
                findViewById<View>(R.id.ccv_content_selected).animate().setDuration(200).alpha(0f).start()
            }
        })

        // Delete event
        val isObj = intent.getBooleanExtra("message_obj", false)
        // Delete is offered only when message_obj is false; its separator is shown or hidden with
        // it.
        if (!isObj) {
            findViewById<ViewGroup>(R.id.album_delete).visibility = View.VISIBLE
            findViewById<View>(R.id.view_separator_1).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.album_delete).setOnClickListener {
                val mediaId = intent.getStringExtra("message_media_id")
                if (mediaId != null) {
                    mPresenter?.deleteMessage(mediaId)
                }
            }
        } else {
            findViewById<ViewGroup>(R.id.album_delete).visibility = View.GONE
            findViewById<View>(R.id.view_separator_1).visibility = View.GONE
        }

        // Download event
        findViewById<ConstraintLayout>(R.id.album_download).setOnClickListener {
            // Choice 0 downloads a frame, using the selected one or else the first in the list.
            // Any other choice downloads the whole video.
            mPresenter?.showDownloadSelectedDialog { position ->
                if (position == 0) {
                    var currentItem = itemAdapter?.getSelectedItem()
                    if (null == currentItem) {
                        currentItem = itemAdapter?.dataList?.firstOrNull()
                    }
                    mPresenter?.downloadImageItem(currentItem)
                } else {
                    mPresenter?.downloadVideo(videoUrl, encryptK)
                }
            }
        }

        // Share event
        findViewById<ConstraintLayout>(R.id.album_share).setOnClickListener {
            // With no frame selected, share falls back to the video.
            val currentItem = itemAdapter?.getSelectedItem()
            if (currentItem == null) {
                // Share video
                mPresenter?.shareVideo(videoUrl, encryptK)
            } else {
                mPresenter?.shareImageItem(currentItem)
            }
        }
    }

    override fun finishActivity() {
        val mediaId = intent.getStringExtra("message_media_id")
        // The media id is returned under "id" with RESULT_CANCELED, so the caller can tell which
        // message this screen showed.
        val resultIntent = Intent().apply {
            putExtra("id", mediaId)
        }
        setResult(Activity.RESULT_CANCELED, resultIntent)
        super.finishActivity()
    }

    override fun hideDownloadDialog() {
        // Nulling the view makes the next showDownloadDialog build a fresh dialog.
        mProgressView?.onDestroy()
        mProgressView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_mjepg)
        initData()
        initView()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The carousel is stopped after super.onDestroy, then the presenter is released.
        findViewById<CameraCarouselView>(R.id.ccv_content_image).stopPlay()
        mPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        // Only a playing carousel is stopped here, and the flag records that it should restart in
        // onResume.
        if (findViewById<CameraCarouselView>(R.id.ccv_content_image).isPlaying) {
            findViewById<CameraCarouselView>(R.id.ccv_content_image).stopPlay()
            isResumePlaying = true
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
        if (isResumePlaying) {
            isResumePlaying = false
            findViewById<CameraCarouselView>(R.id.ccv_content_image).startPlay()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isFirstLoad) {
            isFirstLoad = false
            // Starts converting the video's frames to images. Results come back through
            // updateImages.
            mPresenter?.startConvertIFrameToImageForVideoMessage(videoUrl, encryptK)
        }
    }

    override fun showDownloadDialog() {
        // An existing dialog is reused, and its cancel text and listener are set again on each
        // show.
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this)
        }
        mProgressView?.isShowCancel(true)
        mProgressView?.hideProgressText(true)
        mProgressView?.setCancelTxt(getString(R.string.action_cancel))
        mProgressView?.setOnCancelListener(object : CloudProgressView.OnCancelListener {
            override fun onCancel() {
                mPresenter?.cancelDownload()
            }
        })
        mProgressView?.setOnCancelListener(object : CloudProgressView.OnCancelListener {
            override fun onCancel() {
                mPresenter?.cancelDownload()
                mProgressView?.onDestroy()
            }
        })
        mProgressView?.showDialog()
    }

    override fun showDownloadProgress(pos: Int) {
        // Passes pos straight through as the progress value, with empty text.
        mProgressView?.setProgressTxt(pos, "")
    }

    override fun turnOnCarousel() {
        findViewById<CameraCarouselView>(R.id.ccv_content_image).startPlay()
    }

    /**
     * The carousel and the thumbnail list get the same list, so a selected item maps to the same
     * frame in both.
     */
    override fun updateImages(items: List<MJPEGInfoItemBean>) {
        findViewById<CameraCarouselView>(R.id.ccv_content_image).updateList(items)
        itemAdapter?.updateList(items)
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * An empty override, so this screen does no device id check.
     */
    override fun checkDevId() {

    }

    companion object {
        const val TAG = "CameraMJEPGActivity"
    }
}
