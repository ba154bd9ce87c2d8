package com.lorreto.ble.mesh.bus

/**
 * What goes over LiveEventBus's "bus_operate_receive_remote_order" channel: an order the remote
 * helper received over the websocket, as its JSON text.
 */
sealed class BusModel(val jsonContent: String) {
    class OperateRemoteHelpControl(jsonContent: String) : BusModel(jsonContent)
}
