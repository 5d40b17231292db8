package com.tuya.smart.uibizcomponents.personalinfocard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig;
import com.tuya.smart.uibizcomponents.api.IUiBizBase;
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.tuya.smart.uibizcomponents.iconfonts.TYIconfontTextViewUtils;
import com.tuya.smart.uibizcomponents.personalinfocard.bean.TYPersonalCardFeatureBean;
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil;
import com.tuya.smart.widget.TYTextView;

/**
 * A card of the personal centre: an icon-font icon, its text and a red badge, on a card with
 * rounded corners (component "personalInfo").
 */
public class TYPersonalInfoCard extends UIBizCmpBaseContainer implements IUiBizBase {

    @SubComponent(key = "A")
    private TYTextView mLeftIcon;
    @SubComponent(key = "B")
    private TYTextView mContent;
    /** A red dot (its colour in the style). */
    @SubComponent(key = "C")
    private TYTextView mRedBadge;

    private final GradientDrawable cardBackground = new GradientDrawable();

    public TYPersonalInfoCard(Context context) {
        this(context, null);
    }

    public TYPersonalInfoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYPersonalInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TYUiBizThemeConfig.themeBind(this);
        mRedBadge.setText("\u25CF");
        mRedBadge.setVisibility(GONE);
        cardBackground.setColor(TyTheme.INSTANCE.getB3());
        setBackground(cardBackground);
    }

    @Override
    public String getComponentName() {
        return "personalInfo";
    }

    public TYPersonalCardFeatureBean getFeature() {
        return UIConfigUtil.getFeatureBean(getComponentName(), TYPersonalCardFeatureBean.class);
    }

    public void shouldShowRedBadge(boolean shouldShow) {
        mRedBadge.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    /** In px: top left, top right, bottom right, bottom left. */
    public void setCornerRadii(float[] radii) {
        cardBackground.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
    }

    /** In px. */
    public void setCornerRadius(float radius) {
        cardBackground.setCornerRadius(radius);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /** The icon of the given key of the component's icon font. */
    public void setLeftIconFont(String iconFontKey) {
        TYPersonalCardFeatureBean feature = getFeature();
        TYIconfontTextViewUtils.setIconfont(mLeftIcon, feature == null ? null : feature.getIconfontStyle(), iconFontKey);
    }
}
