/*
 * Base class for tree items: nodeId and parentId link a node to its parent, level gives its depth,
 * and expanded controls whether TreeAdapter shows its children. Nodes sort by ascending nodeId.
 * children stays null until addChild is first called, so readers should test hasChildren before
 * using it.
 */
package app.ui.tree;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends TreeNode<T>> implements Comparable<T> {
    public int nodeId;
    public int parentId;
    public int level;
    public List<T> children;
    public boolean expanded;

    public TreeNode(int nodeId, int parentId, int level, boolean expanded) {
        this.nodeId = nodeId;
        this.parentId = parentId;
        this.level = level;
        this.expanded = expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int compareTo(@NonNull T o) {
        return nodeId - o.nodeId;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public void addChild(T o) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(o);
    }
}
