/*
 * Function object whose each invocation builds a new, separate MeshBridge.
 */
package com.lorreto

/**
 * 创建 MeshBridge 实例
 */
internal object CallbackHolderFactory : () -> MeshBridge {
    override fun invoke(): MeshBridge {
        return MeshBridge()
    }
}
