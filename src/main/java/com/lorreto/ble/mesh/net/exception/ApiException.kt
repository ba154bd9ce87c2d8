/*
 * Unchecked exception wrapping a cause; the code stays null when built from a message.
 */
package com.lorreto.ble.mesh.net.exception

class ApiException : java.lang.RuntimeException {
    private var code: Int? = null

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    constructor(message: String) : super(Throwable(message))
}
