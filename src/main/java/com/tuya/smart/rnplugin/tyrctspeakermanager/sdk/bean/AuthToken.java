/*
 * Holds a third-party account token read from JSON and converts it into a ThirdAuthToken. Null
 * strings are passed on as empty strings, expiresIn as its decimal text, and the refresh token is
 * always empty.
 */
package com.tuya.smart.rnplugin.tyrctspeakermanager.sdk.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @Description 实体bean
 */
@Keep
public class AuthToken implements Serializable {
    public int id;

    public String type;//三方标识
    public String nickname;

    /**
     * The JSON key headImgUrl is read into avatar, so the Java field name differs from the name on
     * the wire.
     */
    @JSONField(name = "headImgUrl")
    public String avatar;
    public int expiresIn;
    public String accessToken;
    public String uid;
    public String openId;

    public ThirdAuthToken toThirdAuthToken() {
        ThirdAuthToken thirdAuthToken = new ThirdAuthToken();
        thirdAuthToken.setAccess_token(accessToken == null ? "" : accessToken);
        thirdAuthToken.setRefresh_token("");
        // An int has no null, so a missing expiresIn stays 0 and is passed on as "0".
        thirdAuthToken.setExpires_in(String.valueOf(expiresIn));
        thirdAuthToken.setType(type == null ? "" : type);
        thirdAuthToken.setNickname(nickname == null ? "" : nickname);
        thirdAuthToken.setHead_img_url(avatar == null ? "" : avatar);
        return thirdAuthToken;
    }
}
