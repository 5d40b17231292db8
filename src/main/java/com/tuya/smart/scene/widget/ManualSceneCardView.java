package com.tuya.smart.scene.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;
import com.tuya.smart.uispecs.component.AnimCardView;

/**
 * A manual (tap to run) scene's card in the scene lists: its name on its cover colour; a tap on the card and on its
 * edit button go to the listener with the scene's index.
 */
public class ManualSceneCardView extends FrameLayout {
    private final AnimCardView mCard;
    private final TextView mName;
    private SmartSceneBeanWrapper mData;
    private OnManualClickListener mListener;

    public ManualSceneCardView(Context context) {
        this(context, null);
    }

    public ManualSceneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scene_card_manual, this, true);
        mCard = findViewById(R.id.scene_card);
        mName = findViewById(R.id.scene_card_name);
        mCard.setOnClickListener(v -> {
            if (mListener != null && mData != null) {
                mListener.onItemClick(mData.getSmartSceneBean(), mData.getIndex());
            }
        });
        findViewById(R.id.scene_card_edit).setOnClickListener(v -> {
            if (mListener != null && mData != null) {
                mListener.onAddEditClick(mData.getSmartSceneBean(), mData.getIndex());
            }
        });
    }

    public void setData(SmartSceneBeanWrapper data) {
        mData = data;
        SmartSceneBean scene = data.getSmartSceneBean();
        mName.setText(scene.getName());
        mCard.setCardBackgroundColor(coverColor(scene.getCoverColor()));
    }

    public void setOnManualClickListener(OnManualClickListener listener) {
        mListener = listener;
    }

    /** A scene's cover colour (hex without '#'); none or a malformed one is the default green. */
    static int coverColor(String color) {
        try {
            return Color.parseColor("#" + (TextUtils.isEmpty(color) ? "63A993" : color));
        } catch (IllegalArgumentException e) {
            return Color.parseColor("#63A993");
        }
    }
}
