/*
 * Wraps an OkHttp response body so that each read through its source reports the cumulative byte
 * count and the total length to a ProgressListener. source() wraps the delegate's source in a
 * counting ForwardingSource and buffers it. contentType passes through, and contentLength caches
 * the delegate's value. The done flag is true when the running count equals that length.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(private val responseBody: ResponseBody, private val listener: ProgressListener) : ResponseBody() {
    private var mContentLength: Long = 0

    /**
     * Each call builds a new counter starting at zero, so a second source() call restarts progress
     * from zero.
     */
    private fun outputSource(source: BufferedSource): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var currentBytesRead: Long = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                //增加当前读取的字节数，如果读取完成了bytesRead会变成-1
                currentBytesRead += if (bytesRead == -1L) 0 else bytesRead
                // The listener fires on every read, including the final -1 read; e.g. with length
                // 1000, reads of 600 then 400 report (600,1000,false), then (1000,1000,true), and
                // the end-of-stream read repeats (1000,1000,true).
                listener.onResponseProgress(currentBytesRead, contentLength(), currentBytesRead == contentLength())
                return bytesRead
            }
        }
    }


    override fun contentLength(): Long {
        // Zero is treated as not yet fetched, so a body whose length is 0 asks the delegate again
        // on each call.
        if (mContentLength == 0L) {
            mContentLength = responseBody.contentLength()
        }
        return mContentLength
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }


    override fun source(): BufferedSource {
        return Okio.buffer(outputSource(responseBody.source()))
    }

}
