/*
 * Binds scene beans to fixed-size cards in the recommendation dialog. Every card takes its width
 * from the constructor and its height from that width. Each bean's color string fills the card
 * background and tints one layer of the add icon. The title, background image and hot count fill
 * the text and image views, and a tap passes the bean to the listener set through
 * setOnRecommendClick.
 */
package com.tuya.smart.scene.recommend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

/**
 * @功能描述 首页场景推荐弹窗adapter
 */
public class RecommendDialogAdapter extends RecyclerView.Adapter<RecommendDialogAdapter.RecommendDialogViewHolder> {

    private Context mContext;
    private List<SmartSceneBean> smartSceneBeans;
    /**
     * Pixel width applied to every card, chosen by the caller from the available window width.
     */
    private final int cardWidth;

    public RecommendDialogAdapter(Context context, List<com.tuya.smart.scene.base.bean.SmartSceneBean> smartSceneBeans, int cardWidth) {
        this.cardWidth = cardWidth;
        this.smartSceneBeans = smartSceneBeans;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return smartSceneBeans.size();
    }

    /**
     * May stay null. It is checked at tap time rather than bind time, so it can be set before or
     * after the list is bound.
     */
    private OnRecommendClick onRecommendClick;

    public void setOnRecommendClick(OnRecommendClick onRecommendClick) {
        this.onRecommendClick = onRecommendClick;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendDialogViewHolder holder, int position) {
        SmartSceneBean smartSceneBean = smartSceneBeans.get(position);
        ViewGroup.LayoutParams params = holder.mCvRecommend.getLayoutParams();
        params.width = cardWidth;
        // Height keeps a 2.15 : 1 ratio and is truncated to int. For example, a card width of 860
        // px gives 860 / 2.15 = 400 px.
        params.height = (int) (cardWidth / 2.15);
        holder.mCvRecommend.setLayoutParams(params);
        // The color string must be one Color.parseColor accepts, such as "#RRGGBB", or parseColor
        // throws IllegalArgumentException during binding.
        holder.mCvRecommend.setCardBackgroundColor(Color.parseColor(smartSceneBean.getColor()));
        // Non-breaking spaces are swapped for ordinary ones so the title can wrap at those spaces.
        holder.mTvSceneTitle.setText(smartSceneBean.getName().replaceAll("\u00A0", " "));
        holder.mIvSceneBackground.setImageURI(smartSceneBean.getBackground());
        // TextUtils.isEmpty covers both null and "", and either case shows "---" instead of a
        // blank count.
        holder.mTvSceneLook.setText(TextUtils.isEmpty(smartSceneBean.getHotCount()) ? "---" : smartSceneBean.getHotCount());
        // The add icon's drawable must be a LayerDrawable containing a layer with id bitmap_add.
        // Only that layer is tinted, so the other layers keep their own colors.
        LayerDrawable drawable = (LayerDrawable) holder.mIvSceneAdd.getDrawable();
        Drawable addDrawable = drawable.findDrawableByLayerId(R.id.bitmap_add);
        DrawableCompat.setTint(addDrawable, Color.parseColor(smartSceneBean.getColor()));
        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled holder never reports the bean it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecommendClick != null) {
                    onRecommendClick.onItemClick(smartSceneBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecommendDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(com.tuya.smart.scene.biz.ui.R.layout.scene_ui_recommend_dialog_item, parent, false);
        return new RecommendDialogViewHolder(view);
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class RecommendDialogViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mIvSceneBackground;
        private TextView mTvSceneTitle;
        private TextView mTvSceneLook;
        private ImageView mIvSceneAdd;
        private AnimCardView mCvRecommend;


        public RecommendDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSceneBackground = itemView.findViewById(com.tuya.smart.scene.biz.ui.R.id.iv_scene_background);
            mTvSceneTitle = itemView.findViewById(com.tuya.smart.scene.biz.ui.R.id.tv_scene_title);
            mTvSceneLook = itemView.findViewById(com.tuya.smart.scene.biz.ui.R.id.tv_scene_look);
            mIvSceneAdd = itemView.findViewById(com.tuya.smart.scene.biz.ui.R.id.iv_scene_add);
            mCvRecommend = itemView.findViewById(com.tuya.smart.scene.biz.ui.R.id.cv_recommend);
        }
    }

    public interface OnRecommendClick {
        void onItemClick(SmartSceneBean smartSceneBean);
    }
}
