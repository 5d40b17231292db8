/*
 * Reads a text file as UTF-8 and checks whether its JSON top level holds a given region key.
 * isLangJsonRegionExists relies on readStringFromFile and returns false on empty input, empty
 * content or a JSON parse error.
 */
package com.tuya.smart.panelcaller.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    public static boolean isLangJsonRegionExists(String filePath,
                                                 @NonNull String region) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(region)) {
            return false;
        }
        String json = readStringFromFile(filePath);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null) {
                // True only when the region key exists and its value, read as a JSON object,
                // serialises to a non-empty string.
                if (jsonObject.containsKey(region) && !TextUtils.isEmpty(jsonObject.getJSONObject(region).toJSONString())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is reported as "region not found" rather than passed on.
            return false;
        }
        return false;
    }


    /**
     *
     * @param filePath 文件路径
     * @return 读取文件中的字符串
     */
    public static String readStringFromFile(String filePath) {
        // Line breaks are dropped while reading, so a file with lines "{" and "}" yields "{}".
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(isr);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // After an IO failure the text read so far, possibly empty, is still returned.
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, which also closes the stream it wraps.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
