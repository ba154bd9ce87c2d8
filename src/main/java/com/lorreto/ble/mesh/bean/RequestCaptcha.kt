/*
 * Request body carrying only a mutable receiver string, initially empty.
 */
package com.lorreto.ble.mesh.bean

class RequestCaptcha {
    var receiver = ""
}
