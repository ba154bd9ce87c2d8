/*
 * Lets the user build a three-phase brightness program for a light or a group (a ramp from a start
 * level to a hold level, a hold, then a ramp to an end level) and plays it back by sending
 * brightness values through DimmingModePresenter. Plus and minus buttons move the seek bars, so
 * their changes go through the same seek bar listeners as drags. Those listeners push each change
 * into the presenter and recompute the step size and tick interval of the affected ramp. Play
 * starts a one-second display timer and the chain sendData, then sendLightingData, then
 * sendEndData, all posted on one Handler, so clearing that handler stops the timer and any ramp at
 * once. Fields written by the listeners (levels, durations, ramp cursors) are read by the posted
 * runnables.
 */
package com.lorreto.ble.mesh.ui.fragment;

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
import com.lorreto.ble.mesh.ui.fragment.presenter.DimmingModePresenter;
import com.lorreto.ble.mesh.ui.fragment.presenter.DimmingModeSetting;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util.time.FormatTimeUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DimmingModeFragment extends BaseEventFragment<FragmentDimmingModeBinding> implements View.OnClickListener {
    /**
     * Built in initData from the shared view model; it receives every parameter change and every
     * brightness value sent during playback.
     */
    DimmingModePresenter dimmingModePresenter;
    /**
     * Hold-phase brightness in seek bar progress units. It is the target of the start ramp and the
     * origin of the end ramp, so both ramp calculations read it.
     */
    int lightingBrightnessValue;

    /**
     * Phase lengths in seconds, taken from the three time seek bars; the ramp calculations
     * multiply them by 1000 to get milliseconds.
     */
    int startDuration, lightingDuration, endDuration;
    /**
     * True when the device's luminance maximum is 100, so one progress step is one percent;
     * otherwise one step is a tenth of a percent and the labels divide by 10.
     */
    boolean isCentile = true;
    /**
     * Sum of the three phase lengths in seconds; a zero total blocks playback.
     */
    int totalTime;
    /**
     * Seconds elapsed in the current playback, advanced by the one-second timer; it survives a
     * pause so the next play can resume in the right phase.
     */
    int playTime;
    boolean isPlay, isLoop;
    private SceneLightControlVM viewModel;
    /**
     * Set only in initData; when true, the hold and end levels are sent again after a short delay.
     */
    boolean isLowVersionMasterNode;//是否是低版本固件

    /**
     * startBrightnessValue is the start bar level. changeStartBrightnessValue is the moving cursor
     * of the start ramp, stepped toward the hold level on each tick and rewound to the start level
     * whenever playback is rewound.
     */
    float startBrightnessValue, changeStartBrightnessValue;
    /**
     * Amount the start cursor moves per tick: 1, unless the ramp is too short for one-unit steps
     * at 100 ms intervals.
     */
    float startSpaceBrightness = 1.0f;
    /**
     * Milliseconds between start ramp ticks; calculateStartSpaceData never sets it below 100.
     */
    int startSpaceSendTime = 100;
    /**
     * Step size and tick interval of the end ramp, set by the same rules as the start pair.
     */
    float endSpaceBrightness = 1.0f;
    int endSpaceSendTime = 100;
    /**
     * endBrightnessValue is the end bar level; changeEndBrightnessValue is the end ramp cursor,
     * which begins at the hold level.
     */
    float endBrightnessValue, changeEndBrightnessValue;

    /**
     * One handler runs the display timer and both ramps, so removeCallbacksAndMessages(null) stops
     * all of them together. It is bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dimming_mode, container, false);
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initView reads the presenter and device data set by initData, and
        // initAction reads the isCentile value that initView sets.
        initData();
        initView();
        initAction();
    }


    private void initData() {
        // Scoped to the activity, so this fragment shares the selected light or group and the live
        // data signals with the other screens of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        // Exactly one of the group bean or the node bean is handed to the presenter, depending on
        // whether a group is being controlled.
        if (viewModel.isGroup()) {
            dimmingModePresenter = new DimmingModePresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else {
            dimmingModePresenter = new DimmingModePresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
        }
        // The flag depends only on this shared value being 600 at the moment the fragment
        // initialises.
        if (ToolUtil.SPACE_TIME == 600) {
            isLowVersionMasterNode = true;
        }
        Log.i("carlabc", "isLowVersionMasterNode:" + isLowVersionMasterNode);
        // Hands the device's green-magenta version and upper bound to the presenter.
        dimmingModePresenter.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
        dimmingModePresenter.curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
    }

    private void initView() {
        // All three brightness bars share the device luminance as their maximum, so the start,
        // hold and end values that the ramps compare are in the same units.
        VBind.sbStart.setMax(viewModel.lightDeviceBean.getLuminance());
        VBind.sbEnd.setMax(viewModel.lightDeviceBean.getLuminance());
        VBind.sbDuration.setMax(viewModel.lightDeviceBean.getLuminance());
        // Any maximum other than 100 switches both this page and the presenter to
        // tenth-of-a-percent units.
        if (viewModel.lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
            dimmingModePresenter.setCentile(false);
        }
        //灯珠打底颜色
        if (dimmingModePresenter.getDimmingModeJson().getOption() == 0) {
            int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(dimmingModePresenter.getDimmingModeJson().getTemperature()));
            VBind.viewColor.getHelper().setBackgroundColorNormal(color);
        } else {
            int color = Color.HSVToColor(new float[]{dimmingModePresenter.getDimmingModeJson().getHue(), dimmingModePresenter.getDimmingModeJson().getSat() / 100f, 1f});
            VBind.viewColor.getHelper().setBackgroundColorNormal(color);
        }
        // Loop type 0 means repeat playback and any other value means play once;
        // handlerPlayGotoEnd reads isLoop at the end of each run.
        if (dimmingModePresenter.getDimmingModeJson().getLoopType() == 0) {
            isLoop = true;
            VBind.ivPlayOnce.setBackgroundResource(R.mipmap.light_play_loop);
        } else {
            isLoop = false;
            VBind.ivPlayOnce.setBackgroundResource(R.mipmap.light_play_once);
        }
    }

    private void initAction() {
        // When the shared view model signals a new instance, the presenter's group or node bean is
        // refreshed so later sends go to it.
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                dimmingModePresenter.groupBean = viewModel.getGroupBean();
            } else {
                dimmingModePresenter.nodeBean = viewModel.getNodeBean();
            }

        });
        // isResumed keeps a fragment that is not in front from sending. A true switch-on signal
        // starts the ramp chain through sendData from the current cursor values.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (isResumed() && aBoolean)
                sendData();
        });
        // The value labels open input dialogs; the plus and minus buttons registered below are all
        // handled by onClick.
        initClickAction();
        VBind.ivSubStart.setOnClickListener(this);
        VBind.ivAddStart.setOnClickListener(this);
        VBind.ivSubStartTime.setOnClickListener(this);
        VBind.ivAddStartTime.setOnClickListener(this);
        VBind.ivSubEnd.setOnClickListener(this);
        VBind.ivAddEnd.setOnClickListener(this);
        VBind.ivSubEndTime.setOnClickListener(this);
        VBind.ivAddEndTime.setOnClickListener(this);
        VBind.ivAddDuration.setOnClickListener(this);
        VBind.ivSubDuration.setOnClickListener(this);
        VBind.ivSubDurationTime.setOnClickListener(this);
        VBind.ivAddDurationTime.setOnClickListener(this);
        VBind.ivLightSetting.setOnClickListener(this);
        VBind.ivPlayOnce.setOnClickListener(this);
        VBind.ivPlay.setOnClickListener(this);
        VBind.ivRetry.setOnClickListener(this);

        // Restores the saved levels, which have integer and decimal parts. Percent mode uses only
        // the integer part; tenth mode stores tenths in the bar, so 45 and 3 become progress 453,
        // shown as 45.3%.
        if (isCentile) {
            VBind.sbStart.setProgress(dimmingModePresenter.getDimmingModeJson().getStartBrightness().getIntValue());
            VBind.tvStartBrightness.setText(VBind.sbStart.getProgress() + "%");
            VBind.sbEnd.setProgress(dimmingModePresenter.getDimmingModeJson().getEndBrightness().getIntValue());
            VBind.tvEndBrightness.setText(VBind.sbEnd.getProgress() + "%");
            VBind.sbDuration.setProgress(dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getIntValue());
            VBind.tvDurationBrightness.setText(VBind.sbDuration.getProgress() + "%");
        } else {
            VBind.sbStart.setProgress(dimmingModePresenter.getDimmingModeJson().getStartBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getStartBrightness().getPointValue());
            VBind.tvStartBrightness.setText(VBind.sbStart.getProgress() / 10f + "%");
            VBind.sbEnd.setProgress(dimmingModePresenter.getDimmingModeJson().getEndBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getEndBrightness().getPointValue());
            VBind.tvEndBrightness.setText(VBind.sbEnd.getProgress() / 10f + "%");
            VBind.sbDuration.setProgress(dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getIntValue() * 10 + dimmingModePresenter.getDimmingModeJson().getDurationBrightness().getPointValue());
            VBind.tvDurationBrightness.setText(VBind.sbDuration.getProgress() / 10f + "%");
        }
        // Hold level read back from the bar so it is in the same units as the other levels; it
        // must be set before the ramp calculations below.
        lightingBrightnessValue = VBind.sbDuration.getProgress();
        startDuration = dimmingModePresenter.getDimmingModeJson().getStartDurationTime();
        VBind.sbStartTime.setProgress(startDuration);
        VBind.tvStartDuration.setText(startDuration + "");
        endDuration = dimmingModePresenter.getDimmingModeJson().getEndDurationTime();
        VBind.sbEndTime.setProgress(endDuration);
        VBind.tvEndTime.setText(endDuration + "");
        lightingDuration = dimmingModePresenter.getDimmingModeJson().getDurationTime();
        VBind.sbDurationTime.setProgress(lightingDuration);
        VBind.tvDurationTime.setText(lightingDuration + "");
        // Example: 5 s start, 10 s hold and 3 s end give 18 s, shown after the slash next to the
        // play time.
        totalTime = startDuration + endDuration + lightingDuration;
        VBind.tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
        // Runs after the durations and hold level are loaded, because both calculations depend on
        // them.
        calculateStartSpaceData();
        calculateEndSpaceData();

        // Listeners are attached after the saved values are restored, so restoring neither calls
        // resetToPause nor sends values back to the presenter. They also fire for the setProgress
        // calls in onClick, so plus and minus act like a drag.
        VBind.sbStart.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                if (isCentile) {
                    VBind.tvStartBrightness.setText(i + "%");
                    // The presenter always receives tenths of a percent: a percent-mode 50 is
                    // passed as 500, while a tenth-mode value is already in that unit.
                    dimmingModePresenter.changeStartBrightness(i * 10);
                } else {
                    VBind.tvStartBrightness.setText((i / 10f) + "%");
                    dimmingModePresenter.changeStartBrightness(i);
                }
                // Only the start ramp depends on the start level, so only its step data is
                // recomputed.
                calculateStartSpaceData();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });

        VBind.sbStartTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                // Updates the label, the presenter and the total, then recomputes only the start
                // ramp, whose interval depends on this length.
                VBind.tvStartDuration.setText(i + "");
                dimmingModePresenter.changeStartDurationTime(i);
                startDuration = i;
                totalTime = startDuration + endDuration + lightingDuration;
                VBind.tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
                calculateStartSpaceData();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });

        VBind.sbEnd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                if (isCentile) {
                    VBind.tvEndBrightness.setText(i + "%");
                    // Same unit conversion as the start bar: the presenter gets tenths of a
                    // percent.
                    dimmingModePresenter.changeEndDurationBrightness(i * 10);
                } else {
                    VBind.tvEndBrightness.setText((i / 10f) + "%");
                    dimmingModePresenter.changeEndDurationBrightness(i);
                }
                // Only the end ramp depends on the end level.
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });

        VBind.sbEndTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                VBind.tvEndTime.setText(i + "");
                dimmingModePresenter.changeEndDurationTime(i);
                // The end ramp interval depends on this length, so its step data is recomputed
                // after the field is updated.
                endDuration = i;
                totalTime = startDuration + endDuration + lightingDuration;
                VBind.tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        VBind.sbDurationTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                VBind.tvDurationTime.setText(i + "");
                // Hold length changes the total time but neither ramp's step data, so nothing is
                // recomputed.
                dimmingModePresenter.changeDurationTime(i);
                lightingDuration = i;
                totalTime = startDuration + endDuration + lightingDuration;
                VBind.tvTotalTime.setText("/" + FormatTimeUtil.formatTime(totalTime));
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });

        VBind.sbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int i, boolean b) {
                resetToPause();
                if (isCentile) {
                    VBind.tvDurationBrightness.setText(i + "%");
                    dimmingModePresenter.changeDurationBrightness(i * 10);
                } else {
                    VBind.tvDurationBrightness.setText((i / 10f) + "%");
                    dimmingModePresenter.changeDurationBrightness(i);
                }
                // The hold level is an endpoint of both ramps, so both are recomputed.
                lightingBrightnessValue = i;
                calculateStartSpaceData();
                calculateEndSpaceData();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onBusEventChange(LiveEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(final View view) {
        // Plus and minus move a bar by one progress unit. SeekBar clamps the value to 0..max, and
        // a clamped value that does not change fires no listener.
        switch (view.getId()) {
            case R.id.iv_sub_start:
                VBind.sbStart.setProgress(VBind.sbStart.getProgress() - 1);
                break;
            case R.id.iv_add_start:
                VBind.sbStart.setProgress(VBind.sbStart.getProgress() + 1);
                break;
            case R.id.iv_sub_start_time:
                VBind.sbStartTime.setProgress(VBind.sbStartTime.getProgress() - 1);
                break;
            case R.id.iv_add_start_time:
                VBind.sbStartTime.setProgress(VBind.sbStartTime.getProgress() + 1);
                break;
            case R.id.iv_sub_end:
                VBind.sbEnd.setProgress(VBind.sbEnd.getProgress() - 1);
                break;
            case R.id.iv_add_end:
                VBind.sbEnd.setProgress(VBind.sbEnd.getProgress() + 1);
                break;
            case R.id.iv_sub_end_time:
                VBind.sbEndTime.setProgress(VBind.sbEndTime.getProgress() - 1);
                break;
            case R.id.iv_add_end_time:
                VBind.sbEndTime.setProgress(VBind.sbEndTime.getProgress() + 1);
                break;
            case R.id.iv_add_duration:
                VBind.sbDuration.setProgress(VBind.sbDuration.getProgress() + 1);
                break;
            case R.id.iv_sub_duration:
                VBind.sbDuration.setProgress(VBind.sbDuration.getProgress() - 1);
                break;
            case R.id.iv_sub_duration_time:
                VBind.sbDurationTime.setProgress(VBind.sbDurationTime.getProgress() - 1);
                break;
            case R.id.iv_add_duration_time:
                VBind.sbDurationTime.setProgress(VBind.sbDurationTime.getProgress() + 1);
                break;
            // Toggles loop mode and stores it in the presenter with the coding read in initView: 0
            // for loop, 1 for once.
            case R.id.iv_play_once:
                isLoop = !isLoop;
                if (isLoop) {
                    dimmingModePresenter.changeLoopType(0);
                    VBind.ivPlayOnce.setBackgroundResource(R.mipmap.light_play_loop);
                } else {
                    dimmingModePresenter.changeLoopType(1);
                    VBind.ivPlayOnce.setBackgroundResource(R.mipmap.light_play_once);
                }
                break;

            case R.id.iv_play:
                // Toggled first; a refused start (zero total) flips it back, so the next tap tries
                // again.
                isPlay = !isPlay;
                if (isPlay) {
                    if (totalTime > 0) {
                        // Clears any timer or ramp left from an earlier run before new ones are
                        // posted, so two chains never run at the same time.
                        handler.removeCallbacksAndMessages(null);
                        Glide.with(MineApp.getAppContext()).load(R.mipmap.ic_play_dimming).into(VBind.ivPlay);
                        // Content interception and the mask are switched on for playback; the
                        // pause branch, reset and the end of a non-looping run switch them off.
                        VBind.lyContent.setmIsIntercept(true);
                        VBind.lyMask.setVisibility(View.VISIBLE);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The timer shows 0 through totalTime inclusive; the tick after
                                // that calls handlerPlayGotoEnd. Example: totalTime 3 shows 00:00
                                // to 00:03, and the fifth run, about 4 s after a start from zero,
                                // ends playback.
                                if (playTime <= totalTime) {
                                    VBind.tvPlayTime.setText(FormatTimeUtil.formatTime(playTime));
                                    playTime++;
                                    handler.postDelayed(this, 1000);
                                } else {
                                    handlerPlayGotoEnd();
                                }
                            }
                        });
                        // Resuming after a pause keeps playTime. A play time already past the
                        // start phase only restarts the end ramp, and that ramp first waits out
                        // whatever remains of the hold phase.
                        if (playTime <= startDuration) {
                            sendData();
                        } else {
                            // Example: 5 s start and 10 s hold with playTime 8 give a 7000 ms
                            // delay. A playTime past 15 gives a negative delay, which Handler
                            // treats as zero, so the end ramp continues at once from its cursor.
                            sendEndData((startDuration + lightingDuration - playTime) * 1000L);
                        }
                    } else {
                        isPlay = false;
                        ToolUtil.getInstance().showShort(getActivity(), getString(R.string.dimming_word10));
                    }
                } else {
                    // Pausing only stops the handler and restores the page; playTime and both
                    // cursors keep their values so the next play resumes.
                    handler.removeCallbacksAndMessages(null);
                    VBind.lyContent.setmIsIntercept(false);
                    VBind.lyMask.setVisibility(View.GONE);
                    Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(VBind.ivPlay);
                }
                break;
            case R.id.iv_retry:
                reset();
                break;
            case R.id.iv_light_setting:
                // Opens the settings view bound to the device data, the presenter and the swatch;
                // no reference to it is kept here.
                new DimmingModeSetting(getActivity(), viewModel.lightDeviceBean, dimmingModePresenter, VBind.viewColor);
                break;
            default:
                break;
        }
    }

    /**
     * 播放状态下，调整参数后变为暂停状态
     */
    private void resetToPause() {
        // Rewinds both ramp cursors and the elapsed time so the next play starts from the
        // beginning of the program; the handler, isPlay and the mask are left as they are.
        changeStartBrightnessValue = startBrightnessValue;
        changeEndBrightnessValue = lightingBrightnessValue;
        playTime = 0;
        VBind.tvPlayTime.setText("00:00");
    }

    /**
     * 结束播放
     */
    private void reset() {
        // Full stop: besides rewinding like resetToPause, it clears the play state, turns off
        // interception, hides the mask, cancels every posted timer and ramp and restores the
        // static play icon.
        isPlay = false;
        changeStartBrightnessValue = startBrightnessValue;
        changeEndBrightnessValue = lightingBrightnessValue;
        playTime = 0;
        VBind.tvPlayTime.setText("00:00");
        VBind.lyContent.setmIsIntercept(false);
        VBind.lyMask.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        Glide.with(MineApp.getAppContext()).load(R.mipmap.light_play_big).into(VBind.ivPlay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page always stops and rewinds playback.
        reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending runnables so that no timer or ramp tick runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 计算起始亮度变化的间隔时间与亮度变化范围
     */
    private void calculateStartSpaceData() {
        // With a zero start length the earlier values are kept; sendData skips the start ramp in
        // that case, so they are not read.
        if (startDuration == 0) return;
        startBrightnessValue = VBind.sbStart.getProgress();
        // Also rewinds the cursor to the start level, so any change that triggers this calculation
        // makes the start ramp begin again from its first value.
        changeStartBrightnessValue = startBrightnessValue;
        // Distance of the ramp in progress units, regardless of direction; sendData chooses the
        // direction.
        int changeBrightnessValue = Math.abs(lightingBrightnessValue - (int) startBrightnessValue);
        if (changeBrightnessValue != 0) {
            if (startDuration != 0) {
                // Aims for one unit per tick, with integer division flooring the interval.
                // Example: 10 s over 50 units gives 10000/50 = 200 ms per one-unit step. If ticks
                // would be shorter than 100 ms, it ticks every 100 ms with fractional steps: 5 s
                // over 60 units gives 83, so 100 ms ticks of 60/50 = 1.2 units.
                if ((startDuration * 1000 / changeBrightnessValue) >= 100) {
                    startSpaceSendTime = startDuration * 1000 / changeBrightnessValue;
                    startSpaceBrightness = 1;
                } else {
                    startSpaceSendTime = 100;
                    startSpaceBrightness = (float) changeBrightnessValue / (startDuration * 10);
                }
            } else {
                startSpaceSendTime = 100;
                startSpaceBrightness = 1;
            }
        } else {
            // Equal levels fall back to the defaults, and the first tick of sendData finds the
            // cursor already at the hold level and moves on.
            startSpaceSendTime = 100;
            startSpaceBrightness = 1;
        }
        Log.i("carlabc", "startSpaceSendTime:" + startSpaceSendTime + " startSpaceBrightness:" + startSpaceBrightness + " changeStartBrightnessValue:" + changeStartBrightnessValue + " changeBrightnessValue:" + changeBrightnessValue);
    }

    /**
     * 计算结束亮度变化的间隔时间与亮度变化范围
     */
    private void calculateEndSpaceData() {
        // Unlike the start calculation there is no early return; a zero end length falls through
        // to the defaults.
        endBrightnessValue = VBind.sbEnd.getProgress();
        // The end cursor begins at the hold level, where the end ramp starts.
        changeEndBrightnessValue = lightingBrightnessValue;
        int changeBrightnessValue = Math.abs(lightingBrightnessValue - (int) endBrightnessValue);
        if (changeBrightnessValue != 0) {
            if (endDuration != 0) {
                // Same rule as the start ramp: one-unit steps at intervals of at least 100 ms, or
                // else 100 ms ticks with a step of distance / (endDuration × 10).
                if ((endDuration * 1000 / changeBrightnessValue) >= 100) {
                    endSpaceSendTime = endDuration * 1000 / changeBrightnessValue;
                    endSpaceBrightness = 1;
                } else {
                    endSpaceSendTime = 100;
                    endSpaceBrightness = (float) changeBrightnessValue / (endDuration * 10);
                }
            } else {
                endSpaceSendTime = 100;
                endSpaceBrightness = 1;
            }
        } else {
            endSpaceSendTime = 100;
            endSpaceBrightness = 1;
        }
        Log.i("carlabc", "endSpaceSendTime:" + endSpaceSendTime + " endSpaceBrightness:" + endSpaceBrightness + " changeEndBrightnessValue:" + changeEndBrightnessValue + " changeBrightnessValue:" + changeBrightnessValue);
    }

    /**
     * 发送起始参数的数据
     */
    private void sendData() {
        // Start ramp: each tick sends the truncated cursor, moves it one step toward the hold
        // level and reposts itself.
        if (startDuration > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Taken at the start of the tick; only the time spent inside this run is
                    // subtracted from the next delay.
                    long time = System.currentTimeMillis();
                    // Direction is fixed by comparing the start level with the hold level; the
                    // cursor then moves until it reaches or passes the hold level.
                    if (startBrightnessValue <= lightingBrightnessValue) {
                        if (changeStartBrightnessValue < lightingBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeStartBrightnessValue);
                            changeStartBrightnessValue += startSpaceBrightness;
                            // Example: a 200 ms interval with 3 ms spent sending posts the next
                            // tick after 197 ms.
                            handler.postDelayed(this, startSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            // The last value of the ramp is exactly the hold level even when
                            // fractional steps overshoot it; sendLightingData then sends the hold
                            // level again.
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
            // No start phase, so the chain goes straight to the hold level.
            sendLightingData();
        }
    }

    /**
     * 发送灯珠参数的数据
     */
    private void sendLightingData() {
        // Low-version nodes get the hold level after 100 ms instead of immediately.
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
        // Called right away, so the hold countdown starts when the start ramp finishes, not when
        // the delayed hold send runs.
        sendEndData();
    }

    /**
     * 发送结束参数的数据
     */
    private void sendEndData() {
        // Waits the full hold length, e.g. a 10 s hold gives a 10000 ms delay before the first end
        // ramp tick.
        sendEndData(lightingDuration * 1000L);
    }

    /**
     * Schedules the end ramp after holdDelay milliseconds, ticking like the start ramp from the
     * end cursor toward the end level. A zero end length schedules nothing, leaving the final send
     * to handlerPlayGotoEnd.
     */
    private void sendEndData(long holdDelay) {
        if (endDuration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    // Direction is fixed by comparing the end level with the hold level.
                    if (endBrightnessValue >= lightingBrightnessValue) {
                        if (changeEndBrightnessValue < endBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeEndBrightnessValue);
                            changeEndBrightnessValue += endSpaceBrightness;
                            Log.i("carlabc", "changeEndBrightnessValue:" + changeEndBrightnessValue);
                            handler.postDelayed(this, endSpaceSendTime - (System.currentTimeMillis() - time));
                        } else {
                            Log.i("carlabc", "sendData...");
                            // Closes the ramp at exactly the end level; nothing further is posted,
                            // so the chain stops here.
                            dimmingModePresenter.sendData((int) endBrightnessValue);
                        }
                    } else {
                        if (changeEndBrightnessValue > endBrightnessValue) {
                            dimmingModePresenter.sendData((int) changeEndBrightnessValue);
                            changeEndBrightnessValue -= endSpaceBrightness;
                            Log.i("carlabc", "changeEndBrightnessValue:" + changeEndBrightnessValue);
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
     * 播放模式播放到结束时间处理
     */
    private void handlerPlayGotoEnd() {
        // Sends the end level whether or not the end ramp reached it, so each finished run leaves
        // the light at the end level.
        dimmingModePresenter.sendData((int) endBrightnessValue);
        if (isLoop) {
            // Loop: rewinds the cursors, time and display and clears old posts before posting the
            // new timer and chain; clearing after posting would remove the new posts too.
            changeStartBrightnessValue = startBrightnessValue;
            changeEndBrightnessValue = lightingBrightnessValue;
            playTime = 0;
            VBind.tvPlayTime.setText("00:00");
            handler.removeCallbacksAndMessages(null);
            // Same timer as in onClick, so every loop ends through another call of this method.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playTime <= totalTime) {
                        VBind.tvPlayTime.setText(FormatTimeUtil.formatTime(playTime));
                        playTime++;
                        handler.postDelayed(this, 1000);
                    } else {
                        handlerPlayGotoEnd();
                    }
                }
            });
            sendData();
        } else {
            // reset clears the handler first, and the delayed resend for low-version nodes is
            // posted after it so reset does not remove it.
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
        VBind.tvStartBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label tap opens an input dialog handed the matching bar and label plus the
                // percent or tenth mode.
                ToolUtil.getInstance().lightInputDialog(getActivity(), isCentile, VBind.sbStart, VBind.tvStartBrightness);
            }
        });
        VBind.tvStartDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duration dialogs are handed the bar, the label, the bounds 0 and 60 and a title
                // string.
                ToolUtil.getInstance().durationTimeDialog(getActivity(), VBind.sbStartTime, VBind.tvStartDuration, 0, 60, getString(R.string.dimming_word3));
            }
        });
        VBind.tvEndBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(getActivity(), isCentile, VBind.sbEnd, VBind.tvEndBrightness);
            }
        });
        VBind.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().durationTimeDialog(getActivity(), VBind.sbEndTime, VBind.tvEndTime, 0, 60, getString(R.string.dimming_word9));
            }
        });
        VBind.tvDurationBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(getActivity(), isCentile, VBind.sbDuration, VBind.tvDurationBrightness);
            }
        });
        VBind.tvDurationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().durationTimeDialog(getActivity(), VBind.sbDurationTime, VBind.tvDurationTime, 0, 60, getString(R.string.dimming_word6));
            }
        });
    }
}
