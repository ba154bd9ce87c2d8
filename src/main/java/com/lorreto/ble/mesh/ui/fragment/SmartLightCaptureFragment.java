/*
 * Samples a colour from a live camera preview, turns it into a colour temperature, and lets the
 * user adjust brightness, a kelvin offset and green-magenta before pushing them to an
 * activity-scoped view model. initEventAndData sets the view model first, then the views, then the
 * listeners. onResume refreshes brightness and, while the switch is on, shows the camera after a
 * delay or asks for permission. The preview reports colours to onColorSelected, which updates cct;
 * the slider listeners, the capture toggle and the switch-on observer call changeSmartLightCct
 * with brightness progress, cct plus offset, and green-magenta. isCapture, isSwitch and isPause
 * together decide whether a preview may be shown.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentSmartLightCaptureBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.view.CameraXColorPickerPreview;
import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SmartLightCaptureFragment extends BaseEventFragment<FragmentSmartLightCaptureBinding> implements CameraXColorPickerPreview.OnColorSelectedListener {
    /**
     * True while the preview is live and the function panel intercepts touches; the capture button
     * acts on the current value and then flips it.
     */
    boolean isCapture = true;
    /**
     * Decides whether onResume brings up the camera and whether the main controls take touches;
     * only the ivSwitch click flips it.
     */
    boolean isSwitch = true;
    private SceneLightControlVM viewModel;
    /**
     * Assigned only in onColorSelected, so until the preview reports a colour, changeSmartLightCct
     * receives just the slider offset.
     */
    int cct;
    private CameraXColorPickerPreview mCameraXPreview;
    private int mSelectedColor;
    /**
     * Runs the delayed camera show and release on the main thread; onDestroy clears its pending
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onPause and cleared in onResume; onCameraShow checks it so a show posted in onResume
     * that fires after a pause does nothing.
     */
    private boolean isPause = false;
    /**
     * Delay in milliseconds before a posted camera show or release runs.
     */
    private final long cameraDelayTime = 350;


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_smart_light_capture, viewGroup,false);
    }


    private void checkPermissionThis() {
        // The preview is created only when every requested permission is granted; on denial no
        // preview appears.
        checkRequestPermission(new String[]{Manifest.permission.CAMERA}, getString(R.string.permission_code_8), (permissions, all) -> {
            if (all) {
                onCameraShow();
            }
        });
    }







    @Override
    public void onResume() {
        // Cleared before the delayed show is posted, otherwise onCameraShow would bail out.
        isPause = false;
        super.onResume();
        Log.d("检测专用", "onResume start:"+System.currentTimeMillis());
        // Uses viewModel, so initData must already have run.
        refreshLightUI();
        if (isSwitch) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                handler.postDelayed(this::onCameraShow, cameraDelayTime);
            } else {
                checkPermissionThis();
            }
            // Resuming always returns to capture mode, resetting the button text and mask even if
            // a colour had been frozen before.
            isCapture = true;
            VBind.btnCapture.setText(getString(R.string.scene_word5));
            VBind.lyFunction.setmIsIntercept(true);
            VBind.lyMask.setVisibility(View.VISIBLE);
        }
        Log.d("检测专用", "onResume end:"+System.currentTimeMillis());
    }

    private int curBrightness = 0;

    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int progress;
        // Two scales: in centile mode progress is whole percent; otherwise it is tenths, e.g. int
        // 45 and point 6 give 456, shown as "45.6%".
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBright.seekbarLight.setProgress(progress);
        String brightnessStr;
        if (viewModel.isCentile()) {
            // Reads progress back from the SeekBar, so the label shows the value after clamping to
            // the bar's max.
            brightnessStr = VBind.intBright.seekbarLight.getProgress() + "%";
        } else {
            brightnessStr = VBind.intBright.seekbarLight.getProgress() / 10f + "%";
        }
        VBind.tvLightNum.setText(brightnessStr);
    }


    @Override
    protected void initEventAndData() {
        Log.d("检测专用", "initEventAndData");
        initData();
        initView();
        initEvent();
    }

    private void initData() {


        // Scoped to the activity, so the same instance is shared by fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    private void initView() {

        // Both bounds zero means the device has no green-magenta range, so the row is hidden.
        if (viewModel.lightDeviceBean.getGreenMagenta().getMin() == 0 && viewModel.lightDeviceBean.getGreenMagenta().getMax() == 0) {
            VBind.lyGm.setVisibility(View.GONE);
        } else {
            VBind.lyGm.setVisibility(View.VISIBLE);
            // SeekBar.setMin exists only from API 26; older devices keep a minimum of 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                VBind.sbGm.setMin(viewModel.lightDeviceBean.getGreenMagenta().getMin());
            }
            VBind.sbGm.setMax(viewModel.lightDeviceBean.getGreenMagenta().getMax());

        }
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        isCapture = true;
        VBind.lyFunction.setmIsIntercept(true);
        if (isSwitch) {
            VBind.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
    }

    private void initEvent() {
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            // Ignores switch-on updates while this fragment is not resumed.
            if(!isResumed())return;
            if(isOn){
                viewModel.changeSmartLightCct(VBind.intBright.seekbarLight.getProgress(),
                        cct + VBind.sbColorNum.getProgress(), VBind.sbGm.getProgress(),true);
            }
        });
        VBind.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning on restarts the camera only in capture mode; turning off removes the
                // preview and masks the main controls.
                isSwitch = !isSwitch;
                if (isSwitch) {
                    if (isCapture) {
                        onCameraShow();
                    }
                    VBind.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    VBind.lyMain.setmIsIntercept(false);
                    VBind.lyMainMask.setVisibility(View.GONE);
                } else {
                    onCameraRelease();
                    VBind.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                    VBind.lyMain.setmIsIntercept(true);
                    VBind.lyMainMask.setVisibility(View.VISIBLE);
                }
            }
        });
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    // The view model gets tenths in both modes: centile progress 45 becomes 450,
                    // while tenths progress is passed as is.
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }
                // Sends the raw progress, not the scaled value given to changeBrightness.
                viewModel.changeSmartLightCct(progress, cct + VBind.sbColorNum.getProgress(), VBind.sbGm.getProgress(),true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VBind.intBright.ivAddLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress clamps to 0..max and fires onProgressChanged, which sends the new
                // brightness.
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
            }
        });
        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    // Offset is in steps of 100 K: progress 3 shows "+300K", -2 shows "-200K", 0
                    // shows "0K".
                    VBind.tvColorNum.setText("+" + progress * 100 + "K");
                } else {
                    VBind.tvColorNum.setText((progress * 100) + "K");
                }
                viewModel.changeSmartLightCct(VBind.intBright.seekbarLight.getProgress(), cct + progress, VBind.sbGm.getProgress(),true);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VBind.sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same sign formatting as the kelvin offset, but the value is shown unscaled.
                if (progress > 0) {
                    VBind.tvGm.setText("+" + progress);
                } else {
                    VBind.tvGm.setText("" + progress);
                }
                viewModel.changeSmartLightCct(VBind.intBright.seekbarLight.getProgress(), cct + VBind.sbColorNum.getProgress(), progress,true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        VBind.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In capture mode: drop the preview, unlock the function panel, send the current
                // values and fill the container with the last sampled colour; otherwise go back to
                // live sampling.
                if (isCapture) {
                    onCameraRelease();
                    VBind.btnCapture.setText(getString(R.string.scene_word6));
                    VBind.lyFunction.setmIsIntercept(false);
                    VBind.lyMask.setVisibility(View.GONE);
                    viewModel.changeSmartLightCct(VBind.intBright.seekbarLight.getProgress(), cct + VBind.sbColorNum.getProgress(), VBind.sbGm.getProgress(),true);
                    VBind.cameraContainer.setBackgroundColor(mSelectedColor);
                } else {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        onCameraShow();
                    } else {
                        checkPermissionThis();
                    }
                    VBind.btnCapture.setText(getString(R.string.scene_word5));
                    VBind.lyFunction.setmIsIntercept(true);
                    VBind.lyMask.setVisibility(View.VISIBLE);
                }
                // Flipped after the branch so the branch acts on the previous state.
                isCapture = !isCapture;
            }
        });
    }

    @Override
    public void onColorSelected(int r, int g, int b) {
        // Kept so the capture button can paint the frozen colour into the container.
        mSelectedColor = Color.rgb(r, g, b);
        // 更新UI显示颜色
        VBind.colorPointer.getBackground().setColorFilter(this.mSelectedColor, PorterDuff.Mode.SRC_ATOP);
        // 获取色温
        int srcCCT = (int) HSBColorUtil.calculateColorTemperature(r, g, b);
        // Updates only when the sample differs from cct by more than 100 K: with cct 56, a 5650 K
        // sample (difference 50) is ignored, while 5750 K (difference 150) gives cct 57 by integer
        // division. No command is sent here; the next slider move or capture sends it.
        if (Math.abs(cct * 100 - srcCCT) > 100) {
            // cct is kept in hundreds of kelvin. For example, a sample of 5600 K becomes 56, and a
            // colour offset of +2 is shown as "5800K".
            cct = srcCCT / 100;
            VBind.tvCct.setText((cct + VBind.sbColorNum.getProgress()) * 100 + "K");

        }
    }


    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }

    @Override
    public void onTouchStatus(boolean b) {

    }


    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
        Log.d("检测专用", "onPause");
        // Release is delayed by the same interval as show; isPause, set first, blocks any show
        // still pending.
        handler.postDelayed(this::onCameraRelease, cameraDelayTime);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("检测专用", "onDestroyView");
    }


    /**
     * Each call builds a new preview and inserts it at index 0 so it sits below the pointer
     * overlays; mCameraXPreview refers to the newest one.
     */
    private void onCameraShow() {
        if (isPause) {
            Log.d("tag", "onCameraShow: 已经暂停执行了");
            return;
        }
        mCameraXPreview = new CameraXColorPickerPreview(requireContext(), getViewLifecycleOwner(),
                false);
        mCameraXPreview.setOnColorSelectedListener(this);
        mCameraXPreview.setPointRingView(VBind.pointerRing);
        VBind.cameraContainer.addView(mCameraXPreview, 0);

    }

    /**
     * Only detaches the view from the container; the field keeps its reference.
     */
    private void onCameraRelease() {
        if (mCameraXPreview != null) {
            VBind.cameraContainer.removeView(mCameraXPreview);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops the camera preview under memory pressure.
        onCameraRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("tag", "onDestroy");
        // Passing null removes all pending show and release callbacks so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);

    }
}
