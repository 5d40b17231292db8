/*
 * File helpers: creating files and folders with result flags, reading a whole file into bytes or
 * Base64 text, closing streams quietly and picking a storage root. Errors are printed and turned
 * into a flag or a null return rather than thrown, so callers must check results.
 */
package com.tuya.smart.rnplugin.tyrcttransfermanager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {
    /**
     * Result codes returned by CreateFile and createDir.
     */
    public static final int FLAG_SUCCESS = 1;
    public static final int FLAG_EXISTS = 2;
    public static final int FLAG_FAILED = 3;

    /**
     * 创建文件
     */
    public static int CreateFile(String pathName) {
        // 如果文件存在，则返回该文件已存在
        File file = new File(pathName);
        // An existing path gives FLAG_EXISTS even when it is a folder, before the trailing
        // separator is checked.
        if (file.exists()) {
            return FLAG_EXISTS;
        }
        // 如果pathName以/结尾，证明要创建的是文件夹，则返回类型不是文件
        if (pathName.endsWith(File.separator)) {
            return FLAG_FAILED;
        }
        // 判断该文件的上级目录是否存在，如果不存在，创建目录
        File pathFile = file.getParentFile();
        // pathName must contain a parent folder, since getParentFile returns null for a bare name
        // such as "a.txt".
        if (!pathFile.exists()) {
            boolean success = pathFile.mkdirs();
            if (!success) {
                return FLAG_FAILED;
            }
        }
        // 创建文件
        boolean created = false;
        try {
            // createNewFile returns false if the file appeared after the exists check, and that
            // case is reported as FLAG_FAILED.
            created = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return FLAG_FAILED;
        }
        if (created) {
            return FLAG_SUCCESS;
        } else {
            return FLAG_FAILED;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are printed and swallowed, so cleanup in finally blocks cannot
                // throw.
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件夹
     */
    public static int createDir(String pathName) {
        File file = new File(pathName);
        if (file.exists()) {
            return FLAG_EXISTS;
        }
        if (!pathName.endsWith(File.separator)) {
            String dirPath = pathName + File.separator;
        }
        // mkdirs also creates any missing parent folders, and returns false if the folder could
        // not be made.
        boolean created = file.mkdirs();
        if (created) {
            return FLAG_SUCCESS;
        } else {
            return FLAG_FAILED;
        }
    }

    /**
     * 递归遍历文件夹，目前不会删除任何文件
     */
    public static void deleteFile(File file) {
        // Walks the tree depth first. Plain files and empty folders end the recursion.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
    }

    /**
     * 文件转base64
     */
    public static String fileToBase64(File filePath) {
        FileInputStream inputFile = null;
        String base64str = null;
        try {
            // Returns null when the file cannot be opened or read. The stream is closed in finally
            // either way. Only the byte count actually read is encoded.
            inputFile = new FileInputStream(filePath);
            //byte数组用来存放读取到的字节流
            byte[] buffer = new byte[inputFile.available()];
            //读取到buffer中去，返回实际读到的byte数量
            int length = inputFile.read(buffer);
            //Base64转码
            base64str = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64str;
    }

    public static String getSDPath(Context context) {
        File sdcardDir = null; // 判断sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // From Android 10 (Q) on, the app's own external files folder is used. Older versions
            // use the external storage root.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdcardDir = context.getExternalFilesDir(null);
            } else {
                sdcardDir = Environment.getExternalStorageDirectory();// 获取根目录
            }
        } else {
            // Without mounted external storage, the system root folder is returned.
            sdcardDir = Environment.getRootDirectory();
        }
        // getExternalFilesDir can return null, and then the fixed /sdcard path is used.
        if (sdcardDir == null)
            return "/sdcard";
        return sdcardDir.toString();
    }


    public static byte[] readFile(File file) {
        byte[] buffer = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            // The whole file is read into one array sized from its length, which is cast to int.
            // If opening fails, null is returned.
            buffer = new byte[(int) raf.length()];
            raf.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
        return buffer;
    }
}
