/*
 * Backs a list view whose rows show text and a selection mark. setData stores the items and the
 * selected text, and getView inflates or reuses a row, marks the row whose text equals the
 * selected text and hides the divider on the last row. Only String items are drawn; a row holding
 * another type keeps whatever its views last showed.
 */
package com.tuya.smart.rnplugin.tyrctpublicmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.rnplugin.tyrctpublicmanager.R;
import com.tuya.smart.uispecs.component.viewHolder.ViewHolder;

import java.util.ArrayList;

public class SimpleListAdapter extends BaseAdapter {
    private static final String TAG = "SimpleListAdapter";
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * Holds the list passed to setData as given; while it is null, getCount reports zero rows.
     */
    protected ArrayList<Object> mItems;
    protected String mSelectedItem;

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SimpleListAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation only happens for new rows; a reused convertView keeps its child views,
            // which ViewHolder looks up below.
            convertView = mInflater.inflate(R.layout.dialog_bottom_list_item, null);
        }
        ImageView mImageViewSelect = ViewHolder.get(convertView, R.id.selected);
        TextView mTextViewName = ViewHolder.get(convertView, R.id.text);
        View line = ViewHolder.get(convertView, R.id.line);
        Object object = mItems.get(position);
        if (object instanceof String) {
            String item = (String) object;
            mTextViewName.setText(item);
            // Only the row whose text equals mSelectedItem shows the check image; if nothing
            // matches, every mark is hidden.
            mImageViewSelect.setVisibility(TextUtils.equals(item, mSelectedItem) ? View.VISIBLE : View.GONE);
            // the last item has no divider line
            line.setVisibility(position == mItems.size() - 1 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Nothing here calls notifyDataSetChanged, so the caller must refresh the list after setting
     * new data.
     */
    public void setData(ArrayList<Object> data, String selectedItem) {
        mItems = data;
        mSelectedItem = selectedItem;
    }
}
