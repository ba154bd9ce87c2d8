/*
 * Screen for editing a broken-bulb light effect on either one mesh node or a group, chosen by the
 * intent's isGroup flag. initView first calls initData. initData reads the device limits and the
 * stored node or group from the intent, builds the presenter and at once sends the full current
 * state. initView then fills the seekbars, labels and mode tabs from that stored state. Each
 * control passes its value to the presenter and then adds an item to a send queue; the queue's
 * callback ignores the item and sends the presenter's whole state, so the presenter holds what
 * goes out. The title-bar switch uses the app-wide MineApp.isSwitch flag, while the light toggle
 * uses this screen's isLightOn.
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
import com.lorreto.ble.mesh.databinding.ActivityBrokenbulbBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.BrokenBulbPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import kotlin.jvm.functions.Function1;

/**
 * Implements View.OnClickListener so the plus, minus, tab and toggle buttons share one switch in
 * onClick. Dialogs, seekbars and the colour bar get their own listeners in initEventAndData.
 */
public class BrokenBulbActivity extends BaseActivity<ActivityBrokenbulbBinding> implements View.OnClickListener {

    /**
     * Device limits from the intent: colour-temperature min and max in kelvin, the luminance scale
     * that sets brightness units, and the light type.
     */
    LightDeviceBean lightDeviceBean;

