/*
 * Renders a shareable card for a record passed in through intent extras: its title, the user's
 * nickname and avatar, the current time, light and group counts, and a QR code of the record id.
 * The user can then save the card or send it. Each output path snapshots the lySharePicture view
 * through its drawing cache into a bitmap. Saving writes the bitmap to the gallery, WeChat
 * receives the bitmap itself, and QQ receives a file written from it. Saving and QQ first go
 * through checkRequestPermission for image access and run from its callback; WeChat and the close
 * buttons act at once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivitySharePageBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.CommonUtil;
import com.lorreto.ble.mesh.util.FileUtil;
import com.lorreto.ble.mesh.util.PermissionConst;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.QRCodeUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.chen.freedialog.utils.ScreenUtil;

import java.io.File;
import java.util.HashMap;

public class SharePageActivity extends BaseActivity<ActivitySharePageBinding> implements View.OnClickListener {


    @Override
    protected void initEventAndData() {
        VBind.inTitle.ivActivityBack.setOnClickListener(this);
        VBind.lyShareWeixin.setOnClickListener(this);
        VBind.lyShareQq.setOnClickListener(this);
        VBind.tvCancel.setOnClickListener(this);
        VBind.lySaveToPhoto.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Missing numeric extras default to 0, so an absent id yields a QR code of "0".
        int record_id = getIntent().getIntExtra("id", 0);
        String record_title = getIntent().getStringExtra("title");
        int devicenum = getIntent().getIntExtra("devicenum", 0);
        int groupnum = getIntent().getIntExtra("groupnum", 0);

        // The QQ and WeChat rows are hidden when CommonUtil reports that client unavailable, so
        // their click cases can only fire while the row is visible.
        if (!CommonUtil.isQQClientAvailable(this)){
            VBind.lyShareQq.setVisibility(View.GONE);
        }else {
            VBind.lyShareQq.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isWeixinAvilible(this)){
            VBind.lyShareWeixin.setVisibility(View.GONE);
        }else {
            VBind.lyShareWeixin.setVisibility(View.VISIBLE);
        }


        VBind.inTitle.tvHeadTitle.setText(record_title);
        VBind.tvUserName.setText(Prefs.getInstance().getString("usernickname", getString(R.string.user_nickname)));

        // The avatar comes from the userimg preference; unlike the mine tab, this load keeps
        // Glide's default caching, and a failed load shows icon_user.
        String usetAvatarNew = Prefs.getInstance().getString("userimg");
        Log.d("carl",usetAvatarNew);
        //更新头像
        Glide.with(this).load(usetAvatarNew).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user)).into(VBind.ivUserAvatar);

        VBind.tvSceneName.setText(record_title);
        VBind.tvSceneTime.setText(ToolUtil.getInstance().getFormatTime());
        // Concatenation passes text; a bare int would be read as a string resource id.
        VBind.tvLightNum.setText("" + devicenum);
        VBind.tvGroupNum.setText("" + groupnum);

        //二维码
        Bitmap bitmap = QRCodeUtil.createQRImage("" + record_id, ScreenUtil.dpToPx(120),
                ScreenUtil.dpToPx(120));
        // The QR code encodes the record id as decimal text (id 57 becomes "57"), drawn 120 dp
        // square after conversion to pixels.
        VBind.ivScanCode.setImageBitmap(bitmap);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_activity_back:
                finish();
                break;
            case R.id.ly_save_to_photo:
                // saveToPhoto runs only inside the callback given to checkRequestPermission along
                // with the read-image permission and its rationale text.
                checkRequestPermission(PermissionConst.INSTANCE.getReadImagePermission(), getString(R.string.permission_code_5), (list,i)->saveToPhoto());
                break;
            case R.id.ly_share_qq:
                checkRequestPermission(PermissionConst.INSTANCE.getReadImagePermission(), getString(R.string.permission_code_5), (list,i)->shareToQQ());

                break;
            case R.id.ly_share_weixin:
                // WeChat takes the bitmap directly and goes through no permission step.
                shareToWeixin();
                break;
            case R.id.tv_cancel:
                finish();
                break;

        }

    }

    private void saveToPhoto(){
        // Enabling and building the drawing cache captures the card as currently laid out;
        // getDrawingCache then returns that bitmap.
        VBind.lySharePicture.setDrawingCacheEnabled(true);
        VBind.lySharePicture.buildDrawingCache();
        Bitmap bitmap = VBind.lySharePicture.getDrawingCache();

        // API 30 and above use saveImageToGallery2, and older versions use saveBitmap.
        if (Build.VERSION.SDK_INT >= 30) {
            ToolUtil.getInstance().saveImageToGallery2(this, bitmap);
        } else {
            ToolUtil.getInstance().saveBitmap(this, bitmap);
        }


    }

    private void shareToWeixin(){

        VBind.lySharePicture.setDrawingCacheEnabled(true);
        VBind.lySharePicture.buildDrawingCache();
        Bitmap bitmap = VBind.lySharePicture.getDrawingCache();

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("测试分享的标题");
        sp.setText("测试分享的文本");

        // SHARE_IMAGE makes the bitmap passed to setImageData the shared content; the listener
        // below only logs errors.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("carl",throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        wechat.share(sp); // 执行图文分享


    }

    private void shareToQQ() {

        VBind.lySharePicture.setDrawingCacheEnabled(true);
        VBind.lySharePicture.buildDrawingCache();

        Bitmap bitmap = VBind.lySharePicture.getDrawingCache();
        // QQ is given a file path rather than bitmap data, so FileUtil first writes the snapshot
        // to a file.
        File file = FileUtil.createFileFromBitmap(this,bitmap);

        Platform.ShareParams params = new Platform.ShareParams();
        Log.d("carl","file:"+file.getAbsolutePath());
        params.setImagePath(file.getAbsolutePath());

        Platform qq = ShareSDK.getPlatform(QQ.NAME);

        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("carl","分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                    Log.d("carl",throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // Success and errors are only logged through the listener, and the screen stays open
        // afterwards.
        qq.share(params); // 执行图文分享

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_page;
    }
}
