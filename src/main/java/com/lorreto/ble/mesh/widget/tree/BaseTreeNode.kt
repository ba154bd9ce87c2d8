/*
 * Abstract tree node with a parent link settable only inside the module, an expansion flag, a type
 * and optional children.
 */
package com.lorreto.ble.mesh.widget.tree

abstract class BaseTreeNode {
    var parentNode: BaseTreeNode? = null
        internal set
    var isExpand: Boolean = true

    abstract var nodeType: Int

    abstract val childNodes: MutableList<BaseTreeNode>?
}
