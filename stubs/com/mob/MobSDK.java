// Stand-in for MobSDK (com.mob), a sign-in and share service that is not here. There is no service
// to tell of the user's answer to the privacy policy; the platforms of cn.sharesdk report
// themselves as not available.
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
