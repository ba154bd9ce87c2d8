// Stand-in for ShareSDK (cn.sharesdk), a sign-in and share service that is not here. Every platform
// reports itself as not available: sign-in and share end in the listener's onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /**
     * Always false in this stub, where no sign-in ever succeeds; ShareSDK reports whether the
     * platform still holds a valid sign-in.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Does nothing here; ShareSDK clears the platform's stored sign-in.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void authorize() {
        notAvailable(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        notAvailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        notAvailable(ACTION_SHARE);
    }

    /**
     * ShareSDK would run the platform's own sign-in, user lookup or share and report onComplete
     * when it succeeds; here a Wechat name gets the missing-client exception and any other name an
     * IllegalStateException.
     */
    private void notAvailable(int action) {
        if (platformActionListener != null) {
            platformActionListener.onError(this, action, name.startsWith("Wechat")
                    ? new cn.sharesdk.wechat.utils.WechatClientNotExistException()
                    : new IllegalStateException(name + " is not available"));
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
