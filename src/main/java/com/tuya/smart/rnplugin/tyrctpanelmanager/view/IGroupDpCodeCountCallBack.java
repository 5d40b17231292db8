package com.tuya.smart.rnplugin.tyrctpanelmanager.view;

/**
 * Answers how many of a group's devices have a data point code.
 */
public interface IGroupDpCodeCountCallBack {
    void onSuccess(int count);

    void onError(String code, String error);
}
