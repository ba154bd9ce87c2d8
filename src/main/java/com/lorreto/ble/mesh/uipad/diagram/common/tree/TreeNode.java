package com.lorreto.ble.mesh.uipad.diagram.common.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the device tree the pad lists show: its item, its children, whether it is unfolded,
 * its indent depth and whether a tap on its row folds or unfolds it.
 */
public class TreeNode<T> {
    private T item;
    private final List<TreeNode<T>> children = new ArrayList<>();
    private boolean expand;
    private int depth;
    private boolean canClickItemExpand = true;

    public TreeNode(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isCanClickItemExpand() {
        return canClickItemExpand;
    }

    public void setCanClickItemExpand(boolean canClickItemExpand) {
        this.canClickItemExpand = canClickItemExpand;
    }
}
