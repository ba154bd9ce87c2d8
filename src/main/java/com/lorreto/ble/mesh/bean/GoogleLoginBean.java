package com.lorreto.ble.mesh.bean;

/**
 * The Google account data the share SDK exports after a Google sign-in: the id token goes to the
 * server as the auth code.
 */
public class GoogleLoginBean {
    private String id_token;

    public String getId_token() {
        return id_token;
    }
}
