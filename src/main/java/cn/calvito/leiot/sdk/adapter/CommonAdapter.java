/*
 * Generic BaseAdapter binding a List<T> to rows inflated from one layout. getView gets a recycled
 * or newly inflated ViewHolder, calls the subclass's convert and then the position-aware hook, so
 * the hook can override what convert set, and returns the holder's root view.
 */
package cn.calvito.leiot.sdk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutResId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = itemLayoutResId;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public Resources getResources() {
        return this.mContext.getResources();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end, e.g. 3 with three items, yield null. Negative positions
        // still reach List.get and throw.
        if (position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(viewHolder, getItem(position));
        convertForDifferentPos(viewHolder, getItem(position), position);
        return viewHolder.getmConverView();
    }

    public abstract void convert(ViewHolder helper, T item);

    public void convertForDifferentPos(ViewHolder helper, T item, int position) {
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setDatas2(List<T> datads) {
        // Swaps the list without calling notifyDataSetChanged, so the caller must notify before
        // the view shows the new data.
        mDatas = datads;
    }

    public void setLayoutId(int layoutId) {
        // Only newly inflated rows use the new layout; recycled convertViews keep the layout they
        // were inflated with.
        mLayoutId = layoutId;
    }

    protected CommonAdapter() {
    }
}
