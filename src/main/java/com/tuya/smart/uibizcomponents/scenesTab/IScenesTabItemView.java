package com.tuya.smart.uibizcomponents.scenesTab;

import android.net.Uri;

public interface IScenesTabItemView {

    void setContent(String title);

    void setIconImageURI(Uri imageURI);

    void setSceneIconColorFilter(int filter);
}
