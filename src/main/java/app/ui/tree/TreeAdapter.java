/*
 * Shows a tree of nodes as a flat list in an AbsListView, with each expanded node's children
 * placed directly after it. sourceItems holds every node. rebuildVisibleItems derives rootItems
 * and each node's sorted children from the nodeId/parentId links, and expandVisible then splices
 * expanded children into visibleItems, which backs getCount and getItem. A tap on a parent toggles
 * its expansion and refreshes the list. Taps and long presses are forwarded to the parent or leaf
 * listener, if one is set. Subclasses supply row views through ItemViewHolder.
 */
package app.ui.tree;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TreeAdapter<T extends TreeNode<T>> extends BaseAdapter {
    protected List<T> sourceItems = new ArrayList<>();
    protected List<T> visibleItems = new ArrayList<>();
    protected List<T> rootItems = new ArrayList<>();
    /**
     * Marks nodes whose children were already spliced in during the current expand pass: 1 means
     * done, and 0, the default for a missing key, means not yet.
     */
    protected SparseIntArray expandedIds = new SparseIntArray();

    private ParentLongClickListener<T> parentLongClickListener;
    private LeafLongClickListener<T> leafLongClickListener;
    private ParentClickListener<T> parentClickListener;
    private LeafClickListener<T> leafClickListener;

    public TreeAdapter(@NonNull AbsListView abslistview, @NonNull List<T> sourceItems) {
        abslistview.setAdapter(this);
        setSourceItems(sourceItems);
        abslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long l) {
                T item = getItem(position);
                if (item.hasChildren()) {
                    // Collapsing also collapses every descendant, so reopening the node later
                    // shows only its direct children.
                    item.expanded = !item.expanded;
                    if (!item.expanded) {
                        resetExpanded(item.children);
                    }
                    // notifyDataSetChanged below also runs rebuildVisibleItems, which recomputes
                    // roots and child lists from sourceItems before expanding again.
                    visibleItems.clear();
                    expandedIds.clear();
                    visibleItems.addAll(rootItems);
                    expandVisible();
                    notifyDataSetChanged();
                    // The tapped item keeps its position, since only rows after it are added or
                    // removed.
                    if (parentClickListener != null) {
                        parentClickListener.onClick(item, adapterView, itemView, position);
                    }
                } else if (leafClickListener != null) {
                    leafClickListener.onClick(item, adapterView, itemView, position);
                }
            }
        });
        abslistview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                T item = getItem(position);
                if (item.hasChildren()) {
                    if (parentLongClickListener != null) {
                        parentLongClickListener.onLongClick(item, adapterView, itemView, position);
                    }
                } else if (leafLongClickListener != null) {
                    leafLongClickListener.onLongClick(item, adapterView, itemView, position);
                }
                // Always consumes the long press, even with no listener set, so no regular click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public T getItem(int i) {
        return visibleItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, so they change whenever rows are expanded or collapsed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder<T> holder;
        View convertView = view;
        if (view == null) {
            holder = createViewHolder(i);
            convertView = holder.createView();
            // The holder is stored in the row's tag so a recycled row reuses it; bindView runs on
            // every call.
            convertView.setTag(R.id.id_holder, holder);
        } else {
            holder = (ItemViewHolder<T>) convertView.getTag(R.id.id_holder);
        }
        holder.bindView(getItem(i), i);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        rebuildVisibleItems();
        super.notifyDataSetChanged();
    }

    private void rebuildVisibleItems() {
        visibleItems.clear();
        rebuildRootItems();
        expandedIds.clear();
        visibleItems.addAll(rootItems);
        expandVisible();
    }

    public void setLeafClickListener(LeafClickListener<T> leafClickListener) {
        this.leafClickListener = leafClickListener;
    }

    public void setSourceItems(@NonNull List<T> items) {
        // The list is kept by reference, so later changes to it show up after the next
        // notifyDataSetChanged.
        sourceItems = items;
        rebuildVisibleItems();
        super.notifyDataSetChanged();
    }

    // Inserts the children of the first not yet handled expanded node after it, then starts over.
    protected void expandVisible() {
        for (int i = 0; i < visibleItems.size(); i++) {
            T item = visibleItems.get(i);
            // Skips nodes already handled in this pass, collapsed nodes and leaves; the check
            // relies on nodeIds being unique.
            if (expandedIds.get(item.nodeId) != 0 || !item.expanded || !item.hasChildren()) {
                continue;
            }
            // Works on a copy and swaps it in, then recurses to rescan from the start so that
            // expanded children just inserted are handled too. For example, roots [A,B] with A
            // expanded become [A,a1,a2,B].
            List<T> items = new ArrayList<>(visibleItems);
            items.addAll(i + 1, item.children);
            visibleItems = items;
            expandedIds.put(item.nodeId, 1);
            expandVisible();
            break;
        }
    }

    private void rebuildRootItems() {
        rootItems.clear();
        // The root level is the smallest level present; for example, levels 2,1,3,1 make both
        // level-1 nodes roots. Empty input yields no roots.
        int rootLevel = -1;
        for (T i : sourceItems) {
            if (rootLevel == -1 || rootLevel > i.level) {
                rootLevel = i.level;
            }
        }
        for (T i : sourceItems) {
            if (i.level == rootLevel) {
                rootItems.add(i);
            }
            if (i.hasChildren()) {
                // Child lists are cleared before refilling, so repeated rebuilds do not duplicate
                // children.
                i.children.clear();
            }
            // Compares every pair of nodes. A nodeId shared by two distinct objects throws
            // IllegalArgumentException, and a node whose parentId equals i's nodeId becomes i's
            // child unless both are on the same level.
            for (T j : sourceItems) {
                if (i.nodeId == j.nodeId && i != j) {
                    throw new IllegalArgumentException("id cannot be duplicated");
                }
                if (i.nodeId == j.parentId && i.level != j.level) {
                    i.addChild(j);
                }
            }
            if (i.hasChildren()) {
                // Children and roots are ordered by ascending nodeId through compareTo.
                Collections.sort(i.children);
            }
        }
        Collections.sort(rootItems);
    }

    protected void resetExpanded(List<T> list) {
        // Clears expanded on each node in the list and, recursively, on all of its descendants.
        for (T item : list) {
            item.expanded = false;
            if (!item.hasChildren()) {
                continue;
            }
            resetExpanded(item.children);
        }
    }

    /**
     * Called only when the list view supplies no recycled row; i is that row's position.
     */
    protected abstract ItemViewHolder<T> createViewHolder(int i);

    public interface ItemViewHolder<H> {
        View createView();

        void bindView(H h, int i);
    }
}
