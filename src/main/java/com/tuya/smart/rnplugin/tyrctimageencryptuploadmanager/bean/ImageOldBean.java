package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

/**
 * One image of an encrypted upload batch: the picked image's path, its title, and as the upload
 * goes on the encrypted copy, its keys and size, the stored file's id or the error.
 */
public class ImageOldBean {
    public String image;
    public String title;
    public String originPath;
    public String destPath;
    public String localKey;
    public String cloudKey;
    public long fileSize;
    public String fileId;
    public String error;
}
