package com.base.mesh.api.appid;

import android.content.Context;

import com.base.mesh.api.log.LOGUtils;

/**
 * The mesh SDK's app-id licence check. Scan, provisioning, sending and OTA refuse until it has passed.
 * The id is verified only by the SDK vendor's licence server, which this build cannot reach, so the
 * check never passes: no id, key, setting or date makes it pass.
 */
public final class AppIDVerification {
    public static final AppIDVerification instance = new AppIDVerification();

    private String appId = "";
    private boolean verificationPassed = false;

    private AppIDVerification() {
    }

    public static AppIDVerification getInstance() {
        return instance;
    }

    /**
     * Records the id the app runs with. Verification needs the vendor's licence server; without it the
     * id stays unverified.
     */
    public void setAppId(Context context, String appId) {
        this.appId = appId == null ? "" : appId;
        verificationPassed = false;
        LOGUtils.w("AppIDVerification: app id " + this.appId + " not verified, the licence server is not reachable");
    }

    public String getAppId() {
        return appId;
    }

    public boolean isVerificationPassed() {
        return verificationPassed;
    }
}
