/*
 * Loads menu definitions from an asset file as PersonalMenuBean objects. readJsonFileAndParse
 * reads the file through the application's AssetManager into one string. jsonParse then takes the
 * array under the given key and maps each element's type, title, icon, height, url and bindTypes.
 * Callers get null, not an empty list, when the file can't be read, the JSON fails to parse, or
 * the key is missing or holds an empty array.
 */
package com.tuya.smart.personal.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PersonalMenuJsonFileParser {

    private static final String TAG = "PersonalMenuJsonFileParser";

    private static ArrayList<PersonalMenuBean> jsonParse(String jsonString, String key) {
        try {
            ArrayList<PersonalMenuBean> list = new ArrayList<>();
            JSONObject jsonObject = JSON.parseObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            if (jsonArray != null && jsonArray.size() != 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    PersonalMenuBean personalMenuBean = new PersonalMenuBean();
                    JSONObject menuJSONObject = jsonArray.getJSONObject(i);
                    personalMenuBean.setType(menuJSONObject.getString("type"));
                    personalMenuBean.setTitle(menuJSONObject.getString("title"));
                    personalMenuBean.setIcon(menuJSONObject.getString("icon"));
                    // Only the height read is guarded on its own, so a bad height is logged and
                    // the bean keeps its default. A failure anywhere else in an element reaches
                    // the outer catch and drops the whole list.
                    try {
                        personalMenuBean.setHeight(menuJSONObject.getIntValue("height"));
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Exception e = " + e);
                    }
                    personalMenuBean.setUrl(menuJSONObject.getString("url"));
                    JSONArray bindTypesArray = menuJSONObject.getJSONArray("bindTypes");
                    // bindTypes is set only when the array is present and non-empty; otherwise the
                    // bean keeps its default.
                    if (bindTypesArray != null && bindTypesArray.size() > 0) {
                        String[] bindTypes = new String[bindTypesArray.size()];
                        for (int j = 0; j < bindTypesArray.size(); j++) {
                            bindTypes[j] = bindTypesArray.getString(j);
                        }
                        personalMenuBean.setBindTypes(bindTypes);
                    }
                    list.add(personalMenuBean);
                }
                return list;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<PersonalMenuBean> readJsonFileAndParse(String filePath, String key) {
        StringBuilder result = new StringBuilder();
        try {
            Context context = MicroContext.getApplication();
            AssetManager manager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(filePath)));

            String line;
            // Lines are joined with no separator, which JSON allows because whitespace between
            // tokens is optional.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return jsonParse(result.toString(), key);
    }

}
