/*
 * Shows a live camera preview and takes the color under a pointer ring, turning it into HSI or CCT
 * values that a presenter sends to one light node or a group. The preview view is created 350 ms
 * after resume and removed 350 ms after pause, and the pointer position is read from SpUtils keys
 * "pointX"/"pointY" and saved back on release. Picked hue, saturation and temperature are stored
 * apart from the slider offsets, and every slider change re-adds its offset to the picked base.
 * Brightness changes go through a SendQueueUtils sampling queue, while the other sliders call the
 * presenter directly. The option field selects the mode (1 HSI, 0 CCT), and camera colors are
 * forwarded only while isPlay is true.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentContinuousColorOickerBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light_old.fragment.presenter.ContinuousColorPickerPresenter;
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.widget2.CameraXColorPickerPreview;
import com.jeremyliao.liveeventbus.core.LiveEvent;

@Deprecated
public class ContinuousColorPickerFragment extends BaseEventFragment<FragmentContinuousColorOickerBinding>
        implements View.OnClickListener, CameraXColorPickerPreview.OnColorSelectedListener {
    /**
     * Hue and saturation of the last camera pick after slider offsets and clamping; setHSV hands
     * these to changeHSI.
     */
    int hue, saturation;
    int hueAdjustValue;
    int saturationValue;
    int temperature;
    /**
     * Picked values before any slider offset; the hue, saturation and temperature listeners add
     * their progress to these. pickedTemperature is in hundreds of kelvin, since it is set from
     * temp / 100.
     */
    int pickedHue, pickedSaturation, pickedTemperature;
    /**
     * Counts permission requests made from onResume; after two, onResume carries on without camera
     * permission instead of asking again.
     */
    int times = 0;
    /**
     * 1 means HSI and 0 means CCT; initView forces 0 for light type "1", and onResume and the tab
     * clicks keep the panels in step with it.
     */
    int option = 1;
    ContinuousColorPickerPresenter colorPickerPresenter;
    /**
     * isPlay gates onColorSelected, and isFocus only toggles the pointer ring's visibility.
     */
    boolean isPlay, isFocus = true;
    private SceneLightControlVM viewModel;
    /**
     * gm is the sbGm progress minus curMaxGm, so curMaxGm is the slider position that maps to a gm
     * of zero.
     */
    int gm = 0, curMaxGm = 0;
    private SendQueueUtils<Integer> sendQueueUtils;

    /**
     * Creates the queue once but reconfigures and starts it on each call. Each sampled item
     * triggers sendData(true); the queued value itself (always 1 here) is only returned. Until
     * this runs, the brightness listener's null checks skip queuing.
     */
    private void initQueue() {
        if (sendQueueUtils == null) {
            sendQueueUtils = new SendQueueUtils<>();
        }
        sendQueueUtils
                .setSendIntervalTime(240)
                .setSamplingTime(240)
                .start(input -> {
                    colorPickerPresenter.sendData(true);
                    return input;
                });
    }

    @Override
    protected FragmentContinuousColorOickerBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentContinuousColorOickerBinding.inflate(inflater, container, false);
    }


    /**
     * Shared delay for showing the camera after resume and releasing it after pause.
     */
    private final long cameraDelayTime = 350;
    Integer pointX, pointY;

    {
        // -1 stands for no pointer position read yet.
        pointX = pointY = -1;
    }

    @Override
    public void onResume() {
        // Cleared before anything is posted so the delayed onCameraXShow below is not rejected by
        // its isPause check.
        isPause = false;
        super.onResume();
        // On the first two resumes without permission this asks for it and returns early, skipping
        // the queue, UI refresh and presenter setup; the permission callback then shows the camera
        // itself.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (times < 2) {
                times++;
                checkPermissionThis();
                return;
            }
        }
        initQueue();
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The saved pointer coordinates are read inside the delayed task, right before the
            // preview is built with them.
            handler.postDelayed(() -> {
                pointX = SpUtils.decodeInt2("pointX");
                pointY = SpUtils.decodeInt2("pointY");
                onCameraXShow();
            }, cameraDelayTime);
        }
        refreshLightUI();
        if (option == 1) {
            getVBind().tvHsi.setSelected(true);
            getVBind().tvCct.setSelected(false);
            getVBind().lyHsi.setVisibility(View.VISIBLE);
            getVBind().lyCct.setVisibility(View.GONE);
        } else {
            getVBind().tvHsi.setSelected(false);
            getVBind().tvCct.setSelected(true);
            getVBind().lyHsi.setVisibility(View.GONE);
            getVBind().lyCct.setVisibility(View.VISIBLE);
        }
        // The presenter is re-pointed at the view model's current group or node on every resume,
        // since the shared view model may have switched targets while paused.
        if (viewModel.isGroup())
            colorPickerPresenter.setData(viewModel.getGroupBean(), null);
        else
            colorPickerPresenter.setData(null, viewModel.getNodeBean());
        colorPickerPresenter.changeOption(option);
    }

    /**
     * In centile mode the progress is a whole percent; otherwise it is in tenths, e.g. int value
     * 45 and point value 3 give 453, shown as "45.3%". Labels are built from getProgress() after
     * setProgress, so they show the value as clamped by the seek bar's max.
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int value;
        if (viewModel.isCentile()) {
            value = brightness.getIntValue();
        } else {
            value = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        getVBind().sbLightValue.setProgress(value);
        getVBind().intBright.seekbarLight.setProgress(value);
        String tvText = viewModel.isCentile() ? getVBind().intBright.seekbarLight.getProgress() + "%" :
                getVBind().intBright.seekbarLight.getProgress() / 10f + "%";
        getVBind().tvLightNum.setText(tvText);
        String text = viewModel.isCentile() ? getVBind().sbLightValue.getProgress() + "%" :
                getVBind().sbLightValue.getProgress() / 10f + "%";
        getVBind().tvLightValue.setText(text);
    }

    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        // Both brightness bars share the device luminance as max, so progress means the same unit
        // on each.
        getVBind().intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        getVBind().sbLightValue.setMax(viewModel.lightDeviceBean.getLuminance());

        // Light type "4" shows the HSI/CCT tabs; type "1" is fixed to CCT, and any other type is
        // fixed to HSI.
        if ("4".equals(viewModel.lightDeviceBean.getLightType())) {
            getVBind().lyLightType.setVisibility(View.VISIBLE);
        } else {
            getVBind().lyLightType.setVisibility(View.GONE);
            if ("1".equals(viewModel.lightDeviceBean.getLightType())) {
                // CCT
                option = 0;
                getVBind().lyCct.setVisibility(View.VISIBLE);
                getVBind().lyHsi.setVisibility(View.GONE);
            } else {
                getVBind().lyCct.setVisibility(View.GONE);
                getVBind().lyHsi.setVisibility(View.VISIBLE);
            }
        }
        refreshLightUI();
        // 调整红圈位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getVBind().pointerRing.getLayoutParams();
        // 将布局参数的 gravity 属性设置为 CENTER
        layoutParams.gravity = Gravity.CENTER;
        // 应用新的布局参数
        getVBind().pointerRing.setLayoutParams(layoutParams);
    }

    private void initData() {
        // The view model is scoped to the activity and shared with other screens; initView and
        // initEvent read it, so this must run first.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        if (viewModel.isGroup()) {
            colorPickerPresenter = new ContinuousColorPickerPresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else
            colorPickerPresenter = new ContinuousColorPickerPresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
    }

    private void initEvent() {
        // Keeps the presenter's group or node in step when the shared view model switches target.
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), isGroup -> {
            if (isGroup) {
                colorPickerPresenter.groupBean = viewModel.getGroupBean();
            } else {
                colorPickerPresenter.nodeBean = viewModel.getNodeBean();
            }
        });
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), data -> {
            // Only the resumed page resends its current state when the light is switched on.
            if (isResumed()) {
                if (data) {
                    colorPickerPresenter.sendData(true);
                }
            }
        });

        getVBind().intBright.ivSubLight.setOnClickListener(this);
        getVBind().intBright.ivAddLight.setOnClickListener(this);
        getVBind().tvHsi.setOnClickListener(this);
        getVBind().tvCct.setOnClickListener(this);
        getVBind().tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        getVBind().sbLightValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    getVBind().tvLightNum.setText(progress + "%");
                    getVBind().tvLightValue.setText(progress + "%");
                    // The presenter is always given tenths of a percent, so centile progress 55
                    // becomes 550.
                    colorPickerPresenter.changeBrightness(progress * 10);
                } else {
                    getVBind().tvLightNum.setText(progress / 10f + "%");
                    getVBind().tvLightValue.setText(progress / 10f + "%");
                    colorPickerPresenter.changeBrightness(progress);
                }
                if (sendQueueUtils != null) {
                    // During a drag, changes are only sampled so sends are spaced at the 240 ms
                    // interval.
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    // Dropping queued samples and adding one item makes the released position the
                    // last value sent.
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });
        getVBind().sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hueAdjustValue = progress;
                if (progress > 0) {
                    getVBind().tvAdjustHue.setText("+" + progress + "°");
                } else {
                    getVBind().tvAdjustHue.setText(progress + "°");
                }
                // pickedSaturation already holds the extra 5 from setHSV, so this matches what
                // setHSV computed for the same slider values.
                colorPickerPresenter.changeHSI(pickedHue + progress, pickedSaturation + saturationValue);
                // Drag updates call sendData(false), and releasing the slider calls
                // sendData(true).
                colorPickerPresenter.sendData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerPresenter.sendData(true);
            }
        });
        getVBind().sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturationValue = progress;
                if (progress > 0) {
                    getVBind().tvAdjustSaturation.setText("+" + progress + "%");
                } else {
                    getVBind().tvAdjustSaturation.setText(progress + "%");
                }
                colorPickerPresenter.changeHSI(pickedHue + hueAdjustValue, pickedSaturation + saturationValue);
                colorPickerPresenter.sendData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerPresenter.sendData(true);
            }
        });
        getVBind().sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Temperature progress is in hundreds of kelvin, so progress 3 shows "+300K" and
                // is added directly to pickedTemperature.
                if (progress > 0) {
                    getVBind().tvTemp.setText("+" + progress * 100 + "K");
                } else {
                    getVBind().tvTemp.setText("" + progress * 100 + "K");
                }
                colorPickerPresenter.changeCct(pickedTemperature + progress, gm);
                colorPickerPresenter.sendData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerPresenter.sendData(true);
            }
        });
        getVBind().sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                gm = progress - curMaxGm;
                getVBind().tvGm.setText(gm + "");
                // Uses temperature, which holds the last CCT pick including the temperature offset
                // at that moment.
                colorPickerPresenter.changeCct(temperature, gm);
                colorPickerPresenter.sendData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorPickerPresenter.sendData(true);
            }
        });
        getVBind().ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling play starts or stops the breathing animation; a missing camera
                // permission is requested, but the toggle goes ahead either way.
                isPlay = !isPlay;
                if (isPlay) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissionThis();
                    }
                    getVBind().ivPlay.setBackgroundResource(R.mipmap.light_stop_big);
                    getVBind().breathView.setVisibility(View.VISIBLE);
                    getVBind().breathView.startBreathing();
                } else {
                    getVBind().ivPlay.setBackgroundResource(R.mipmap.light_play_big);
                    getVBind().breathView.stopBreathing();
                    getVBind().breathView.setVisibility(View.GONE);
                }
            }
        });
        getVBind().ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFocus = !isFocus;
                if (isFocus) {
                    getVBind().ivFocus.setBackgroundResource(R.mipmap.small_color_picker_circle);
                    getVBind().pointerRing.setVisibility(View.VISIBLE);
                } else {
                    getVBind().ivFocus.setBackgroundResource(R.mipmap.cancle_focus);
                    getVBind().pointerRing.setVisibility(View.GONE);
                }
            }
        });

    }

    private void checkPermissionThis() {
        // When granted, the camera is shown at once rather than after cameraDelayTime.
        checkRequestPermission(
                new String[]{Manifest.permission.CAMERA},
                getString(R.string.permission_code_6),
                (permissions, allPermissionAlowed) -> {
                    if (allPermissionAlowed) {
                        onCameraXShow();
                    }
                });
    }

    /**
     * Called by the preview with the RGB under the pointer; ignored unless play is on.
     */
    @Override
    public void onColorSelected(int red, int green, int blue) {
        if (!isPlay) {
            return;
        }
        Log.i("carlrgb", "red:" + red + " green:" + green + " blue:" + blue);
        int color = Color.rgb(red, green, blue);
        if (option == 1) {
            // hsi
            setHSV(color);
            // When ToolUtil disallows changes, the presenter still gets the new HSI from setHSV,
            // but neither the swatch nor a send follows.
            if (ToolUtil.getInstance().isEnableChangeData()) {
                getVBind().viewColor.getHelper().setBackgroundColorNormal(color);
                if (isPlay)
                    colorPickerPresenter.sendData(true);
            }
        } else {
            // cct
            int temp = (int) HSBColorUtil.calculateColorTemperature(red, green, blue);
            // Non-positive results from the temperature estimate are skipped.
            if (temp > 0) {
                // Only changes above 100 K from the last pick count: with pickedTemperature 50
                // (5000 K), 5080 is ignored, while 5150 sets temperature to 51.
                if (Math.abs(pickedTemperature * 100 - temp) > 100) {
                    temperature = temp / 100;
                    pickedTemperature = temperature;
                    // The swatch shows the picked temperature before the slider offset is added on
                    // the next line.
                    int color1 = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temperature));
                    temperature += getVBind().sbTemp.getProgress();

                    Log.i("carlcct", "temperature:" + temperature + " gm:" + gm);
                    colorPickerPresenter.changeCct(temperature, gm);
                    if (ToolUtil.getInstance().isEnableChangeData()) {
                        getVBind().viewColor.getHelper().setBackgroundColorNormal(color1);
                        if (isPlay)
                            colorPickerPresenter.sendData(true);
                    }
                }
            }
        }
    }

    /**
     * colorToHSV fills hue as 0..360 and saturation as 0..1; both are truncated to ints,
     * saturation after scaling to percent.
     */
    private void setHSV(int color) {
        float[] hsv = {0, 0, 1};
        Color.colorToHSV(color, hsv);
        Log.i("carlhsi", "hue:" + hsv[0] + " saturation:" + hsv[1] * 100);
        hue = (int) hsv[0];
        saturation = (int) (hsv[1] * 100);
        pickedHue = hue;
        // The sliders add their offsets to the picked saturation with the same extra 5.
        pickedSaturation = saturation + 5;
        // Hue plus offset is clamped to 0..360, e.g. 350 + 20 gives 360 and 10 - 30 gives 0.
        if ((hue + getVBind().sbHue.getProgress() <= 360) && (hue + getVBind().sbHue.getProgress()) >= 0) {
            hue = hue + getVBind().sbHue.getProgress();
        } else if (hue + getVBind().sbHue.getProgress() > 360) {
            hue = 360;
        } else {
            hue = 0;
        }
        // The offset and 5 more are added, then capped below. For example, 40 + 10 becomes 55, and
        // 90 + 20 becomes 100.
        saturation += getVBind().sbSaturation.getProgress() + 5;
        if (saturation > 100) {
            saturation = 100;
        }
        if (saturation < 0) {
            saturation = 0;
        }

        Log.i("carlhsi", "hue:" + hue + " saturation:" + saturation);
        colorPickerPresenter.changeHSI(hue, saturation);
    }

    /**
     * Set during pause so camera creation posted before it, or requested after it, is skipped.
     */
    private boolean isPause = false;
    /**
     * Main-looper handler for the delayed camera show and release; onDestroy clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
        // Release waits the same 350 ms as the show in onResume.
        handler.postDelayed(this::onCameraRelease, cameraDelayTime);
    }

    @Override
    public void onTouchStatus(boolean touching) {

    }

    @Override
    public void onClick(View v) {
        // Clicks closer together than ToolUtil.CLICK_SPACE_TIME are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_light:
                // Steps one unit (1% or 0.1%, by mode); copying the value into sbLightValue fires
                // its listener, which updates the labels and queues the send.
                getVBind().intBright.seekbarLight.setProgress(getVBind().intBright.seekbarLight.getProgress() + 1);
                getVBind().sbLightValue.setProgress(getVBind().intBright.seekbarLight.getProgress());
                break;
            case R.id.iv_sub_light:
                getVBind().intBright.seekbarLight.setProgress(getVBind().intBright.seekbarLight.getProgress() - 1);
                getVBind().sbLightValue.setProgress(getVBind().intBright.seekbarLight.getProgress());
                break;
            case R.id.tv_cct:
                // Re-tapping the active tab does nothing; otherwise the presenter and panels
                // switch together.
                if (option != 0) {
                    option = 0;
                    colorPickerPresenter.changeOption(0);
                    getVBind().tvHsi.setSelected(false);
                    getVBind().tvCct.setSelected(true);
                    getVBind().lyHsi.setVisibility(View.GONE);
                    getVBind().lyCct.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_hsi:
                if (option != 1) {
                    option = 1;
                    colorPickerPresenter.changeOption(1);
                    getVBind().tvHsi.setSelected(true);
                    getVBind().tvCct.setSelected(false);
                    getVBind().lyHsi.setVisibility(View.VISIBLE);
                    getVBind().lyCct.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private CameraXColorPickerPreview mCameraXPreview;

    @SuppressLint("MissingPermission")
    private void onCameraXShow() {
        // A pause that comes before the delayed show runs means no preview is created.
        if (isPause) {
            Log.d("tag", "onCameraShow: 已经暂停执行了");
            return;
        }
        // A new preview is built on each show and inserted at index 0 of the container, so it is
        // drawn below the container's other children.
        mCameraXPreview = new CameraXColorPickerPreview(requireContext(), getViewLifecycleOwner(), true);
        mCameraXPreview.setOnColorSelectedListener(this);
        mCameraXPreview.setPointRingView(getVBind().pointerRing);
        // Passes the coordinates read in onResume, or -1 if none have been read.
        mCameraXPreview.setPointXY(pointX, pointY);
        getVBind().cameraContainer.addView(mCameraXPreview, 0);
    }

    private void onCameraRelease() {
        if (mCameraXPreview != null) {
            // The pointer position is saved before the view is removed, so the next onResume can
            // restore it.
            mCameraXPreview.savePointCoordinate();
            getVBind().cameraContainer.removeView(mCameraXPreview);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory drops the camera preview at once instead of waiting for pause.
        onCameraRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending camera show or release tasks; the queue is then destroyed and nulled so
        // later listener calls skip it.
        handler.removeCallbacksAndMessages(null);
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }

    @Override
    public void onBusEventChange(LiveEvent eventBean) {
    }
}
