package com.syteno.stencil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteno.stencil.bean.PanelMenuBean;

import java.util.List;

/**
 * The rows of an action sheet: one line of text a choice.
 */
public class ActionSheetAdapter extends BaseAdapter {

    private final List<PanelMenuBean> mItems;
    private final Context mContext;

    public ActionSheetAdapter(List<PanelMenuBean> items, Context context) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public PanelMenuBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        text.setText(getItem(position).getStringId());
        return text;
    }
}
