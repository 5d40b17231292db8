/*
 * Renders a string as a square QR code bitmap with ZXing: it encodes the text into a bit matrix,
 * then copies the matrix into an ARGB pixel array.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    public static Bitmap createQRCode(String uuid, int qrImageSize) throws WriterException {
        // generate qr code image
        Hashtable<EncodeHintType, Object> hints = new Hashtable();
        // UTF-8 lets non-ASCII text encode. A margin of 0 drops the quiet-zone border, so the code
        // fills the bitmap.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = multiFormatWriter.encode(uuid, BarcodeFormat.QR_CODE, qrImageSize, qrImageSize, hints);
        // Size is read back from the matrix, which can be larger than qrImageSize when the
        // requested size is smaller than the code needs.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Unset cells stay 0, which is fully transparent, so light modules show through rather
        // than appearing white.
        int[] rawData = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                if (bitMatrix.get(column, row)) {
                    // Row-major index: at width 200, column 5 of row 2 goes to 2 * 200 + 5 = 405.
                    rawData[row * width + column] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
