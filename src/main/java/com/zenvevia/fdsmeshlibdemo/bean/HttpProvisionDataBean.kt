/*
 * Mutable provisioning record whose address starts at -1, not 0.
 */
package com.zenvevia.fdsmeshlibdemo.bean

class HttpProvisionDataBean {
    var count = 0
    var id = 0
    var index = 0
    var mesh_uuid = ""
    var address = -1
    var create_time = ""
    var update_time = ""

}
