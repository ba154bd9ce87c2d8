package com.lorreto.ble.mesh.bean;

/**
 * Reply of a code check: the provisional token in data.
 */
public class CheckCaptchaBean extends NodataBean {
    private CheckCaptchaInfo data;

    public CheckCaptchaInfo getData() {
        return data;
    }
}
