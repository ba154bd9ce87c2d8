package com.lorreto.ble.mesh.widget.tree

import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Multi-type list of a node tree: the submitted roots are laid out flat, each expanded node
 * followed by its children. The row type is the node's nodeType.
 */
abstract class BaseTreeNodeAdapter : BaseMultiItemAdapter<BaseTreeNode>() {

    init {
        onItemViewType { position, list -> list[position].nodeType }
    }

    override fun submitList(list: List<BaseTreeNode>?) {
        val flat = ArrayList<BaseTreeNode>()
        list?.forEach { flatten(it, flat) }
        super.submitList(flat)
    }

    private fun flatten(node: BaseTreeNode, out: MutableList<BaseTreeNode>) {
        out.add(node)
        node.childNodes?.forEach {
            it.parentNode = node
            if (node.isExpand) flatten(it, out)
        }
    }

    /**
     * Opens a closed node or closes an open one, then redraws its row with the payload.
     */
    fun switchState(position: Int, payload: Any? = null) {
        val node = getItem(position) ?: return
        if (node.isExpand) collapse(position, payload) else expand(position, payload)
    }

    fun expand(position: Int, payload: Any? = null) {
        val node = getItem(position) ?: return
        if (node.isExpand) return
        node.isExpand = true
        val children = ArrayList<BaseTreeNode>()
        node.childNodes?.forEach { flatten(it, children) }
        if (children.isNotEmpty()) addAll(position + 1, children)
        notifyItemChanged(position, payload)
    }

    fun collapse(position: Int, payload: Any? = null) {
        val node = getItem(position) ?: return
        if (!node.isExpand) return
        node.isExpand = false
        // Every row below that descends from the node leaves the list.
        var end = position + 1
        while (end < items.size && isDescendant(items[end], node)) end++
        if (end > position + 1) removeAtRange(position + 1 until end)
        notifyItemChanged(position, payload)
    }

    private fun isDescendant(node: BaseTreeNode, ancestor: BaseTreeNode): Boolean {
        var parent = node.parentNode
        while (parent != null) {
            if (parent === ancestor) return true
            parent = parent.parentNode
        }
        return false
    }

    /**
     * After a child was dragged inside its own parent: the parent's children take the order the
     * rows now have.
     */
    fun afterDragMoveChildNode(parentNode: BaseTreeNode, childNode: BaseTreeNode) {
        val children = parentNode.childNodes ?: return
        if (!children.contains(childNode)) return
        children.sortBy { items.indexOf(it) }
    }

    /**
     * Takes the node out of its parent's children; with [isRefreshParent] the parent row is
     * redrawn.
     */
    fun removeNodeFromParentNode(node: BaseTreeNode, isRefreshParent: Boolean) {
        val parent = node.parentNode ?: return
        parent.childNodes?.remove(node)
        node.parentNode = null
        if (isRefreshParent) {
            val index = itemIndexOfFirst(parent)
            if (index != -1) notifyItemChanged(index)
        }
    }
}
