package com.tuya.smart.panel_webview.view;

import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;

/** The H5 panel's screen as its presenter (SmartDevicePresenter) drives it: the page's web view and its title bar. */
public interface ISmartDeviceView {
    BrowserHybridWebView getWebView();

    String getDeviceTitle();

    void updateTitle(String title);

    void colorChange(int color);

    void setFullScreen(boolean fullScreen);

    void updateLeftButton(String title, boolean showBack, String showTextOrIcon);

    void setRightMenuList(ArrayList<GWDetailMenuBean> menus);
}
