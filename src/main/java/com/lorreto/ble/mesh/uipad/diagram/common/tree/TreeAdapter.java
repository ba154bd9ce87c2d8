package com.lorreto.ble.mesh.uipad.diagram.common.tree;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.uipad.diagram.common.impl.OnTreeNodeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a {@link TreeNode} tree. The root itself has no row; its children are
 * the top rows, and the children of an unfolded node follow it. The rows are worked out from the
 * tree on each call, so nodes added to the tree show after a notify.
 */
public abstract class TreeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TreeNode<T> rootNode;
    private OnTreeNodeClickListener<T> onTreeNodeClickListener;

    public TreeAdapter(TreeNode<T> rootNode) {
        this.rootNode = rootNode;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, TreeNode<T> node, T item, int viewType, int position);

    public void onBindViewHolderPayLoad(RecyclerView.ViewHolder holder, TreeNode<T> node, T item, int viewType, int position, List<Object> payloads) {
        onBindViewHolder(holder, node, item, viewType, position);
    }

    /** Called after a row was folded or unfolded. */
    public void onNodeExpand(TreeNode<T> node, T item, RecyclerView.ViewHolder holder, boolean expand, boolean hasChild) {
    }

    /** Shows the tree under a new root. */
    public void setList(TreeNode<T> rootNode) {
        this.rootNode = rootNode;
        notifyDataSetChanged();
    }

    /** Takes the node shown at this row, with its children, out of the tree. */
    public void remove(int position) {
        List<TreeNode<T>> rows = getAllExpandNodes();
        if (position < 0 || position >= rows.size()) return;
        if (removeNode(rootNode, rows.get(position))) notifyDataSetChanged();
    }

    private boolean removeNode(TreeNode<T> parent, TreeNode<T> node) {
        if (parent.getChildren().remove(node)) return true;
        for (TreeNode<T> child : parent.getChildren()) {
            if (removeNode(child, node)) return true;
        }
        return false;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener<T> listener) {
        this.onTreeNodeClickListener = listener;
    }

    /** The rows now shown: the nodes whose parents are all unfolded. */
    public List<TreeNode<T>> getAllExpandNodes() {
        List<TreeNode<T>> out = new ArrayList<>();
        addVisible(rootNode, out);
        return out;
    }

    private void addVisible(TreeNode<T> parent, List<TreeNode<T>> out) {
        for (TreeNode<T> child : parent.getChildren()) {
            out.add(child);
            if (child.isExpand()) addVisible(child, out);
        }
    }

    /** Every node under the root, shown or folded away. */
    public List<TreeNode<T>> getAllNodes() {
        return getAllNodesByParent(rootNode);
    }

    /** Every node under the root, rows folded away included. */
    public List<TreeNode<T>> getAllNodesContainInVisible() {
        return getAllNodes();
    }

    /** Every node under the given one, shown or folded away. */
    public List<TreeNode<T>> getAllNodesByParent(TreeNode<T> parent) {
        List<TreeNode<T>> out = new ArrayList<>();
        addAll(parent, out);
        return out;
    }

    private void addAll(TreeNode<T> parent, List<TreeNode<T>> out) {
        for (TreeNode<T> child : parent.getChildren()) {
            out.add(child);
            addAll(child, out);
        }
    }

    /** The row of the node, or -1 when it is folded away. */
    public int getNodeCurrentPosition(TreeNode<T> node) {
        return getAllExpandNodes().indexOf(node);
    }

    public T getItem(int position) {
        List<TreeNode<T>> rows = getAllExpandNodes();
        return position >= 0 && position < rows.size() ? rows.get(position).getItem() : null;
    }

    /** Folds or unfolds the node of the holder's row. */
    public void onTriggerExpandOrCollapse(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        List<TreeNode<T>> rows = getAllExpandNodes();
        if (position < 0 || position >= rows.size()) return;
        TreeNode<T> node = rows.get(position);
        int before = rows.size();
        node.setExpand(!node.isExpand());
        int changed = Math.abs(getAllExpandNodes().size() - before);
        if (changed > 0) {
            if (node.isExpand()) notifyItemRangeInserted(position + 1, changed);
            else notifyItemRangeRemoved(position + 1, changed);
        }
        onNodeExpand(node, node.getItem(), holder, node.isExpand(), !node.getChildren().isEmpty());
    }

    @Override
    public int getItemCount() {
        return getAllExpandNodes().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode<T> node = getAllExpandNodes().get(position);
        bindClick(holder);
        onBindViewHolder(holder, node, node.getItem(), holder.getItemViewType(), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        TreeNode<T> node = getAllExpandNodes().get(position);
        onBindViewHolderPayLoad(holder, node, node.getItem(), holder.getItemViewType(), position, payloads);
    }

    private void bindClick(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            List<TreeNode<T>> rows = getAllExpandNodes();
            if (position < 0 || position >= rows.size()) return;
            TreeNode<T> node = rows.get(position);
            if (node.isCanClickItemExpand() && !node.getChildren().isEmpty()) onTriggerExpandOrCollapse(holder);
            if (onTreeNodeClickListener != null) onTreeNodeClickListener.onNodeItemClick(node, node.getItem(), v, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            List<TreeNode<T>> rows = getAllExpandNodes();
            if (position < 0 || position >= rows.size() || onTreeNodeClickListener == null) return false;
            TreeNode<T> node = rows.get(position);
            onTreeNodeClickListener.onNodeItemLongClick(node, node.getItem(), v, position);
            return true;
        });
    }
}
