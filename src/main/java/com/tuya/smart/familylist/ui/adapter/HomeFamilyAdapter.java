/*
 * Renders the home function list in a RecyclerView through the adapter-delegates library, with one
 * delegate that draws FamilyItem entries. Every row shares one click listener, and each bound row
 * carries its FamilyItem as the view tag so the listener can tell which family was tapped. A row
 * shows the title, a check mark when the family is chosen, and a waiting label when its deal
 * status is 1.
 */
package com.tuya.smart.familylist.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.tuya.smart.familylist.ui.R;
import com.tuya.smart.familylist.ui.adapter.item.FamilyItem;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;

import java.util.List;

public class HomeFamilyAdapter extends ListDelegationAdapter<List<IHomeFuncItem>> {

    public HomeFamilyAdapter(Context context, View.OnClickListener onClickListener) {
        // Only FamilyItem positions are matched by a registered delegate.
        delegatesManager.addDelegate(new FamilyDelegate(context, onClickListener));
    }

    private static class FamilyDelegate extends AdapterDelegate<List<IHomeFuncItem>> {

        @NonNull
        private final LayoutInflater mInflater;
        private final View.OnClickListener mListener;

        public FamilyDelegate(Context context, View.OnClickListener onClickListener) {
            mListener = onClickListener;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            // Inflated with attachToRoot false, so the parent's layout params apply while
            // RecyclerView does the attaching.
            View layout = mInflater.inflate(R.layout.homepage_recycle_item_family, parent, false);
            // This one listener serves all rows; which row was tapped comes from the tag set in
            // update().
            layout.setOnClickListener(mListener);
            return new FamilyItemViewHolder(layout);
        }

        @Override
        protected boolean isForViewType(@NonNull List<IHomeFuncItem> iHomeFuncItems, int position) {
            return iHomeFuncItems.get(position) instanceof FamilyItem;
        }

        @Override
        protected void onBindViewHolder(@NonNull List<IHomeFuncItem> iHomeFuncItems, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
            // The cast holds because this delegate is bound only at positions where isForViewType
            // found a FamilyItem. Payloads are ignored and the whole row is redrawn.
            FamilyItem item = (FamilyItem) iHomeFuncItems.get(position);
            FamilyItemViewHolder viewHolder = (FamilyItemViewHolder) holder;
            viewHolder.update(item);
        }
    }

    private static class FamilyItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvChecked;
        TextView mTvTitle;
        TextView mTvStatus;

        public FamilyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvChecked = itemView.findViewById(R.id.iv_checked);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvStatus = itemView.findViewById(R.id.tv_status);
        }

        public void update(FamilyItem item) {
            itemView.setTag(item);
            mTvTitle.setText(item.getTitle());
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the status
            // label below.
            mIvChecked.setVisibility(item.isChoosed() ? View.VISIBLE : View.INVISIBLE);
            // For example, dealStatus 1 shows the home_wait_join text, while 0 or any other value
            // removes the label from the layout.
            if (item.getDealStatus() == 1) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.home_wait_join);
            } else {
                mTvStatus.setVisibility(View.GONE);
            }
        }
    }
}
