package com.lorreto.ble.mesh.bean;

/**
 * A server reply that carries no data: only its code, message and status.
 */
public class NodataBean {
    private int code;
    private String msg;
    private boolean status;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }
}
