/*
 * Holds the map's UI-control flags and passes some of them to a MapDelegate. The rotate, compass,
 * tilt and zoom-control setters store the flag and post messages 0 to 3 to a Handler;
 * handleMessage later reads the current field and applies it to the map. Because the field is read
 * when the message runs, several quick calls each apply the latest value. Scale and scroll are
 * only stored, and the logo position goes straight to the map on the caller's thread. The Handler
 * has no Looper argument, so it binds to the Looper of the thread that constructs this object, and
 * that thread must have one.
 */
package com.amap.api.mapcore2d;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

class UiSettingsStub implements UiSettings {

    private MapDelegate map = null;

    private boolean scaleControlsEnabled = true;
    private boolean zoomControlsEnabled = false;
    private boolean scrollEnabled = true;
    private boolean tiltEnabled = true;
    private boolean rotateEnabled = true;
    private boolean compassEnabled = false;
    private boolean indoorEnabled;

    UiSettingsStub(MapDelegate mapDelegate) {
        this.map = mapDelegate;
    }


    @Override
    public void setScaleControlsEnabled(boolean enabled) throws RemoteException {
        this.scaleControlsEnabled = enabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        this.zoomControlsEnabled = enabled;
        // Code 3 matches the zoom-controls case in handleMessage.
        Message message = messageHandler.obtainMessage(3);
        message.sendToTarget();
    }

    @Override
    public void setCompassEnabled(boolean enabled) throws RemoteException {
        this.compassEnabled = enabled;
        // Code 1 matches the compass case.
        Message message = messageHandler.obtainMessage(1);
        message.sendToTarget();
    }

    @Override
    public void setTiltEnabled(boolean enabled) throws RemoteException {
        this.tiltEnabled = enabled;
        // Code 2 matches the tilt case.
        Message message = messageHandler.obtainMessage(2);
        message.sendToTarget();
    }

    @Override
    public void setScrollEnabled(boolean enabled) throws RemoteException {
        this.scrollEnabled = enabled;
    }

    @Override
    public void setRotateEnabled(boolean enabled) throws RemoteException {
        rotateEnabled = enabled;
        // Code 0 matches the rotate case.
        Message message = messageHandler.obtainMessage(0);
        message.sendToTarget();
    }

    @Override
    public boolean isCompassEnabled() throws RemoteException {
        return compassEnabled;
    }

    @Override
    public void setLogoPosition(int position) throws RemoteException {
        // Unlike the posted settings, this is applied immediately without the Handler.
        this.map.setLogoPosition(position);
    }

    @Override
    public boolean isScaleControlsEnabled() throws RemoteException {
        return scaleControlsEnabled;
    }

    @Override
    public boolean isZoomControlsEnabled() throws RemoteException {
        return zoomControlsEnabled;
    }

    @Override
    public boolean isScrollEnabled() throws RemoteException {
        return this.scrollEnabled;
    }

    @Override
    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }


    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message who) {
            // Messages are ignored when null or when no map is attached.
            if (who != null && UiSettingsStub.this.map != null) {
                try {
                    switch (who.what) {
                        case 0: {
                            UiSettingsStub.this.map.setRotateEnabled(UiSettingsStub.this.rotateEnabled);
                            break;
                        }
                        case 1: {
                            UiSettingsStub.this.map.setCompassEnabled(UiSettingsStub.this.compassEnabled);
                            break;
                        }
                        case 2: {
                            UiSettingsStub.this.map.setTiltEnabled(UiSettingsStub.this.tiltEnabled);
                            break;
                        }
                        case 3: {
                            UiSettingsStub.this.map.setZoomControlsEnabled(UiSettingsStub.this.zoomControlsEnabled);
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // A failure inside a map call is logged and does not propagate out of the
                    // Handler.
                    ErrorLogger.log(e, "UiSettingsDelegateImp", "handle_handleMessage");
                }
            }
        }
    };
}
