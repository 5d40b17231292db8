package com.tuya.smart.uicomponents.scenerecommendtab.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public interface ITYSceneRecommendTab {

    void setScenceDeleteOnClickListener(View.OnClickListener listener);

    void setSceneContent(String content);

    void setSceneIconImageURI(Uri uri);

    void setSceneIconPlaceholder(Drawable drawable);

    void setSceneTitle(String title);
}
