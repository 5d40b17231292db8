package com.tuya.smart.family.main.view.api.view;

/** What FamilyGuidePresenter shows on the guide screen of a user without a family. */
public interface IFamilyGuideView {

    void showExitText(String text);

    void showSkipTip();
}
