/*
 * Receives long presses on tree items without children, with the item and its list position.
 */
package app.ui.tree;

import android.view.View;
import android.widget.AdapterView;

public interface LeafLongClickListener<T extends TreeNode<T>> {
    void onLongClick(T o, AdapterView<?> adapterView, View itemView, int position);
}
