/*
 * Screen for adjusting a candle light effect on one node or one group, chosen by intent extras.
 * initData reads the extras, builds a CandlePresenter and starts a SendQueueUtils whose callback
 * calls sendData(true). initView then seeds the brightness and speed seekbars from the stored
 * intensity and candle speed. Seekbar moves update the presenter and feed the queue, and releasing
 * a thumb re-queues a single send. Plus and minus buttons only move a seekbar, so its listener
 * does the update. onDestroy stops the queue and clears the shared handler.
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
import com.lorreto.ble.mesh.databinding.ActivityCandleBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.CandlePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

public class CandleActivity extends BaseActivity<ActivityCandleBinding> implements View.OnClickListener {

    LightDeviceBean lightDeviceBean;
    boolean isGroup;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    CandlePresenter candlePresenter;
    /**
     * Starts true but is overwritten in initView from the stored switch state of the node or
     * group.
     */
    boolean isLightOn = true;
    /**
     * Throttles sending while a seekbar is dragged, and every item reaching its callback triggers
     * candlePresenter.sendData(true).
     */
    SendQueueUtils<Integer> sendQueueUtils;

    /**
     * Passed to the presenter's animation calls, and its callbacks are all removed in onDestroy.
     */
    Handler handler = new Handler();

    /**
     * True when the brightness seekbar max is 100, so progress is whole percent; otherwise
     * progress counts tenths of a percent.
     */
    boolean isCentile = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_candle;
    }


    /**
     * Dereferences candlePresenter both here and in the listeners, so initData must already have
     * run.
     */
    @Override
    protected void initEventAndData() {
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);

        VBind.intImagePlay.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the play flag and sends the new state without saving it. While playing,
                // the button shows the stop icon.
                candlePresenter.setPlay(!candlePresenter.isPlay());
                candlePresenter.changeLightSwitchNotSaveData(candlePresenter.isPlay());
                if (candlePresenter.isPlay()) {
                    VBind.intImagePlay.ivPlay.setBackgroundResource(R.mipmap.light_stop);
                } else {
                    VBind.intImagePlay.ivPlay.setBackgroundResource(R.mipmap.light_play);
                }
            }
        });
        // The effect animation starts at setup only if the trigger frame is already visible.
        if (VBind.intImagePlay.flTrigger.getVisibility() == View.VISIBLE) {
            candlePresenter.showAnimation(VBind.intImagePlay.circleProgress, handler, VBind.intImagePlay.ivShow);
        }
        VBind.intImagePlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                candlePresenter.controlFXOnOff(VBind.intImagePlay.circleProgress, handler, VBind.intImagePlay.ivShow);
            }
        });
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP returns to an existing ProjectActivity by removing the activities
                // above it, and finish() also closes this screen.
                Intent intent = new Intent(mContext, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String name = inputValueDialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(name);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (value >= 1 && value <= 100) {
                            // setProgress fires the speed listener, which updates the label and
                            // the presenter and feeds the queue. For example, "150" is rejected
                            // and "40" sets progress 40.
                            VBind.sbSpeed.setProgress(value);
                        } else {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });

        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both modes send the same scale. With max 100, progress 45 shows 45% and sends
                // 450. With max 1000, progress 457 shows 45.7% and sends 457.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    candlePresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    candlePresenter.changeBrightness(progress, false);
                }
                // This runs for programmatic changes too, such as the plus and minus buttons or
                // the input dialogs, not only for drags.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled items are dropped and one item is queued. The
                // presenter already holds the final value when that send runs.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSpeed.setText("" + progress);
                candlePresenter.changeSpeed(progress, false);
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
        // The seekbar range comes from the device's luminance. Any value other than 100 switches
        // to tenths mode.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // Rebuilds tenths from the stored integer and decimal parts. For example, intValue
                // 45 and pointValue 7 give progress 457.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(groupBeanData.getCandleJson().getSpeed());
            // Setting the progress above already ran the listeners, so the presenter and queue
            // received these stored values during setup.
            isLightOn = groupBeanData.isSwitch();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }

            VBind.sbSpeed.setProgress(nodeBeanData.getCandleJson().getSpeed());
            isLightOn = nodeBeanData.isSwitch();
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is a process-wide flag, so the title toggle shows state shared with
        // other screens.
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
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
    }

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        candlePresenter = new CandlePresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the stored state once as the screen opens, before the queue exists.
        candlePresenter.sendData(true);


        sendQueueUtils = new SendQueueUtils<>();
        // Sending interval and sampling time are both 320, in the units SendQueueUtils uses.
        sendQueueUtils.setSendIntervalTime(320)
                .setSamplingTime(320)
                .start(new Function1() {
                    @Override
                    public Object invoke(Object param) {
                        candlePresenter.sendData(true);
                        return param;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue and drops pending handler callbacks, including those tied to the
        // presenter's animation.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard covers every id handled here, including the title switch.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_speed:
                // The seekbar clamps the value to its range, so stepping below 0 or above max
                // leaves progress at the bound.
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_light_check:
                // The light on/off state is separate from play, which uses
                // changeLightSwitchNotSaveData instead.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                candlePresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.fl_switch:
                // Toggles the global flag. When it turns on, the full state is sent before the
                // switch change. Either way, changeLightSwitch receives the new flag.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    candlePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                candlePresenter.changeLightSwitch(MineApp.isSwitch);
                break;
        }
    }
}
