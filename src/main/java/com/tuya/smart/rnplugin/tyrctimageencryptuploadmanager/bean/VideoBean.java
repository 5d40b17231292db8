package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;

/**
 * One video of an encrypted upload with its thumbnail: the picked files, what the panel is told
 * when the work starts (callBack), and as the upload goes on the encrypted copies, their keys,
 * URLs, progress in percent, the stored file's id or the error.
 */
public class VideoBean {
    private String taskId = "";
    private String name = "";
    private String videoUri = "";
    private File videoFile;
    private int duration;
    private int size;
    private int videoWidth;
    private int videoHeight;
    private Callback callBack;
    private VideoThumb videoThumb = new VideoThumb();
    private File destFile;
    private String localKey = "";
    private String cloudKey = "";
    private String videoUrl = "";
    private long fileId;
    private int progress;
    private boolean cancel;
    private BusinessResponse error = new BusinessResponse();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Callback getCallBack() {
        return callBack;
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    public VideoThumb getVideoThumb() {
        return videoThumb;
    }

    public File getDestFile() {
        return destFile;
    }

    public void setDestFile(File destFile) {
        this.destFile = destFile;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getCloudKey() {
        return cloudKey;
    }

    public void setCloudKey(String cloudKey) {
        this.cloudKey = cloudKey;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public BusinessResponse getError() {
        return error;
    }

    public void setError(BusinessResponse error) {
        this.error = error;
    }

    /** The video's thumbnail: its picked file and uri, its encrypted copy, keys and URL. */
    public static class VideoThumb {
        private String imageUri = "";
        private File videoThumbFile;
        private File destFile;
        private String localKey = "";
        private String cloudKey = "";
        private String imageUrl = "";

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        /** The thumbnail's uri ("file://...") as a file path. */
        public String getVideoThumbUriToPath() {
            String path = android.net.Uri.parse(imageUri).getPath();
            return path == null ? imageUri : path;
        }

        public File getVideoThumbFile() {
            return videoThumbFile;
        }

        public void setVideoThumbFile(File videoThumbFile) {
            this.videoThumbFile = videoThumbFile;
        }

        public File getDestFile() {
            return destFile;
        }

        public void setDestFile(File destFile) {
            this.destFile = destFile;
        }

        public String getLocalKey() {
            return localKey;
        }

        public void setLocalKey(String localKey) {
            this.localKey = localKey;
        }

        public String getCloudKey() {
            return cloudKey;
        }

        public void setCloudKey(String cloudKey) {
            this.cloudKey = cloudKey;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
