/*
 * Declares the methods that the image encrypt-upload module offers to the JavaScript bridge.
 * Encryption, upload and connect calls return their result through a Callback. The history,
 * file-info, file-get and delete queries settle a Promise. The cancel, init and progress methods
 * return nothing.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public  interface  ITYRCTImageEncryptUploadManagerSpec  {
  void encryptImagesWithEncryptKey(String encryptKey, ReadableArray imageURIs, Callback resolve);
  void batchUploadToDevice(String deviceId, ReadableArray imagePaths, Callback resolve);
  void cancelBatchUpload(String batchTaskId);
  void initP2PSDK();
void connectDevice(String devId, Callback resolve);
  void p2p_batchUploadToDeviceWithTitle(String deviceId, ReadableArray imagePaths, Callback resolve);
  void p2p_getUploadHistoryList(String devId, Promise promise);
  void p2p_getFilesInfo(String devId, Promise promise);
  void p2p_deleteFile(String devId, String filePath, Promise promise);
  void p2p_cancelUpload(String batchTaskId);
  void batchUploadToDeviceWithTitle(String devId, ReadableArray imagePaths, Callback callback);
  void startVideoUploadWithTitle(String devId, ReadableMap params, Callback resolve);
  void cancelVideoUpload(String taskId);
  void p2p_getFile(String devId, String filePath, Promise promise);
  void p2p_startVideoUploadWithTitle(String devId, ReadableMap params, Callback callback);
  void videoUploadProgress(ReadableMap progress);
  void batchUploadProgress(ReadableMap progress);
  void p2p_UploadProgress(ReadableMap progress);
}
