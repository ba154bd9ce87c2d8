// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: the platform's name.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
