package com.lorreto.ble.mesh.bean;

/**
 * Reply of a verification-code or puzzle request: the captcha key in data.
 */
public class CaptchaBean extends NodataBean {
    private CaptchaInfo data;

    public CaptchaInfo getData() {
        return data;
    }
}
