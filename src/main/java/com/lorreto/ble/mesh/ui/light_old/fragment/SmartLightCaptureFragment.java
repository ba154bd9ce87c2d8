/*
 * Runs a camera color picker that reads a color, converts it to a color temperature and drives a
 * light's brightness, color temperature offset and green–magenta values through a view model
 * shared at activity scope. Camera frames report RGB through onColorSelected, which stores a
 * temperature in steps of 100 K in cct; each slider listener then sends brightness, cct plus the
 * offset slider, and the green–magenta value through changeSmartLightCct. The capture button
 * switches between a live preview with locked controls and a frozen color with unlocked controls,
 * while the power switch shows or blocks the main panel. Preview show and release run on a
 * main-thread handler with a delay, and isPause keeps a late show from running after onPause.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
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
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.widget2.CameraXColorPickerPreview;
import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 智能灯相机取色界面 （已弃用）
 */
@Deprecated
public class SmartLightCaptureFragment extends BaseEventFragment<FragmentSmartLightCaptureBinding> implements CameraXColorPickerPreview.OnColorSelectedListener {

    /**
     * Obtained from the activity's ViewModelProvider in initData, so the light state is shared
     * with other fragments of the same activity; it must be set before refreshLightUI or any
     * listener runs.
     */
    private SceneLightControlVM viewModel;

    /**
     * A new preview is built on every onCameraShow; onCameraRelease only removes it from the
     * container and keeps the reference.
     */
    private CameraXColorPickerPreview mCameraXPreview;

    /**
     * True while the live preview is the active mode; flipped by the capture button and reset to
     * true in onResume and initView.
     */
    boolean isCapture = true;
    /**
     * Light power state toggled by ivSwitch; onResume only opens the camera while it is true.
     */
    boolean isSwitch = true;
    /**
     * Color temperature in units of 100 K read from the camera; the offset slider value is added
     * before sending, so 56 with an offset of -2 sends 54.
     */
    int cct;

    /**
     * Last color picked from the camera, painted behind the frozen view when capture stops.
     */
    private int mSelectedColor;

    /**
     * Main-looper handler for the delayed camera show and release; onDestroy clears its pending
     * tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 记录是否进行过暂停的方法
    private boolean isPause = false;
    // 打开相机的延时时长
    private final long cameraDelayTime = 350;
    private int curBrightness = 0;

    @Override
    public void onBusEventChange(LiveEvent event) {
    }

    @Override
    public void onTouchStatus(boolean isTrack) {

    }

    /**
     * Opens the camera straight away, without the usual delay, once CAMERA is granted; a denial
     * leaves the preview closed and changes nothing.
     */
    private void checkPermissionThis() {
        checkRequestPermission(new String[]{Manifest.permission.CAMERA}, getString(R.string.permission_code_8), (permission, isGranted) -> {
            if (isGranted) {
                onCameraShow();
            }
        });
    }

