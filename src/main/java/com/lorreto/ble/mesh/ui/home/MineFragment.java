/*
 * Builds the "mine" tab, which each time it resumes reloads the device and group counts and the
 * login flag from local storage. It then fills the profile header either with the stored nickname,
 * avatar and sex icon or with a logged-out placeholder. Taps on the header and on most rows go
 * through onClick, which sends a logged-out user to LoginActivity and otherwise opens the matching
 * user page. Settings and help open without any login check. The isLoginSuccess field is shared
 * state, written in onResume and read by the click handlers that gate on login.
 */
package com.lorreto.ble.mesh.ui.home;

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
     * Cached login state, refreshed in onResume; the click handlers read this field instead of
     * asking UserInfoUtil again, so it holds the state as of the last resume.
     */
    boolean isLoginSuccess;
    int deviceCount,groupCount;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container,false);
    }

    @Override
    protected void initEventAndData() {
        VBind.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireContext(),UserSettingActivity.class));
            }
        });

        //用户信息栏点击
        VBind.lyUserEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Same gate as onClick: without login the header opens login, and with login it
                 // opens the profile editor.
                 if (!isLoginSuccess){
                     startActivity(new Intent(requireContext(), LoginActivity.class));
                 }else {
                     Intent intent = new Intent(requireContext(), UserInfoEditActivity.class);
                     startActivity(intent);
                 }
            }
        });

        VBind.ivUserAvatar.setOnClickListener(this);
        VBind.tvEditInfo.setOnClickListener(this);
        VBind.ivScan.setOnClickListener(this);
        VBind.lyMessage.setOnClickListener(this);
        VBind.lyUserServer.setOnClickListener(this);
        VBind.lyMyDevice.setOnClickListener(this);
        VBind.lyMyGroup.setOnClickListener(this);
        // Help needs no login, unlike the rows routed through onClick.
        VBind.lyHelp.setOnClickListener(view->gotoHelp());

    }

    private void getDeviceRecord() {

        // Counts come from SpUtils under fixed keys, so they show whatever other screens last
        // stored rather than a live device query.
        deviceCount = SpUtils.decodeInt("deviceCount");
        groupCount = SpUtils.decodeInt("groupCount");
        // Concatenating with an empty string passes a CharSequence; setText(int) would treat the
        // count as a string resource id instead.
        VBind.tvDeviceCount.setText(""+deviceCount);
        VBind.tvGroupCount.setText(""+groupCount);
    }

    //一进入初始化页面，判断登陆状态
    @Override
    public void onResume() {
        super.onResume();

        // Running this in onResume rather than once at creation refreshes the counts and header on
        // return from the login, profile or device screens.
        getDeviceRecord();
        isLoginSuccess = UserInfoUtil.INSTANCE.getIsLogin();

        if (isLoginSuccess){
            // The avatar load skips both the memory and disk caches, so an avatar replaced under
            // the same address is fetched again; a failed load falls back to icon_user.
            String userAvatarUrl = UserInfoUtil.INSTANCE.getUserAvatarUrl();
            Log.d("carl",userAvatarUrl);
            //更新头像
            Glide.with(requireContext()).load(userAvatarUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(VBind.ivUserAvatar);

            VBind.tvUserName.setText(Prefs.getInstance().getString("usernickname", getString(R.string.user_nickname)));

            VBind.ivGotoLogin.setVisibility(View.GONE);

            VBind.ivSex.setVisibility(View.VISIBLE);
            // A usersex of 1 shows the female icon; 0, a missing value (default 0) and any other
            // number, such as 2, show the male icon.
            if (Prefs.getInstance().getInt("usersex", 0) == 0) {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_male);
            } else if (Prefs.getInstance().getInt("usersex", 0) == 1) {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_female);
            } else {
                VBind.ivSex.setBackgroundResource(R.mipmap.ic_male);
            }

            VBind.tvEditInfo.setVisibility(View.VISIBLE);

        }else {
            // In the logged-out view the name is a placeholder string, ivGotoLogin is shown and
            // the sex icon and edit link are hidden.
            VBind.tvUserName.setText(getString(R.string.light_word6));

            //未登录
            Glide.with(requireContext()).load("").apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(VBind.ivUserAvatar);

            VBind.ivGotoLogin.setVisibility(View.VISIBLE);
            VBind.ivSex.setVisibility(View.GONE);
            VBind.tvEditInfo.setVisibility(View.GONE);
        }


    }

    public void gotoHelp() {
        Intent intent = new Intent(requireContext(), WebManagerActivity.class);
        // The help page address comes from ConsHelper; the web screen also gets a title and a true
        // flag for a black title background.
        intent.putExtra("url", ConsHelper.Companion.getInstance().getFeedHelpCenter());
        intent.putExtra("title_name", getString(R.string.user_word5));
        intent.putExtra("title_black_bg_color",true);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {

        // While logged out, any view registered here opens login whatever its id; view ids are
        // checked only once logged in.
        if (!isLoginSuccess){
            startActivity(new Intent(requireContext(), LoginActivity.class));
        }else {
            switch (view.getId()){
                // The avatar and the edit link share one target.
                case R.id.iv_user_avatar:
                case R.id.tv_edit_info:
                    startActivity(new Intent(requireContext(), UserInfoEditActivity.class));
                    break;
                case R.id.iv_scan:
                    //扫一扫页面
                    startActivity(new Intent(requireContext(), ScanQrCodeActivity.class));
                    break;
                case R.id.ly_user_server:
                    startActivity(new Intent(requireContext(),UserServerActivity.class));
                    break;
                case R.id.ly_my_device:
                    startActivity(new Intent(requireContext(),MyDeviceActivity.class));
                    break;

                case R.id.ly_my_group:
                    startActivity(new Intent(requireContext(), MyGroupActivity.class));
                    break;
            }
        }
    }


}
