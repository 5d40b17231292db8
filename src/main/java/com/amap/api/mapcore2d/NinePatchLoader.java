/*
 * Loads an image from the app's assets and, when a nine-patch chunk can be built from its 1-pixel
 * border, turns it into a NinePatchDrawable. The asset is decoded. buildNinePatchChunk then scans
 * the top row and left column for stretch regions, and the bottom row and right column for
 * padding. The border is cropped off and the built chunk is attached to the cropped bitmap by
 * reflection. loadNinePatchDrawable reads the padding back from that chunk; if the bitmap ends up
 * with no chunk, it becomes a plain BitmapDrawable.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

class NinePatchLoader {
    /**
     * Exceptions from opening or decoding the asset reach the caller. The padding Rect comes from
     * chunk bytes 12 to 27, not from the bitmap itself.
     */
    public static Drawable loadNinePatchDrawable(Context context, String assetPath) throws Exception {
        Bitmap bitmap = loadBitmapFromAssets(context, assetPath);
        // No chunk means decodeNinePatch returned the uncropped source, so the image is drawn
        // as-is, border pixels included.
        if (bitmap.getNinePatchChunk() == null) {
            return new BitmapDrawable(bitmap);
        }
        Rect padding = new Rect();
        readPadding(bitmap.getNinePatchChunk(), padding);
        return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), padding, null);
    }

    private static Bitmap loadBitmapFromAssets(Context context, String fileName) throws Exception {
        InputStream open = context.getAssets().open(fileName);
        Bitmap bitmap = decodeNinePatch(open);
        open.close();
        return bitmap;
    }

    /**
     * Any failure while decoding or attaching the chunk is thrown to the caller.
     */
    private static Bitmap decodeNinePatch(InputStream stream) throws Exception {
        try {
            // A null result means the stream held no decodable image; the IOException is wrapped
            // again by the catch below.
            Bitmap src = BitmapFactory.decodeStream(stream);
            if (src == null) {
                throw new IOException("Unable to decode image");
            }
            // Null when chunk building hit any error. For example, a bitmap 2 pixels wide gives an
            // empty border array, and reading its first element throws. In that case the image is
            // used uncropped.
            byte[] nineSplitChunk = buildNinePatchChunk(src);
            if (nineSplitChunk == null) {
                return src;
            }
            // isNinePatchChunk validates the built bytes; if they are rejected, the source is
            // returned uncropped.
            if (NinePatch.isNinePatchChunk(nineSplitChunk)) {
                // Android 9 及以上通过 setNinePatchChunk 方法设置，之前的版本直接写字段
                if (Build.VERSION.SDK_INT >= 28) {
                    // Crops the 1-pixel marker border from every side, so a 10x8 source becomes
                    // 8x6. The divs were counted from the first inner pixel, so they line up with
                    // the cropped image.
                    Bitmap bitmap = Bitmap.createBitmap(src, 1, 1, src.getWidth() - 2, src.getHeight() - 2);
                    // The source is recycled right after the copy; only the cropped bitmap is used
                    // from here on.
                    src.recycle();
                    // Any failure to look up or invoke the method is caught below and rethrown as
                    // an Exception.
                    Method setChunkMethod = bitmap.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
                    setChunkMethod.setAccessible(true);
                    setChunkMethod.invoke(bitmap, nineSplitChunk);
                    return bitmap;
                } else {
                    Bitmap bitmap = Bitmap.createBitmap(src, 1, 1, src.getWidth() - 2, src.getHeight() - 2);
                    src.recycle();
                    Field mChunkField = bitmap.getClass().getDeclaredField("mNinePatchChunk");
                    mChunkField.setAccessible(true);
                    mChunkField.set(bitmap, nineSplitChunk);
                    return bitmap;
                }
            } else {
                return src;
            }
        } catch (Throwable th) {
            // Every failure, including Errors such as OutOfMemoryError, reaches the caller wrapped
            // in a plain Exception.
            throw new Exception(th);
        }
    }

    /**
     * Reads the four padding ints that fillPatchPadding wrote at offsets 12, 16, 20 and 24, in
     * left, right, top, bottom order.
     */
    private static void readPadding(byte[] chunk, Rect padding) {
        padding.left = readInt(chunk, 12);
        padding.right = readInt(chunk, 16);
        padding.top = readInt(chunk, 20);
        padding.bottom = readInt(chunk, 24);
    }

    /**
     * Builds the chunk as little-endian ints: a 32-byte header, then the x divs, the y divs and
     * one color entry per patch. A div is each index where the pixel value differs from the
     * previous one, which starts at 0. For a top row of 6 inner pixels [0,0,B,B,0,0], with B
     * opaque black, the x divs are 2 and 4: two divs, three columns.
     */
    private static byte[] buildNinePatchChunk(Bitmap bitmap) throws IOException {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reserves the 32 header bytes. The counts go into bytes 0 to 3 and the padding into
            // bytes 12 to 27 once the divs are known.
            for (int i = 0; i < 32; i++) {
                buffer.write(0);
            }
            int xIndex = 0;
            int lastResult;
            int[] imgWidthPixels = new int[width - 2];
            // Reads the top row between the two corner pixels, x from 1 to width-2 at y = 0.
            bitmap.getPixels(imgWidthPixels, 0, width, 1, 0, imgWidthPixels.length, 1);
            // -16777216 is 0xFF000000, opaque black. A black run touching either end of the row
            // changes how many columns the divs produce.
            boolean startsWithBlack = imgWidthPixels[0] == -16777216;
            boolean endsWithBlack = imgWidthPixels[imgWidthPixels.length - 1] == -16777216;
            lastResult = 0;
            int xDivs = 0;
            while (xIndex < imgWidthPixels.length) {
                if (lastResult != imgWidthPixels[xIndex]) {
                    xDivs++;
                    writeInt(buffer, xIndex);
                    lastResult = imgWidthPixels[xIndex];
                }
                xIndex++;
            }
            // A run that reaches the last pixel never meets a closing change, so its end is
            // written as the row length.
            if (endsWithBlack) {
                xDivs++;
                writeInt(buffer, imgWidthPixels.length);
            }
            // Columns are divs + 1, minus one for a run starting at index 0 and one for a run
            // ending at the last pixel. An all-black row of 6 gives divs 0 and 6 and a single
            // column.
            int xDivs2 = xDivs + 1;
            if (startsWithBlack) {
                xDivs2--;
            }
            if (endsWithBlack) {
                xDivs2--;
            }
            int yIndex = 0;
            int[] imgHeightPixels = new int[height - 2];
            // Reads the left column between the corners, x = 0 and y from 1 to height-2, one pixel
            // per row with a stride of 1.
            bitmap.getPixels(imgHeightPixels, 0, 1, 0, 1, 1, imgHeightPixels.length);
            boolean startsWithBlackY = imgHeightPixels[0] == -16777216;
            boolean endsWithBlack2 = imgHeightPixels[imgHeightPixels.length - 1] == -16777216;
            int yDivs = 0;
            // Reset so that the y scan again counts a leading black pixel as a change.
            lastResult = 0;
            while (yIndex < imgHeightPixels.length) {
                if (lastResult != imgHeightPixels[yIndex]) {
                    yDivs++;
                    writeInt(buffer, yIndex);
                    lastResult = imgHeightPixels[yIndex];
                }
                yIndex++;
            }
            if (endsWithBlack2) {
                yDivs++;
                writeInt(buffer, imgHeightPixels.length);
            }
            int yDivs2 = yDivs + 1;
            if (startsWithBlackY) {
                yDivs2--;
            }
            if (endsWithBlack2) {
                yDivs2--;
            }
            // One color entry per patch, each written as 1, so a 3x3 grid adds nine ints.
            int size = xDivs2 * yDivs2;
            for (int i = 0; i < size; i++) {
                writeInt(buffer, 1);
            }
            // The counts are stored in single bytes, so only their low 8 bits are kept.
            byte[] npcs = buffer.toByteArray();
            npcs[0] = 1;//wasDeserialized
            npcs[1] = (byte) xDivs;//xDivsLength
            npcs[2] = (byte) yDivs;//yDivsLength
            npcs[3] = (byte) size;//colorsLength
            // Padding is written into the finished array, over the zeros reserved in the header.
            fillPatchPadding(bitmap, npcs);
            return npcs;
        } catch (Throwable t) {
            // do nothing
        }
        // Null tells decodeNinePatch to use the uncropped image.
        return null;
    }

    /**
     * Left and top padding are the index of the first black pixel in the bottom row and right
     * column. Right and bottom are the number of pixels after the last black one. A bottom row
     * [0,B,B,B,0,0] gives left 1 and right 2. With no black pixel, the reserved zeros stay, so
     * padding is 0.
     */
    private static void fillPatchPadding(Bitmap bitmap, byte[] npc) {
        int[] imgWidthPixels = new int[bitmap.getWidth() - 2];
        // Bottom row between the corners. The stride equals the array length, which is enough
        // because only one row is read.
        bitmap.getPixels(imgWidthPixels, 0, imgWidthPixels.length, 1, bitmap.getHeight() - 1, imgWidthPixels.length, 1);
        int j = 0;
        int i = 0;
        while (i < imgWidthPixels.length) {
            if (-16777216 == imgWidthPixels[i]) {
                writeInt(npc, 12, i);
                break;
            } else i++;
        }
        for (j = imgWidthPixels.length - 1; j >= 0; j--) {
            if (-16777216 == imgWidthPixels[j]) {
                writeInt(npc, 16, imgWidthPixels.length - j - 1);
                break;
            }
        }
        int[] imgHeightPixels = new int[bitmap.getHeight() - 2];
        // Right column between the corners, one pixel per row.
        bitmap.getPixels(imgHeightPixels, 0, 1, bitmap.getWidth() - 1, 0, 1, imgHeightPixels.length);
        for (i = 0; i < imgHeightPixels.length; i++) {
            if (-16777216 == imgHeightPixels[i]) {
                writeInt(npc, 20, i);
                break;
            }
        }
        for (j = imgHeightPixels.length - 1; j >= 0; j--) {
            if (-16777216 == imgHeightPixels[j]) {
                writeInt(npc, 24, imgHeightPixels.length - j - 1);
                return;
            }
        }
    }

    /**
     * Writes the four bytes of i lowest first, so 260 becomes 4, 1, 0, 0.
     */
    private static void writeInt(OutputStream stream, int i) throws IOException {
        stream.write(i >> 0 & 255);
        stream.write(i >> 8 & 255);
        stream.write(i >> 16 & 255);
        stream.write(i >> 24 & 255);
    }

    /**
     * Same little-endian layout as the stream version, but written at an offset so header slots
     * can be filled in afterwards.
     */
    private static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset + 0] = (byte) (value >> 0);
        buffer[offset + 1] = (byte) (value >> 8);
        buffer[offset + 2] = (byte) (value >> 16);
        buffer[offset + 3] = (byte) (value >> 24);
    }

    private static int readInt(byte[] buffer, int offset) {
        // Rebuilds a little-endian int. The & 255 masks stop each byte from sign-extending, so
        // bytes 4, 1, 0, 0 read back as 260.
        return (buffer[offset + 3] & 255) << 24 | (buffer[offset + 2] & 255) << 16 | (buffer[offset + 0] & 255) | (buffer[offset + 1] & 255) << 8;
    }
}
