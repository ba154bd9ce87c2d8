/*
 * Screen for editing a light's SOS effect, for either a group or a single node: brightness, colour
 * temperature (CCT) or hue (HSI), and two on/off switches. initView first calls initData, which
 * reads the intent extras and creates the presenter and a throttled send queue. It then loads the
 * stored values into the seek bars and labels. Each control pushes its new value into the
 * presenter and then adds an entry to the queue, whose consumer calls sosPresenter.sendData(true).
 * While dragging, entries are added by sampling; on release the queue is cleared and one final
 * entry is added. onDestroy stops the queue and clears the handler's callbacks.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivitySosBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.SOSPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

public class SOSActivity extends BaseActivity<ActivitySosBinding> implements View.OnClickListener {
    /**
     * Per-effect light switch, loaded from the group or node's isSwitch and toggled by
     * iv_light_check. It is separate from the app-wide MineApp.isSwitch shown in the title bar.
     */
    boolean isLightOn = true;

    LightDeviceBean lightDeviceBean;

    GroupBean groupBean;

    NodeBean nodeBean;
    /**
     * Chooses which of groupBean and nodeBean initData fills; the other one stays null.
     */
    boolean isGroup;

    SOSPresenter sosPresenter;
    /**
     * The queued Integer is never read: the consumer ignores it and resends the presenter's
     * current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Shared with the presenter for the play animation; its callbacks are removed in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Hue in degrees, kept between 0 and 360 by the hue buttons and the hue input dialog;
     * currentColor is the colour int picked for that hue.
     */
    int colorHue;
    int currentColor;
    /**
     * True only when the device's luminance maximum is exactly 100, so the brightness bar moves in
     * whole percent. Otherwise the bar holds tenths of a percent: with a maximum of 1000, progress
     * 505 shows as 50.5%.
     */
    boolean isCentile = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        if (Build.VERSION.SDK_INT >= 26) {
            // SeekBar.setMin exists only from API 26. On older devices the minimum stays 0, so the
            // change listener holds the bar at the device's lowest temperature.
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        // Colour temperature is kept in Kelvin, but the bar works in hundreds of Kelvin: a maximum
        // of 6500 gives a bar maximum of 65, and progress 32 is shown as 3200K.
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        int fxOption;
        // In the non-centile case the stored intensity is split into a whole part and a tenth:
        // intValue 50 and pointValue 5 give progress 505.
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                //亮度
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue() * 10 + groupBean.getIntensityJson().getPointValue());
            }
            fxOption = groupBean.getSosJson().getOption();
            isLightOn=groupBean.isSwitch();
            // The stored temperature goes straight into the bar, so it is held in the same
            // hundred-Kelvin units.
            VBind.sbColorNum.setProgress( groupBean.getSosJson().getTemp());
            colorHue = groupBean.getSosJson().getHue();
            currentColor = groupBean.getSosJson().getColorValue();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue());
            } else {
                //亮度
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue() * 10 + nodeBean.getIntensityJson().getPointValue());
            }
            fxOption = nodeBean.getSosJson().getOption();
            isLightOn=nodeBean.isSwitch();
            VBind.sbColorNum.setProgress( nodeBean.getSosJson().getTemp());
            colorHue = nodeBean.getSosJson().getHue();
            currentColor = nodeBean.getSosJson().getColorValue();
        }
        if (isCentile)
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        else
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress()*100 + "K");
        // The swatch colour comes from the bar value through HSBColorUtil's colour string, which
        // Color.parseColor turns into a colour int.
        int colorInt = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress()));
        VBind.ivColor.setBackgroundColor(colorInt);
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        VBind.ivHueColor.setBackgroundColor(currentColor);
        // Option 0 shows the CCT panel; any other value shows the HSI hue panel.
        if (fxOption==0){
            VBind.tvCct.setSelected(true);
            VBind.tvHsi.setSelected(false);
            VBind.lyColorNum.setVisibility(View.VISIBLE);
            VBind.lyHue.setVisibility(View.GONE);
        }else{
            VBind.tvCct.setSelected(false);
            VBind.tvHsi.setSelected(true);
            VBind.lyColorNum.setVisibility(View.GONE);
            VBind.lyHue.setVisibility(View.VISIBLE);
        }
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is static app-wide state, so the title switch shows whatever another
        // screen last left it at.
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
        // A light type of "1" hides the lyLightType section.
        if ("1".equals(lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.GONE);
        }
    }

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBean = getIntent().getParcelableExtra("data");
        } else {
            nodeBean = getIntent().getParcelableExtra("data");
        }
        // The presenter receives both beans, one of them null, and uses isGroup to pick one. The
        // current state is sent once as soon as the presenter exists.
        sosPresenter = new SOSPresenter(isGroup, groupBean, nodeBean);
        sosPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Sends are spaced at least 320 ms apart and samples are taken every 320 ms, which limits
        // how often a drag sends commands.
        sendQueueUtils.setSendIntervalTime(320L)
                .setSamplingTime(320L)
                .start(data -> {
                    sosPresenter.sendData(true);
                    return data;
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue here keeps its consumer from calling the presenter after the screen
        // is gone.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void initEventInputDialog(){
        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is expected in hundreds of Kelvin, with the same bounds as the bar; for
                // example, 32 means 3200K.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.fiveSectionWord8),
                        VBind.tvColorNum.getText().toString(), 0, lightDeviceBean.getColorTemp().getMin() / 100,
                        lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String name = dialog.getInputName();
                        int colorTemp;
                        try {
                             // Text that isn't a number shows a toast and leaves the dialog open
                             // for another try.
                             colorTemp = Integer.parseInt(name);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (colorTemp >= lightDeviceBean.getColorTemp().getMin() / 100&&colorTemp <= lightDeviceBean.getColorTemp().getMax() / 100) {
                            // Setting the bar fires its change listener, which updates the label
                            // and swatch, tells the presenter and queues a send.
                            VBind.sbColorNum.setProgress( colorTemp);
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
        VBind.tvColorHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word33),
                        VBind.tvColorHue.getText().toString(), 3, 0,
                        360);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String name = dialog.getInputName();
                        int colorTemp;
                        try {
                            colorTemp = Integer.parseInt(name);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Accepts 0 through 360 inclusive; out-of-range values show a toast and
                        // keep the dialog open.
                        if (colorTemp >= 0 && colorTemp <= 360) {
                            VBind.cbColor.setCurrentHue(colorTemp);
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
                // Brightness entry is handed to ToolUtil, which receives the bar, the label and
                // the centile mode.
                ToolUtil.getInstance().lightInputDialog(mContext,isCentile, VBind.seekbarLight, VBind.tvLightNum);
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
        VBind.inTitle.flSwitch.setOnClickListener(this);

        // If the trigger frame is already visible, the presenter starts its progress animation
        // right away on the shared handler.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            sosPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sosPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP goes back to an existing ProjectActivity in the task, dropping the
                // activities above it; this screen also finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    // In centile mode the value is scaled by 10 so the presenter always receives
                    // tenths of a percent: 50% is sent as 500. In the other mode the bar already
                    // holds tenths.
                    sosPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    sosPresenter.changeBrightness(progress, false);
                }
                // fromUser is ignored, so changes made in code (the +/- buttons, the input dialog)
                // also queue a sampled send.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dropping the pending samples and adding one entry makes sure the last position
                // on release is sent.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                // Before API 26 the bar can go below the device minimum. Resetting it re-enters
                // this listener with minTemp, and the return keeps the out-of-range value from
                // reaching the presenter.
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    return;
                }
                VBind.tvColorNum.setText(progress * 100 + "K");
                int colorInt = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(progress));
                VBind.ivColor.setBackgroundColor(colorInt);
                sosPresenter.changeTemp(progress, false);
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
                // This callback only records the colour; it doesn't tell the presenter or queue a
                // send.
                currentColor = color;
                Log.d("COLOR_INT", "颜色发生变化" + color);
            }

            @Override
            public void onColorChange(int colorInt, int colorHue) {
                currentColor = colorInt;
                SOSActivity.this.colorHue = colorHue;
                VBind.tvColorHue.setText(SOSActivity.this.colorHue + "°");
                VBind.ivHueColor.setBackgroundColor(currentColor);
                Log.d("COLOR_INT", "颜色发生变化" + colorInt + " colorHue:" + colorHue);
                // Hue and colour are sent together, so the device gets both the angle and the
                // resulting colour.
                sosPresenter.changeHue(SOSActivity.this.colorHue, currentColor, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onTouchStop(int colorInt, int colorHue) {
                // Same release handling as the seek bars: clear the samples, then queue one final
                // send.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
    }

    /**
     * Back just closes this screen; the result is not returned.
     */
    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        //多次点击
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        //亮度开关等
        switch (v.getId()) {
            case R.id.fl_switch: {
                // Flips the app-wide switch. When turning it on, the full current state is sent
                // first, before the switch command.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    sosPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                sosPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            }
            case R.id.tv_cct: {
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                VBind.lyColorNum.setVisibility(View.VISIBLE);
                VBind.lyHue.setVisibility(View.GONE);
                // 0 selects CCT and 1 selects HSI, matching the fxOption values read in initView.
                sosPresenter.changeOption(0, true);
                break;
            }
            case R.id.tv_hsi: {
                VBind.tvCct.setSelected(false);
                VBind.tvHsi.setSelected(true);
                VBind.lyColorNum.setVisibility(View.GONE);
                VBind.lyHue.setVisibility(View.VISIBLE);
                sosPresenter.changeOption(1, true);
                break;
            }
            case R.id.iv_light_check: {
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                sosPresenter.changeLightSwitch(isLightOn);
                break;
            }
            case R.id.iv_sub_light: {
                // The step goes through the bar's change listener, which updates the label and
                // queues the send. SeekBar holds the value within its own bounds.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            }
            case R.id.iv_add_light: {
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            }
            case R.id.iv_sub_color: {
                // Stepping below the device minimum on older API levels is caught by the clamp in
                // the colour bar listener.
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);
                break;
            }
            case R.id.iv_add_color: {
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);
                break;
            }
            case R.id.iv_sub_hue: {
                // The bound checks keep colorHue between 0 and 360. The label is updated here
                // directly, while the colour bar receives the new hue.
                if (colorHue > 0) {
                    colorHue--;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            }
            case R.id.iv_add_hue: {
                if (colorHue < 360) {
                    colorHue++;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            }
            default:
                break;
        }

    }
}
