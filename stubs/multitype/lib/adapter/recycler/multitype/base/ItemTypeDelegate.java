// Stand-in for the multi-type RecyclerView adapter library (not served): one kind of item and its layout.
package lib.adapter.recycler.multitype.base;

public interface ItemTypeDelegate<T> {
    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T item, int position);
}
