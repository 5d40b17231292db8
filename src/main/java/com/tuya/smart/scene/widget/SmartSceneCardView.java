package com.tuya.smart.scene.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.widget.interfaces.OnSmartClickListener;
import com.tuya.smart.uispecs.component.AnimCardView;

/**
 * An automation's card in the scene lists: its name on its cover colour and its on/off switch (greyed while off); the
 * card, its edit button and the switch go to the listener with the card's position.
 */
public class SmartSceneCardView extends FrameLayout {
    private final AnimCardView mCard;
    private final TextView mName;
    private final ImageView mSwitch;
    private final View mGray;
    private SmartSceneBeanWrapper mData;
    private int mPosition;
    private OnSmartClickListener mListener;

    public SmartSceneCardView(Context context) {
        this(context, null);
    }

    public SmartSceneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scene_card_smart, this, true);
        mCard = findViewById(R.id.scene_card);
        mName = findViewById(R.id.scene_card_name);
        mSwitch = findViewById(R.id.scene_card_switch);
        mGray = findViewById(R.id.scene_card_gray);
        mCard.setOnClickListener(v -> {
            if (mListener != null && mData != null) {
                mListener.onItemClick(mData.getSmartSceneBean(), mPosition);
            }
        });
        findViewById(R.id.scene_card_edit).setOnClickListener(v -> {
            if (mListener != null && mData != null) {
                mListener.onAddEditClick(mData.getSmartSceneBean(), mPosition);
            }
        });
        mSwitch.setOnClickListener(v -> {
            if (mListener != null && mData != null) {
                mListener.onSmartSwitchClick(mPosition, mData.getSmartSceneBean(), mData.getItemType());
            }
        });
    }

    public void setData(SmartSceneBeanWrapper data, int position) {
        mData = data;
        mPosition = position;
        SmartSceneBean scene = data.getSmartSceneBean();
        mName.setText(scene.getName());
        mCard.setCardBackgroundColor(ManualSceneCardView.coverColor(scene.getCoverColor()));
        mSwitch.setImageResource(scene.isEnabled() ? R.drawable.scene_switch_on : R.drawable.scene_switch_off);
        mGray.setVisibility(scene.isEnabled() ? View.GONE : View.VISIBLE);
    }

    public void setOnSmartClickListener(OnSmartClickListener listener) {
        mListener = listener;
    }
}
