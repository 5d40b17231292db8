package cn.calvito.v4.commonsdk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over one item layout: each row is inflated once and handed to
 * {@link #convert} with its item.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    /** For adapters that set their context, data and row layout themselves. */
    protected CommonListAdapter() {
        this.mDatas = new ArrayList<>();
    }

    public CommonListAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder2 holder, T item);

    public void setLayoutId(int layoutId) {
        this.mLayoutId = layoutId;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** Replaces the rows without telling the list; the caller notifies when it is done. */
    public void setDatas2(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder2(convertView);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        convert(holder, getItem(position));
        convertForDifferentPos(holder, getItem(position), position);
        return convertView;
    }

    /** For rows that differ by position too; runs after {@link #convert}. */
    public void convertForDifferentPos(ViewHolder2 holder, T item, int position) {
    }
}
