/*
 * Loads a personal-menu definition from an app asset file and turns one JSON array inside it into
 * PersonalMenuBean objects. readJsonFileAndParse reads the asset through the application's
 * AssetManager into a single string. jsonParse then takes the array under the given key and copies
 * each element's fields onto a new bean. Both steps report failure by returning null rather than
 * throwing.
 */
package com.tuya.smart.perosnal_about.utils;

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

public class PersonalMenuJsonFileParser {

    private static final String TAG = "PersonalMenuJsonFileParser";

    /**
     * Returns null when the array under key is missing or empty, or when any exception is thrown
     * while parsing; for example {"k":[]} with key k gives null, not an empty list.
     */
    private static ArrayList<PersonalMenuBean> jsonParse(String json,String key) {
        try {
            ArrayList<PersonalMenuBean> menuList = new ArrayList<PersonalMenuBean>();

            com.alibaba.fastjson.JSONObject personalObject = JSON.parseObject(json);
            JSONArray array = personalObject.getJSONArray(key);


            if (array != null && array.size() != 0) {
                for (int i = 0; i < array.size(); i++) {

                    PersonalMenuBean personalBean = new PersonalMenuBean();
                    JSONObject object = array.getJSONObject(i);

                    personalBean.setType(object.getString("type"));
                    personalBean.setTitle(object.getString("title"));
                    personalBean.setIcon(object.getString("icon"));
                    // Height has its own try, so a bad value only logs and leaves height unset
                    // instead of aborting the whole list.
                    try {
                        personalBean.setHeight(object.getIntValue("height"));
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Exception e = " + e);
                    }

                    personalBean.setUrl(object.getString("url"));


                    JSONArray bindArray = object.getJSONArray("bindTypes");

                    // bindTypes is set only when the array has entries, so a missing or empty
                    // array leaves the bean's field untouched. Entries are copied by index, and an
                    // array of two yields a String[2].
                    if (bindArray != null && bindArray.size() > 0) {
                        String[] bindTypes = new String[bindArray.size()];
                        for (int j = 0; j < bindArray.size(); j++) {
                            bindTypes[j] = bindArray.getString(j);
                        }
                        personalBean.setBindTypes(bindTypes);
                    }

                    menuList.add(personalBean);
                }
                return menuList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * fileName is a path inside the app's assets, and key names the top-level array to extract.
     */
    public static ArrayList<PersonalMenuBean> readJsonFileAndParse(String fileName, String key) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = MicroContext.getApplication().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are appended without their line breaks, which JSON treats as whitespace, so
            // the parsed structure is unchanged.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset yields null, the same result as a parse failure.
            return null;
        }
        return jsonParse(stringBuilder.toString(), key);
    }

}
