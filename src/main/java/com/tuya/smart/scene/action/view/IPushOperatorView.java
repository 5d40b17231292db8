package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;

import java.util.List;

/** The notification action screen as PushOperatorPresenter fills it: the push, call and SMS rows with their ticks. */
public interface IPushOperatorView {

    void showChooseList(List<ThirdPartInfoBean> infos);
}
