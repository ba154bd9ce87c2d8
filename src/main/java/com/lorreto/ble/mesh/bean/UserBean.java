package com.lorreto.ble.mesh.bean;

/**
 * A server reply that carries the account: login, registration, binding and avatar replies.
 */
public class UserBean extends NodataBean {
    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }
}
