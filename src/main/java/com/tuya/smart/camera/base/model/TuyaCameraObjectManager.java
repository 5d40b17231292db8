/*
 * Keeps a map from device id to CameraStatusBean, reached through a lazily created singleton. put,
 * updatePlayStatus and remove change entries in that map, and getCameraObject reads them.
 * onDestroy empties the map and drops the instance, so the next getInstance call builds a fresh,
 * empty manager.
 */
package com.tuya.smart.camera.base.model;

import com.tuya.smart.camera.base.bean.CameraStatusBean;
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P;

import java.util.HashMap;
import java.util.Map;

public class TuyaCameraObjectManager {
    private static TuyaCameraObjectManager sInstance;
    private Map<String, CameraStatusBean> cameraP2PMap = new HashMap<>();

    private TuyaCameraObjectManager() {

    }

    public static TuyaCameraObjectManager getInstance() {
        if (sInstance == null) {
            synchronized (TuyaCameraObjectManager.class) {
                if (sInstance == null) {
                    sInstance = new TuyaCameraObjectManager();
                }
            }
        }
        return sInstance;

    }

    public void clear(){
        cameraP2PMap.clear();
    }

    public CameraStatusBean getCameraObject(String devId){
        return cameraP2PMap.get(devId);
    }

    public void onDestroy(){
        cameraP2PMap.clear();
        sInstance = null;
    }

    public void put(String devId, ISyteNoCameraP2P<Object> cameraP2P){
        CameraStatusBean cameraStatusBean = cameraP2PMap.get(devId);
        // A new entry starts with playing false. An existing entry keeps its playing flag when
        // only its handle is swapped.
        if(cameraStatusBean==null){
            cameraP2PMap.put(devId,new CameraStatusBean(cameraP2P));
        }else{
            cameraStatusBean.setCameraP2P(cameraP2P);
        }
    }

    public void remove(String devId){
        cameraP2PMap.remove(devId);
    }

    public void updatePlayStatus(String devId,boolean status){
        CameraStatusBean cameraP2P = cameraP2PMap.get(devId);
        // A status for a device that was never put is dropped, not stored.
        if(cameraP2P!=null){
            cameraP2P.setPlaying(status);
        }
    }

}
