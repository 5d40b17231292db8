package com.tuya.smart.ipc.localphotovideo.model;

import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean;

import java.util.ArrayList;
import java.util.List;

public interface ILocalAlbumModel {
    boolean isConnecting();

    boolean isDevOnline();

    void connect();

    void getAllFiles();

    void findUnCachedFile(int from, int to);

    void deleteFiles(List<String> filenames);

    void cancelDownload();

    ArrayList<IMediaBean> getDatas();

    int stateSDCard();

    void onDestroy();
}
