package com.tuya.smart.scene.condition.view;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

/** The door lock's "member comes home" condition screen as DoorRecoginitionPresenter fills it: the home's members. */
public interface IDoorRecoginitionView {

    void updateData(List<MemberBean> members);
}
