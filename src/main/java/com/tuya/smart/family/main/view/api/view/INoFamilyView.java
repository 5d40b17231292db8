package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.FamilyBean;

/** The screen of a user without a family: an invitation waiting for an answer, creating the default family. */
public interface INoFamilyView {
    void showInvitationDialog(FamilyBean invitation);

    void createSuc(FamilyBean familyBean);

    void createFail(String error, String errorCode);
}
