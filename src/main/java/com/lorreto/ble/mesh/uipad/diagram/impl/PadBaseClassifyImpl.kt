/*
 * Declares a contract for items carrying a mutable classification name.
 */
package com.lorreto.ble.mesh.uipad.diagram.impl

interface PadBaseClassifyImpl {
    /**
     * 分类名称
     */
    var classifyName: String
}
