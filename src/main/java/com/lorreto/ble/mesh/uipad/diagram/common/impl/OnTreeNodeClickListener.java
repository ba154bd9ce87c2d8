package com.lorreto.ble.mesh.uipad.diagram.common.impl;

import android.view.View;

import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode;

/**
 * Click or long press on a row of a {@link com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeAdapter}.
 */
public interface OnTreeNodeClickListener<T> {
    void onNodeItemClick(TreeNode<T> node, T item, View view, int position);

    /** Long press on a row: starts dragging the row's item. */
    default void onNodeItemLongClick(TreeNode<T> node, T item, View view, int position) {
    }
}
