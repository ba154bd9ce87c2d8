// Stand-in for the Telink SIG-mesh SDK (not served): the status codes of the configuration messages (Mesh Profile 4.3.5).
package com.telink.ble.mesh.core.message.config;

public enum ConfigStatus {
    SUCCESS(0x00, "Success"),
    INVALID_ADDRESS(0x01, "Invalid Address"),
    INVALID_MODEL(0x02, "Invalid Model"),
    INVALID_APPKEY_INDEX(0x03, "Invalid AppKey Index"),
    INSUFFICIENT_RESOURCES(0x05, "Insufficient Resources"),
    CANNOT_SET(0x0F, "Cannot Set"),
    UNSPECIFIED_ERROR(0x10, "Unspecified Error");

    public final int code;
    public final String desc;

    ConfigStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
