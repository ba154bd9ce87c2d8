/*
 * Runs the Fire light-effect screen for either one mesh node or a group, chosen by the launching
 * intent's "isGroup" flag. initView first calls initData, which reads the target and its luminance
 * settings, builds FirePresenter and starts a send queue; it then fills the brightness and speed
 * seek bars from the stored state. Slider moves, plus/minus buttons and input dialogs all end up
 * changing seek bar progress, whose listeners pass the new values to the presenter and push tokens
 * into the queue. The queue turns those tokens into throttled sendData calls. Power toggles go
 * straight to the presenter.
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
import com.lorreto.ble.mesh.databinding.ActivityFireBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.FirePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

/**
 * 灯效 Fire
 */
public class FireActivity extends BaseActivity<ActivityFireBinding> implements View.OnClickListener {
    boolean isLightOn = true;//灯是否开启
    LightDeviceBean lightDeviceBean;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    boolean isGroup;
    /**
     * Queue whose Integer items are only tokens: the callback set up in initData ignores them and
     * always calls sendData(true).
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Passed to every animation call on the presenter and cleared in onDestroy, so no posted work
     * outlives the screen.
     */
    Handler handler = new Handler();
    FirePresenter firePresenter;
    //是否百分比
    boolean isCentile = true;

    /**
     * 弹框输入
     */
    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed dialog limited to 3 digits and 1..100, starting from the current speed
                // text.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String value = dialog.getInputName();
                        // An unparsable entry shows a toast and returns, leaving the dialog open
                        // so the user can correct it.
                        int intPercentage = 1;
                        try {
                            intPercentage = Integer.parseInt(value);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Out-of-range values such as 0 or 150 are rejected the same way. An
                        // accepted value goes through sbSpeed, whose listener updates the label,
                        // the presenter and the queue.
                        if (intPercentage >= 1 && intPercentage <= 100) {
                            VBind.sbSpeed.setProgress(intPercentage);
                            dialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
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
                // Brightness entry is handled by the shared helper, which also gets the
                // percent/tenths mode so it can write to the seek bar and label.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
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
        VBind.inTitle.flSwitch.setOnClickListener(this);

        //播放动画
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            firePresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firePresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();
        /**
         * 设备列表
         */
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP brings back an existing ProjectActivity and removes the activities
                // above it, and finish() drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // In percent mode progress 45 shows "45%" and sends 450, so the presenter always
                // gets brightness in tenths of a percent.
                if (isCentile) {//百分比
                    VBind.tvLightNum.setText(i + "%");//亮度
                    firePresenter.changeBrightness(i * 10, false);
                } else {
                    // In tenths mode progress 455 shows "45.5%" and sends 455 unchanged.
                    VBind.tvLightNum.setText(i / 10f + "%");//亮度
                    firePresenter.changeBrightness(i, false);
                }
                //队列发送数据
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //清除数据
                sendQueueUtils.clearQueueData();
                // On release the backlog is dropped and one token is queued, so the final position
                // is still sent.
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSpeed.setText(i + "");
                // Called with false, as for brightness, so the values are changed but the actual
                // transmission is left to the queue.
                firePresenter.changeSpeed(i, false);
                //队列发送数据
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //清除数据
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
    }


    private void initData() {
        // Luminance from this bean sets the seek bar maximum and the display mode in initView, so
        // a missing extra fails there.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        // Only one of groupBeanData and nodeBeanData is set; the presenter receives the flag to
        // know which one to use.
        firePresenter = new FirePresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the current state once as soon as the screen opens, before any user change.
        firePresenter.sendData(true);

        //创建发送队列
        sendQueueUtils = new SendQueueUtils<>();
        // The same 320 ms spacing is used for sending and for sampling.
        sendQueueUtils.setSendIntervalTime(320L).setSamplingTime(320L).start(new Function1() {
            @Override
            public Object invoke(Object list) {
                firePresenter.sendData(true);
                return list;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so its callback cannot call the presenter after the activity is
        // destroyed.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        initData();
        String deviceName = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(deviceName);
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance()); //设置最大值
        // Only a maximum of exactly 100 means whole percent; any other maximum, for example 1000,
        // is read as tenths of a percent.
        if (lightDeviceBean.getLuminance() == 100) {
            isCentile = true;
        } else {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue()); //亮度
            } else {
                // Stored brightness is an integer part plus one decimal digit: intValue 45 and
                // pointValue 5 become progress 455, shown as 45.5%.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue()); //亮度
            }
            VBind.sbSpeed.setProgress(groupBeanData.getFireJson().getSpeed());//速度
            isLightOn = groupBeanData.isSwitch();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue()); //亮度
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue()); //亮度
            }
            VBind.sbSpeed.setProgress(nodeBeanData.getFireJson().getSpeed());//速度
            isLightOn = nodeBeanData.isSwitch();
        }
        // The label is set again from the progress, because SeekBar clamps a stored value that is
        // larger than the maximum.
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");//亮度
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");//亮度
        }
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");//速度
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // The title switch shows the app-wide MineApp.isSwitch flag, shared across screens, while
        // ivLightCheck shows this target's own stored switch state.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        if (isLightOn) {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
        }
        VBind.inTitle.ivActivityBack.setOnClickListener(__ -> {
            pressBack();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fire;
    }

    public void pressBack() {
        finish();
    }


    @Override
    public void onClick(View v) {
        // Taps arriving within the shared click interval are ignored, so a double tap cannot
        // toggle a switch twice.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {//快速点击检查
            return;
        }
        switch (v.getId()) {
            case R.id.fl_switch:
                // Turning the global switch on first resends the full effect state, then passes
                // the switch change; turning it off only passes the switch change.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    firePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                firePresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.iv_light_check:
                // Toggles only this screen's target state; MineApp.isSwitch is left unchanged.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                firePresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_light://亮度减
                // Steps by one unit of progress: 1% in percent mode, 0.1% in tenths mode. SeekBar
                // clamps the result to its range, and the listener then queues the send.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light://亮度加
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_speed://速度- 变慢
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed://速度+ 变快
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            default:
                break;
        }
    }
}
