/*
 * Records uploaded images and videos as DBManager history rows and supplies small helpers for the
 * upload flow. For an image, saveThumbImage first writes a "thumb_"-prefixed copy into the app's
 * external "Image" folder. The row is then inserted and read back to return its id, and
 * deleteThumbImage rebuilds that same path from the original file name to remove the copy. Videos
 * reuse the thumbnail path their VideoBean already carries. The other helpers compute percentages,
 * compare rows by day and title, and resolve content Uris.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class P2PUploadUtil {
    private static final int THUMB_IMAGE_WIDTH = 300;
    private static final int THUMB_IMAGE_HEIGHT = 300;
    /**
     * 获取唯一的随机id,通过位运算保证结果非负
     */
    public static long generateId() {
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }

    /**
     * Rounds the ratio to two decimals through text and then scales it: 1 of 4 formats as ".25",
     * parses to 0.25 and returns 25. Locale.US keeps the '.' separator that parseDouble needs. A
     * zero totalSize with a non-zero upStreamSize gives an infinite ratio whose text fails to
     * parse.
     */
    public static int getProgress(int upStreamSize, int totalSize) {
        String numText = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(upStreamSize / (totalSize * 1.0f));
        return (int) (Double.parseDouble(numText) * 100);
    }

    /**
     * True only when a non-empty path names an existing regular file that is then deleted;
     * directories, missing files and empty paths give false.
     */
    public static boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Uses the same "thumb_" plus original-name rule as saveThumbImage, so it finds only a
     * thumbnail made from a file of that name.
     */
    public static boolean deleteThumbImage(ReactApplicationContext context, File oriFile) {
        File massCacheFile = context.getExternalFilesDir("Image");
        if (massCacheFile.exists()) {
            String thumPath = massCacheFile.getAbsolutePath() + "/" + "thumb_" + oriFile.getName();
            File file = new File(thumPath);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Reads the DATA column from the first row only, and returns null when there is no cursor or
     * no row.
     */
    protected static String getImagePath(ReactApplicationContext context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null,
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Compares calendar dates in the default time zone, not a 24-hour span, so 23:59 and 00:01 on
     * the next day differ. Two null titles count as equal.
     */
    public static boolean isSameDayAndTitle(DBManager.HistoryInfo first, DBManager.HistoryInfo second) {
        Calendar firstCal = Calendar.getInstance();
        firstCal.setTimeInMillis(first.timestamp);
        int yearOfFirst = firstCal.get(Calendar.YEAR);
        int monthOfFirst = firstCal.get(Calendar.MONTH);
        int dayOfFirst = firstCal.get(Calendar.DAY_OF_MONTH);

        Calendar secondCal = Calendar.getInstance();
        secondCal.setTimeInMillis(second.timestamp);
        int yearOfSecond = secondCal.get(Calendar.YEAR);
        int monthOfSecond = secondCal.get(Calendar.MONTH);
        int dayOfSecond = secondCal.get(Calendar.DAY_OF_MONTH);

        return (yearOfFirst == yearOfSecond && monthOfFirst == monthOfSecond
                && dayOfFirst == dayOfSecond) && TextUtils.equals(first.title, second.title);
    }

    /**
     * dirPath is treated as the full file path. With no .png, .jpg or .jpeg ending, ".jpg" is
     * appended and JPEG is used, so "shot" becomes "shot.jpg"; only a .png ending picks PNG.
     */
    private static void saveFile(Bitmap bitmap, String dirPath) {
        FileOutputStream fos = null;
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if (!dirPath.toLowerCase().endsWith(".png") && !dirPath.toLowerCase().endsWith(".jpg") && !dirPath.toLowerCase().endsWith(".jpeg")) {
                dirPath = dirPath + ".jpg";
            } else {
                if (dirPath.toLowerCase().endsWith(".png")) {
                    format = Bitmap.CompressFormat.PNG;
                }
            }
            File file = new File(dirPath);
            fos = new FileOutputStream(file);
            bitmap.compress(format, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static String saveImageFileInDb(ReactApplicationContext context,ImageOldBean imageBean, File file, String mDevId) {
           DBManager.HistoryInfo historyInfo = new DBManager.HistoryInfo();
           historyInfo.type = "image";
           String imagePath = saveThumbImage(context,file);
           // An empty result means the "Image" folder was missing, and the row is then saved
           // without a thumbPath.
           if (!TextUtils.isEmpty(imagePath)) {
               Uri thumPath = Uri.fromFile(new File(imagePath));
               historyInfo.thumbPath = thumPath.toString();
           }
           historyInfo.timestamp = System.currentTimeMillis();
           Uri oriImagePath = Uri.fromFile(file);
           historyInfo.path = oriImagePath.toString();
           historyInfo.size = imageBean.fileSize;
           historyInfo.title = imageBean.title;
           historyInfo.deviceId = mDevId;
           DBManager.getInstance().insert(historyInfo);
           // The row is read back by its millisecond timestamp to learn the id the database
           // assigned; "" is returned when nothing matches.
           DBManager.HistoryInfo uploadHistory = DBManager.getInstance().getUploadHistoryByTime(String.valueOf(historyInfo.timestamp));

           return uploadHistory != null ? String.valueOf(uploadHistory.id) : "";
       }

       public static void saveVideoFileInDb(VideoBean videoBean, File file, String mDevId) {
        DBManager.HistoryInfo historyInfo = new DBManager.HistoryInfo();
        historyInfo.type = "video";

        // No thumbnail is made here: the bean's existing thumbnail path is stored, and no row id
        // is returned.
        Uri thumPath = Uri.fromFile(new File(videoBean.getVideoThumb().getVideoThumbUriToPath()));
        historyInfo.thumbPath = thumPath.toString();

        historyInfo.timestamp = System.currentTimeMillis();
        Uri oriVideoPath = Uri.fromFile(file);
        historyInfo.path = oriVideoPath.toString();

        historyInfo.size = videoBean.getSize();
        historyInfo.duration = videoBean.getDuration();
        historyInfo.width = videoBean.getVideoWidth();
        historyInfo.height = videoBean.getVideoHeight();
        historyInfo.deviceId = mDevId;
        historyInfo.title = videoBean.getName();
        DBManager.getInstance().insert(historyInfo);
    }


    /**
     * Returns the path of the File that ImageUtil gives back for the "thumb_" target, or "" when
     * the folder is absent, which saveImageFileInDb reads as no thumbnail.
     */
    private static String saveThumbImage(ReactApplicationContext context,File file) {
        File massCacheFile = context.getExternalFilesDir("Image");
        if (massCacheFile.exists()) {
            String thumPath = massCacheFile.getAbsolutePath() + "/" + "thumb_" + file.getName();
            File thumbFile = ImageUtil.rotaingDegreeImage(file.getPath(), thumPath);
            return thumbFile.getPath();
        }
        return "";
    }
}
