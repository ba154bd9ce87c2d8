/*
 * Edits a welding light effect for one mesh node or a whole group, taking the target and the
 * light's capability limits from the launching intent. Seek bars for brightness, colour
 * temperature and speed, a hue colour bar and a CCT/HSI tab each pass their new value to a
 * WeldingPresenter. Actual sending is throttled through a SendQueueUtils, whose callback calls
 * sendData(true). While a control is dragged, changes are sampled into the queue; on release the
 * queue is cleared and one final send is enqueued. initView calls initData first because every
 * later step reads lightDeviceBean and the node or group bean it loads.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityWeldingBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.WeldingPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import kotlin.jvm.functions.Function1;

/**
 * 焊接Fx
 */
public class WeldingActivity extends BaseActivity<ActivityWeldingBinding> implements OnClickListener {

    /**
     * Built in initData from whichever of groupBean or nodeBean was loaded; every control change
     * goes through it.
     */
    WeldingPresenter weldingPresenter;
    LightDeviceBean lightDeviceBean;
    /**
     * Decides which bean initData loads; the other stays null, so each branch that reads a bean
     * checks isGroup first.
     */
    boolean isGroup;
    GroupBean groupBean;
    NodeBean nodeBean;
    /**
     * Per-effect light toggle, kept apart from the global MineApp.isSwitch shown in the title bar.
     */
    boolean isLightOn = true;
    /**
     * colorHue is in degrees (0 to 360) and currentColor is the matching colour int; both are kept
     * in step with the colour bar and sent together through changeHue.
     */
    int currentColor, colorHue;
    /**
     * Passed to the presenter's play animation; onDestroy removes all its callbacks and messages
     * so nothing queued runs after the screen closes.
     */
    Handler handler = new Handler();
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * True when the light's luminance range is 100, so the brightness bar counts whole percent;
     * otherwise it counts tenths of a percent.
     */
    boolean isCentile = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welding;
    }

    @Override
    protected void initView() {
        // Must run first: the lines below dereference lightDeviceBean and the node or group bean
        // that initData reads from the intent.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        // SeekBar.setMin only exists from API 26; older devices rely on the clamp in the colour
        // temperature listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The colour temperature bar works in hundreds of kelvin, e.g. a 2700K to 6500K light
            // gives a range of 27 to 65, shown as progress * 100 + "K".
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        isCentile = lightDeviceBean.getLuminance() == 100;
        int option;
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                // Rebuilds tenths of a percent from the stored whole and decimal parts, e.g.
                // intValue 45 and pointValue 3 give progress 453, shown below as "45.3%".
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue() * 10 + groupBean.getIntensityJson().getPointValue());
            }
            // Option 0 selects the CCT tab (colour temperature); any other value selects HSI
            // (hue), applied further down.
            option = groupBean.getWeldJson().getOption();
            isLightOn = groupBean.isSwitch();
            VBind.sbSpeed.setProgress(groupBean.getWeldJson().getSpeed());
            VBind.sbColorNum.setProgress(groupBean.getWeldJson().getTemp());
            colorHue = groupBean.getWeldJson().getHue();
            currentColor = groupBean.getWeldJson().getColorValue();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue() * 10 + nodeBean.getIntensityJson().getPointValue());
            }
            option = nodeBean.getWeldJson().getOption();
            isLightOn = nodeBean.isSwitch();
            VBind.sbSpeed.setProgress(nodeBean.getWeldJson().getSpeed());
            VBind.sbColorNum.setProgress(nodeBean.getWeldJson().getTemp());
            colorHue = nodeBean.getWeldJson().getHue();
            currentColor = nodeBean.getWeldJson().getColorValue();
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText((VBind.seekbarLight.getProgress() / 10f) + "%");
        }
        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress() * 100 + "K");
        // Swatch colour comes from the bar value in hundreds of kelvin, converted to a colour
        // string and parsed into a colour int.
        int parseColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress()));
        VBind.ivColor.setBackgroundColor(parseColor);
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        VBind.ivHueColor.setBackgroundColor(currentColor);
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");

        //选项卡
        if (option == 0) {
            VBind.tvCct.setSelected(true);
            VBind.lyColorNum.setVisibility(View.VISIBLE);
            VBind.lyHue.setVisibility(View.GONE);
        } else {
            VBind.tvHsi.setSelected(true);
            VBind.lyColorNum.setVisibility(View.GONE);
            VBind.lyHue.setVisibility(View.VISIBLE);
        }
        // The title-bar switch reflects the app-wide MineApp.isSwitch, which the fl_switch click
        // in onClick flips.
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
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
        //灯类型为1时隐藏灯类型布局
        if ("1".equals(lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Extras: "lightparam" holds the device limits, "isGroup" defaults to false (a single
        // node), and "data" holds either a NodeBean or a GroupBean.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (!isGroup) {
            nodeBean = getIntent().getParcelableExtra("data");
        } else {
            groupBean = getIntent().getParcelableExtra("data");
        }
        weldingPresenter = new WeldingPresenter(isGroup, groupBean, nodeBean);
        // Sends the loaded effect once as soon as the screen opens.
        weldingPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<Integer>();
        // 发送间隔与采样时间均为320毫秒
        sendQueueUtils.setSendIntervalTime(320L).setSamplingTime(320L).start(integers -> {
            weldingPresenter.sendData(true);
            return integers;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so no sends fire after the screen is gone.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed entry uses the same 1 to 100 range that confirm checks again below.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        int speed;
                        String inputName = dialog.getInputName();
                        // Input that is not a number shows a toast and returns without dismissing,
                        // so the user can correct it.
                        try {
                            speed = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (speed < 1 || speed > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        } else {
                            // Setting the bar fires its change listener, which updates the label,
                            // the presenter and the send queue.
                            VBind.sbSpeed.setProgress(speed);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        VBind.tvColorNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field starts with the label text including its "K" suffix; the entry is
                // expected in hundreds of kelvin, e.g. 32 for 3200K, within the light's min and
                // max divided by 100.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.fiveSectionWord8), VBind.tvColorNum.getText().toString(), 0,
                        lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        int color;
                        String inputName = dialog.getInputName();
                        try {
                            color = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        int min = lightDeviceBean.getColorTemp().getMin() / 100;
                        int max = lightDeviceBean.getColorTemp().getMax() / 100;
                        // Out-of-range values keep the dialog open with a toast; only a valid
                        // value moves the bar and closes it.
                        if (color < min || color > max) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));

                        } else {
                            VBind.sbColorNum.setProgress(color);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        VBind.tvColorHue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hue entry accepts 0 to 360 degrees, matching the bounds kept by the hue step
                // buttons.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(), 3, 0, 360);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        int hue;
                        String inputName = dialog.getInputName();
                        try {
                            hue = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (hue < 0 || hue > 360) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        } else {
                            VBind.cbColor.setCurrentHue(hue);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        //亮度在此处进行输入
        VBind.tvLightNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness entry is handed to a shared helper with isCentile so it uses the same
                // scale as the bar it updates.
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
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        // Starts the play animation right away when the trigger control is shown.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            weldingPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the effect's play state, using the same progress view, icon and shared
                // handler.
                weldingPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP returns to an existing ProjectActivity and clears the screens above
                // it; this screen also finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both branches give the presenter tenths of a percent: in whole-percent mode 45
                // becomes 450, and in tenths mode progress 453 (45.3%) is passed as 453.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    weldingPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText((progress / 10f) + "%");
                    weldingPresenter.changeBrightness(progress, false);
                }
                // During a drag, changes are only sampled into the queue instead of each one being
                // sent.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled sends are dropped and one final send is enqueued so
                // the value the user stopped on is the one that goes out.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbColorNum.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                // Clamp for devices without setMin: e.g. a 2700K minimum gives 27, so progress 20
                // is reset to 27; setProgress calls this listener again with 27, and returning
                // here stops the below-minimum value from reaching the presenter.
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    return;
                }
                VBind.tvColorNum.setText(progress * 100 + "K");
                int parseColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(progress));
                VBind.ivColor.setBackgroundColor(parseColor);

                // Value stays in hundreds of kelvin, the same unit used for the bar range.
                weldingPresenter.changeTemp(progress, false);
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
        VBind.sbSpeed.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSpeed.setText(progress + "");
                weldingPresenter.changeSpeed(progress, false);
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
                // This callback only tracks the colour; it updates no label and queues no send.
                currentColor = color;
                Log.d("COLOR_INT", "颜色发生变化" + color);
            }

            @Override
            public void onColorChange(int color, int hue) {
                currentColor = color;
                colorHue = hue;
                VBind.tvColorHue.setText(colorHue + "°");
                VBind.ivHueColor.setBackgroundColor(currentColor);
                Log.d("COLOR_INT", "颜色发生变化" + color + " colorHue:" + colorHue);
                // Hue and its colour go to the presenter together, then a sampled send is queued
                // as with the seek bars.
                weldingPresenter.changeHue(colorHue, currentColor, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onTouchStop(int colorHue, int color) {
                // The callback's parameters are not used; the values were already stored by
                // onColorChange, so only the final send is queued.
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
        // Taps that come too soon after the previous one are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_switch:
                // Flips the app-wide switch; when it turns on, the current effect is re-sent
                // before the switch state is applied.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    weldingPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                weldingPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.iv_sub_light:
                // SeekBar clamps setProgress to its range, so taps at a limit change nothing; real
                // changes go through the bar's listener and send queue.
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
                // Hue is not a SeekBar, so the 0 to 360 bounds are kept by hand here and in the
                // add case.
                if (colorHue > 0) {
                    colorHue--;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_add_hue:
                if (colorHue < 360) {
                    colorHue++;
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
            case R.id.iv_light_check:
                // Toggles only this effect's light state; the title-bar switch is left unchanged.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                weldingPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.tv_cct:
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                VBind.lyColorNum.setVisibility(View.VISIBLE);
                VBind.lyHue.setVisibility(View.GONE);
                // Uses the same option codes initView reads: 0 for CCT here, 1 for HSI below.
                weldingPresenter.changeOption(0, true);
                break;
            case R.id.tv_hsi:
                VBind.tvCct.setSelected(false);
                VBind.tvHsi.setSelected(true);
                VBind.lyColorNum.setVisibility(View.GONE);
                VBind.lyHue.setVisibility(View.VISIBLE);
                weldingPresenter.changeOption(1, true);
                break;
        }
    }
}
