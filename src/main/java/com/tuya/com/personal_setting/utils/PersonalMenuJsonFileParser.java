/*
 * Reads a JSON file from the application's assets and turns one named array in it into a list of
 * PersonalMenuBean menu entries. readJsonFileAndParse is the public entry point: it loads the
 * whole asset as one string and hands it to jsonParse, which picks the array by key and copies
 * each element's fields into a bean. Both methods return null instead of throwing when the asset
 * can't be read, the array is missing or empty, or parsing fails.
 */
package com.tuya.com.personal_setting.utils;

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
     * 使用FastJSON解析JSON字符串
     * @param str json字符串
     * @param grop 指定要解析的数组
     * @return 解析出的菜单列表，数组为空或解析失败时返回 null
     */
    private static ArrayList<PersonalMenuBean> jsonParse(String str, String grop) {
        // Any exception thrown while parsing, such as malformed JSON or an element that isn't an
        // object, is caught below and ends in null, so a single bad entry drops the whole list.
        try{
            ArrayList<PersonalMenuBean> list = new ArrayList<>();
            JSONObject jsonObject = JSON.parseObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray(grop);
            // A missing key and an empty array both give null, so callers can't tell "no entries"
            // apart from a failure.
            if(jsonArray == null||jsonArray.size()==0){
                return null;
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                PersonalMenuBean menuGroupBean = new PersonalMenuBean();
                JSONObject object = jsonArray.getJSONObject(i);
                menuGroupBean.setType(object.getString("type"));
                menuGroupBean.setTitle(object.getString("title"));
                menuGroupBean.setIcon(object.getString("icon"));
                // Height is read inside its own try, so a value that can't be turned into an int
                // is only logged. The entry is still added, without a height set, instead of the
                // whole parse failing.
                try{
                    menuGroupBean.setHeight(object.getIntValue("height"));
                }catch (Exception e){
                    LogUtil.e(TAG,"Exception e = "+e);
                }
                menuGroupBean.setUrl(object.getString("url"));

                // Each element of bindTypes is copied by index into a String array, so ["a","b"]
                // becomes a two-element array. When the key is absent or the array is empty, the
                // setter isn't called and the bean keeps its default.
                JSONArray bindTypesJsonArray = object.getJSONArray("bindTypes");
                if(bindTypesJsonArray!=null&&bindTypesJsonArray.size()>0){
                    String[] bindTypes = new String[bindTypesJsonArray.size()];
                    for(int j=0;j<bindTypesJsonArray.size();j++){
                        bindTypes[j] = bindTypesJsonArray.getString(j);
                    }
                    menuGroupBean.setBindTypes(bindTypes);
                }
                list.add(menuGroupBean);
            }
            return list;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * fileName is a path relative to the assets root. grop is the key of the array to extract and
     * is passed through unchanged.
     */
    public static ArrayList<PersonalMenuBean> readJsonFileAndParse(String fileName,String grop) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = MicroContext.getApplication().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators and the lines are joined with no separator. That is
            // harmless for JSON, because raw newlines can only sit as whitespace between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure returns null before any parsing is tried.
            return null;
        }
        return jsonParse(stringBuilder.toString(),grop);
    }
}
