package com.tuya.smart.ipc.localphotovideo.business

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

/**
 * 自定义RequestBody，监听上传进度
 */
class PanoramaUploadBody(
    private val requestBody: RequestBody?,
    private val progress: (Float) -> Unit
) : RequestBody() {

    /**
     * Made afresh on each writeTo around that call's sink, so a repeated write (a retry or a
     * redirect) reaches the new request and its progress counts from zero again.
     */
    private var bufferedSink: BufferedSink? = null

    private fun getSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var writeLength = 0L
            var contentLength = contentLength()
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Progress stops once the byte count reaches the content length, so it never goes
                // past 1.0 (for example, 100 of 100 bytes gives 1.0).
                if (writeLength < contentLength) {
                    writeLength += byteCount
                    progress(writeLength.toFloat() / contentLength)
                }
            }
        }
    }

    /**
     * Throws if the wrapped body is null; contentType tolerates null but this does not.
     */
    override fun contentLength(): Long {
        return requestBody!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody?.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        bufferedSink = Okio.buffer(getSink(sink))

        requestBody!!.writeTo(bufferedSink!!)
        // Without the flush, bytes left in the buffer would not reach the sink and the final
        // progress value would not be reported.
        bufferedSink!!.flush()
    }
}
