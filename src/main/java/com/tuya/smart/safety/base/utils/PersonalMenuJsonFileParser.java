/*
 * Loads a JSON file from the application's assets and turns the array stored under a given key
 * into PersonalMenuBean objects. readJsonFileAndParse reads the file into one string and hands it
 * to jsonParse, which copies type, title, icon, height, url and bindTypes from each array element.
 * Both steps report failure by returning null, whether the asset can't be read, the JSON is
 * malformed, the array is missing or empty, or any error occurs while building the list.
 */
package com.tuya.smart.safety.base.utils;

import android.app.Application;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.personal.utils.PersonalMenuBean;
import com.tuya.smart.api.logger.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 个人菜单 JSON 资源文件解析器
 */
public class PersonalMenuJsonFileParser {
    private static final String TAG = "PersonalMenuJsonFileParser";

    /**
     * Returns null, not an empty list, when the key is absent or its array is empty, so callers
     * must check for null.
     */
    private static ArrayList<PersonalMenuBean> jsonParse(String source, String key) {

        try {
            ArrayList<PersonalMenuBean> menus = new ArrayList<>();

            // Malformed or non-object source makes this throw; the outer catch then turns the
            // whole parse into null.
            JSONArray jsonMenus = JSON.parseObject(source).getJSONArray(key);
            if (jsonMenus == null || jsonMenus.size() == 0) {
                return null;
            }
            for (int i = 0; i < jsonMenus.size(); i++) {
                PersonalMenuBean menu = new PersonalMenuBean();
                JSONObject object = jsonMenus.getJSONObject(i);
                menu.setType(object.getString("type"));
                menu.setTitle(object.getString("title"));
                menu.setIcon(object.getString("icon"));
                // Height errors are caught on their own, so a bad height only leaves that menu's
                // height unset and the element is still added; getIntValue gives 0 when the field
                // is absent.
                try {
                    int height = object.getIntValue("height");
                    menu.setHeight(height);
                } catch (Exception e) {
                    LogUtil.e(TAG,"Exception e = " + e);
                }
                menu.setUrl(object.getString("url"));
                JSONArray bindTypes = object.getJSONArray("bindTypes");
                // bindTypes stays unset when the field is missing or empty; for example, ["a","b"]
                // becomes a two-element String array.
                if (bindTypes != null && bindTypes.size() > 0) {
                    String[] types = new String[bindTypes.size()];
                    for (int j = 0; j < bindTypes.size(); j++) {
                        types[j] = bindTypes.getString(j);
                    }
                    menu.setBindTypes(types);
                }

                menus.add(menu);
            }
            return menus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static ArrayList<PersonalMenuBean> readJsonFileAndParse(String filePath, String key) {
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            Application application = MicroContext.getApplication();
            AssetManager assetManager = application.getAssets();
            BufferedReader br =
                    new BufferedReader(new InputStreamReader(assetManager.open(filePath)));
            // Lines are joined without separators, which only drops whitespace between JSON
            // tokens.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable or missing asset returns null before any parsing starts.
            return null;
        }

        return jsonParse(builder.toString(), key);

    }


}
