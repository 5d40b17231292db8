/*
 * Builds pieces of MediaStore selection queries: a placeholder list for SQL `IN` clauses, a
 * mime-type filter template, and an ordered argument array. The values in that array must line up
 * one-for-one with the `?` placeholders of the selection they are bound to.
 */
package com.tuya.smart.gallery.util;

import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;

public class QueryUtil {
    /**
     * Format template whose `%s` takes a placeholder string from `genQueryHolder`.
     */
    public static final String MIME_TYPE_FILTER = " AND mime_type IN (%s)";

    /**
     * 生成SQL查询参数的占位符: ?,?,?,?
     */
    public static String genQueryHolder(int holderCount) {
        // Always starts with one `?`, so a count of 0 or below still yields "?", and a count of 3
        // yields "?,?,?".
        final StringBuilder builder = new StringBuilder("?");
        for (int i = 0; i < holderCount - 1; ++i) {
            builder.append(",");
            builder.append("?");
        }

        return builder.toString();
    }

    /**
     * Argument order is the media type or types, then for video "video/mp4" and the duration
     * limit, then the bucket id, then the retained entries. Both flags false behaves like both
     * true, and a null flag throws `NullPointerException` on unboxing.
     */
    public static String[] getSelectionAlbumArgsForeMediaType(Boolean image, Boolean video, String bucketId, ArrayList<String> retainPhotoSet, int videoDurationMax) {
        ArrayList<String> data = new ArrayList<>();
        if (image && !video) {
            data.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        } else if (!image && video) {
            data.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            data.add("video/mp4");
            data.add(String.valueOf(videoDurationMax));
        } else {
            data.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            data.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            data.add("video/mp4");
            data.add(String.valueOf(videoDurationMax));

        }

        // A bucket id of "-1" or an empty id means no bucket filter, so no argument is added.
        if (!("-1".equals(bucketId) || TextUtils.isEmpty(bucketId))) {
            data.add(bucketId);
        }

        if (retainPhotoSet != null && !retainPhotoSet.isEmpty()) {
            data.addAll(retainPhotoSet);
        }

        int size = data.size();
        String[] selectionArgs = new String[size];
        System.arraycopy(data.toArray(), 0, selectionArgs, 0, size);
        return selectionArgs;
    }
}
