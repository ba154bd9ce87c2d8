/*
 * Screen for editing a storm lighting effect on one mesh node or on a group, chosen by the
 * "isGroup" intent flag. initView first calls initData to load the device limits and the saved
 * node or group state from the intent, then sets every control from that state. initEventAndData
 * then wires the controls so that each change updates the presenter's state and adds an entry to a
 * SendQueueUtils started in initData. While a control is dragged, entries are added as sampled
 * entries; on release the queue is cleared and one final entry is added. Each entry the queue
 * releases makes the presenter send its current state. A shared Handler runs the manual-trigger
 * animation, and finish clears it and destroys the queue.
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
import com.lorreto.ble.mesh.databinding.ActivityStormlightBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.StormLightPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import kotlin.jvm.functions.Function1;

/**
 * Mode buttons, step buttons, the trigger button and the title switch all route through onClick;
 * seek bars and the hue ring use their own listeners.
 */
public class StormLightActivity extends BaseActivity<ActivityStormlightBinding> implements View.OnClickListener {


    /**
     * Device capability limits from the "lightparam" extra: the colour temperature range in
     * kelvin, the luminance scale and the light type.
     */
    LightDeviceBean lightDeviceBean;
    /**
     * Picks which of groupBeanData and nodeBeanData initData fills; the other one stays null, so
     * every read must branch on this flag.
     */
    boolean isGroup;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    /**
     * Per-device light switch, shown by ivLightCheck; it is separate from the app-wide
     * MineApp.isSwitch shown in the title bar.
     */
    boolean isLightOn = true;
    /**
     * colorHue is the ring angle, kept between 0 and 360 degrees, and currentColor is the colour
     * int the ring reports for that angle.
     */
    int colorHue, currentColor;
    StormLightPresenter stormLightPresenter;
    /**
     * Entries carry the value 1, but the callback ignores it; each released entry just triggers
     * one send of the presenter's current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Runs the trigger animation's delayed tasks; finish and showAnimation clear every pending
     * task at once.
     */
    Handler handler = new Handler();
    /**
     * 亮度控制条是否是 百分号
     */
    boolean isCentile = true;


    @Override
    protected void initView() {
        // Must come first: everything below reads lightDeviceBean and the node or group bean that
        // initData loads.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Colour temperature is kept in hundreds of kelvin, e.g. a 2700–6500 K device gives a
            // bar range of 27–65. SeekBar.setMin exists only from API 26; on older devices the
            // change listener holds the bar at the device minimum.
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        // The maximum is set on every API level, unlike the minimum above, so the bar's top end
        // always matches the device.
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);
        // The luminance value is the brightness bar's maximum. At 100, progress is whole percent;
        // for any other value progress is read as tenths of a percent, e.g. max 1000 with progress
        // 456 shows 45.6%.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) isCentile = false;
        int index = 0;
        int trigger = 0;
        if (isGroup) {
            // In tenths mode, progress is rebuilt from the saved integer and decimal parts:
            // integer 45 and point 6 give 45 * 10 + 6 = 456.
            if (isCentile) VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            else VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            // Option 0 opens the screen in CCT mode; any other value opens it in HSI mode.
            index = groupBeanData.getBombJson().getOption();
            isLightOn = groupBeanData.isSwitch();
            VBind.sbSpeed.setProgress(groupBeanData.getBombJson().getSpeed());
            // The saved temperature is already in hundreds of kelvin, the bar's unit, so it is
            // applied without conversion.
            VBind.sbColorNum.setProgress(groupBeanData.getBombJson().getTemp());
            colorHue = groupBeanData.getBombJson().getHue();
            currentColor = groupBeanData.getBombJson().getColorValue();
            trigger = groupBeanData.getBombJson().getTrigger();
            VBind.sbEmber.setProgress(groupBeanData.getBombJson().getEmber());
        } else {
            if (isCentile) VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            else VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            index = nodeBeanData.getBombJson().getOption();
            isLightOn = nodeBeanData.isSwitch();
            VBind.sbSpeed.setProgress(nodeBeanData.getBombJson().getSpeed());
            VBind.sbColorNum.setProgress(nodeBeanData.getBombJson().getTemp());
            colorHue = nodeBeanData.getBombJson().getHue();
            currentColor = nodeBeanData.getBombJson().getColorValue();
            trigger = nodeBeanData.getBombJson().getTrigger();
            VBind.sbEmber.setProgress(nodeBeanData.getBombJson().getEmber());
        }

