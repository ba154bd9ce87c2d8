/*
 * Shows the about screen. It sets the title, makes the tvIcp link, the share row and view0
 * visible, and binds each row to one action. The agreement, privacy and feedback rows open
 * WebManagerActivity with url and title_name extras; the first two pick a Chinese or English page
 * from the app's language setting. The tvIcp link opens an external viewer. The share row opens a
 * bottom dialog whose four entries each fill share parameters and hand them to one platform
 * through the share SDK. Share results are only logged or ignored.
 */
package com.lorreto.ble.mesh.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityAboutBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

import java.util.HashMap;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.user_about));
        VBind.tvIcp.setVisibility(View.VISIBLE);
        VBind.lyShare.setVisibility(View.VISIBLE);
        VBind.view0.setVisibility(View.VISIBLE);

        VBind.tvIcp.setOnClickListener(v -> gotoICPWeb());
        VBind.lyUserProtocol.setOnClickListener(v -> gotoProtocol());
        VBind.lyUserPrivacy.setOnClickListener(v -> gotoPrivacy());
        VBind.lyRateUs.setOnClickListener(v-> gotoRateus() );
        VBind.lyShare.setOnClickListener(v-> shareApp());

        // The back arrow in the title bar simply finishes this activity.
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    public void gotoICPWeb() {
        // The page opens in whatever app handles ACTION_VIEW for this URI; startActivity throws
        // ActivityNotFoundException if no app does.
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    public void pressBack() {
        finish();
    }

    public void gotoProtocol() {

        Intent intent = new Intent(this, WebManagerActivity.class);

        // Chinese settings get the -zh page and every other language gets the -en page;
        // gotoPrivacy uses the same rule.
        if (MineApp.getInstances().isChineseLanguage()){
            intent.putExtra("url", "http://www.vendor.example/agreement/lumostudio/agreement-zh.html");
        }else {
            intent.putExtra("url","http://www.vendor.example/agreement/lumostudio/agreement-en.html");
        }
        // The page address and its header text travel together as the url and title_name extras,
        // the same pair used by the other two web rows.
        intent.putExtra("title_name", getString(R.string.title_user_agreement));
        startActivity(intent);
    }

    public void gotoPrivacy() {

        Intent intent = new Intent(this, WebManagerActivity.class);
        if (MineApp.getInstances().isChineseLanguage()){
            intent.putExtra("url", "http://www.vendor.example/agreement/lumostudio/privacypolicy-zh.html");
        }else {
            intent.putExtra("url", "http://www.vendor.example/agreement/lumostudio/privacypolicy-en.html");
        }
        intent.putExtra("title_name", getString(R.string.title_user_privacy));
        startActivity(intent);
    }

    public void gotoRateus() {

        Intent intent = new Intent(this, WebManagerActivity.class);
        // Unlike the agreement and privacy rows, this page is the same for every language.
        intent.putExtra("url", "https://www.vendor.example//appHelp/ossHelpFeedback/feedback.html");
        intent.putExtra("title_name", getString(R.string.text_rate_us));
        startActivity(intent);
    }

    /**
     * A click within 1000 ms of the last accepted one is ignored, so a quick double tap opens one
     * dialog. lastClickTime starts at 0, so the first click passes. Example: one click is accepted
     * at 5000; a tap at 5800 gives 800 ≤ 1000 and returns without updating the time; a tap at 6100
     * gives 1100 and opens a dialog.
     */
    public void shareApp() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= 1000) {
            return;
        }
        lastClickTime = curClickTime;

        // The dialog slides in from the bottom at full width. Only the cancel entry dismisses it;
        // the share entries start a share and leave it open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_share)
                .fromBottom(true)
                .fullWidth().show();
        LinearLayout weixin = dialog.findViewById(R.id.ly_share_weixin);
        LinearLayout qq = dialog.findViewById(R.id.ly_share_qq);
        LinearLayout weixinpengyou = dialog.findViewById(R.id.ly_share_weixinpengyou);
        LinearLayout facebook = dialog.findViewById(R.id.ly_share_facebook);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixin();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ();
            }
        });
        weixinpengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoments();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Time in milliseconds of the last click that opened the share dialog; it stays 0 until then.
     */
    long lastClickTime;

    /**
     * This share sends only a title and text, with the download link appended to the text rather
     * than set as a URL or image.
     */
    private void shareToFacebook() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("你的好友向你分享了Lumo Studio App");
        sp.setText("这是一个超级好用的灯光控制工具，推荐给你哦" + " http://203.0.113.84:1080/lumostudio-h5/version/appVersion.html?appName=lumoStudio");
        Platform QZone = ShareSDK.getPlatform(Facebook.NAME);
        // The listener is set before share so that results reach it. Success and errors are only
        // logged, and cancel does nothing.
        QZone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("milo","分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("milo",throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        QZone.share(sp);
    }

    /**
     * The Moments and friend shares build the same webpage card: title, text, the app icon as
     * image data, webpage share type and a link URL. Only the target platform differs.
     */
    private void shareToWechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("你的好友向你分享了Lumo Studio App");
        sp.setText("这是一个超级好用的灯光控制工具，推荐给你哦");
        // The icon drawable is cast to BitmapDrawable, so icon_logo must be a bitmap image; a
        // vector or adaptive icon would make the cast throw.
        Bitmap imageData = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_logo)).getBitmap();
        sp.setImageData(imageData);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl("http://www.vendor.example/version/lumoStudio/appVersion.html?appName=lumoStudio");
        Platform QZone = ShareSDK.getPlatform(WechatMoments.NAME);
        // Completion and cancel are ignored; only errors are logged.
        QZone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("milo",throwable.toString());

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        QZone.share(sp);
    }

    /**
     * Same card as shareToWechatMoments, sent to the friend-chat platform; success is not logged
     * here either.
     */
    private void shareToWeixin() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("你的好友向你分享了Lumo Studio App");
        sp.setText("这是一个超级好用的灯光控制工具，推荐给你哦");
        Bitmap imageData = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_logo)).getBitmap();
        sp.setImageData(imageData);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl("http://www.vendor.example/version/lumoStudio/appVersion.html?appName=lumoStudio");
        Platform QZone = ShareSDK.getPlatform(Wechat.NAME);
        QZone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("milo",throwable.toString());

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        QZone.share(sp);

    }

    /**
     * This share gives the link through setTitleUrl instead of setUrl and sends no image or share
     * type.
     */
    private void shareToQQ() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("你的好友向你分享了Lumo Studio App");
        sp.setText("这是一个超级好用的灯光控制工具，推荐给你哦");
        sp.setTitleUrl("http://www.vendor.example/version/lumoStudio/appVersion.html?appName=lumoStudio");
        Platform QZone = ShareSDK.getPlatform(QQ.NAME);
        // Success and errors are logged and cancel is ignored, as in shareToFacebook.
        QZone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("milo","分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("milo",throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        QZone.share(sp);
    }

}
