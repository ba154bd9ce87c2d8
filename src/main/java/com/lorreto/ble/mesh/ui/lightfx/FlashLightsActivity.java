/*
 * Runs a flash-effect control screen for one mesh light or a group, turning seek bars, dialogs and
 * buttons into state changes on FlashLightsPresenter and into sends to the light. initData reads
 * the intent into the device limits and the group or node record, builds the presenter and starts
 * a SendQueueUtils queue whose callback only calls sendData(true). initView then fills the
 * controls from the stored flash settings, and initEventAndData wires the listeners. Each slider
 * change updates the presenter and queues a sampled send; releasing the slider queues one more.
 * The Handler runs the manual-trigger animation, and finish clears it and destroys the queue.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityFlashLightsBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.FlashLightsPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the UI copies of brightness, colour, hue, speed, mode and trigger state, while the
 * presenter holds the values that are actually sent.
 */
public class FlashLightsActivity extends BaseActivity<ActivityFlashLightsBinding> implements View.OnClickListener {
    /**
     * Created in initData from isGroup plus exactly one of groupBeanData or nodeBeanData; the
     * other of the two stays null.
     */
    FlashLightsPresenter flashLightsPresenter;
    //连接的设备
    LightDeviceBean lightDeviceBean;
    //当前页面是组或者是设备
    boolean isGroup;
    //当前的组
    GroupBean groupBeanData;
    /**
     * Progress-ring counter for the manual trigger animation; showAnimation resets it to 0 and
     * steps it to 100.
     */
    int currentValue;
    /**
     * Trigger mode read from the stored flash settings: 0 is automatic (speed slider shown), any
     * other value is manual, and 2 is what showAnimation sets while a manual flash is running.
     */
    int trigger;
    //当前的设备
    NodeBean nodeBeanData;
    boolean isLightOn = true;
    //hue值
    int colorHue;
    //颜色值
    int currentColor;
    /**
     * Created on the main thread, so the animation runnables posted to it can touch views
     * directly.
     */
    Handler handler = new Handler();
    //控灯过程中用来发送命令的辅助类
    SendQueueUtils<Integer> sendQueueUtils;
    //是否是百分比 true:百分比 false:点
    boolean isCentile = true;

