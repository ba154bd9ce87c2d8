package com.lorreto.ble.mesh.sdk.bean

/**
 * Reply of the provisioner-address sync: code 0 carries the address in data.
 */
class HttpProvisionBean {
    var code = -1
    var msg = ""
    var data = HttpProvisionDataBean()
}
