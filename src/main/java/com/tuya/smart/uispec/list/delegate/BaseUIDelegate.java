package com.tuya.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.operate.IOperator;

import java.util.List;

/**
 * Shows the rows of one bean type T in a ListAdapter: inflates getLayoutResId, makes the holder,
 * binds the operator's listeners once and updates the holder for each row; the holder listener
 * then sees each bound holder.
 */
public abstract class BaseUIDelegate<T extends IUIItemBean, VH extends RecyclerView.ViewHolder>
        extends AdapterDelegate<List<IUIItemBean>> {

    public interface HolderViewListener<VH, T> {
        void onGetHolder(VH holder, T data);
    }

    protected HolderViewListener<VH, T> mHolderViewListener;
    protected final Context mContext;
    private final LayoutInflater mInflater;

    public BaseUIDelegate(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setHolderViewListener(HolderViewListener<VH, T> listener) {
        mHolderViewListener = listener;
    }

    @Nullable
    protected abstract IOperator generateOperator();

    protected abstract int getLayoutResId();

    protected abstract boolean isUIItemBeanYouT(IUIItemBean uiItemBean);

    protected abstract VH generateViewHolder(View itemView);

    protected abstract void updateViewHolder(VH vh, T bean);

    @Override
    protected boolean isForViewType(@NonNull List<IUIItemBean> items, int position) {
        return isUIItemBeanYouT(items.get(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        VH vh = generateViewHolder(mInflater.inflate(getLayoutResId(), parent, false));
        IOperator operator = generateOperator();
        if (operator != null) {
            operator.listenerBind(vh);
        }
        return vh;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull List<IUIItemBean> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        T bean = (T) items.get(position);
        updateViewHolder((VH) holder, bean);
        if (mHolderViewListener != null) {
            mHolderViewListener.onGetHolder((VH) holder, bean);
        }
    }
}
