/*
 * Lets the user tune a pixel-fire light effect on either one mesh node or a group. The controls
 * are brightness, one of three hue modes, speed, the app-wide light switch and a play trigger for
 * the effect. initView first calls initData to read the target and device limits from the
 * launching Intent, then fills the controls from the stored intensity and the presenter's
 * FXPixelFireJson. initEventAndData wires the listeners: each change updates PixelFirePresenter,
 * then adds an item to a SendQueueUtils queue whose callback sends the presenter's current state.
 * onDestroy stops that queue and drops the pending Handler work.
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
import com.lorreto.ble.mesh.databinding.ActivityPixelFireBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.PixelFirePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

public class PixelFireActivity extends BaseActivity<ActivityPixelFireBinding> implements View.OnClickListener {

    /**
     * True while the brightness slider counts whole percent; it becomes false when the device
     * luminance is not 100, and the slider then counts tenths of a percent.
     */
    boolean isCentile = true;
    boolean isGroup;
    LightDeviceBean lightDeviceBean;
    NodeBean nodeBean;
    GroupBean groupBean;
    PixelFirePresenter pixelFirePresenter;
    /**
     * Shared with the presenter's animation calls; its pending callbacks are removed in onDestroy.
     */
    Handler handler = new Handler();
    SendQueueUtils<Integer> sendQueueUtils;

    @Override
    protected void initView() {
        // Must run first, because everything below reads lightDeviceBean, isGroup, the beans and
        // the presenter that it sets up.
        initData();
        String from = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(from);

        // The max is set before any progress, since SeekBar clamps progress to the current max,
        // which starts at 100.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                // Rebuilds tenths from the stored split value, so an intensity of 53 and a point
                // of 7 gives progress 537, shown as 53.7%.
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue() * 10 + groupBean.getIntensityJson().getPointValue());
            }
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue() * 10 + nodeBean.getIntensityJson().getPointValue());
            }
        }

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is a static flag shared across the app, so the icon shows the state
        // left by any screen.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }

        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }
        FXPixelFireJson fxPixelFireJson = pixelFirePresenter.getFXPixelFireJson();
        // Hue modes 0 and 1 map to the first two buttons; any other value selects the third.
        if (fxPixelFireJson.getHueMode() == 0) {
            VBind.tvHueMode1.setSelected(true);
        } else if (fxPixelFireJson.getHueMode() == 1) {
            VBind.tvHueMode2.setSelected(true);
        } else {
            VBind.tvHueMode3.setSelected(true);
        }
        VBind.sbSpeed.setProgress(pixelFirePresenter.getFXPixelFireJson().getSpeed());
        VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());
    }

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBean = getIntent().getParcelableExtra("data");
        } else {
            nodeBean = getIntent().getParcelableExtra("data");
        }
        // Only one of groupBean and nodeBean is set, depending on isGroup; the other stays null.
        pixelFirePresenter = new PixelFirePresenter(isGroup, groupBean, nodeBean);
        sendQueueUtils = new SendQueueUtils<>();
        sendQueueUtils
                .setSendIntervalTime(320L)
                .setSamplingTime(320L)
                .start(data -> {
                    pixelFirePresenter.sendData(true);
                    return data;
                });
        // Queues one send when the screen opens, so the device gets the current settings at once.
        sendQueueUtils.addDataSampling(1);
    }


    @Override
    protected void initEventAndData() {
        VBind.tvHueMode1.setOnClickListener(this);
        VBind.tvHueMode2.setOnClickListener(this);
        VBind.tvHueMode3.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        // The play animation is only resumed here if the trigger is already visible when the
        // listeners are set up.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            pixelFirePresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pixelFirePresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调节灯光参数
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });


        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    // The presenter always takes brightness in tenths of a percent: progress 45 in
                    // percent mode becomes 450, while tenths mode passes its progress unchanged.
                    pixelFirePresenter.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    pixelFirePresenter.changeBrightness(progress);
                }
                // Changes during a drag go through the sampling path of the queue instead of being
                // sent directly.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending queued items are dropped and one direct item is added, so
                // the final slider value is sent.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调节速度
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        // Input that is not a number, or is outside 1 to 100, shows a toast and
                        // returns while the dialog stays open.
                        String str = dialog.getInputName();
                        int index;
                        try {
                            index = Integer.parseInt(str);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (index < 1 || index > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Setting the progress fires the speed listener below, which updates the
                        // label and the presenter and queues a send.
                        VBind.sbSpeed.setProgress(index);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSpeed.setText("" + progress);
                // This is the same as progress, since it is read inside that slider's own change
                // callback.
                pixelFirePresenter.changeSpeed(VBind.sbSpeed.getProgress());
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Works like the brightness slider: pending items are cleared and one final send
                // is queued when the user lets go.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP brings back an existing ProjectActivity and removes the activities
                // above it; finish also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue and clears the handler, so no sends or animation steps run after the
        // screen is gone.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks are ignored for every control handled here, including the plus and
        // minus buttons.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_hue_mode1:
                changeHueMode(0);
                break;
            case R.id.tv_hue_mode2:
                changeHueMode(1);
                break;
            case R.id.tv_hue_mode3:
                changeHueMode(2);
                break;
            case R.id.iv_sub_light:
                //亮度-
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                //亮度+
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_speed:
                //速度-
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed:
                //速度+
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.fl_switch:
                // Turning the switch on sends the current effect right away, before the switch
                // state itself is passed on; turning it off only passes the state.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    pixelFirePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                pixelFirePresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all three buttons, then selects one; any value other than 0 or 1 selects the third,
     * matching initView. It then updates the presenter and queues a send.
     */
    private void changeHueMode(int hueMode) {
        VBind.tvHueMode1.setSelected(false);
        VBind.tvHueMode2.setSelected(false);
        VBind.tvHueMode3.setSelected(false);
        if (hueMode == 0) {
            VBind.tvHueMode1.setSelected(true);
        } else if (hueMode == 1) {
            VBind.tvHueMode2.setSelected(true);
        } else {
            VBind.tvHueMode3.setSelected(true);
        }
        pixelFirePresenter.changeHueMode(hueMode);
        sendQueueUtils.addDataSampling(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pixel_fire;
    }

    /**
     * Also called by the title bar back arrow.
     */
    public void pressBack() {
        finish();
    }

}