    /**
     * Must run before anything reads lightDeviceBean, the presenter or sendQueueUtils; initView
     * calls it first.
     */
    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        // The presenter gets both records; exactly one is non-null, chosen by the isGroup extra.
        flashLightsPresenter = new FlashLightsPresenter(isGroup, groupBeanData, nodeBeanData);
        // Pushes the stored state to the light once as soon as the screen opens, before any user
        // input.
        flashLightsPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both the send interval and the sampling time are 320 ms, so even during a fast drag the
        // light gets at most about three sends a second.
        sendQueueUtils.setSendIntervalTime(320L).setSamplingTime(320L).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                // The queued Integer is only a marker: every item leads to a sendData(true) of
                // whatever the presenter holds when the item is sent, so a late item still sends
                // the newest values.
                flashLightsPresenter.sendData(true);
                return o;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Removing every pending runnable stops the trigger animation from touching views after
        // the screen has closed.
        handler.removeCallbacksAndMessages(null);
        // Stops the send queue so its callback no longer calls the presenter once the activity is
        // gone.
        sendQueueUtils.destroy();
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        //设置色温最大最小值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SeekBar.setMin exists only from API 26. On older versions the change listener holds
            // the bar at the device minimum.
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        // The colour temperature bar works in hundreds of kelvin, e.g. a device range of 2700–6500
        // K gives a bar range of 27–65.
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);
        // The brightness bar's maximum is the device luminance value: 100 means whole percent
        // steps, any other value means steps of a tenth of a percent.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        int option;
        int mode;
        // isCentile depends only on luminance being exactly 100; it decides how brightness
        // progress is built, shown and sent everywhere else.
        if (lightDeviceBean.getLuminance() == 100) {
            isCentile = true;
        } else {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // In tenth-percent mode the stored whole and fractional parts are combined, e.g.
                // intValue 45 and pointValue 3 give progress 453, shown as 45.3%.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            option = groupBeanData.getFlashJson().getOption();
            isLightOn = groupBeanData.isSwitch();
            VBind.sbSpeed.setProgress(groupBeanData.getFlashJson().getSpeed());
            // The stored temperature is used as progress directly, so it is expected in hundreds
            // of kelvin like the bar.
            VBind.sbColorNum.setProgress(groupBeanData.getFlashJson().getTemp());
            colorHue = groupBeanData.getFlashJson().getHue();
            currentColor = groupBeanData.getFlashJson().getColorValue();
            mode = groupBeanData.getFlashJson().getMode();
            this.trigger = groupBeanData.getFlashJson().getTrigger();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }
            option = nodeBeanData.getFlashJson().getOption();
            isLightOn = nodeBeanData.isSwitch();
            VBind.sbSpeed.setProgress(nodeBeanData.getFlashJson().getSpeed());
            VBind.sbColorNum.setProgress(nodeBeanData.getFlashJson().getTemp());
            colorHue = nodeBeanData.getFlashJson().getHue();
            currentColor = nodeBeanData.getFlashJson().getColorValue();
            mode = nodeBeanData.getFlashJson().getMode();
            this.trigger = nodeBeanData.getFlashJson().getTrigger();
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            // Float division gives one decimal place, e.g. progress 453 shows as 45.3%.
            float v = (float) VBind.seekbarLight.getProgress() / 10;
            VBind.tvLightNum.setText(v + "%");

        }
        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress() * 100 + "K");
        // The colour util receives the value in hundreds of kelvin and returns a colour string
        // that Color.parseColor turns into the swatch colour.
        String colorTemperatureToRgb = HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress());
        int parseColor = Color.parseColor(colorTemperatureToRgb);
        VBind.ivColor.setBackgroundColor(parseColor);
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        VBind.ivHueColor.setBackgroundColor(currentColor);
        VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());
        // Option 0 shows the colour temperature panel; any other value shows the hue panel. The
        // tapped-mode handlers in onClick keep the same pairing.
        if (option == 0) {
            //色温
            VBind.tvCct.setSelected(true);
            VBind.lyColorNum.setVisibility(View.VISIBLE);
            VBind.lyHue.setVisibility(View.GONE);

        } else {
            //hsi
            VBind.tvHsi.setSelected(true);
            VBind.lyColorNum.setVisibility(View.GONE);
            VBind.lyHue.setVisibility(View.VISIBLE);
        }

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is app-wide static state, so this title switch shows the value left by
        // other screens, not a value stored on this group or node.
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
        if (mode == 0) {
            //单频闪
            VBind.tvFlash.setSelected(true);
        } else {
            //美频闪
            VBind.tvMeiFlash.setSelected(true);
        }
        if (trigger == 0) {
            VBind.lySpeed.setVisibility(View.VISIBLE);
            VBind.tvAuto.setSelected(true);
            VBind.flTrigger.setVisibility(View.GONE);
            VBind.ivShowAuto.setVisibility(View.VISIBLE);

        } else {
            VBind.lySpeed.setVisibility(View.GONE);
            VBind.tvHand.setSelected(true);
            VBind.flTrigger.setVisibility(View.VISIBLE);
            VBind.ivShowAuto.setVisibility(View.GONE);
            // A stored trigger of 2 means a manual flash was still marked as running; it is reset
            // to 1 so the screen opens in the plain manual state.
            if (trigger == 2) {
                if (flashLightsPresenter != null) {
                    flashLightsPresenter.changeTrigger(1);
                }
            }
        }
        // The auto-play icon follows the global switch: the dimming icon when it is on, the big
        // play icon when it is off.
        if (MineApp.isSwitch) {
            Glide.with(FlashLightsActivity.this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);
        } else {
            Glide.with(FlashLightsActivity.this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);

        }
        // The ring starts full so it reads as idle until a manual trigger restarts it from 0.
        VBind.circleProgress.setCurrent(100);
        Glide.with(FlashLightsActivity.this).load(R.mipmap.ic_trigger).into(VBind.ivShow);
        //只有1管灯的不需要切换1，2管
        if ("1".equals(lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.GONE);
        }

    }

    private void initEventInputDialog() {
        VBind.ivShowAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the ring, handler and icon to the presenter, which toggles automatic
                // playback with them.
                flashLightsPresenter.controlFXOnOff(VBind.circleProgress, handler, VBind.ivShowAuto);
            }
        });
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed dialog limited to 1–100, pre-filled with the speed text currently shown.
                final InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int i = 0;
                        try {
                            // Text that does not parse as a number shows the error toast and
                            // returns before dismiss, so the dialog stays open for another try.
                            i = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (i < 1 || i > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        } else {
                            // Setting progress triggers the speed bar listener, which updates the
                            // presenter and queues the send.
                            VBind.sbSpeed.setProgress(i);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog takes the range in hundreds of kelvin, so entering 56 means 5600 K.
                final InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.fiveSectionWord8), VBind.tvColorNum.getText().toString(), 0, lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int i = 0;
                        try {
                            i = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Uses the same bounds as the dialog; a value outside them keeps the
                        // dialog open with an error toast.
                        if (i < lightDeviceBean.getColorTemp().getMin() / 100 || i > lightDeviceBean.getColorTemp().getMax() / 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        } else {
                            VBind.sbColorNum.setProgress(i);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });


        VBind.tvColorHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hue dialog limited to 0–360 degrees.
                final InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(), 3, 0, 360);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int i = 0;
                        try {
                            i = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (i < 0 || i > 360) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        } else {
                            // Moves the colour bar to the new hue.
                            VBind.cbColor.setCurrentHue(i);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brightness entry is handled by a shared helper that gets isCentile so it can
                // scale input to the bar's whole-percent or tenth-percent steps.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
    }


    @Override
    protected void initEventAndData() {
        VBind.tvCct.setOnClickListener(this);
        VBind.tvHsi.setOnClickListener(this);

        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);

        VBind.ivSubColor.setOnClickListener(this);
        VBind.ivAddColor.setOnClickListener(this);

        VBind.ivSubHue.setOnClickListener(this);
        VBind.ivAddHue.setOnClickListener(this);

        VBind.tvFlash.setOnClickListener(this);
        VBind.tvMeiFlash.setOnClickListener(this);

        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);

        VBind.tvHand.setOnClickListener(this);
        VBind.tvAuto.setOnClickListener(this);

        VBind.flTrigger.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        initEventInputDialog();
        // Returns to the project screen; CLEAR_TOP removes the activities above it, and finish
        // runs the clean-up for this one.
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The presenter always gets brightness in tenths of a percent: 50% in percent mode
                // becomes 500, while tenth-percent progress such as 453 is passed as it is.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    // Passes false and leaves the actual send to the queue entry added below.
                    flashLightsPresenter.changeBrightness(progress * 10, false);
                } else {
                    float v = (float) progress / 10;
                    VBind.tvLightNum.setText(v + "%");
                    flashLightsPresenter.changeBrightness(progress, false);
                }
                //拖动过程中按采样间隔发送指令
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, queued entries are dropped and one more is added, so a send follows
                // the release and carries the final value.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Holds the bar at the device minimum, which matters on versions without setMin.
                // The nested setProgress calls this listener again with the minimum, and that call
                // passes the check and updates everything.
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    // Returning here keeps a below-minimum value from reaching the label, the
                    // swatch or the presenter.
                    return;
                }
                // Shown in kelvin, e.g. progress 56 gives 5600K.
                VBind.tvColorNum.setText(progress * 100 + "K");
                String colorTemperatureToRgb = HSBColorUtil.colorTemperatureToRgb(progress);
                int parseColor = Color.parseColor(colorTemperatureToRgb);
                VBind.ivColor.setBackgroundColor(parseColor);
                flashLightsPresenter.changeTemp(progress, false);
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

        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speed is shown and sent without scaling.
                VBind.tvSpeed.setText(progress + "");
                flashLightsPresenter.changeSpeed(progress, false);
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

        VBind.cbColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // The one-argument callback only records the colour; the hue label, swatch and
                // sends are handled by the two-argument callback.
                currentColor = color;
                Log.d("COLOR_INT", "颜色发生变化" + color);
            }

            @Override
            public void onColorChange(int color, int colorHue) {
                currentColor = color;
                // The hue field is qualified with the activity because the parameter has the same
                // name.
                FlashLightsActivity.this.colorHue = colorHue;
                VBind.tvColorHue.setText(FlashLightsActivity.this.colorHue + "°");

                Log.d("COLOR_INT", "颜色发生变化" + color + " colorHue:" + colorHue);
                VBind.ivHueColor.setBackgroundColor(currentColor);
                // Hue and RGB colour go to the presenter together so the HSI send matches the
                // swatch.
                flashLightsPresenter.changeHue(FlashLightsActivity.this.colorHue, currentColor, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onTouchStop(int color, int colorHue) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        // Back in the title bar finishes the activity so handler and queue clean-up run.
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped, so rapid tapping cannot fire
        // several toggles or sends.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) return;
        switch (v.getId()) {
            case R.id.tv_cct:
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                VBind.lyColorNum.setVisibility(View.VISIBLE);
                VBind.lyHue.setVisibility(View.GONE);
                // The presenter is given the new option with true here, while the sliders pass
                // false and rely on the queue.
                flashLightsPresenter.changeOption(0, true);
                break;
            case R.id.tv_hsi:
                VBind.tvCct.setSelected(false);
                VBind.tvHsi.setSelected(true);
                VBind.lyColorNum.setVisibility(View.GONE);
                VBind.lyHue.setVisibility(View.VISIBLE);
                flashLightsPresenter.changeOption(1, true);
                break;
            case R.id.tv_flash:
                VBind.tvFlash.setSelected(true);
                VBind.tvMeiFlash.setSelected(false);
                // Mode changes are sent at once with an explicit sendData call.
                flashLightsPresenter.changeMode(0);
                flashLightsPresenter.sendData(true);
                break;
            case R.id.tv_mei_flash:
                VBind.tvFlash.setSelected(false);
                VBind.tvMeiFlash.setSelected(true);
                flashLightsPresenter.changeMode(1);
                flashLightsPresenter.sendData(true);
                break;
            case R.id.fl_switch:
                // Flips the global switch shared with other screens, so the change outlasts this
                // activity.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    // Turning on restarts playback and sends only when automatic mode is selected;
                    // in manual mode it waits for a trigger tap.
                    if (VBind.tvAuto.isSelected()) {
                        showAutoAnimAndPlay();
                        flashLightsPresenter.sendData(true);
                    }
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                    // Switching off always goes through showAutoAnimAndPlay, which now takes its
                    // stop branch because the global switch is false.
                    showAutoAnimAndPlay();
                }
                flashLightsPresenter.changeLightSwitch(MineApp.isSwitch);


                break;

            case R.id.iv_light_check:
                // Toggles only the on/off value kept for this screen, separate from the global
                // title switch.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                flashLightsPresenter.changeLightSwitch(isLightOn);
                break;

            case R.id.iv_sub_light:
                // The +/- buttons only move the bars; the bar listeners do the label update,
                // presenter change and send. SeekBar keeps the value within its range.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);
                break;
            case R.id.iv_add_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);
                break;
            case R.id.iv_sub_hue:
                // Hue steps stay within 0–360, the same range the hue dialog accepts.
                if (colorHue > 0) {
                    colorHue = colorHue - 1;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");

                }
                break;
            case R.id.iv_add_hue:
                if (colorHue < 360) {
                    colorHue = colorHue + 1;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.tv_hand:
                // Manual mode stops playback, hides the speed slider, shows the trigger button and
                // sets trigger 1.
                flashLightsPresenter.setPlay(false);
                VBind.lySpeed.setVisibility(View.GONE);
                VBind.tvHand.setSelected(true);
                VBind.tvAuto.setSelected(false);
                VBind.flTrigger.setVisibility(View.VISIBLE);
                VBind.ivShowAuto.setVisibility(View.GONE);
                flashLightsPresenter.changeTrigger(1);
                break;
            case R.id.tv_auto:
                //已是自动状态时不重复切换
                if (!VBind.tvAuto.isSelected()) {
                    // Clears any running manual flash before switching to automatic with trigger
                    // 0.
                    flashLightsPresenter.setTriggerIng(false);
                    VBind.lySpeed.setVisibility(View.VISIBLE);
                    VBind.tvHand.setSelected(false);
                    VBind.tvAuto.setSelected(true);
                    VBind.flTrigger.setVisibility(View.GONE);
                    VBind.ivShowAuto.setVisibility(View.VISIBLE);
                    showAutoAnimAndPlay();
                    flashLightsPresenter.changeTrigger(0);
                }
                break;
            case R.id.fl_trigger:
                // Starts the one-shot animation and sends at once, so the flash matches the
                // animation.
                showAnimation();
                flashLightsPresenter.sendData(true);
                break;
            case R.id.iv_trigger:
                flashLightsPresenter.sendData(true);
                break;
        }
    }

    /**
     * 切换自动播放状态及图标
     */
    private void showAutoAnimAndPlay() {
        // Playback runs only when the global switch is on and automatic mode is selected; any
        // other case stops it and shows the play icon.
        if (MineApp.isSwitch && VBind.tvAuto.isSelected()) {
            flashLightsPresenter.setPlay(true);
            Glide.with(FlashLightsActivity.this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);

        } else {
            flashLightsPresenter.setPlay(false);
            Glide.with(FlashLightsActivity.this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);

        }
    }

    //播放过程中不允许重复点击
    void showAnimation() {
        // Marks the flash as running (trigger 2) and disables the trigger button until the 1500 ms
        // runnable turns it back on.
        flashLightsPresenter.changeTrigger(2);
        VBind.flTrigger.setEnabled(false);
        flashLightsPresenter.setTriggerIng(true);
        flashLightsPresenter.setPlay(true);
        // Clears the runnables of any earlier animation so two animations never advance the same
        // ring.
        handler.removeCallbacksAndMessages(null);
        currentValue = 0;
        VBind.circleProgress.setCurrent(currentValue);
        Glide.with(FlashLightsActivity.this).load(R.mipmap.fx_flash).into(VBind.ivShow);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //状态切回来
                Glide.with(FlashLightsActivity.this).load(R.mipmap.ic_trigger).into(VBind.ivShow);
                flashLightsPresenter.setTriggerIng(false);
                VBind.flTrigger.setEnabled(true);
                if (VBind.tvHand.isSelected()) {
                    flashLightsPresenter.setPlay(false);
                    flashLightsPresenter.changeTrigger(1);
                }

            }
        }, 1500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The ring advances 5 every 50 ms, so it goes from 0 to 100 in 20 steps, about
                // 1000 ms, ending before the 1500 ms reset.
                if (currentValue < 100) {
                    currentValue = currentValue + 5;
                    VBind.circleProgress.setCurrent(currentValue);
                    handler.postDelayed(this, 50);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }, 50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_lights;
    }
}
