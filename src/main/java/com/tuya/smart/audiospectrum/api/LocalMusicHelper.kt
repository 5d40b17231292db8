/*
 * Reads the device's audio entries from MediaStore and turns each row into a `Song` with a
 * readable duration. The public `getList` takes a `Context` and hands its `ContentResolver` to the
 * private query, which walks the cursor in title-key order.
 */
package com.tuya.smart.audiospectrum.api

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore

import com.tuya.smart.audiospectrum.api.bean.Song

object LocalMusicHelper {
    /**
     * Converts milliseconds to "m:ss", padding only the seconds: 65000 gives ss=5 and minutes 1,
     * so "1:05". Minutes are not wrapped into hours, so 3725000 gives "62:05".
     */
    private fun formatTime(time: Int): String {
        val ss = (time / 1000) % 60
        var string = ""
        if (ss < 10) {
            string = "0"
        }
        string = (time / 1000 / 60).toString() + ":" + string + ss
        return string
    }

    fun getList(context: Context): List<Song> {
        return getList(context.contentResolver)
    }

    private fun getList(contentResolver: ContentResolver): List<Song> {
        val musicList = ArrayList<Song>()
        val orderSort = MediaStore.Audio.Media.TITLE_KEY // Sort order

        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            orderSort
        )
        // A null cursor or a query with no rows leaves the list empty.
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are resolved once, before the loop, and reused for every row.
            val title = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
            val id = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            val path = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
            val artist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
            val duration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)

            do {
                val id_ = cursor.getLong(id)
                val title_ = cursor.getString(title)
                // A null artist is stored as an empty string; title and path are passed through as
                // returned.
                val artist_ = cursor.getString(artist) ?: ""
                val path_ = cursor.getString(path)
                val duration_ = formatTime(cursor.getInt(duration))
                musicList.add(Song(id_, title_, path_, artist_, duration_))
            } while (cursor.moveToNext())
        }
        // The cursor is closed whether or not any rows were read.
        cursor?.close()

        return musicList
    }
}
