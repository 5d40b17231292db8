/*
 * Loads an image from a path into a SimpleDraweeView and, once the final image arrives, resizes
 * the view to a given width while keeping the image's aspect ratio. The listener captures the
 * view's layout params when startPlay runs and changes them later in its callback, so the view
 * needs layout params before the call.
 */
package com.tuya.smart.activator.ui.body.util.viewutil

import android.graphics.drawable.Animatable
import android.net.Uri

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

object SimpleDraweeViewUtil {

    fun startPlay(simpleDraweeView: SimpleDraweeView, imagePath:String?, imageWidth: Int) {
        val layoutParams = simpleDraweeView.layoutParams

        val controllerListener = object : BaseControllerListener<ImageInfo>() {

            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                // Without image info there is no size to scale by, so the view keeps its current
                // size.
                if (imageInfo == null) return
                val imageHeight = imageInfo.height
                val width = imageInfo.width

                // keep the requested width and scale the height by the image's aspect ratio
                layoutParams.width = imageWidth
                // The height is the image height scaled by imageWidth over the image width. For a
                // target width of 300 and a 400x200 image: 300*200 = 60000, divided by 400 gives
                // 150.0, so the height is 150. Fractions are truncated, not rounded.
                layoutParams.height = (imageWidth * imageHeight).toFloat().div(width).toInt()
                // Assigning the params back, rather than only changing their fields, makes the
                // view request a new layout at the new size.
                simpleDraweeView.layoutParams = layoutParams
            }

            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}

            override fun onFailure(id: String, throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(imagePath))
                .setAutoPlayAnimations(true)
                .build()
        simpleDraweeView.controller = controller
    }
}
