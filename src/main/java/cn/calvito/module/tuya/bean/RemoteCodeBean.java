/*
 * Keeps one remote's key codes as a JSON object string in codeListsJson, next to a device id, a
 * remote type and three state strings. addAllCode, addCode and removeCode rebuild that string with
 * Gson, so the text is the only stored copy of the map. getAllCodeHaspMap decodes a fresh map from
 * the same text. setIsSpAir() also reads the text, so call it after the codes are stored.
 */
package cn.calvito.module.tuya.bean;

import logging.core.Logger2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RemoteCodeBean {
    private Long id;
    private String devId;
    private String remoteType;
    /**
     * JSON object from key description to code; null or empty means no codes are stored.
     */
    private String codeListsJson;
    private String remoteCode;
    private boolean isSpAir;
    private String stateMode; //模式
    private String stateTemp; //温度
    private String stateSpeed; //风速

   public RemoteCodeBean(){}

    /**
     * Speed comes before temp in this argument list, unlike the order the fields are declared in.
     */
    public RemoteCodeBean(Long id, String devId, String remoteType, String codeListsJson, String remoteCode, boolean isSpAir, String stateMode, String stateSpeed, String stateTemp) {
        this.id = id;
        this.devId = devId;
        this.remoteType = remoteType;
        this.codeListsJson = codeListsJson;
        this.remoteCode = remoteCode;
        this.isSpAir = isSpAir;
        this.stateMode = stateMode;
        this.stateSpeed = stateSpeed;
        this.stateTemp = stateTemp;
    }

    /**
     * Replaces all stored codes at once. A null map is written as the text "null", which addCode
     * later treats as an empty map.
     */
    public void addAllCode(HashMap<String, String> allCodeListHasp) {
        Gson gson = new Gson();
        codeListsJson = gson.toJson(allCodeListHasp);
        Logger2.log("addAllCode ---:" + codeListsJson);
    }

    /**
     * Decodes the map, puts keyDesc (an existing entry with the same key is overwritten) and
     * re-encodes the whole map, on every call.
     */
    public void addCode(String keyDesc,String keyCode){
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();

        Gson gson = new Gson();

        HashMap<String, String> keyCodeHash;
        if (TextUtils.isEmpty(codeListsJson)) {
            keyCodeHash = new HashMap<>();

        }else {
            keyCodeHash = gson.fromJson(codeListsJson, type);

        }
        // Gson returns null for JSON text such as "null", which the isEmpty check above lets
        // through.
        if (keyCodeHash == null) {
            keyCodeHash = new HashMap<>();
        }
        keyCodeHash.put(keyDesc,keyCode);
        codeListsJson = gson.toJson(keyCodeHash);
        Logger2.log("add ---:" + codeListsJson);
    }

    /**
     * Expects codeListsJson to already hold a JSON object, as left by addAllCode or addCode.
     */
    public void removeCode(String keyDesc) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();

        Gson gson = new Gson();
        HashMap<String, String> keyCodeHash = gson.fromJson(codeListsJson, type);
        keyCodeHash.remove(keyDesc);
        codeListsJson = gson.toJson(keyCodeHash);
        Logger2.log("remove ---:" + codeListsJson);

    }

    /**
     * Each call returns a new map, so edits to it are lost unless passed back to addAllCode.
     * Returns null while the JSON is null or empty.
     */
    public HashMap<String, String> getAllCodeHaspMap() {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(codeListsJson, type);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevId() {
        return this.devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getCodeListsJson() {
        return this.codeListsJson;
    }

    public void setCodeListsJson(String codeListsJson) {
        this.codeListsJson = codeListsJson;
    }

    public String getRemoteCode() {
        return this.remoteCode;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public boolean getIsSpAir() {
        return this.isSpAir;
    }

    /**
     * Sets the flag to false when the JSON text contains any of the key names M0_T24_S0 to
     * M0_T24_S3, and to true otherwise; for example, a map holding only M0_T24_S2 gives false. The
     * match is on raw text, and codeListsJson must be non-null.
     */
    public void setIsSpAir() {
        if (codeListsJson.contains("M0_T24_S0")||codeListsJson.contains("M0_T24_S1")||codeListsJson.contains("M0_T24_S2")||codeListsJson.contains("M0_T24_S3")){
            this.isSpAir = false;
        }else {
            this.isSpAir = true;
        }
    }

    public void setIsSpAir(boolean isSpAir) {
        this.isSpAir = isSpAir;
    }

    public String getStateMode() {
        return this.stateMode;
    }

    public void setStateMode(String stateMode) {
        this.stateMode = stateMode;
    }

    public String getStateTemp() {
        return this.stateTemp;
    }

    public void setStateTemp(String stateTemp) {
        this.stateTemp = stateTemp;
    }

    public String getStateSpeed() {
        return this.stateSpeed;
    }

    public void setStateSpeed(String stateSpeed) {
        this.stateSpeed = stateSpeed;
    }

    public String getRemoteType() {
        return this.remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }
}
