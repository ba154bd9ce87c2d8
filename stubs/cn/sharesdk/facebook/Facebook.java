// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here: the platform's name.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
