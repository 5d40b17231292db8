/*
 * Lazily created singleton holding one shared ITuyaBlueMeshDevice reference, which callers read
 * through getDevice.
 */
package cn.calvito.module.tuya;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;

public class TuyaBlueMeshManager {
    private static TuyaBlueMeshManager instance;
    private TuyaBlueMeshManager(){

    }

    private ITuyaBlueMeshDevice device;
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static TuyaBlueMeshManager getInstance(){
        if(instance == null){
            instance = new TuyaBlueMeshManager();
        }
        return instance;
    }

    public ITuyaBlueMeshDevice getDevice() {
        return device;
    }

}