        // The label follows the same scale as the bar: 45 shows "45%" in percent mode, and 456 /
        // 10f shows "45.6%" in tenths mode.
        if (isCentile) VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        else VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");

        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress() * 100 + "K");
        VBind.tvEmber.setText(VBind.sbEmber.getProgress() + "");
        // colorTemperatureToRgb takes the bar value in hundreds of kelvin and returns a colour
        // string for Color.parseColor, which throws IllegalArgumentException if the string cannot
        // be parsed.
        int colorValue = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress()));
        VBind.ivColor.setBackgroundColor(colorValue);
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");


        // 设置色环
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        VBind.ivHueColor.setBackgroundColor(currentColor);

        // Only one of the temperature row and the hue row is visible at a time, matching the
        // selected mode tab.
        if (index == 0) {
            VBind.tvCct.setSelected(true);
            VBind.lyColorNum.setVisibility(View.VISIBLE);
            VBind.lyHue.setVisibility(View.GONE);
        } else {
            VBind.tvHsi.setSelected(true);
            VBind.lyColorNum.setVisibility(View.GONE);
            VBind.lyHue.setVisibility(View.VISIBLE);
        }

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // The title switch shows the app-wide MineApp.isSwitch flag, not this device's isLightOn.
        if (MineApp.isSwitch) VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        else VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);

        if (isLightOn) VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        else VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);

        // Trigger 0 shows the auto playback image. Any other value selects manual mode, shows the
        // trigger button and hides the speed row.
        if (trigger == 0) {
            VBind.tvAuto.setSelected(true);
            VBind.flTrigger.setVisibility(View.GONE);
            VBind.ivShowAuto.setVisibility(View.VISIBLE);
        } else {
            VBind.tvHand.setSelected(true);
            VBind.flTrigger.setVisibility(View.VISIBLE);
            VBind.ivShowAuto.setVisibility(View.GONE);
            VBind.lySpeed.setVisibility(View.GONE);
            // 触发中的状态修正为手动
            if (trigger == 2) {
                // The presenter is already created in initData, so this check never skips the call
                // here.
                if (stormLightPresenter != null) {
                    stormLightPresenter.changeTrigger(1);
                }
            }
        }
        // With the app-wide switch on, the auto view shows the playing animation; otherwise it
        // shows the static image.
        if (MineApp.isSwitch) {
            // 展示动画
            Glide.with(this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);
        } else {
            // 显示光柱
            Glide.with(this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);
        }
        // Starts the trigger ring full, so it reads as idle until showAnimation resets it to 0.
        VBind.circleProgress.setCurrent(100);

        Glide.with(this).load(R.mipmap.ic_trigger).into(VBind.ivShow);

        // For light type "1" the light-type row is hidden; the mode chosen above is still applied.
        if ("1".equals(lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // These extras are read without null checks, so a missing "lightparam" or "data" extra
        // fails later at its first use in initView.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) groupBeanData = getIntent().getParcelableExtra("data");
        else nodeBeanData = getIntent().getParcelableExtra("data");
        // The presenter receives both beans, and only the one selected by isGroup is non-null.
        stormLightPresenter = new StormLightPresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the loaded state once as soon as the screen opens, before any control is touched.
        stormLightPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both the send interval and the sampling time are 320 ms, so a drag produces at most
        // roughly three sends per second. The callback returns its input unchanged.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                stormLightPresenter.sendData(true);
                return o;
            }
        });
    }

    @Override
    public void finish() {
        // Every exit path goes through here: pressBack and the device-list button both call
        // finish. Clearing the handler and destroying the queue stops animation steps and sends
        // once the screen has closed.
        super.finish();
        handler.removeCallbacksAndMessages(null);
        sendQueueUtils.destroy();
    }

    /**
     * Each dialog follows the same steps: parse an integer, check its range, then on success set
     * the control. Setting the control fires its listener, which updates the label, the presenter
     * and the queue. Text that is not a number, or a number out of range, shows a toast and leaves
     * the dialog open.
     */
    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(v -> {
            // The dialog is seeded with the label's current text, so editing starts from the shown
            // value.
            InputValueDialog firstDialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(),
                    3, 1, 100);
            firstDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    firstDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String valueStr = firstDialog.getInputName();
                    int value = 0;
                    try {
                        value = Integer.parseInt(valueStr);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }
                    // The range check matches the speed bar's 1–100 range, so an accepted value is
                    // never clamped by setProgress.
                    if (value >= 1 && value <= 100) {
                        // setProgress fires onProgressChanged, which queues a sampled send just as
                        // a drag step does.
                        VBind.sbSpeed.setProgress(value);
                        firstDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            firstDialog.setCanceledOnTouchOutside(true);
            firstDialog.show();
        });

        VBind.tvEmber.setOnClickListener(v -> {
            InputValueDialog firstDialog = new InputValueDialog(mContext, getString(R.string.light_word57), VBind.tvEmber.getText().toString(),
                    3, 1, 100);
            firstDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    firstDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String valueStr = firstDialog.getInputName();
                    int value = 0;
                    try {
                        value = Integer.parseInt(valueStr);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }
                    if (value >= 1 && value <= 100) {
                        VBind.sbEmber.setProgress(value);
                        firstDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            firstDialog.setCanceledOnTouchOutside(true);
            firstDialog.show();
        });

        VBind.tvColorNum.setOnClickListener(v -> {
            // The seed text carries the "K" suffix, e.g. "4500K", while the accepted input is in
            // hundreds of kelvin, so a user types 45 for 4500 K.
            InputValueDialog firstDialog = new InputValueDialog(mContext, getString(R.string.fiveSectionWord8), VBind.tvColorNum.getText().toString(),
                    0, lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
            firstDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    firstDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String valueStr = firstDialog.getInputName();
                    int value = 0;
                    try {
                        value = Integer.parseInt(valueStr);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }
                    // For a device rated 2700–6500 K, inputs 27 to 65 are accepted, and a typed
                    // 4500 is rejected.
                    if (value >= lightDeviceBean.getColorTemp().getMin() / 100 && value <= lightDeviceBean.getColorTemp().getMax() / 100) {
                        VBind.sbColorNum.setProgress(value);
                        firstDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            firstDialog.setCanceledOnTouchOutside(true);
            firstDialog.show();
        });

        // The seed text ends with the degree sign taken from tvColorHue.
        VBind.tvColorHue.setOnClickListener(v -> {
            // 输入色相
            InputValueDialog firstDialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(),
                    3, 0, 360);
            firstDialog.setOnListener(new InputValueDialog.ClickListener() {
                @Override
                public void cancle() {
                    firstDialog.dismiss();
                }

                @Override
                public void confirm() {
                    String valueStr = firstDialog.getInputName();
                    int value = 0;
                    try {
                        value = Integer.parseInt(valueStr);
                    } catch (Exception e) {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        return;
                    }
                    if (value >= 0 && value <= 360) {
                        // Only the ring is set here; colorHue, the label and the send are updated
                        // only if the ring reports the change through its listener.
                        VBind.cbColor.setCurrentHue(value);
                        firstDialog.dismiss();
                    } else {
                        ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                    }
                }
            });
            firstDialog.setCanceledOnTouchOutside(true);
            firstDialog.show();
        });

        // Brightness input is handed to ToolUtil together with isCentile, so the typed value is
        // read on the same percent or tenths scale as the bar.
        VBind.tvLightNum.setOnClickListener(v -> ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum));
    }

    @Override
    protected void initEventAndData() {
        // Each of these taps is debounced inside onClick by the fast-click check.
        VBind.tvCct.setOnClickListener(this);
        VBind.tvHsi.setOnClickListener(this);
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubColor.setOnClickListener(this);
        VBind.ivAddColor.setOnClickListener(this);
        VBind.ivSubHue.setOnClickListener(this);
        VBind.ivAddHue.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);

        VBind.tvHand.setOnClickListener(this);
        VBind.tvAuto.setOnClickListener(this);

        VBind.ivSubEmber.setOnClickListener(this);
        VBind.ivAddEmber.setOnClickListener(this);

        VBind.flTrigger.setOnClickListener(this);

        VBind.inTitle.flSwitch.setOnClickListener(this);

        // Tapping the auto preview passes the progress ring, the handler and the preview image to
        // the presenter to toggle playback.
        VBind.ivShowAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stormLightPresenter.controlFXOnOff(VBind.circleProgress, handler, VBind.ivShowAuto);
            }
        });
        initEventInputDialog();

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings back an existing ProjectActivity instead of stacking a new one,
                // and finish then clears this screen's handler and queue.
                Intent intent = new Intent(mContext, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The presenter always gets brightness in tenths of a percent: 45 in percent mode
                // becomes 450, while tenths-mode progress is already in that unit.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    stormLightPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    stormLightPresenter.changeBrightness(progress, false);
                }
                // Intermediate positions are only sampled, so fast drags do not flood the mesh
                // with one send per step.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing first drops pending sampled entries, so the final position is sent
                // exactly once, after the drag ends.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This clamp keeps the device minimum on APIs without setMin. With a 2700 K
                // minimum, progress 10 is pushed back to 27; that re-enters this listener with 27,
                // and the early return stops the out-of-range value from being shown or sent.
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    return;
                }
                VBind.tvColorNum.setText(progress * 100 + "K");
                int colorValue = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(progress));
                VBind.ivColor.setBackgroundColor(colorValue);
                // The temperature goes to the presenter in hundreds of kelvin, the same unit the
                // bar uses.
                stormLightPresenter.changeTemp(progress, false);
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
                VBind.tvSpeed.setText(progress + "");
                stormLightPresenter.changeSpeed(progress, false);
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

        // The one-argument callback only records the colour, with no label update or send. The
        // two-argument callback updates the hue, label, swatch and presenter and queues a sampled
        // send.
        VBind.cbColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int colorValue) {
                currentColor = colorValue;
                Log.d("COLOR_INT", "颜色发生变化" + colorValue);
            }

            @Override
            public void onColorChange(int colorValue, int hue) {
                currentColor = colorValue;
                colorHue = hue;
                VBind.tvColorHue.setText(colorHue + "°");
                Log.d("COLOR_INT", "颜色发生变化" + colorValue + " colorHue:" + colorHue);
                VBind.ivHueColor.setBackgroundColor(currentColor);
                stormLightPresenter.changeHue(colorHue, currentColor, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onTouchStop(int colorVal, int currentAngle) {
                // Touch release on the ring works like a seek bar release: pending samples are
                // dropped and one final send is queued.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbEmber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvEmber.setText(progress + "");
                stormLightPresenter.changeEmber(progress, false);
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

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps that come within CLICK_SPACE_TIME of the previous tap are dropped, including
        // repeated taps on the step buttons.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) return;
        switch (v.getId()) {
            case R.id.tv_auto:
                // Runs only when auto is not already selected. tvAuto must be selected before
                // showAutoAnimAndPlay, because that method reads the selection to decide whether
                // to play.
                if (!VBind.tvAuto.isSelected()) {
                    stormLightPresenter.setTriggerIng(false);
                    VBind.tvHand.setSelected(false);
                    VBind.tvAuto.setSelected(true);
                    VBind.flTrigger.setVisibility(View.GONE);
                    VBind.ivShowAuto.setVisibility(View.VISIBLE);
                    VBind.lySpeed.setVisibility(View.VISIBLE);
                    showAutoAnimAndPlay();
                    stormLightPresenter.changeTrigger(0);
                }
                break;
            case R.id.tv_hand:
                // Unlike auto, this branch runs even when manual is already selected, so it stops
                // playback and sends trigger 1 again.
                stormLightPresenter.setPlay(false);
                VBind.tvHand.setSelected(true);
                VBind.tvAuto.setSelected(false);
                VBind.flTrigger.setVisibility(View.VISIBLE);
                VBind.ivShowAuto.setVisibility(View.GONE);
                VBind.lySpeed.setVisibility(View.GONE);
                stormLightPresenter.changeTrigger(1);
                break;
            case R.id.tv_cct:
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                VBind.lyColorNum.setVisibility(View.VISIBLE);
                VBind.lyHue.setVisibility(View.GONE);
                // A mode change is sent right away through sendData instead of going through the
                // sampled queue.
                stormLightPresenter.changeOption(0);
                stormLightPresenter.sendData(true);
                break;
            case R.id.tv_hsi:
                VBind.tvCct.setSelected(false);
                VBind.tvHsi.setSelected(true);
                VBind.lyColorNum.setVisibility(View.GONE);
                VBind.lyHue.setVisibility(View.VISIBLE);
                // The ring is set back to the stored hue before the HSI state is sent.
                VBind.cbColor.setCurrentHue(colorHue);
                stormLightPresenter.changeOption(1);
                stormLightPresenter.sendData(true);
                break;
            case R.id.fl_switch:
                // MineApp.isSwitch is static and app-wide. It is flipped before
                // showAutoAnimAndPlay, which reads it.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    if (VBind.tvAuto.isSelected()) {
                        // 展示动画
                        showAutoAnimAndPlay();
                        // Only turning the switch on while in auto mode sends here directly; the
                        // other cases rely on changeLightSwitch below.
                        stormLightPresenter.sendData(true);
                    }
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                    // 显示光柱
                    showAutoAnimAndPlay();
                }
                stormLightPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.iv_trigger:
                stormLightPresenter.sendData(true);
                break;
            case R.id.iv_sub_light:
                // Step buttons only move the bar; the bar's listener handles the label, the
                // presenter and the queued send. setProgress clamps at the bar's ends, and below
                // API 26 the temperature listener enforces the device minimum.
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
                // 控制环色相，从0-360
                if (colorHue > 0) {
                    colorHue = colorHue - 1;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_add_hue:
                // 控制环色相，从0-360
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
            case R.id.iv_sub_ember:
                VBind.sbEmber.setProgress(VBind.sbEmber.getProgress() - 1);
                break;
            case R.id.iv_add_ember:
                VBind.sbEmber.setProgress(VBind.sbEmber.getProgress() + 1);
                break;
            case R.id.fl_trigger:
                // The animation starts and sets trigger 2 in the presenter before this immediate
                // send, so the sent state carries the triggering value.
                showAnimation();
                stormLightPresenter.sendData(true);
                break;
            case R.id.iv_light_check:
                // This toggles only this device's light; the title switch flag is left unchanged.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                stormLightPresenter.changeLightSwitch(isLightOn);
                break;
        }
    }

    private void showAutoAnimAndPlay() {
        // Playback runs only when the app-wide switch is on and auto mode is selected. Any other
        // combination stops playback and shows the static image.
        if (MineApp.isSwitch && VBind.tvAuto.isSelected()) {
            stormLightPresenter.setPlay(true);
            Glide.with(this).load(R.mipmap.ic_play_dimming).into(VBind.ivShowAuto);
        } else {
            stormLightPresenter.setPlay(false);
            Glide.with(this).load(R.mipmap.light_play_big).into(VBind.ivShowAuto);
        }
    }

    /**
     * Fill level, from 0 to 100, of the trigger ring animation; it is shared between showAnimation
     * and its repeating task.
     */
    int currentValue;

    void showAnimation() {
        // The button is disabled for the whole effect, so taps during the 1500 ms window do not
        // restart it.
        stormLightPresenter.changeTrigger(2);
        VBind.flTrigger.setEnabled(false);
        stormLightPresenter.setTriggerIng(true);
        stormLightPresenter.setPlay(true);
        // Drops tasks from an earlier trigger, so two fill counters never run at once and an old
        // restore task cannot end the new effect early.
        handler.removeCallbacksAndMessages(null);
        currentValue = 0;
        VBind.circleProgress.setCurrent(currentValue);
        Glide.with(StormLightActivity.this).load(R.mipmap.fx_storm).into(VBind.ivShow);
        //1.5秒后切换回之前的状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(StormLightActivity.this).load(R.mipmap.ic_trigger).into(VBind.ivShow);
                stormLightPresenter.setTriggerIng(false);
                VBind.flTrigger.setEnabled(true);
                // Playback is stopped and trigger reset to 1 only if manual is still selected; if
                // the user switched to auto during the effect, auto playback is kept.
                if (VBind.tvHand.isSelected()) {
                    stormLightPresenter.setPlay(false);
                    stormLightPresenter.changeTrigger(1);
                }
            }
        }, 1500);
        // The ring fills by 5 every 50 ms, which takes 20 steps or about 1000 ms to reach 100,
        // before the 1500 ms restore. Each step reposts the same task until the fill reaches 100.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // The layout inflated into the ActivityStormlightBinding that the VBind calls use.
        return R.layout.activity_stormlight;
    }
}
