/*
 * Wraps an OkHttp request body so that writing it reports upload progress to a listener. writeTo
 * hands the wrapped body a buffered sink over a counting ForwardingSink. Each write forwards the
 * bytes, adds their count, and calls onRequestProgress with the bytes written so far, the total
 * length, and whether the two are equal. The content type comes straight from the wrapped body.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class ProgressRequestBody constructor(
    private val requestBody: RequestBody,
    private val progressListener: ProgressRequestListener
) : RequestBody() {
    private var mContentLength: Long = 0

    override fun contentLength(): Long {
        // The length is cached after the first nonzero answer, so a body reporting 0 is asked
        // again on every call.
        if (mContentLength == 0L) {
            mContentLength = requestBody.contentLength()
        }
        return mContentLength
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(bufferedSink: BufferedSink) {
        val countSink: BufferedSink = Okio.buffer(outputStreamSink(bufferedSink))
        requestBody.writeTo(countSink)
        countSink.flush()
    }

    private fun outputStreamSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var bytesWritten: Long = 0
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                val contentLength = contentLength()
                bytesWritten += byteCount

                progressListener.onRequestProgress(
                    bytesWritten,
                    contentLength(),
                    bytesWritten == contentLength
                )
            }
        }
    }

}
