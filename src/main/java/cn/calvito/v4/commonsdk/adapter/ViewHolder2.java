package cn.calvito.v4.commonsdk.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A list item's views, looked up once by id and kept.
 */
public class ViewHolder2 implements ViewFinder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder2(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    @Override
    public TextView findTextView(int id) {
        return findView(id);
    }

    @Override
    public ImageView findImageView(int id) {
        return findView(id);
    }

    @Override
    public View getRootView() {
        return convertView;
    }

    @Override
    public View getItemView() {
        return convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @Override
    public <T extends View> T getView(int id) {
        return findView(id);
    }

    @Override
    public TextView getTextView(int id) {
        return findView(id);
    }

    @Override
    public ImageView getImageView(int id) {
        return findView(id);
    }
}
