/*
 * Drives a screen that adjusts brightness, speed and saturation for one laser light node or one
 * group, and toggles its power and a global switch. initData reads the target from the launching
 * intent, builds the presenter and starts a SendQueueUtils loop whose callback calls
 * presenter.sendData(true). Every seek bar change passes the new value to the presenter and feeds
 * the queue, so sends are throttled while dragging and one final send follows release. Buttons and
 * input dialogs never talk to the presenter directly: they only move seek bars and let the seek
 * bar listeners do the rest.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityLaserBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.LaserLightsPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

/**
 * 激光灯特效
 */

public class LaserLightsActivity extends BaseActivity<ActivityLaserBinding> implements View.OnClickListener {
    /**
     * Carries the luminance scale from the intent, which sets the brightness bar's maximum and
     * picks percent or tenths-of-percent mode.
     */
    LightDeviceBean lightDeviceBean;
    /**
     * Chooses which of groupBeanData or nodeBeanData is filled from the "data" extra; the other
     * stays null, and initView reads only the matching one.
     */
    boolean isGroup;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    LaserLightsPresenter laserLightsPresenter;
    boolean isLightOn = true;//灯的开关状态
    /**
     * Shared with the presenter's play animation; onDestroy clears its pending messages so nothing
     * runs after the screen is gone.
     */
    Handler handler = new Handler();
    boolean isCentile = true;//是否是百分比的光圈
    /**
     * Rate-limits device sends: the queued Integer is only a trigger, and the consumer ignores it
     * and asks the presenter to send its current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_laser;
    }

    /**
     * Each dialog validates the typed text, then only sets a seek bar's progress; that change
     * fires the bar's listener, which updates the label, the presenter and the send queue.
     */
    private void initEventInputDialog() {
        //调节频率弹窗
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3,1,100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            // Empty or non-numeric text lands in the catch, shows the error toast
                            // and returns without dismissing, so the user can correct the input.
                            value = Integer.parseInt(inputName);
                        }catch (Exception e){
                            ToolUtil.getInstance().showShort(mContext,getString(R.string.scene_word96));
                            return;
                        }
                        // Speed accepts 1 to 100; for example 0 or 150 shows the toast and keeps
                        // the dialog open, while 40 moves the bar to 40 and closes it.
                        if (value<1||value>100){
                            ToolUtil.getInstance().showShort(mContext,getString(R.string.scene_word96));
                        }else {
                            VBind.sbSpeed.setProgress(value);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvSaturation.getText().toString(), 3,0,100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        }catch (Exception e){
                            ToolUtil.getInstance().showShort(mContext,getString(R.string.scene_word96));
                            return;
                        }
                        // Saturation differs from speed by also allowing 0.
                        if (value<0||value>100){
                            ToolUtil.getInstance().showShort(mContext,getString(R.string.scene_word96));
                        }else {
                            VBind.sbSaturation.setProgress(value);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness input goes through a shared helper that gets the mode flag, the bar
                // and its label, so it follows the same percent or tenths scale as the bar.
                ToolUtil.getInstance().lightInputDialog(mContext,isCentile,VBind.seekbarLight,VBind.tvLightNum);
            }
        });



    }

    @Override
    protected void initEventAndData() {
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.ivSubSaturation.setOnClickListener(this);
        VBind.ivAddSaturation.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
       VBind.inTitle.ivActivityBack.setOnClickListener(it->{
           pressBack();
       });
        // If the play trigger is already showing when listeners are set up, the presenter's
        // animation is started on it at once.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            laserLightsPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                laserLightsPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP removes activities above an existing ProjectActivity in the task, and
                // finish closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        //当前拖动的进度
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In percent mode the bar runs 0 to 100 and the presenter gets progress times ten,
                // e.g. 45 gives "45%" and 450; otherwise the bar is in tenths, so 455 shows
                // "45.5%" and is passed as 455.
                if (isCentile){
                    VBind.tvLightNum.setText(progress+"%");
                    laserLightsPresenter.changeBrightness(progress*10,false);
                }else {
                    VBind.tvLightNum.setText((float) progress/10+"%");
                    laserLightsPresenter.changeBrightness(progress,false);
                }
                // The sampled add lets only some of the rapid drag events reach the device, at
                // most about one per 320 ms as set in initData.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled sends are dropped and one normal send is queued so
                // the final position is always transmitted.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSpeed.setText(""+progress);
                laserLightsPresenter.changeSpeed(progress,false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                VBind.tvSaturation.setText(progress+"%");
                laserLightsPresenter.changeSat(progress,false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        // Any luminance other than 100 switches to tenths mode, where the bar's units are tenths
        // of a percent.
        if (lightDeviceBean.getLuminance()!=100)
            isCentile=false;
        if (isGroup){
            if (isCentile){
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            }else {
                // The stored intensity is split into a whole part and a tenths digit; int 45 with
                // point 5 becomes progress 455 in tenths mode.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue()*10+groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(groupBeanData.getPartyJson().getSpeed());
            VBind.sbSaturation.setProgress(groupBeanData.getPartyJson().getSat());
            // Setting the bars above already runs their listeners, which update the presenter and
            // queue sends before this screen's own listeners exist only if initEventAndData ran
            // earlier; the labels below are set explicitly so they match either way.
            isLightOn = groupBeanData.isSwitch();
        }else {
            if (isCentile){
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            }else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue()*10+nodeBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(nodeBeanData.getPartyJson().getSpeed());
            VBind.sbSaturation.setProgress(nodeBeanData.getPartyJson().getSat());
            isLightOn = nodeBeanData.isSwitch();
        }
        if (isCentile){
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress()+"%");
        }else {
            VBind.tvLightNum.setText((float) VBind.seekbarLight.getProgress()/10+"%");
        }
        VBind.tvSpeed.setText(""+ VBind.sbSpeed.getProgress());
        VBind.tvSaturation.setText(VBind.sbSaturation.getProgress()+"%");
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // The title switch mirrors the app-wide MineApp.isSwitch flag, while the light check
        // mirrors this target's own stored switch state.
        if (MineApp.isSwitch){
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        }else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        if (isLightOn){
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        }else {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
        }


    }

    private void initData() {
        lightDeviceBean= getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup){
            groupBeanData = getIntent().getParcelableExtra("data");
        }else {
            nodeBeanData =  getIntent().getParcelableExtra("data");
        }
        laserLightsPresenter = new LaserLightsPresenter(isGroup,groupBeanData,nodeBeanData);
        // Sends the current state once on opening, before the throttled queue exists.
        laserLightsPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both the send interval and the sampling time are 320 ms; the callback returns its
        // argument unchanged and only triggers presenter.sendData(true).
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                laserLightsPresenter.sendData(true);
                return o;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the send loop so the presenter is not called after the activity is destroyed.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving within ToolUtil.CLICK_SPACE_TIME of the previous one are ignored for all
        // buttons routed here.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()){
            case R.id.fl_switch:
                // Flips the global flag; when it turns on, full state is sent before the switch
                // command, and when it turns off only the switch command goes out.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    laserLightsPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                laserLightsPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.iv_light_check:
                // Affects only this node or group, independent of the global MineApp.isSwitch
                // toggle.
                isLightOn = !isLightOn;
                if (isLightOn){
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                }else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                laserLightsPresenter.changeLightSwitch(isLightOn);
                break;
                //减LIGHT
            case R.id.iv_sub_light:
                // SeekBar clamps progress to its range, so pressing minus at 0 or plus at the
                // maximum changes nothing and fires no listener; any real change goes through the
                // bar's listener.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress()-1);
                break;
                //加LIGHT
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress()+1);
                break;
                //减SPEED
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress()-1);
                break;
                //加SPEED
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress()+1);
                break;
                //减SAT
            case R.id.iv_sub_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress()-1);
                break;
                //加SAT
            case R.id.iv_add_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress()+1);
                break;


        }
    }
}
