package com.tuya.smart.uibizcomponents.profilePicture;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.tuya.smart.uibizcomponents.TYUiBizThemeConfig;
import com.tuya.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.tuya.smart.uibizcomponents.profilePicture.api.IProfilePictureView;
import com.tuya.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean;
import com.tuya.smart.uibizcomponents.utils.UIConfigUtil;
import com.tuya.smart.widget.TYSimpleDraweeView;
import com.tuya.smart.widget.TYTextView;

/**
 * The user's head picture with nick name and phone number, a red badge on the picture and an arrow
 * (component "profilePicture").
 */
public class TYProfilePictureView extends UIBizCmpBaseContainer implements IProfilePictureView {

    @SubComponent(key = "A")
    public TYSimpleDraweeView mIvHeadPicture;
    @SubComponent(key = "B")
    private TYTextView mTvNickName;
    @SubComponent(key = "C")
    private TYTextView mTvPhoneNo;
    /** A red dot (its colour in the style). */
    @SubComponent(key = "D")
    private TYTextView mRedBadge;
    @SubComponent(key = "E")
    private TYSimpleDraweeView mIvArrow;

    public TYProfilePictureView(Context context) {
        this(context, null);
    }

    public TYProfilePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TYUiBizThemeConfig.themeBind(this);
        mRedBadge.setText("\u25CF");
        mRedBadge.setVisibility(GONE);
    }

    @Override
    public String getComponentName() {
        return "profilePicture";
    }

    @Override
    public void setHeadPictureIcon(String iconUri) {
        mIvHeadPicture.setImageURI(Uri.parse(iconUri));
    }

    @Override
    public void setHeadPictureIcon(String iconUri, int placeHolderRes) {
        mIvHeadPicture.getHierarchy().setPlaceholderImage(placeHolderRes);
        setHeadPictureIcon(iconUri);
    }

    @Override
    public void setArrowIconClickListener(View.OnClickListener listener) {
        mIvArrow.setOnClickListener(listener);
    }

    @Override
    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
    }

    @Override
    public void setPhoneNo(String phoneNo) {
        mTvPhoneNo.setText(phoneNo);
    }

    @Override
    public void shouldShowHeadPictureRedBadge(boolean shouldShow) {
        mRedBadge.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    @Override
    public void setCircleHeadPicture() {
        mIvHeadPicture.getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    @Override
    public void setCircleHeadPicture(int borderColor, int borderSize) {
        mIvHeadPicture.getHierarchy().setRoundingParams(RoundingParams.asCircle().setBorder(borderColor, borderSize));
    }

    @Override
    public void setShowArrowIcon(boolean shouldShow) {
        mIvArrow.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    @Override
    public void setArrowIcon(String iconUri) {
        mIvArrow.setImageURI(Uri.parse(iconUri));
    }

    @Override
    public ProfilePictureFeatureBean getFeature() {
        return UIConfigUtil.getFeatureBean(getComponentName(), ProfilePictureFeatureBean.class);
    }
}
