/*
 * Runs a three-phase brightness program on a group or a single node: a ramp from a start level to
 * a hold level, a hold, then a ramp to an end level. Seek bars and +/- buttons edit each level and
 * phase length, pass each change to DimmingModePresenter and recompute the step timing of the
 * affected ramp. The play button starts a one-second ticker alongside chained Handler callbacks
 * that send intermediate levels through the presenter. Every timer shares one Handler, so clearing
 * its callbacks stops the ticker and all ramps together. Retry, the fragment's onPause and a
 * finished non-looping run return to the idle state; pausing with the play button keeps the
 * position so play can resume.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentDimmingModeBinding;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light_old.fragment.presenter.DimmingModePresenter;
import com.lorreto.ble.mesh.ui.light_old.fragment.presenter.DimmingModeSetting;
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util.time.FormatTimeUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

@Deprecated
public class DimmingModeFragment extends BaseEventFragment<FragmentDimmingModeBinding> implements View.OnClickListener {
    /**
     * Obtained from the host activity's ViewModelProvider, so fragments of the same activity share
     * the group or node selection and the light device description.
     */
    private SceneLightControlVM viewModel;
    DimmingModePresenter dimmingModePresenter;
    /**
     * When false, the seek bars count tenths of a percent (progress 455 shows 45.5%). When true
     * they count whole percents, and values passed to the presenter's change methods are
     * multiplied by 10, so the presenter receives tenths either way.
     */
    boolean isCentile = true; //百分比或百分之一
    /**
     * Snapshots of the start and end seek bars, in raw seek-bar units, taken by the calculate
     * methods; the ramps use them as fixed endpoints.
     */
    float startBrightnessValue, endBrightnessValue;  //起始亮度，目标亮度
    /**
     * Running levels that the ramp callbacks advance. They are rewound to the start level and the
     * hold level on every reset, but a play/pause toggle leaves them alone, so a resumed ramp
     * continues from the last level sent.
     */
    float changeStartBrightnessValue, changeEndBrightnessValue;  //渐变加入时间后，起始亮度和结束亮度
    /**
     * Per-tick increment and tick interval in milliseconds for the start ramp, filled in by
     * calculateStartSpaceData; the defaults give one unit every 100 ms.
     */
    float startSpaceBrightness = 1;
    int startSpaceSendTime = 100;
    /**
     * Same pair for the end ramp, filled in by calculateEndSpaceData.
     */
    float endSpaceBrightness = 1;
    int endSpaceSendTime = 100;
    /**
     * Phase lengths in whole seconds, read from the time seek bars.
     */
    int startDuration, endDuration, lightingDuration;
    int totalTime;  //总时长
    /**
     * isLowVersionMasterNode delays the hold-level send by 100 ms and repeats the final end level
     * after 200 ms. isLoop mirrors the presenter's loop type, where 0 loops and 1 plays once.
     */
    boolean isPlay, isLowVersionMasterNode, isLoop;
    /**
     * Seconds elapsed in the current run; it drives the ticker display and decides which phase a
     * resumed run starts in.
     */
    int playTime;  //播放状态已经播放的时间
    /**
     * Held in raw seek-bar units, not multiplied by 10; it is the target of the start ramp and the
     * origin of the end ramp.
     */
    int lightingBrightnessValue;  //点灯亮
    /**
     * Bound to the looper of the thread that constructs the fragment. The ticker and every ramp
     * callback are posted here, which is why removeCallbacksAndMessages(null) stops them all at
     * once.
     */
    Handler handler = new Handler();

    /**
     * init view and data here
     */
    @Override
    protected void initEventAndData() {
        // Order matters: initData creates the view model and presenter that initView and
        // initAction read.
        initData();
        initView();
        initAction();
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        // The presenter gets either the group bean or the node bean; the other argument is null.
        if (viewModel.isGroup()) {
            dimmingModePresenter = new DimmingModePresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else {
            dimmingModePresenter = new DimmingModePresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
        }
        // A SPACE_TIME of exactly 600 selects the low-version behaviour used by sendLightingData
        // and handlerPlayGotoEnd.
        if (ToolUtil.SPACE_TIME == 600) {
            isLowVersionMasterNode = true;
        }
        Log.i("dimlog", "isLowVersionMasterNode:" + isLowVersionMasterNode);
        dimmingModePresenter.curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
    }

    private void initView() {
        // All three brightness bars use the device's luminance as their maximum, so start, hold
        // and end levels are directly comparable in the ramps.
        getVBind().sbStart.setMax(viewModel.lightDeviceBean.getLuminance());
        getVBind().sbEnd.setMax(viewModel.lightDeviceBean.getLuminance());
        getVBind().sbDuration.setMax(viewModel.lightDeviceBean.getLuminance());
        // Any maximum other than 100 switches both the fragment and the presenter to
        // tenth-of-percent mode.
        if (viewModel.lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
            dimmingModePresenter.setCentile(false);
        }
        // Option 0 colours the swatch from the stored colour temperature. Otherwise it uses the
        // stored hue and saturation at full value, e.g. hue 120 and saturation 50 give HSV (120,
        // 0.5, 1).
        if (dimmingModePresenter.getDimmingModeJson().getOption() == 0) {  //色温
            int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(dimmingModePresenter.getDimmingModeJson().getTemperature()));
            getVBind().viewColor.getHelper().setBackgroundColorNormal(color);
        } else { //hsi
            float[] hsv = new float[]{dimmingModePresenter.getDimmingModeJson().getHue(), dimmingModePresenter.getDimmingModeJson().getSat() / 100f, 1};
            int color = Color.HSVToColor(hsv);
            getVBind().viewColor.getHelper().setBackgroundColorNormal(color);
        }
        // Loop type 0 loops and any other value plays once; onClick writes back the same mapping.
        if (dimmingModePresenter.getDimmingModeJson().getLoopType() == 0) {  //循环
            isLoop = true;
            getVBind().ivPlayOnce.setBackgroundResource(R.mipmap.light_play_loop);
        } else {
            isLoop = false;
            getVBind().ivPlayOnce.setBackgroundResource(R.mipmap.light_play_once);
        }
    }

    private void initAction() {
        // When the activity swaps in another group or node, the presenter's matching bean is
        // replaced so later sends go to the new target.
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), isSyncGroup -> {
            if (isSyncGroup) {
                dimmingModePresenter.groupBean = viewModel.getGroupBean();
            } else {
                dimmingModePresenter.nodeBean = viewModel.getNodeBean();
            }
        });
        // Sends the program only while this page is resumed and the event is true; a page that is
        // not resumed ignores it.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isSwitch -> {
            if (isResumed() && isSwitch) {
                sendData();
            }
        });
        initClickAction();

        getVBind().ivSubStart.setOnClickListener(this);
        getVBind().ivAddStart.setOnClickListener(this);
        getVBind().ivSubStartTime.setOnClickListener(this);
        getVBind().ivAddStartTime.setOnClickListener(this);
        getVBind().ivSubEnd.setOnClickListener(this);
        getVBind().ivAddEnd.setOnClickListener(this);
        getVBind().ivSubEndTime.setOnClickListener(this);
        getVBind().ivAddEndTime.setOnClickListener(this);
        getVBind().ivAddDuration.setOnClickListener(this);
        getVBind().ivSubDuration.setOnClickListener(this);
        getVBind().ivSubDurationTime.setOnClickListener(this);
        getVBind().ivAddDurationTime.setOnClickListener(this);
        getVBind().ivLightSetting.setOnClickListener(this);
        getVBind().ivPlayOnce.setOnClickListener(this);
        getVBind().ivPlay.setOnClickListener(this);
        getVBind().ivRetry.setOnClickListener(this);
        // The bars are filled from the stored program before the change listeners are attached
        // below, so loading triggers neither resetToPause nor presenter updates.
        if (isCentile) {
            getVBind().sbStart.setProgress(dimmingModePresenter.getDimmingModeJson().getStartBrightness().getIntValue());
            getVBind().tvStartBrightness.setText(getVBind().sbStart.getProgress() + "%");
            getVBind().sbEnd.setProgress(dimmingModePresenter.getDimmingModeJson().getEndBrightness().getIntValue());
            getVBind().tvEndBrightness.setText(getVBind().sbEnd.getProgress() + "%");
            getVBind().sbDuration.setProgress(dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getIntValue());
            getVBind().tvDurationBrightness.setText(getVBind().sbDuration.getProgress() + "%");
        } else {
            // Rebuilds tenth-of-percent progress from the integer and fractional parts, e.g. 45
            // and 5 give 455, shown as 45.5%.
            getVBind().sbStart.setProgress(dimmingModePresenter.getDimmingModeJson().getStartBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getStartBrightness().getPointValue());
            getVBind().tvStartBrightness.setText(getVBind().sbStart.getProgress() / 10.0f + "%");
            getVBind().sbEnd.setProgress(dimmingModePresenter.getDimmingModeJson().getEndBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getEndBrightness().getPointValue());
            getVBind().tvEndBrightness.setText(getVBind().sbEnd.getProgress() / 10.0f + "%");
            getVBind().sbDuration.setProgress(dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getPointValue());
            getVBind().tvDurationBrightness.setText(getVBind().sbDuration.getProgress() / 10.0f + "%");
        }
        // The hold level is read back from the bar, so it is already clamped to the bar's range.
        lightingBrightnessValue = getVBind().sbDuration.getProgress();

        startDuration = dimmingModePresenter.getDimmingModeJson().getStartDurationTime();
        getVBind().sbStartTime.setProgress(startDuration);
        getVBind().tvStartDuration.setText(startDuration + "");

        endDuration = dimmingModePresenter.getDimmingModeJson().getEndDurationTime();
        getVBind().sbEndTime.setProgress(endDuration);
        getVBind().tvEndTime.setText(endDuration + "");

        lightingDuration = dimmingModePresenter.getDimmingModeJson().getDurationTime();
        getVBind().sbDurationTime.setProgress(lightingDuration);
        getVBind().tvDurationTime.setText(lightingDuration + "");

        // Total run length in seconds. Each time listener recomputes it, and the play button
        // refuses to start when it is zero.
        totalTime = startDuration + endDuration + lightingDuration;
        getVBind().tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));

        // Both ramps need their level snapshots and step timing before the first play.
        calculateStartSpaceData();
        calculateEndSpaceData();
        getVBind().sbStart.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any edit rewinds the play position and ramp levels; the new value then reaches
                // the presenter in tenths.
                resetToPause();
                if (isCentile) {
                    getVBind().tvStartBrightness.setText(progress + "%");
                    dimmingModePresenter.changeStartBrightness(progress * 10);
                } else {
                    getVBind().tvStartBrightness.setText(progress / 10.0f + "%");
                    dimmingModePresenter.changeStartBrightness(progress);
                }
                calculateStartSpaceData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().sbStartTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                resetToPause();
                getVBind().tvStartDuration.setText(progress + "");
                dimmingModePresenter.changeStartDurationTime(progress);
                startDuration = progress;
                // Changing a phase length updates the total and the step timing of that phase's
                // ramp.
                totalTime = startDuration + endDuration + lightingDuration;
                getVBind().tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
                calculateStartSpaceData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().sbEnd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                resetToPause();
                if (isCentile) {
                    getVBind().tvEndBrightness.setText(progress + "%");
                    dimmingModePresenter.changeEndDurationBrightness(progress * 10);
                } else {
                    getVBind().tvEndBrightness.setText(progress / 10.0f + "%");
                    dimmingModePresenter.changeEndDurationBrightness(progress);
                }
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().sbEndTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                resetToPause();
                getVBind().tvEndTime.setText(progress + "");
                dimmingModePresenter.changeEndDurationTime(progress);
                endDuration = progress;
                totalTime = startDuration + endDuration + lightingDuration;
                getVBind().tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().sbDurationTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                resetToPause();
                getVBind().tvDurationTime.setText(progress + "");
                dimmingModePresenter.changeDurationTime(progress);
                lightingDuration = progress;
                // The hold time changes only the total and the delay before the end ramp, so no
                // step timing is recomputed.
                totalTime = startDuration + endDuration + lightingDuration;
                getVBind().tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().sbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                resetToPause();
                if (isCentile) {
                    getVBind().tvDurationBrightness.setText(progress + "%");
                    dimmingModePresenter.changeDurationBrightness(progress * 10);
                } else {
                    getVBind().tvDurationBrightness.setText(progress / 10.0f + "%");
                    dimmingModePresenter.changeDurationBrightness(progress);
                }
                // The hold level is the shared endpoint of both ramps, so both step timings are
                // recomputed.
                lightingBrightnessValue = progress;
                calculateStartSpaceData();
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }

    @Override
    public void onClick(View v) {
        // The +/- buttons move a bar by one unit. SeekBar clamps the value to its range and calls
        // the bar's change listener, so the same presenter update and recalculation run as for a
        // drag.
        switch (v.getId()) {
            case R.id.iv_sub_start_time:
                getVBind().sbStartTime.setProgress(getVBind().sbStartTime.getProgress() - 1);
                break;
            case R.id.iv_add_start_time:
                getVBind().sbStartTime.setProgress(getVBind().sbStartTime.getProgress() + 1);
                break;
            case R.id.iv_sub_end_time:
                getVBind().sbEndTime.setProgress(getVBind().sbEndTime.getProgress() - 1);
                break;
            case R.id.iv_add_end_time:
                getVBind().sbEndTime.setProgress(getVBind().sbEndTime.getProgress() + 1);
                break;
            case R.id.iv_sub_duration_time:
                getVBind().sbDurationTime.setProgress(getVBind().sbDurationTime.getProgress() - 1);
                break;
            case R.id.iv_add_duration_time:
                getVBind().sbDurationTime.setProgress(getVBind().sbDurationTime.getProgress() + 1);
                break;
            case R.id.iv_sub_start:
                getVBind().sbStart.setProgress(getVBind().sbStart.getProgress() - 1);
                break;
            case R.id.iv_add_start:
                getVBind().sbStart.setProgress(getVBind().sbStart.getProgress() + 1);
                break;
            case R.id.iv_sub_end:
                getVBind().sbEnd.setProgress(getVBind().sbEnd.getProgress() - 1);
                break;
            case R.id.iv_add_end:
                getVBind().sbEnd.setProgress(getVBind().sbEnd.getProgress() + 1);
                break;
            case R.id.iv_sub_duration:
                getVBind().sbDuration.setProgress(getVBind().sbDuration.getProgress() - 1);
                break;
            case R.id.iv_add_duration:
                getVBind().sbDuration.setProgress(getVBind().sbDuration.getProgress() + 1);
                break;
            case R.id.iv_light_setting:
                // Passes the presenter and the colour swatch view to DimmingModeSetting; the
                // created object is not kept.
                new DimmingModeSetting(getActivity(), viewModel.lightDeviceBean, dimmingModePresenter, getVBind().viewColor);
                break;
            case R.id.iv_play_once:
                isLoop = !isLoop;
                if (isLoop) {
                    dimmingModePresenter.changeLoopType(0);
                    getVBind().ivPlayOnce.setBackgroundResource(R.mipmap.light_play_loop);
                } else {
                    dimmingModePresenter.changeLoopType(1);
                    getVBind().ivPlayOnce.setBackgroundResource(R.mipmap.light_play_once);
                }
                break;
            case R.id.iv_retry:
                reset();
                break;
            case R.id.iv_play:
                // Play and pause share this button. isPlay flips first and is set back to false
                // when there is nothing to play.
                isPlay = !isPlay;
                if (isPlay) {
                    if (totalTime > 0) {
                        // Clears any earlier ticker or ramp so two runs never overlap on the
                        // handler.
                        handler.removeCallbacksAndMessages(null);
                        Glide.with(MineApp.getAppContext()).load(R.mipmap.ic_play_dimming).into(getVBind().ivPlay);
                        // Switches on the content layout's intercept flag and shows the mask for
                        // the length of the run.
                        getVBind().lyContent.setmIsIntercept(true);
                        getVBind().lyMask.setVisibility(View.VISIBLE);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Ticks once per second while playTime is at most totalTime. With
                                // totalTime 3 it shows 0 to 3 seconds, and the end handler fires
                                // on the fifth tick, about four seconds after a fresh start.
                                if (playTime <= totalTime) {
                                    getVBind().tvPlayTime.setText(FormatTimeUtil.formatTime(playTime));
                                    playTime++;
                                    handler.postDelayed(this, 1000);
                                } else { //播放结束
                                    handlerPlayGotoEnd();
                                }
                            }
                        });
                        // When resuming past the start phase, only the end ramp is sent, and it
                        // first waits out whatever remains of the hold phase.
                        if (playTime > startDuration) {
                            // Example: start 5 s and hold 10 s, paused at playTime 8, gives (5 +
                            // 10 - 8) * 1000 = 7000 ms before the end ramp. A resume inside the
                            // start phase restarts sendData from the level kept in
                            // changeStartBrightnessValue.
                            sendEndData((startDuration + lightingDuration - playTime) * 1000L);
                        } else {
                            sendData();
                        }
                    } else {
                        // With a zero total there is nothing to run, so the toggle is undone and a
                        // message is shown.
                        isPlay = false;
                        toast(getString(R.string.dimming_word10));
                    }
                } else {
                    // Pausing removes every pending callback but keeps playTime and the ramp
                    // levels, so the next play can resume mid-program.
                    handler.removeCallbacksAndMessages(null);
                    getVBind().lyContent.setmIsIntercept(false);
                    getVBind().lyMask.setVisibility(View.GONE);
                    Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(getVBind().ivPlay);
                }
                break;
        }
    }

    /**
     * Runs on every seek-bar change. It rewinds the run position and ramp levels but leaves
     * isPlay, the handler and the mask as they are.
     */
    private void resetToPause() {
        changeStartBrightnessValue = startBrightnessValue;
        changeEndBrightnessValue = lightingBrightnessValue;
        playTime = 0;
        getVBind().tvPlayTime.setText("00:00");
    }

    /**
     * A full stop: it does what resetToPause does, and also clears isPlay, every pending callback,
     * the intercept flag and the mask, and restores the idle play icon.
     */
    private void reset() {
        isPlay = false;
        changeStartBrightnessValue = startBrightnessValue;
        changeEndBrightnessValue = lightingBrightnessValue;
        playTime = 0;
        getVBind().tvPlayTime.setText("00:00");
        getVBind().lyContent.setmIsIntercept(false);
        getVBind().lyMask.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(getVBind().ivPlay);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page always stops playback, so no ramp keeps sending while the page is not
        // resumed.
        reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still queued, including the delayed low-version end send.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected FragmentDimmingModeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDimmingModeBinding.inflate(inflater, container, false);
    }

    /**
     * Derives the start ramp's step size and interval so that moving from the start level to the
     * hold level takes about startDuration seconds. If one unit per step gives an interval of at
     * least 100 ms, the step stays 1; e.g. 10 s over a change of 50 gives 200 ms. Otherwise ticks
     * are fixed at 100 ms and the step grows; e.g. 5 s over 80 gives 80 / 50 = 1.6 per tick across
     * 50 ticks.
     */
    private void calculateStartSpaceData() {
        // With no start phase, the previous snapshot and timing are left as they were; sendData
        // skips the start ramp in that case.
        if (startDuration == 0) {
            return;
        }
        startBrightnessValue = getVBind().sbStart.getProgress();
        changeStartBrightnessValue = startBrightnessValue;
        // The interval below uses integer division and truncates, e.g. 5 s over a change of 30
        // gives 166 ms rather than 166.7.
        int changeBrightnessValue = Math.abs(lightingBrightnessValue - (int) startBrightnessValue);
        if (changeBrightnessValue != 0 && startDuration != 0) {
            if (startDuration * 1000 / changeBrightnessValue >= 100) {
                startSpaceSendTime = startDuration * 1000 / changeBrightnessValue;
                startSpaceBrightness = 1;
            } else {
                startSpaceSendTime = 100;
                startSpaceBrightness = changeBrightnessValue / (startDuration * 10f);
            }
        } else {
            // Equal levels fall back to the defaults, and the ramp then finishes on its first
            // tick.
            startSpaceSendTime = 100;
            startSpaceBrightness = 1;
        }
        Log.i("dimlog", "startSpaceSendTime:" + startSpaceSendTime + " startSpaceBrightness:" + startSpaceBrightness + " changeStartBrightnessValue:" + changeStartBrightnessValue + " changeBrightnessValue:" + changeBrightnessValue);
    }

    /**
     * Same derivation for the end ramp between the hold and end levels, e.g. 4 s over a change of
     * 20 gives 200 ms steps of 1. There is no early return, so the end snapshot is taken and
     * changeEndBrightnessValue is rewound to the hold level even when endDuration is 0.
     */
    private void calculateEndSpaceData() {
        endBrightnessValue = getVBind().sbEnd.getProgress();
        changeEndBrightnessValue = lightingBrightnessValue;
        int changeBrightnessValue = Math.abs(lightingBrightnessValue - (int) endBrightnessValue);
        if (changeBrightnessValue != 0 && endDuration != 0) {
            if (endDuration * 1000 / changeBrightnessValue >= 100) {
                endSpaceSendTime = endDuration * 1000 / changeBrightnessValue;
                endSpaceBrightness = 1;
            } else {
                endSpaceSendTime = 100;
                endSpaceBrightness = changeBrightnessValue / (endDuration * 10f);
            }
        } else {
            endSpaceSendTime = 100;
            endSpaceBrightness = 1;
        }
        Log.i("dimlog", "endSpaceSendTime:" + endSpaceSendTime + " endSpaceBrightness:" + endSpaceBrightness + " changeEndBrightnessValue:" + changeEndBrightnessValue + " changeBrightnessValue:" + changeBrightnessValue);
    }

    /**
     * Runs the start ramp as a callback that reposts itself, and hands over to sendLightingData
     * once the hold level is reached; with no start phase it goes straight to the hold.
     */
    private void sendData() {
        if (startDuration > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The next delay subtracts the time spent sending so ticks stay near the
                    // interval, e.g. a 100 ms interval and a 15 ms send give 85 ms.
                    long time = System.currentTimeMillis();
                    // The start snapshot compared with the hold level fixes the direction. The
                    // running level steps toward the hold level, and the last tick sends the hold
                    // level itself because a fractional step such as 1.6 can overshoot it.
                    if (startBrightnessValue <= lightingBrightnessValue) {
                        if (changeStartBrightnessValue < lightingBrightnessValue) {
                            // The level is truncated to an int for sending, e.g. 21.6 is sent as
                            // 21.
                            dimmingModePresenter.sendData((int) changeStartBrightnessValue);
                            changeStartBrightnessValue += startSpaceBrightness;
                            handler.postDelayed(this, startSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            dimmingModePresenter.sendData(lightingBrightnessValue);
                            sendLightingData();
                        }
                    } else {
                        if (changeStartBrightnessValue > lightingBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeStartBrightnessValue);
                            changeStartBrightnessValue -= startSpaceBrightness;
                            handler.postDelayed(this, startSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            dimmingModePresenter.sendData(lightingBrightnessValue);
                            sendLightingData();
                        }
                    }
                }
            });
        } else {
            sendLightingData();
        }
    }

    /**
     * Sends the hold level, 100 ms later in the low-version case, then schedules the end ramp to
     * start after the full hold time counted from now.
     */
    private void sendLightingData() {
        if (isLowVersionMasterNode) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dimmingModePresenter.sendData(lightingBrightnessValue);
                }
            }, 100);
        } else {
            dimmingModePresenter.sendData(lightingBrightnessValue);
        }
        sendEndData();
    }

    /**
     * A full hold: the end ramp waits lightingDuration seconds, e.g. 10 s gives 10000 ms.
     */
    private void sendEndData() {
        sendEndData(lightingDuration * 1000L);
    }

    /**
     * Schedules the end ramp after holdDelay milliseconds. It steps changeEndBrightnessValue from
     * the hold level toward the end snapshot and finishes by sending the end level exactly. When
     * endDuration is 0 nothing is scheduled, and the end level is sent only when the ticker runs
     * out.
     */
    private void sendEndData(long holdDelay) {
        if (endDuration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    // An end level equal to the hold level takes the rising branch and is sent on
                    // the first tick.
                    if (endBrightnessValue >= lightingBrightnessValue) {
                        if (changeEndBrightnessValue < endBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeEndBrightnessValue);
                            changeEndBrightnessValue += endSpaceBrightness;
                            Log.i("dimlog", "changeEndBrightnessValue:" + changeEndBrightnessValue);
                            handler.postDelayed(this, endSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            Log.i("dimlog", "sendData...");
                            dimmingModePresenter.sendData((int) endBrightnessValue);
                        }
                    } else {
                        if (changeEndBrightnessValue > endBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeEndBrightnessValue);
                            changeEndBrightnessValue -= endSpaceBrightness;
                            Log.i("dimlog", "changeEndBrightnessValue:" + changeEndBrightnessValue);
                            handler.postDelayed(this, endSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            dimmingModePresenter.sendData((int) endBrightnessValue);
                        }
                    }
                }
            }, holdDelay);
        }
    }

    /**
     * Called when the ticker passes totalTime. It sends the end level, then either rewinds and
     * restarts the ticker and the start ramp for another loop, or stops playback.
     */
    private void handlerPlayGotoEnd() {
        dimmingModePresenter.sendData((int) endBrightnessValue);
        if (isLoop) {
            changeStartBrightnessValue = startBrightnessValue;
            changeEndBrightnessValue = lightingBrightnessValue;
            playTime = 0;
            getVBind().tvPlayTime.setText("00:00");
            // Pending ramp callbacks are dropped before the new ticker and sendData are posted, so
            // a loop never runs two ramps at once.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playTime <= totalTime) {
                        getVBind().tvPlayTime.setText(FormatTimeUtil.formatTime(playTime));
                        playTime++;
                        handler.postDelayed(this, 1000);
                    } else { //播放结束
                        handlerPlayGotoEnd();
                    }
                }
            });
            sendData();
        } else {
            // reset clears the handler first, so the delayed low-version end send posted after it
            // survives.
            reset();
            if (isLowVersionMasterNode) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dimmingModePresenter.sendData((int) endBrightnessValue);
                    }
                }, 200);
            }
        }
    }

    private void initClickAction() {
        getVBind().tvStartBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getVBind().tvStartDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getVBind().tvEndBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getVBind().tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getVBind().tvDurationBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getVBind().tvDurationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
