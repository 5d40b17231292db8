/*
 * Receives an IShowDialog handle once recommendation data is ready to display.
 */
package com.tuya.smart.scene.recommend.api;

public interface ILoadDataListener {
    void canShow(IShowDialog showDialog);
}
