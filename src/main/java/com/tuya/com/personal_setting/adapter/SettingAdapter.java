/*
 * List adapter for a settings menu that treats items without data as section headers. Items whose
 * data is null get view type 0: they are inflated from a section layout and never bound. Every
 * other item is type 1 and is created and bound by the base adapter.
 */
package com.tuya.com.personal_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.personal.R;
import com.syteno.stencil.adapter.MenuList2Adapter;

/**
 * 配置列表
 */

public class SettingAdapter extends MenuList2Adapter {
    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getData() == null ?0:1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Section rows show only their static layout, so there is nothing to bind.
        if (getItemViewType(position) !=0) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.personal_item_section, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    static class SectionViewHolder extends ViewHolder {
        public SectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
