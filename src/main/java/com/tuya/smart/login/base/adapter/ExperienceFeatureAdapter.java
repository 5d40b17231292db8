/*
 * Shows a list of experience feature items in a RecyclerView, drawing the first item with a header
 * layout and every other item with a feature layout. setDatas replaces the list and refreshes the
 * whole view; binding sets each item's title and shows the second text only when the item's
 * content is non-empty.
 */
package com.tuya.smart.login.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;

import java.util.ArrayList;

public class ExperienceFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_FEATURE = 1;
    /**
     * Never null: setDatas clears and refills it rather than replacing it, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<ExperienceFeatureItemBean> features = new ArrayList<>();
    private Context mContext;

    public ExperienceFeatureAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return features != null ? features.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type comes from the position, so the first item is bound as a header whatever
        // it holds.
        ExperienceFeatureItemBean itemBean = features.get(position);
        if (holder instanceof ExperienceFeatureHolder) {
            // A null item binds nothing, so a recycled holder keeps the text it last showed.
            if (itemBean != null) {
                ExperienceFeatureHolder featureHolder = (ExperienceFeatureHolder) holder;
                featureHolder.mFeatureTitle.setText(itemBean.getTitle());
                if (!TextUtils.isEmpty(itemBean.getContent())) {
                    featureHolder.mFeatureContent.setVisibility(View.VISIBLE);
                    featureHolder.mFeatureContent.setText(itemBean.getContent());
                } else {
                    featureHolder.mFeatureContent.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ExperienceHeaderHolder) {
            if (itemBean != null) {
                ExperienceHeaderHolder headerHolder = (ExperienceHeaderHolder) holder;
                headerHolder.mTitle.setText(itemBean.getTitle());
                if (!TextUtils.isEmpty(itemBean.getContent())) {
                    headerHolder.mSubTitle.setVisibility(View.VISIBLE);
                    headerHolder.mSubTitle.setText(itemBean.getContent());
                } else {
                    headerHolder.mSubTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the header type gets the feature layout; attachToRoot is false
        // because the RecyclerView adds the view itself.
        if (viewType == VIEW_TYPE_HEAD) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.login_item_experience_head, parent, false);
            return new ExperienceHeaderHolder(headerView);
        } else {
            View featureView = LayoutInflater.from(mContext).inflate(R.layout.login_item_experience_feature, parent, false);
            return new ExperienceFeatureHolder(featureView);
        }
    }

    /**
     * Passing null empties the list; e.g. three items give a count of 3, with position 0 as header
     * and 1 and 2 as features, while null gives a count of 0.
     */
    public void setDatas(ArrayList<ExperienceFeatureItemBean> datas) {
        features.clear();
        if (datas != null) {
            features.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; the item data plays no part.
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        } else {
            return VIEW_TYPE_FEATURE;
        }
    }

    /**
     * Header row: tv_experience_title holds the title and tv_experience_subtitle the content,
     * hidden when empty.
     */
    public class ExperienceHeaderHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mSubTitle;

        public ExperienceHeaderHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_experience_title);
            mSubTitle = itemView.findViewById(R.id.tv_experience_subtitle);
        }
    }

    /**
     * Feature row: tv_feature_title holds the title and tv_feature_content the content, hidden
     * when empty.
     */
    class ExperienceFeatureHolder extends RecyclerView.ViewHolder {
        private TextView mFeatureTitle;
        private TextView mFeatureContent;

        public ExperienceFeatureHolder(View itemView) {
            super(itemView);
            mFeatureTitle = itemView.findViewById(R.id.tv_feature_title);
            mFeatureContent = itemView.findViewById(R.id.tv_feature_content);
        }
    }
}
