/*
 * Shows the user's profile tab. On every resume it reloads login state, name, avatar, sex icon and
 * the stored device and group counts, and switches controls between logged-in and logged-out
 * layouts. isLoginSuccess, set in onResume, is the state the click handlers read. Taps routed
 * through onClick require it and otherwise show a prompt leading to LoginActivity. The settings
 * icon and the user edit row have their own listeners and bypass that prompt.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorreto.ble.mesh.MyApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.ui.base.BaseFragment;
import com.lorreto.ble.mesh.ui.light.ScanQRcodeActivity;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.ui.user.MyDeviceActivity;
import com.lorreto.ble.mesh.ui.user.MyGroupActivity;
import com.lorreto.ble.mesh.ui.user.UserInfoEditActivity;
import com.lorreto.ble.mesh.ui.user.UserServerActivity;
import com.lorreto.ble.mesh.ui.user.UserSettingActivity;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.SpUtils;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.tv_group_count)
    TextView tv_group_count;

    @BindView(R.id.tv_device_count)
    TextView tv_device_count;

    @BindView(R.id.tv_edit_info)
    TextView tv_edit_info;

    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;

    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    @BindView((R.id.iv_goto_login))
    ImageView iv_goto_login;

    @BindView(R.id.ly_user_edit)
    LinearLayout ly_user_edit;

    @BindView(R.id.ly_message)
    LinearLayout ly_message;

    @BindView(R.id.ly_user_server)
    LinearLayout ly_user_server;

    @BindView(R.id.ly_my_device)
    LinearLayout ly_my_device;

    @BindView(R.id.ly_my_group)
    LinearLayout ly_my_group;

    @BindView(R.id.ly_help)
    LinearLayout ly_help;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    /**
     * Cached from the Prefs key "isloginsuccess" in onResume; false until the first resume.
     */
    boolean isLoginSuccess;

    /**
     * Read from SpUtils by getDeviceRecord and used only for display.
     */
    int deviceCount;
    int groupCount;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initEventAndData() {

        // mContext is set here and used later for the Glide loads and for starting the help page.
        mContext = getActivity();

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
            }
        });

        ly_user_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the edit row opens LoginActivity directly rather than showing
                // the confirmation prompt used by onClick.
                if(!isLoginSuccess) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    Intent intent = new Intent(getActivity(), UserInfoEditActivity.class);
                    startActivity(intent);
                }
            }
        });

        // These views share onClick, which checks login before acting.
        iv_user_avatar.setOnClickListener(this);
        tv_edit_info.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        ly_message.setOnClickListener(this);
        ly_help.setOnClickListener(this);
        ly_user_server.setOnClickListener(this);
        ly_my_device.setOnClickListener(this);
        ly_my_group.setOnClickListener(this);
    }

    private void getDeviceRecord(){
        deviceCount = SpUtils.decodeInt("deviceCount");
        groupCount = SpUtils.decodeInt("groupCount");
        // Concatenating with "" turns the int into text; passing the bare int would make setText
        // treat it as a string resource id.
        tv_device_count.setText("" + deviceCount);
        tv_group_count.setText("" + groupCount);
    }

    @Override
    public void onResume() {
        super.onResume();

        getDeviceRecord();
        // Read on each resume, so a login or logout done in another activity is shown on return.
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false);

        if(isLoginSuccess){
            String img = Prefs.getInstance().getString("userimg");
            Log.d("avatar",img);
            // Memory and disk caching are off, so a new avatar at the same address is fetched
            // again instead of served from cache; icon_user is shown if the load fails.
            Glide.with(mContext)
                    .load(img)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_user_avatar);

            tv_user_name.setText(Prefs.getInstance().getString("usernickname", getString(R.string.user_nickname)));
            iv_goto_login.setVisibility(View.GONE);
            iv_sex.setVisibility(View.VISIBLE);
            // Sex code 1 shows the female icon; 0 and any other value show the male icon.
            if(Prefs.getInstance().getInt("usersex", 0) == 0){
                iv_sex.setBackgroundResource(R.mipmap.ic_male);
            }else if(Prefs.getInstance().getInt("usersex", 0) == 1){
                iv_sex.setBackgroundResource(R.mipmap.ic_female);
            }else {
                iv_sex.setBackgroundResource(R.mipmap.ic_male);
            }
            tv_edit_info.setVisibility(View.VISIBLE);
        }else {

            tv_user_name.setText(getString(R.string.light_word6));
            // Loading an empty model replaces any avatar left from a logged-in session, with
            // icon_user as the error image.
            Glide.with(mContext)
                    .load("")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_user_avatar);

            iv_goto_login.setVisibility(View.VISIBLE);
            iv_sex.setVisibility(View.GONE);
            tv_edit_info.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view routed here is blocked while logged out. Confirming the prompt opens
        // LoginActivity; cancelling or tapping outside just closes it.
        if(!isLoginSuccess){
            BlackHintDialog hintDialog = new BlackHintDialog(getActivity(),getString(R.string.light_word5),false);
            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                @Override
                public void cancle() {
                    hintDialog.dismiss();
                }

                @Override
                public void confirm() {
                    hintDialog.dismiss();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();
            return;
        }

        switch (v.getId()){
            case R.id.iv_user_avatar:
            // The avatar and the edit text open the same edit screen.
            case R.id.tv_edit_info:
                startActivity(new Intent(getActivity(), UserInfoEditActivity.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), ScanQRcodeActivity.class));
                break;
            case R.id.ly_message:
                break;
            case R.id.ly_user_server:
                startActivity(new Intent(getActivity(), UserServerActivity.class));
                break;
            case R.id.ly_my_device:
                startActivity(new Intent(getActivity(), MyDeviceActivity.class));
                break;
            case R.id.ly_my_group:
                startActivity(new Intent(getActivity(), MyGroupActivity.class));
                break;
            case R.id.ly_help:
                    Intent intent = new Intent(mContext, WebManagerActivity.class);
                    // Picks the Chinese or English help page from the app language, and sets the
                    // boolean extra "ishelp" to true.
                    if(MyApp.getInstance().isChineseLanguage()){
                        intent.putExtra("url", "http://www.vendor.example/appHelp/lightapp/helpFeedback.html?lang=zh");
                    }else {
                        intent.putExtra("url", "http://www.vendor.example/appHelp/lightapp/helpFeedback.html?lang=en");
                    }
                    intent.putExtra("ishelp", true);
                    mContext.startActivity(intent);
                break;
        }
    }
}
