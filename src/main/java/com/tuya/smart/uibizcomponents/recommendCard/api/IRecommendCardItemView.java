/*
 * Declares how a recommendation card is filled: title and hot-count text, a background image URI,
 * and a top-right icon with its color and click listener, plus a feature bean read from
 * configuration.
 */
package com.tuya.smart.uibizcomponents.recommendCard.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.tuya.smart.uibizcomponents.recommendCard.bean.RecommendCardItemFeatureBean;

public interface IRecommendCardItemView {

    void setTitle(String title);

    void setHotCount(String count);

    @Deprecated
    void setSceneLookIconFont(String iconFont);

    void setSceneLookIconFontColor(@ColorInt int color);

    void setBackgroundImageURI(String uri);

    void setRightTopIcon(String iconUri);

    void setRightTopIconColor(@ColorInt int color);

    void setRightTopIconClickListener(View.OnClickListener listener);

    RecommendCardItemFeatureBean getFeature();

}
