/*
 * The profile tab screen, showing stored device and group counts and a user header that depends on
 * login state, and opening the account, device, group, scan, settings and help screens. onResume
 * reloads the counts, reads the login flag from UserInfoUtil and draws either the logged-in header
 * (circular uncached avatar, nickname, sex icon, edit link) or the logged-out one. isLoginSuccess
 * is written only in onResume and read by the click handlers, so each tap acts on the login state
 * seen at the last resume.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.constant.ConsHelper;
import com.lorreto.ble.mesh.databinding.FragmentMineBinding;
import com.lorreto.ble.mesh.qrcode.ScanQrCodeActivity;
import com.lorreto.ble.mesh.ui.base.BaseFragment;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.ui.user.MyDeviceActivity;
import com.lorreto.ble.mesh.ui.user.MyGroupActivity;
import com.lorreto.ble.mesh.ui.user.UserInfoEditActivity;
import com.lorreto.ble.mesh.ui.user.UserServerActivity;
import com.lorreto.ble.mesh.ui.user.UserSettingActivity;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.SpUtils;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Counts copied from SpUtils in getDeviceRecord; they are only displayed here.
     */
    int deviceCount;
    int groupCount;
    /**
     * Starts false by Java default and is refreshed on every onResume; the shared onClick and the
     * user-edit listener both branch on it.
     */
    boolean isLoginSuccess;


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initEventAndData() {

        // Settings opens whatever the login state, since this listener does not go through the
        // login check in onClick.
        VBind.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), UserSettingActivity.class);
                startActivity(intent);
            }
        });

        // This area has its own listener rather than the shared onClick, so it repeats the login
        // check itself: logged out goes to login, logged in to profile editing.
        VBind.lyUserEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLoginSuccess){
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(requireContext(), UserInfoEditActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Views registered with this fragment as listener all pass the login check at the top of
        // onClick before their id is looked at.
        VBind.ivUserAvatar.setOnClickListener(this);
        VBind.tvEditInfo.setOnClickListener(this);
        VBind.ivScan.setOnClickListener(this);

        VBind.lyMessage.setOnClickListener(this);

        VBind.lyUserServer.setOnClickListener(this);
        VBind.lyMyDevice.setOnClickListener(this);
        VBind.lyMyGroup.setOnClickListener(this);

        // Help is reachable without logging in because the lambda calls gotoHelp directly.
        VBind.lyHelp.setOnClickListener(v -> gotoHelp());
    }

    /**
     * Reads both counts from SpUtils by key and shows them as text through string concatenation,
     * so a stored 3 is shown as "3".
     */
    private void getDeviceRecord() {

        deviceCount = SpUtils.decodeInt("deviceCount");
        groupCount = SpUtils.decodeInt("groupCount");

        VBind.tvDeviceCount.setText(deviceCount+"");
        VBind.tvGroupCount.setText(groupCount+"");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Run on every resume so counts changed in another activity appear when the user returns
        // to this tab.
        getDeviceRecord();

        isLoginSuccess = UserInfoUtil.INSTANCE.getIsLogin();

        if (isLoginSuccess) { // 登录成功
            String imageUrl = UserInfoUtil.INSTANCE.getUserAvatarUrl();
            Log.d("carl", imageUrl);

            // Skipping both the memory and the disk cache makes Glide fetch the avatar again on
            // every resume, so a newly uploaded picture replaces the old one at the same URL;
            // icon_user is drawn if the load fails.
            Glide.with(requireContext())
                    .load(imageUrl)
                    // 裁剪图片为圆形
                    .apply(RequestOptions
                            .bitmapTransform(new CircleCrop())
                            .error(R.mipmap.icon_user)
                    )
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                    .into(VBind.ivUserAvatar);

            // Falls back to the user_nickname string when no nickname is stored.
            VBind.tvUserName.setText(Prefs.getInstance().getString("usernickname", getString(R.string.user_nickname)));

            VBind.ivGotoLogin.setVisibility(View.GONE);
            VBind.ivSex.setVisibility(View.VISIBLE);
            // Sex code 0 shows the male icon and 1 the female icon; an absent key reads as 0, and
            // any other value also falls back to the male icon.
            if (Prefs.getInstance().getInt("usersex", 0) == 0) {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_male);
            } else if (Prefs.getInstance().getInt("usersex", 0) == 1) {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_female);
            } else {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_male);
            }

            VBind.tvEditInfo.setVisibility(View.VISIBLE);

        } else {
            // Logged-out branch: shows a placeholder name and redraws the avatar view with the
            // same circular, uncached request options, replacing any photo drawn while logged in.
            VBind.tvUserName.setText(getString(R.string.light_word6));

            Glide.with(requireContext())
                    .load("")
                    // 裁剪图片为圆形
                    .apply(RequestOptions
                            .bitmapTransform(new CircleCrop())
                            .error(R.mipmap.icon_user)
                    )
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                    .into(VBind.ivUserAvatar);

            // Visibility is set to the inverse of the logged-in branch: the login arrow shows, sex
            // icon and edit link are hidden.
            VBind.ivGotoLogin.setVisibility(View.VISIBLE);
            VBind.ivSex.setVisibility(View.GONE);
            VBind.tvEditInfo.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the help centre page in WebManagerActivity, passing the URL from ConsHelper, a title
     * string and a boolean flag as extras under fixed keys.
     */
    public void gotoHelp() {
        Intent intent = new Intent(requireContext(), WebManagerActivity.class);
        intent.putExtra("url", ConsHelper.Companion.getInstance().getFeedHelpCenter());
        intent.putExtra("title_name", getString(R.string.user_word5));
        intent.putExtra("title_black_bg_color", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        // A logged-out user is sent to login whatever view was tapped; the return keeps the switch
        // from running.
        if(!isLoginSuccess){
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        switch (view.getId()) {
            // Avatar and the edit link fall through to the same case and both open profile
            // editing.
            case R.id.iv_user_avatar: // 跳转到用户个人信息界面
            case R.id.tv_edit_info:
                startActivity(new Intent(requireContext(), UserInfoEditActivity.class));
                break;
            case R.id.iv_scan: // 跳转到扫一扫界面
                startActivity(new Intent(requireContext(), ScanQrCodeActivity.class));
                break;

            case R.id.ly_user_server:
                startActivity(new Intent(requireContext(), UserServerActivity.class));
                break;


            case R.id.ly_my_device://设备信息
                startActivity(new Intent(requireContext(), MyDeviceActivity.class));
                break;

            case R.id.ly_my_group://分组信息
                startActivity(new Intent(requireContext(), MyGroupActivity.class));
                break;

        }

    }
}
