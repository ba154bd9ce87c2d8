/*
 * Lets the user adjust a color-cycle light effect for either one mesh node or a group, with
 * controls for brightness, cycle speed and saturation. The effect's switch, a global master switch
 * and a play/animation trigger are also here. initView reads the target and light parameters from
 * the launching Intent and builds the presenter and send queue, then fills the controls. Each
 * control change goes to ColorCyclePresenter, which updates its state, and a sampled request is
 * queued in SendQueueUtils. The queue's callback sends the presenter's current parameters, so a
 * fast drag produces a limited number of sends instead of one per progress step.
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
import com.lorreto.ble.mesh.databinding.ActivityColorCycleBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.ColorCyclePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

/**
 * Every value change, whether from a drag, a +/- button or a typed value, ends up in a SeekBar's
 * onProgressChanged. That callback is the single place that updates the label, updates the
 * presenter and schedules a send.
 */
public class ColorCycleActivity extends BaseActivity<ActivityColorCycleBinding> implements View.OnClickListener {

    /**
     * Local on/off state of this effect, loaded from the node or group in initView and flipped by
     * the light-check button.
     */
    boolean isLightOn = true;
    NodeBean nodeBeanData;
    GroupBean groupBeanData;
    /**
     * Chooses whether groupBeanData or nodeBeanData holds the target. Only the chosen one is
     * filled from the Intent; the other stays null.
     */
    boolean isGroup;
    ColorCyclePresenter colorCyclePresenter;
    /**
     * Shared with the presenter's play animation; onDestroy clears its pending callbacks.
     */
    Handler handler = new Handler();
    /**
     * True when the device's luminance maximum is exactly 100, so progress is a whole percent.
     * Otherwise progress counts tenths of a percent.
     */
    boolean isCentile = true;
    LightDeviceBean lightDeviceBean;
    SendQueueUtils<Integer> sendQueueUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_cycle;
    }

    /**
     * The listeners call colorCyclePresenter and sendQueueUtils, so both must already exist.
     * initView creates them through initData.
     */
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

        // Starts the play animation at once if the trigger is already shown by the layout.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            colorCyclePresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorCyclePresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入项目页
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP removes activities above an existing ProjectActivity in the task. This
                // screen is then finished explicitly as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // In percent mode the presenter receives tenths. For example, progress 45 shows
                // "45%" and sends 450. In tenths mode, progress 456 shows "45.6%" and sends 456
                // unchanged.
                if (isCentile) {
                    VBind.tvLightNum.setText(i + "%");
                    colorCyclePresenter.changeBrightness(i * 10, false);
                } else {
                    VBind.tvLightNum.setText(i / 10f + "%");
                    colorCyclePresenter.changeBrightness(i, false);
                }
                // Called during the drag and also for programmatic setProgress calls. The queue
                // samples these requests rather than sending each one.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled entries are dropped and one final entry is queued,
                // so the last value is sent after the drag ends.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        // Speed follows the same pattern as brightness, without the percent scaling: progress is
        // passed to changeSpeed as is.
        VBind.sbColorSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSpeed.setText(i + "");
                colorCyclePresenter.changeSpeed(i, false);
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

        // Saturation progress is passed straight to changeSat and shown as a percent.
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSaturation.setText(i + "%");
                colorCyclePresenter.changeSat(i, false);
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

    /**
     * Tapping a value label opens an input dialog. A valid entry is applied through setProgress,
     * which runs the matching SeekBar listener and sends the value.
     */
    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String trim = dialog.getInputName();
                        int speed = 0;
                        try {
                            // Non-numeric input shows a toast and returns before dismiss, so the
                            // dialog stays open for another try.
                            speed = Integer.parseInt(trim);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Speed accepts 1 to 100 and saturation below accepts 0 to 100. Values
                        // outside the range are rejected the same way as unparsable text.
                        if (speed < 1 || speed > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbColorSpeed.setProgress(speed);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        VBind.tvSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvSaturation.getText().toString(), 3, 0, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String trim = dialog.getInputName();
                        int saturation = 0;
                        try {
                            saturation = Integer.parseInt(trim);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (saturation < 0 || saturation > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbSaturation.setProgress(saturation);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness input is delegated to ToolUtil, which gets the mode flag, the SeekBar
                // and the label so it can handle both percent and tenths scales.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
    }

    /**
     * initData must run first, because every later line reads lightDeviceBean or the node or group
     * bean.
     */
    @Override
    protected void initView() {
        initData();
        String headText = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(headText);
        // The bar's maximum is the device luminance, so a device reporting 100 uses whole percent
        // steps. Any other maximum turns on tenths mode below.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }

        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // Rebuilds tenths from the stored integer and fractional parts. For example,
                // intValue 45 with pointValue 6 gives progress 456, shown as "45.6%".
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbColorSpeed.setProgress(groupBeanData.getRgbCycleJson().getSpeed());
            VBind.sbSaturation.setProgress(groupBeanData.getRgbCycleJson().getSat());
            isLightOn = groupBeanData.isSwitch();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbColorSpeed.setProgress(nodeBeanData.getRgbCycleJson().getSpeed());
            VBind.sbSaturation.setProgress(nodeBeanData.getRgbCycleJson().getSat());
            isLightOn = nodeBeanData.isSwitch();
        }

        // Labels are filled from the bars' progress after setProgress, so they show the value the
        // SeekBar actually accepted.
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }

        VBind.tvSpeed.setText(VBind.sbColorSpeed.getProgress() + "");
        VBind.tvSaturation.setText(VBind.sbSaturation.getProgress() + "%");


        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is a static shared across the app, so this icon shows the master state
        // as other screens left it.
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

    }

    private void initData() {
        // Expects the extras "lightparam", "isGroup" and "data", with the type of "data" matching
        // the isGroup flag.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        // Both beans are passed, and one of them is null. The presenter picks the target with
        // isGroup.
        colorCyclePresenter = new ColorCyclePresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the current parameters once when the screen opens, before any control is touched.
        colorCyclePresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both the send interval and the sampling time are set to 320. Each item the queue
        // releases makes the presenter send its full current state, so the Integer payload 1 only
        // marks that a send is wanted.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                colorCyclePresenter.sendData(true);
                return o;
            }
        });
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so its callback no longer sends through the presenter after the screen
        // is gone.
        sendQueueUtils.destroy();
        // A null token removes every pending callback and message, including any posted by the
        // presenter's animation.
        handler.removeCallbacksAndMessages(null);
    }

    public void pressBack() {
        finish();
    }

    /**
     * Handles the switch, +/- buttons and master switch. Clicks closer together than
     * CLICK_SPACE_TIME are dropped.
     */
    @Override
    public void onClick(View v) {
        //防止快速重复点击
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) return;
        switch (v.getId()) {
            // 灯光开关
            case R.id.iv_light_check:
                // Only this effect's switch changes here. The icon is updated first, then the new
                // state is sent.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                colorCyclePresenter.changeLightSwitch(isLightOn);
                break;
            // 总开关
            case R.id.fl_switch:
                // When the master switch turns on, the current effect parameters are sent again.
                // In both directions the new switch state is then sent.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    //开启时重新发送当前参数
                    colorCyclePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                //发送开关状态
                colorCyclePresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            //亮度-
            case R.id.iv_sub_light:
                // Steps go through setProgress, which keeps the value within the bar's range. The
                // listener sends through sampling only, because onStopTrackingTouch is not called
                // for button steps.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            //亮度+
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);

                break;
            //速度-
            case R.id.iv_sub_speed:
                VBind.sbColorSpeed.setProgress(VBind.sbColorSpeed.getProgress() - 1);
                break;
            //速度+
            case R.id.iv_add_speed:
                VBind.sbColorSpeed.setProgress(VBind.sbColorSpeed.getProgress() + 1);
                break;
            //饱和度-
            case R.id.iv_sub_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() - 1);
                break;
            //饱和度+
            case R.id.iv_add_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() + 1);

                break;
        }
    }
}
