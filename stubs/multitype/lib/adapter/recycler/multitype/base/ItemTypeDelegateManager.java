// Stand-in for the multi-type RecyclerView adapter library (not served): the delegates by view type.
package lib.adapter.recycler.multitype.base;

import java.util.ArrayList;
import java.util.List;

public class ItemTypeDelegateManager<T> {
    private final List<ItemTypeDelegate<T>> delegates = new ArrayList<>();

    public ItemTypeDelegateManager<T> addDelegate(ItemTypeDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public ItemTypeDelegate<T> getDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate for the item at " + position);
    }

    public void convert(RecyclerViewHolder holder, T item, int position) {
        delegates.get(getItemViewType(item, position)).convert(holder, item, position);
    }
}
