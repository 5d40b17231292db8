/*
 * Settings for saving a camera snapshot: a target directory, a mode, a rotate mode and a file
 * name. Mode and rotate mode start at 0 and the directory starts as null until it is set.
 */
package com.tuya.smart.android.camera.sdk.bean;

public class IPCSnapshotConfig {

    private String dictionary;//指定路径
    private int mode;
    private String fileName;
    private int rotateMode;

    public String getDictionary() {
        return dictionary;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getRotateMode() {
        return rotateMode;
    }

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    /**
     * The default file name is the current epoch time in milliseconds plus ".jpg", for example
     * "123456.jpg". Two configs created in the same millisecond therefore get the same name.
     */
    public IPCSnapshotConfig() {
        this.fileName = System.currentTimeMillis()+".jpg";
    }
}
