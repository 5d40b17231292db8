/*
 * Receives taps on tree items with children, with the item and its list position.
 */
package app.ui.tree;

import android.view.View;
import android.widget.AdapterView;

public interface ParentClickListener<T extends TreeNode<T>> {
    void onClick(T o, AdapterView<?> adapterView, View itemView, int position);
}
