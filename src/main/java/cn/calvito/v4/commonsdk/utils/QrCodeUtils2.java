/*
 * Renders a string as a QR code bitmap of qrSide by qrWidth pixels, with an optional logo in its
 * centre. scaleLogo shrinks the logo first, and createQrCode derives the centring offsets from the
 * scaled size. It then fills an ARGB pixel array from the zxing bit matrix, taking logo pixels
 * inside the logo box. A WriterException yields null.
 */
package cn.calvito.v4.commonsdk.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils2 {

    public static Bitmap createQrCode(String url, int qrSide, int qrWidth, Bitmap logo) {
        try {
            Bitmap logoImg = scaleLogo(logo, qrSide, qrWidth);
            int offsetX = 0;
            int offsetY = 0;
            if (logoImg != null) {
                // For example, a 500 by 500 code with a 100 by 50 logo gives offsets (500-100)/2 =
                // 200 and (500-50)/2 = 225.
                offsetX = (qrSide - logoImg.getWidth()) / 2;
                offsetY = (qrWidth - logoImg.getHeight()) / 2;
            }//开始创建二维码
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // the logo covers the middle of the code: the highest error correction keeps it readable
            hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            BitMatrix matrix =
                    new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrSide, qrWidth, hints);

            // Pixels are stored row by row, so (x, y) sits at y * qrSide + x, which matches the
            // stride of qrSide passed to setPixels.
            int[] pixels = new int[qrSide * qrWidth];
            for (int y = 0; y < qrWidth; y++) {
                for (int x = 0; x < qrSide; x++) {
                    // the logo is drawn centered only when both offsets are non-zero
                    if (offsetX == 0 || offsetY == 0 || x < offsetX || x >= offsetX + logoImg.getWidth()
                            || y < offsetY || y >= offsetY + logoImg.getHeight()) {
                        if (matrix.get(x, y)) {
                            pixels[y * qrSide + x] = 0xff000000;
                        } else {
                            pixels[y * qrSide + x] = 0xffffffff;
                        }
                    } else {
                        int color = logoImg.getPixel(x - offsetX, y - offsetY);
                        // A logo pixel equal to 0, fully transparent black, shows the code's own
                        // module colour instead.
                        if (color == 0) {
                            if (matrix.get(x, y)) {
                                color = 0xff000000;
                            } else {
                                color = 0xffffffff;
                            }
                        }
                        pixels[y * qrSide + x] = color;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(qrSide, qrWidth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrSide, 0, 0, qrSide, qrWidth);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Scales the logo to fit within one fifth of each side, keeping its aspect ratio by using the
     * smaller factor. A 200 by 100 logo on a 500 by 500 code gets sx 0.5 and sy 1.0, so it becomes
     * 100 by 50. A null logo returns null, and then no logo is drawn.
     */
    private static Bitmap scaleLogo(Bitmap bitmap, int qrSide, int qrWidth) {
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        float sx = qrSide * 1.0f / 5 / bitmap.getWidth();
        float sy = qrWidth * 1.0f / 5 / bitmap.getHeight();
        m.postScale(Math.min(sx, sy), Math.min(sx, sy));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
