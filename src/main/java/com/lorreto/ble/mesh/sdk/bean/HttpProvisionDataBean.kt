/*
 * Plain mutable holder for provisioning data; address defaults to -1.
 */
package com.lorreto.ble.mesh.sdk.bean

class HttpProvisionDataBean {
    var count = 0
    var  id = 0
    var mesh_uuid = ""
    var index = 0

    var address = -1

    var create_time = ""
    var update_time = ""
}
