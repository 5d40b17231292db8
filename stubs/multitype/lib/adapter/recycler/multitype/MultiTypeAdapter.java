// Stand-in for the multi-type RecyclerView adapter library (lib.adapter.recycler.multitype), which is not served:
// each item is drawn by the first delegate that takes it; only the members the app calls.
package lib.adapter.recycler.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.adapter.recycler.multitype.base.ItemTypeDelegate;
import lib.adapter.recycler.multitype.base.ItemTypeDelegateManager;
import lib.adapter.recycler.multitype.base.RecyclerViewHolder;

public class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemTypeDelegateManager<T> mDelegateManager;

    public MultiTypeAdapter<T> addItemDelegate(ItemTypeDelegate<T> delegate) {
        mDelegateManager.addDelegate(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return mDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mDelegateManager.getDelegate(viewType).getLayoutId();
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        mDelegateManager.convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
