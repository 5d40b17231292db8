/*
 * Callbacks a presenter uses to show an error message, close the page or ask the view to reload
 * its data.
 */
package com.tuya.smart.list.ui.listener;

public interface ISceneInvalidView  {
    void showError(String mss);
    void closePage();
    void refreshData();
}
