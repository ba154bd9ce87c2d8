package com.lorreto.ble.mesh.bean

/** The project screens' search entry (a mesh node with its shown name) is [NodeInfo]. */
typealias LorretoNodeInfo = NodeInfo
