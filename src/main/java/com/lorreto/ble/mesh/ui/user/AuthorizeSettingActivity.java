/*
 * Shows the current state of six capabilities (camera, storage, Bluetooth, NFC, drawing over other
 * apps, audio recording) as granted or not-granted labels. Every row tap opens the app's system
 * settings page instead of asking for anything in place. initView reads each state once through
 * XXPermissions, Settings.canDrawOverlays and the FuncUtil NFC checks. initEventAndData attaches
 * this activity as the click listener for the rows.
 */
package com.lorreto.ble.mesh.ui.user;

import android.Manifest;
import android.provider.Settings;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityAuthorizeSettingBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class AuthorizeSettingActivity extends BaseActivity<ActivityAuthorizeSettingBinding> implements View.OnClickListener {


    @Override
    protected void initEventAndData() {

        // All six rows share one listener, and onClick tells them apart by view id.
        VBind.lyBluetooth.setOnClickListener(this);
        VBind.lyPhoto.setOnClickListener(this);
        VBind.lyCamera.setOnClickListener(this);
        VBind.lyAudioRecord.setOnClickListener(this);
        VBind.lyFloatWindow.setOnClickListener(this);
        VBind.lyNfcUse.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.flash_auth_setting));
        VBind.inTitle.ivActivityBack.setOnClickListener(v-> pressBack());

        // Each block pairs auth_set_word3 with selected=true when the capability is available, and
        // auth_set_word4 with selected=false when it is not. The selected flag lets the layout
        // style the label differently for each state.
        if(XXPermissions.isGranted(this, Manifest.permission.CAMERA)){
            VBind.tvCameraStatus.setText(getString(R.string.auth_set_word3));
            VBind.tvCameraStatus.setSelected(true);
        }else {
            VBind.tvCameraStatus.setText(getString(R.string.auth_set_word4));
            VBind.tvCameraStatus.setSelected(false);
        }

        // Storage and Bluetooth are checked as XXPermissions permission groups rather than as a
        // single manifest permission.
        if(XXPermissions.isGranted(this, Permission.Group.STORAGE)){
            VBind.tvAlbumStatus.setText(getString(R.string.auth_set_word3));
            VBind.tvAlbumStatus.setSelected(true);
        }else {
            VBind.tvAlbumStatus.setText(getString(R.string.auth_set_word4));
            VBind.tvAlbumStatus.setSelected(false);
        }

        if(XXPermissions.isGranted(this, Permission.Group.BLUETOOTH)){
            VBind.tvBlueStatus.setText(getString(R.string.auth_set_word3));
            VBind.tvBlueStatus.setSelected(true);
        }else {
            VBind.tvBlueStatus.setText(getString(R.string.auth_set_word4));
            VBind.tvBlueStatus.setSelected(false);
        }

        // On devices without NFC the whole row is removed with GONE. When NFC is supported, the
        // label shows whether NFC is switched on, not whether a runtime permission was granted.
        if(FuncUtil.INSTANCE.checkSupportNfc(this)) {
            VBind.lyNfcUse.setVisibility(View.VISIBLE);
            if(FuncUtil.INSTANCE.checkNfcOpen(this)){
                VBind.tvNfcStatus.setText(getString(R.string.auth_set_word3));
                VBind.tvNfcStatus.setSelected(true);
            }else{
                VBind.tvNfcStatus.setText(getString(R.string.auth_set_word4));
                VBind.tvNfcStatus.setSelected(false);
            }
        }else {
            VBind.lyNfcUse.setVisibility(View.GONE);
        }

        // Drawing over other apps is a special access setting, not a runtime permission, so it is
        // read through Settings.canDrawOverlays instead of XXPermissions.
        if(Settings.canDrawOverlays(this)){
            VBind.tvFloatWindowStatus.setText(getString(R.string.auth_set_word3));
            VBind.tvFloatWindowStatus.setSelected(true);
        }else {
            VBind.tvFloatWindowStatus.setText(getString(R.string.auth_set_word4));
            VBind.tvFloatWindowStatus.setSelected(false);
        }

        if(XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)){
            VBind.tvAudioStatus.setText(getString(R.string.auth_set_word3));
            VBind.tvAudioStatus.setSelected(true);
        }else {
            VBind.tvAudioStatus.setText(getString(R.string.auth_set_word4));
            VBind.tvAudioStatus.setSelected(false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_setting;
    }


    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every listed id falls through to the same branch, so each row opens the same app
        // settings page. Ids not listed here are ignored.
        switch (v.getId()){
            case R.id.ly_audio_record:
            case R.id.ly_bluetooth:
            case R.id.ly_camera:
            case R.id.ly_float_window:
            case R.id.ly_nfc_use:
            case R.id.ly_photo:
                ToolUtil.getInstance().gotoAppSetting(this);
                break;
        }
    }
}