    @Override
    public void onResume() {
        // Cleared before anything is scheduled so the delayed onCameraShow posted below is not
        // rejected by its pause check.
        isPause = false;
        super.onResume();
        Log.d("检测专用", "onResume start:" + System.currentTimeMillis());
        refreshLightUI();
        if (isSwitch) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                checkPermissionThis();
            } else {
                // With permission already held, the preview is added 350 ms later instead of
                // inside onResume itself.
                handler.postDelayed(this::onCameraShow, cameraDelayTime);
            }
            // Every resume with the light on returns to live capture mode, locking lyFunction and
            // showing its mask.
            isCapture = true;
            getVBind().btnCapture.setText(getString(R.string.scene_word5));
            getVBind().lyFunction.setmIsIntercept(true);
            getVBind().lyMask.setVisibility(View.VISIBLE);
        }
        Log.d("检测专用", "onResume end:" + System.currentTimeMillis());
    }

    /**
     * Converts the view model's brightness into slider units; centile devices use whole percents,
     * others use tenths of a percent.
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int progress;
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            // For example 45 with point value 3 gives progress 453, which the label shows as
            // 45.3%.
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        getVBind().intBright.seekbarLight.setProgress(progress);
        String strBrightness;
        if (viewModel.isCentile()) {
            strBrightness = getVBind().intBright.seekbarLight.getProgress() + "%";
        } else {
            strBrightness = getVBind().intBright.seekbarLight.getProgress() / 10f + "%";
        }
        getVBind().tvLightNum.setText(strBrightness);
    }

    @Override
    protected void initEventAndData() {
        Log.d("检测专用", "initEventAndData");
        initData();
        initView();
        initEvent();
    }


    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    private void initView() {
        // A green–magenta range of 0 to 0 means the device has no such control, so the row is
        // hidden.
        if (viewModel.lightDeviceBean.getGreenMagenta().getMin() == 0 && viewModel.lightDeviceBean.getGreenMagenta().getMax() == 0) {
            getVBind().lyGm.setVisibility(View.GONE);
        } else {
            getVBind().lyGm.setVisibility(View.VISIBLE);
            // SeekBar.setMin exists only from API 26; below it only the maximum is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getVBind().sbGm.setMin(viewModel.lightDeviceBean.getGreenMagenta().getMin());
            }
            getVBind().sbGm.setMax(viewModel.lightDeviceBean.getGreenMagenta().getMax());
        }
        getVBind().intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        isCapture = true;
        getVBind().lyFunction.setmIsIntercept(true);
        if (isSwitch) {
            getVBind().ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            getVBind().ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
    }

    private void initEvent() {
        // 订阅开关状态
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            // When the light is switched on while this screen is resumed, the current slider
            // values are sent again.
            if (isResumed() && isOn) {
                viewModel.changeSmartLightCct(getVBind().intBright.seekbarLight.getProgress(), cct + getVBind().sbColorNum.getProgress(), getVBind().sbGm.getProgress(), true);
            }
        });
        getVBind().ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning on reopens the camera only in capture mode; turning off releases it and
                // covers the main panel with its mask so input is blocked.
                isSwitch = !isSwitch;
                if (isSwitch) {
                    if (isCapture) {
                        onCameraShow();
                    }
                    getVBind().ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    getVBind().lyMain.setmIsIntercept(false);
                    getVBind().lyMainMask.setVisibility(View.GONE);
                } else {
                    onCameraRelease();
                    getVBind().ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                    getVBind().lyMain.setmIsIntercept(true);
                    getVBind().lyMainMask.setVisibility(View.VISIBLE);
                }
            }
        });
        // CCT亮度
        getVBind().intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeBrightness takes tenths of a percent, so a centile value of 50 becomes
                // 500, while non-centile progress is already in tenths.
                if (viewModel.isCentile()) {
                    getVBind().tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    getVBind().tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }
                // fromUser is not checked, so progress changes made by the plus and minus buttons
                // also send a command.
                viewModel.changeSmartLightCct(progress, cct + getVBind().sbColorNum.getProgress(), getVBind().sbGm.getProgress(), true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getVBind().intBright.ivAddLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one slider unit; SeekBar clamps setProgress to its range, so no bound
                // check is made here.
                int progress = getVBind().intBright.seekbarLight.getProgress();
                progress++;
                getVBind().intBright.seekbarLight.setProgress(progress);
            }
        });
        getVBind().intBright.ivSubLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = getVBind().intBright.seekbarLight.getProgress();
                progress--;
                getVBind().intBright.seekbarLight.setProgress(progress);
            }
        });
        // CCT
        getVBind().sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset is in 100 K steps: 3 shows "+300K", -2 shows "-200K" and 0 shows
                // "0K".
                if (progress > 0) {
                    getVBind().tvColorNum.setText("+" + progress * 100 + "K");
                } else {
                    getVBind().tvColorNum.setText(progress * 100 + "K");
                }
                viewModel.changeSmartLightCct(getVBind().intBright.seekbarLight.getProgress(), cct + progress, getVBind().sbGm.getProgress(), true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // GM
        getVBind().sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Zero and negative values carry their own sign, so only positive values get a "+"
                // prefix.
                if (progress > 0) {
                    getVBind().tvGm.setText("+" + progress);
                } else {
                    getVBind().tvGm.setText(progress + "");
                }
                viewModel.changeSmartLightCct(getVBind().intBright.seekbarLight.getProgress(), cct + getVBind().sbColorNum.getProgress(), progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 取色
        getVBind().btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping capture releases the preview, unlocks the controls, sends the current
                // values and fills the container with the last picked color; starting again checks
                // CAMERA before reopening and relocks the controls.
                if (isCapture) {
                    onCameraRelease();
                    getVBind().btnCapture.setText(getString(R.string.scene_word6));
                    getVBind().lyFunction.setmIsIntercept(false);
                    getVBind().lyMask.setVisibility(View.GONE);
                    viewModel.changeSmartLightCct(getVBind().intBright.seekbarLight.getProgress(), cct + getVBind().sbColorNum.getProgress(), getVBind().sbGm.getProgress(), true);
                    getVBind().cameraContainer.setBackgroundColor(mSelectedColor);
                } else {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissionThis();
                    } else {
                        onCameraShow();
                    }
                    getVBind().btnCapture.setText(getString(R.string.scene_word5));
                    getVBind().lyFunction.setmIsIntercept(true);
                    getVBind().lyMask.setVisibility(View.VISIBLE);
                }
                // Flipped after either branch, so each branch tests the mode that was active when
                // the button was pressed.
                isCapture = !isCapture;
            }
        });
    }

    @Override
    protected FragmentSmartLightCaptureBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSmartLightCaptureBinding.inflate(inflater, container, false);
    }


    @Override
    public void onColorSelected(int red, int green, int blue) {
        mSelectedColor = Color.rgb(red, green, blue);
        // The pointer's background is tinted with the sampled color using SRC_ATOP.
        getVBind().colorPointer.getBackground().setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
        int colorTem = (int) HSBColorUtil.calculateColorTemperature(red, green, blue);
        // cct only changes when the reading moves more than 100 K from it: at cct 56 (5600 K) a
        // reading of 5650 K is ignored, while 5750 K sets cct to 57.
        if (Math.abs(cct * 100 - colorTem) > 100) {
            cct = (int) HSBColorUtil.calculateColorTemperature(red, green, blue);
            // cct is kept in steps of 100 K, e.g. 5650 K gives 56; with the slider at +3 the label
            // shows 5900K.
            cct = cct / 100;
            getVBind().tvCct.setText((cct + getVBind().sbColorNum.getProgress()) * 100 + "K");
        }
    }

    @Override
    public void onPause() {
        // Set first so a show task still pending from onResume returns without adding a preview.
        isPause = true;
        super.onPause();
        Log.d("检测专用", "onPause");
        // Release is delayed by the same 350 ms as the show, so a show posted in onResume has
        // already been stopped by isPause.
        handler.postDelayed(this::onCameraRelease, cameraDelayTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("检测专用", "onDestroyView");
    }

    /**
     * Does nothing while paused; otherwise builds a preview bound to the view lifecycle and wires
     * its color callback and pointer ring.
     */
    private void onCameraShow() {
        if (isPause) {
            Log.d("tag", "onCameraShow: 已经暂停执行了");
            return;
        }
        mCameraXPreview = new CameraXColorPickerPreview(requireContext(), getViewLifecycleOwner(), false);
        mCameraXPreview.setOnColorSelectedListener(this);
        mCameraXPreview.setPointRingView(getVBind().pointerRing);
        // Inserted at index 0 so it is drawn beneath the container's other children.
        getVBind().cameraContainer.addView(mCameraXPreview, 0);
    }

    private void onCameraRelease() {
        // The field is null only before the first show; later calls remove whatever preview was
        // last added.
        if (mCameraXPreview != null) {
            getVBind().cameraContainer.removeView(mCameraXPreview);
        }
    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Dropping the preview from the layout on low memory leaves the rest of the screen in
        // place.
        onCameraRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("tag", "onDestroy");
        // A null token removes every pending show and release task posted by this fragment.
        handler.removeCallbacksAndMessages(null);
    }


}
