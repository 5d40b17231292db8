/*
 * Receives long presses on tree items with children, with the item and its list position.
 */
package app.ui.tree;

import android.view.View;
import android.widget.AdapterView;

public interface ParentLongClickListener<T extends TreeNode<T>> {
    void onLongClick(T o, AdapterView<?> adapterView, View itemView, int position);
}