    /**
     * Decides which of nodeBean or groupBean is loaded. The other stays null, so every branch that
     * reads them tests this flag first.
     */
    boolean isGroup;
    NodeBean nodeBean;
    GroupBean groupBean;
    BrokenBulbPresenter brokenBulbPresenter;
    boolean isLightOn = true;//灯具开关 默认为开
    /**
     * The presenter's animation calls receive this handler, and onDestroy removes everything
     * posted to it.
     */
    Handler handler = new Handler();
    boolean isCentile = true;//true表示百分比  false表示千分比
    /**
     * The Integer items only trigger sends. The value 1 is never read, because the start callback
     * sends the presenter's full state instead.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Hue in degrees, 0 to 360, and the matching ARGB colour. The colour bar listener and the hue
     * buttons keep them in step.
     */
    int colorHue;
    int currentColor;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_brokenbulb;
    }

    @Override
    protected void initView() {
        // initData must run first, because every line below reads lightDeviceBean and the node or
        // group it loads.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SeekBar.setMin exists only from API 26. On older devices the change listener holds
            // the colour-temperature bar at the device minimum.
            VBind.sbColorNum.setMin(lightDeviceBean.getColorTemp().getMin() / 100);
        }
        // The colour-temperature bar works in hundreds of kelvin: a device max of 6500 K gives max
        // 65, which the label shows as 6500K.
        VBind.sbColorNum.setMax(lightDeviceBean.getColorTemp().getMax() / 100);

        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        // Only a scale of exactly 100 is whole-percent. Any other value is treated as per-mille,
        // so a scale of 1000 lets the bar step in 0.1% units.
        isCentile =  (lightDeviceBean.getLuminance() == 100);

        int option;
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                // Stored brightness is an integer percent plus one decimal digit, and per-mille
                // progress rebuilds it: intValue 45 and pointValue 3 give 453, shown as 45.3%.
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue() * 10 + groupBean.getIntensityJson().getPointValue());
            }
            option = groupBean.getBrokenBulbJson().getOption();
            isLightOn = groupBean.isSwitch();
            VBind.sbSpeed.setProgress(groupBean.getBrokenBulbJson().getSpeed());
            // The saved temperature is restored in the same hundreds-of-kelvin units as the bar.
            VBind.sbColorNum.setProgress(groupBean.getBrokenBulbJson().getTemp());
            colorHue = groupBean.getBrokenBulbJson().getHue();
            currentColor = groupBean.getBrokenBulbJson().getColorValue();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue() * 10 + nodeBean.getIntensityJson().getPointValue());
            }
            option = nodeBean.getBrokenBulbJson().getOption();
            isLightOn = nodeBean.isSwitch();
            VBind.sbSpeed.setProgress(nodeBean.getBrokenBulbJson().getSpeed());
            VBind.sbColorNum.setProgress(nodeBean.getBrokenBulbJson().getTemp());
            colorHue = nodeBean.getBrokenBulbJson().getHue();
            currentColor = nodeBean.getBrokenBulbJson().getColorValue();
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            // Dividing by 10f shows progress 453 as 45.3%.
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }

        VBind.tvColorNum.setText(VBind.sbColorNum.getProgress() * 100 + "K");
        // The preview swatch converts the bar value, not kelvin, to an RGB string, which
        // Color.parseColor turns into an int.
        int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(VBind.sbColorNum.getProgress()));

        VBind.ivColor.setBackgroundColor(color);

        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");

        VBind.ivHueColor.setBackgroundColor(currentColor);
        VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());

        // Option 0 selects colour-temperature mode. Any other value shows the hue panel.
        if (option == 0) {
            VBind.tvCct.setSelected(true);
            VBind.lyColorNum.setVisibility(View.VISIBLE);
            VBind.lyHue.setVisibility(View.GONE);
        } else {
            VBind.tvHsi.setSelected(true);
            VBind.lyColorNum.setVisibility(View.GONE);
            VBind.lyHue.setVisibility(View.VISIBLE);
        }

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is a static flag shared across the app, so this icon shows the last
        // state set on any screen rather than this screen's isLightOn.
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

        if ("1".equals(lightDeviceBean.getLightType())){
            VBind.lyLightType.setVisibility(View.GONE);//单色温灯
        }

    }


    private void initData() {
        // initView reads these fields without null checks, so callers must supply the lightparam
        // and data extras as well as isGroup.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBean = getIntent().getParcelableExtra("data");
        } else {
            nodeBean = getIntent().getParcelableExtra("data");
        }
        // Only the bean for the chosen mode is set, so the presenter receives the other one as
        // null.
        brokenBulbPresenter = new BrokenBulbPresenter(isGroup, groupBean, nodeBean);
        //发送当前的全部状态
        brokenBulbPresenter.sendData(true);
        //初始化发送队列
        sendQueueUtils = new SendQueueUtils<>();
        //指令组包 间隔320Ms 发送第一包数据
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            // The queued item is ignored. Each call sends the presenter's complete current state,
            // so all values go out together whichever control changed last.
            @Override
            public Object invoke(Object o) {
                //发送组包后 最后一组数据
                brokenBulbPresenter.sendData(true);
                return o;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps its callback from sending after the screen is gone. Passing
        // null to removeCallbacksAndMessages clears every pending runnable and message, including
        // those the presenter posted.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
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
        VBind.intItemPlay.ivPlay.setOnClickListener(this);


        // The presenter restores the running-animation indicator only when the trigger row is
        // visible.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            //检测是否有设备正在动画
            brokenBulbPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }

        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the effect uses the same progress ring, handler and image as the
                // restore call above.
                brokenBulbPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP plus finish returns to a ProjectActivity already in the task, closing
                // the screens above it, instead of stacking a new one.
                Intent intent = new Intent(BrokenBulbActivity.this, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        //手动输入色温 K
        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog bounds and the check below use hundreds of kelvin, matching the bar.
                // For a 2700–6500 K device, entering 30 sets 3000 K, while entering 3000 is
                // rejected.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word49), VBind.tvColorNum.getText().toString(),
                        0, lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nodeName = dialog.getInputName();
                        int colorK;
                        // Bad or out-of-range input shows a toast and returns before dismiss, so
                        // the dialog stays open for another try.
                        try {
                            colorK = Integer.parseInt(nodeName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        if (colorK < (lightDeviceBean.getColorTemp().getMin() / 100) || colorK > (lightDeviceBean.getColorTemp().getMax() / 100)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        // Setting the progress fires the bar's listener, which updates the label,
                        // swatch and presenter and queues a send.
                        VBind.sbColorNum.setProgress(colorK);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        //手动输入色彩值
        VBind.tvColorHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hue is accepted from 0 to 360 inclusive, the same bounds the hue plus and minus
                // buttons keep.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(),
                        3, 0, 360);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nodeName = dialog.getInputName();
                        int colorK;
                        try {
                            colorK = Integer.parseInt(nodeName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        if (colorK < 0 || colorK > 360) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        // Unlike the hue buttons, this path sets only the colour bar; colorHue,
                        // the label and the send come from the bar's listener when it reports a
                        // change.
                        VBind.cbColor.setCurrentHue(colorK);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
       //手动输入速度
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed must be 1 to 100. A valid value goes through the speed bar's listener like
                // a drag.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(),
                        3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nodeName = dialog.getInputName();
                        int colorK;
                        try {
                            colorK = Integer.parseInt(nodeName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        if (colorK < 1 || colorK > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));//无效数值
                            return;
                        }
                        VBind.sbSpeed.setProgress(colorK);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        //    手动输入亮度
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shared helper takes care of both percent and per-mille input and writes the
                // result into the bar and its label.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The presenter always receives per-mille: in percent mode progress 45 becomes
                // 450, and in per-mille mode progress passes unchanged.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    brokenBulbPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    brokenBulbPresenter.changeBrightness(progress, false);
                }
                // While dragging, each step only goes to the sampling entry point. The send itself
                // happens in the queue callback.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending items are dropped and one fresh item is queued, so the final
                // position is sent after the drag.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
                // Below API 26 the bar has no minimum, so values under the device minimum are
                // pushed back up. setProgress re-enters this listener with minTemp, and the early
                // return keeps the low value from reaching the presenter.
                if (progress < minTemp) {
                    seekBar.setProgress(minTemp);
                    return;
                }
                VBind.tvColorNum.setText(progress * 100 + "K");

                int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(progress));
                VBind.ivColor.setBackgroundColor(color);
                // Reading the bar again gives the same value as progress, because the clamp above
                // has already returned for low values.
                brokenBulbPresenter.changeTemp(VBind.sbColorNum.getProgress(), false);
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
                // Speed is passed as the raw bar value, with no unit scaling.
                brokenBulbPresenter.changeSpeed(VBind.sbSpeed.getProgress(), false);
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
                // This callback only records the colour. The hue text, swatch and send happen in
                // the two-argument variant.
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
                // The presenter gets both the hue and the derived colour before a send is queued.
                brokenBulbPresenter.changeHue(colorHue, currentColor, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onTouchStop(int hColor, int color) {
                // Releasing the colour bar ends with the same clear-then-add step as the seekbars.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps inside the fast-click window are dropped, so a quick double tap on plus or minus
        // counts once.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            // The mode tabs swap the visible panels and tell the presenter 0 for temperature or 1
            // for hue. This switch adds no queue item.
            case R.id.tv_cct:
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                VBind.lyColorNum.setVisibility(View.VISIBLE);
                VBind.lyHue.setVisibility(View.GONE);
                brokenBulbPresenter.changeOption(0);
                break;
            case R.id.tv_hsi:
                VBind.tvCct.setSelected(false);
                VBind.tvHsi.setSelected(true);
                VBind.lyColorNum.setVisibility(View.GONE);
                VBind.lyHue.setVisibility(View.VISIBLE);
                brokenBulbPresenter.changeOption(1);
                break;
            // Toggles this node's or group's light state, separate from the app-wide switch
            // further down.
            case R.id.iv_light_check:
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                brokenBulbPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_add_light:
                // SeekBar keeps setProgress within its range, so plus at max or minus at zero
                // changes nothing. A real change runs the bar's listener and queues a send.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);
                break;
            case R.id.iv_sub_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);
                break;
            case R.id.iv_add_hue:
                // Hue steps stay within 0 to 360 and set the label directly.
                if (colorHue < 360) {
                    colorHue++;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_sub_hue:
                if (colorHue > 0) {
                    colorHue--;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.fl_switch:
                // Turning the app-wide switch on sends the full state first. In both directions
                // the presenter then receives the new flag.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    brokenBulbPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                brokenBulbPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.iv_play:
                // The play flag is flipped first so the calls after it read the new value. The
                // light follows play without saving, and the icon shows stop while playing.
                brokenBulbPresenter.setPlay(!brokenBulbPresenter.isPlay());
                brokenBulbPresenter.changeLightSwitchNotSaveData(brokenBulbPresenter.isPlay());
                if (brokenBulbPresenter.isPlay()) {
                    VBind.intItemPlay.ivPlay.setBackgroundResource(R.mipmap.light_stop);
                } else {
                    VBind.intItemPlay.ivPlay.setBackgroundResource(R.mipmap.light_play);
                }
                break;
            default:
                break;
        }
    }


}
