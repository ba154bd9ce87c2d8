/*
 * Samples a color from a live camera preview and turns it into hue and saturation values that the
 * user can shift with two offset bars. It also sets brightness and sends hue, saturation and
 * brightness orders through an activity-scoped view model. onResume starts a throttled send queue
 * and checks camera permission, then adds the preview after a short delay. The preview reports
 * colors to onColorSelected, which sets the base hue and saturation. The values sent and saved are
 * the base plus the bar offsets. The capture button freezes or resumes sampling. A color can be
 * saved to the server or loaded back from the favorites screen, which replaces the base values and
 * resets the offsets.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.Manifest;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorPickerData;
import com.lorreto.ble.mesh.bean.UploadColorPickerData;
import com.lorreto.ble.mesh.databinding.FragmentColorPickerBinding;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.FavoritesActivity;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.CameraXColorPickerPreview;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorPickerFragment extends BaseEventFragment<FragmentColorPickerBinding> implements CameraXColorPickerPreview.OnColorSelectedListener, View.OnClickListener {
    private SceneLightControlVM viewModel;
    private CameraXColorPickerPreview mCameraXPreview;
    /**
     * Last sampled or loaded color as an opaque ARGB int. It tints the pointer, fills the
     * container when frozen, and gives the saved name.
     */
    private int mSelectedColor;
    /**
     * True while the live preview is sampling. False after the capture button has frozen the
     * current color.
     */
    boolean isCapture = true;
    /**
     * hue and saturation are base values from the camera or a favorite; hueAdjustValue and
     * saturationValue are the bar offsets added to them wherever values are used.
     */
    int hue, saturation, hueAdjustValue, saturationValue, lightAdjustValue;
    private Gson gson = new Gson();
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * State of the switch icon. While false, the main layout is masked and intercepted, and the
     * preview is removed.
     */
    boolean isSwitch = true;
    /**
     * Counts permission requests made from onResume. After two, a settings dialog is shown
     * instead; confirming that dialog resets it to 0.
     */
    int times = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds before the preview is added on resume and before it is removed on
     * pause.
     */
    private final long cameraDelayTime = 350;
    /**
     * Set in onPause and cleared in onResume. onCameraShow returns early while it is true, so a
     * delayed show that fires after pausing adds no preview.
     */
    private boolean isPause = false;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_color_picker, container, false);
    }

    @Override
    public void onBusEventChange(LiveEvent event) {

    }

    @Override
    public void onTouchStatus(boolean isDown) {

    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
        // The old queue is destroyed first, so only one queue runs after each resume.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = new SendQueueUtils<>();
        // Each item the queue releases, at most every 320 ms, sends the current HSI order. The
        // callback returns its argument unchanged.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            @Override
            public Object invoke(Object arg) {
                onColorPickerOrder();
                return arg;
            }
        });
        // 检查相机权限
        if (!(ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && times < 2) {
            // Permission is missing and fewer than two requests have been made, so request again
            // and return. This skips the brightness refresh and the HSI resend below. With
            // repeated denials, the first two resumes request and the third shows the settings
            // dialog.
            times++;
            checkPermissionThis();
            return;
        } else {
            refreshLightUI();
            if (!(ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                // Permission is still denied after two requests. The dialog offers the app
                // settings page, and confirming sets times back to 0 so later resumes request
                // again.
                BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.scene_control7), false);
                hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        hintDialog.dismiss();
                        times = 0;
                        ToolUtil.getInstance().gotoAppSetting(requireContext());
                    }
                });
                hintDialog.setCanceledOnTouchOutside(true);
                hintDialog.show();
            } else {
                // 权限OK，使用延迟初始化方案
                if (isCapture) {
                    // 使用 Handler 延迟执行初始化方法
                    handler.postDelayed(this::onCameraShow, cameraDelayTime);
                }
            }
        }
        // With a frozen color, the resume pushes base plus offsets to the view model again. The
        // early return above skips this step.
        if (!isCapture) {
            viewModel.changeHSI(hue + hueAdjustValue, saturation + saturationValue, true);
        }
    }

    /**
     * Maps view model brightness onto the bar. In centile mode progress is the integer value.
     * Otherwise progress is in tenths, so 45 and point 3 give 453, shown as "45.3%".
     */
    private void refreshLightUI() {
        int progress;
        Brightness brightness = viewModel.getBrightness();
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        // A programmatic setProgress that changes the value also runs the bar's change listener
        // once initEvent has set it. That listener calls changeBrightness and samples the queue.
        VBind.intBright.seekbarLight.setProgress(progress);
        String progressValue;
        if (viewModel.isCentile()) {
            progressValue = VBind.intBright.seekbarLight.getProgress() + "%";
        } else {
            progressValue = VBind.intBright.seekbarLight.getProgress() / 10f + "%";
        }
        VBind.tvLightNum.setText(progressValue);
    }

    @Override
    protected void initEventAndData() {
        // initData must run first, because initView reads the view model.
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        isCapture = true;
        // Capture mode starts with lyFunction intercepting and lyMask shown. The capture button
        // reverses both when a color is frozen.
        VBind.lyFunction.setmIsIntercept(true);
        if (isSwitch) {
            VBind.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        // The max comes from the device luminance before the refresh, so the progress set there is
        // clamped to it.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        refreshLightUI();
    }

    private void initData() {
        // Scoped to the activity, so this state is shared with anything else in the same activity
        // that uses this view model.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);

    }

    private void initEvent() {

        // An "on" report sends the current HSI order at once, but only while this fragment is
        // resumed. "Off" reports are ignored.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            if (isResumed()) {
                if (isOn) {
                    onColorPickerOrder();
                }
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.tvSave.setOnClickListener(this);
        VBind.tvCollect.setOnClickListener(this);
        VBind.ivSwitch.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an input dialog that is handed the bar and the label, so a typed value
                // lands in both.
                ToolUtil.getInstance().lightInputDialog(requireContext(), viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });

        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The view model always receives tenths. In centile mode, progress 50 becomes 500;
                // in tenths mode, 453 is passed as is.
                lightAdjustValue = progress;
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);

                }
                // While dragging, changes are only sampled. onStopTrackingTouch then clears the
                // queue and adds one item, so the last value is sent.
                if (null != sendQueueUtils) {
                    sendQueueUtils.addDataSampling(1);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != sendQueueUtils) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });
        VBind.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset is accepted only if base plus offset stays within 0..360. With base
                // 350, progress 20 gives 370 and is ignored, keeping the previous offset and
                // label.
                if (hue + progress <= 360 && hue + progress >= 0) {
                    hueAdjustValue = progress;
                    if (progress > 0) {
                        VBind.tvAdjustHue.setText("+" + progress + "°");
                    } else {
                        VBind.tvAdjustHue.setText(progress + "°");
                    }
                    // While dragging this only updates the view model with false. The order is
                    // sent once, on release.
                    viewModel.changeHSI(hue + progress, saturation + saturationValue, false);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onColorPickerOrder();

            }
        });
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same rule as hue, with the range 0..100. For example, base 90 with progress 15
                // is ignored.
                if (saturation + progress <= 100 && saturation + progress >= 0) {
                    saturationValue = progress;
                    if (progress > 0) {
                        VBind.tvAdjustSaturation.setText("+" + progress + "%");
                    } else {
                        VBind.tvAdjustSaturation.setText(progress + "%");
                    }
                    viewModel.changeHSI(hue + hueAdjustValue, saturation + saturationValue, false);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onColorPickerOrder();

            }
        });
        VBind.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Freezing removes the preview, clears the mask and intercept, pushes base plus
                // offsets with true, and fills the container with the last color. Resuming
                // requests permission, whose callback adds a new preview.
                if (isCapture) {
                    onCameraRelease();
                    VBind.btnCapture.setText(getString(R.string.scene_word6));
                    VBind.lyFunction.setmIsIntercept(false);
                    VBind.lyMask.setVisibility(View.GONE);
                    viewModel.changeHSI(hue + hueAdjustValue, saturation + saturationValue, true);
                    VBind.cameraContainer.setBackgroundColor(mSelectedColor);
                } else {
                    checkPermissionThis();
                    VBind.btnCapture.setText(getString(R.string.scene_word5));
                    VBind.lyFunction.setmIsIntercept(true);
                    VBind.lyMask.setVisibility(View.VISIBLE);

                }
                // The flag is flipped only after the branch, so both branches test the mode that
                // was active at the click.
                isCapture = !isCapture;
            }
        });

    }

    // 申请相机权限
    private void checkPermissionThis() {
        // The callback adds the preview without checking the grant or deny arguments; onCameraShow
        // still returns early while paused.
        checkRequestPermission(new String[]{Manifest.permission.CAMERA},
                getString(R.string.permission_code_6), (grant, deny) -> {
                    // 权限回调后显示相机预览
                    onCameraShow();
                });
    }

    @Override
    public void onColorSelected(int r, int g, int b) {
        // Each reported sample tints the pointer and replaces the base hue and saturation, but
        // leaves the offsets alone.
        mSelectedColor = Color.rgb(r, g, b);
        VBind.colorPointer.getBackground().setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
        setHSV(mSelectedColor);
    }

    /**
     * Turns the sampled color into hue in degrees and saturation in percent, limited so that the
     * current bar offsets, added where the values are sent, keep them in range.
     */
    private void setHSV(int color) {
        float[] hsv = new float[3];
        hsv[2] = 1.0f;
        Color.colorToHSV(color, hsv);
        Log.d("carl", "hsv[0]:" + hsv[0] + " hsv[1]:" + hsv[1]);
        // Both values are truncated. A saturation of 0.624 becomes 62 before the adjustment below.
        hue = (int) hsv[0];
        saturation = (int) (hsv[1] * 100);
        // Hue is limited so that hue plus the bar offset stays within 0..360.
        if (hue + VBind.sbHue.getProgress() > 360) {
            hue = 360 - VBind.sbHue.getProgress();
        } else if (hue + VBind.sbHue.getProgress() < 0) {
            hue = -VBind.sbHue.getProgress();
        }
        if (saturation + VBind.sbSaturation.getProgress() <= 100 && saturation + VBind.sbSaturation.getProgress() >= 0) {
            // When in range, saturation gets 5 added, for example 62 gives 67. The clamp below
            // keeps saturation plus the bar offset within 0..100.
            saturation = saturation + 5;
        }
        if (saturation + VBind.sbSaturation.getProgress() > 100) {
            saturation = 100 - VBind.sbSaturation.getProgress();
        }
        if (saturation + VBind.sbSaturation.getProgress() < 0) {
            saturation = -VBind.sbSaturation.getProgress();
        }
        // The labels show base values only; the offsets have their own labels.
        VBind.tvHue.setText("H:" + hue + "°");
        VBind.tvSaturation.setText("S:" + saturation + "%");
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
        // Removal is delayed like the show. onDestroy drops the post if it has not run yet.
        handler.postDelayed(this::onCameraRelease, cameraDelayTime);
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving faster than ToolUtil.CLICK_SPACE_TIME are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_light:
                //增加亮度
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);

                break;
            case R.id.iv_sub_light:
                //减少亮度
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);

                break;
            case R.id.iv_switch:
                // Turning on adds a preview only in capture mode. Turning off removes the preview
                // and masks the main layout.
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
                break;
            case R.id.tv_collect:
                // onActivityResult accepts the data only when both the request code and the result
                // code are 111.
                startActivityForResult(new Intent(requireContext(), FavoritesActivity.class), 111);
                break;
            case R.id.tv_save:
                //保存到服务器
                JSONObject jsonObjectData = new JSONObject();
                try {
                    // The saved values are base plus offsets; the name is the color string of
                    // mSelectedColor.
                    jsonObjectData.put("sat", saturation + saturationValue);
                    jsonObjectData.put("hue", hue + hueAdjustValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                uploadColorPicker(1, ToolUtil.getInstance().getColorString(mSelectedColor), jsonObjectData);

                break;

        }
    }

    ProgressDialog dialog;
    private Disposable uploadDisposable;

    /**
     * Posts {code, colorPickerName, time, colorPickerData} as JSON. The request runs on the io
     * scheduler and its result is handled on the main thread. The progress dialog stays up until
     * onNext or onError dismisses it.
     */
    public void uploadColorPicker(int code, String colorPickerName, JSONObject dataJson) {
        try {
            // One dialog instance is reused across uploads.
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            dialog.show(requireActivity().getSupportFragmentManager(), "ProDialog");
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("colorPickerName", colorPickerName);
            object.put("time", ToolUtil.getInstance().getFormatTime());
            object.put("colorPickerData", dataJson);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            RetrofitManager.INSTANCE.getService().uploadColorPicker(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UploadColorPickerData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can dispose a request that is still pending.
                            uploadDisposable = d;
                        }

                        @Override
                        public void onNext(UploadColorPickerData baseWrapper) {
                            dialog.dismiss();
                            // Only code 200 with status true shows the success toast. Any other
                            // reply just closes the dialog.
                            switch (baseWrapper.getCode()) {
                                case 200:// 成功
                                    if (baseWrapper.isStatus()) {
                                        ToolUtil.getInstance().showShort(requireContext(), "保存成功");
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111 && requestCode == 111 && null != data) {
            String resultData = data.getStringExtra("colordata");
            // The stored hue and saturation become the new base. The offsets and both bars are
            // reset to 0, so the labels show the stored values exactly.
            ColorPickerData.DataBean dataBean = gson.fromJson(resultData, ColorPickerData.DataBean.class);
            hue = dataBean.getColorPickerData().getHue();
            saturation = dataBean.getColorPickerData().getSat();
            // Color.parseColor throws IllegalArgumentException if the stored name is not a color
            // string it understands.
            mSelectedColor = Color.parseColor(dataBean.getColorPickerName());
            hueAdjustValue = 0;
            saturationValue = 0;
            // If a bar was not already at 0, this setProgress runs its listener, which calls
            // changeHSI with the new base values.
            VBind.sbHue.setProgress(0);
            VBind.sbSaturation.setProgress(0);
            VBind.tvHue.setText("H:" + hue + "°");
            VBind.tvSaturation.setText("S:" + saturation + "%");
            VBind.cameraContainer.setBackgroundColor(mSelectedColor);
            VBind.colorPointer.getBackground().setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void onColorPickerOrder() {
        // The queue, both bar releases and the switch-light observer all send through here.
        viewModel.sendHsiOrder(true, 1);
    }


    /**
     * Builds a color from hue in degrees and saturation in percent, with value fixed at 1. For
     * example, (120, 50) becomes hsv {120, 0.5, 1}.
     */
    private int changeHsvToColor(int h, int s) {
        //注意hsv中v的取值范围为0-1
        float[] hsv = new float[]{h, 1, 1};
        hsv[0] = h;
        hsv[1] = s / 100f;
        return Color.HSVToColor(hsv);
    }

    private void onCameraShow() {
        // Blocks a delayed or callback-driven show that arrives after onPause.
        if (isPause) {
            Log.d("tag", "onCameraShow: 已经暂停执行了");
            return;
        }

        // 创建并添加视图
        mCameraXPreview = new CameraXColorPickerPreview(requireContext(), getViewLifecycleOwner(), false);
        mCameraXPreview.setOnColorSelectedListener(this);
        // The preview is given the ring view that marks the sample point.
        mCameraXPreview.setPointRingView(VBind.pointerRing);
        VBind.cameraContainer.addView(mCameraXPreview, 0);
    }

    private void onCameraRelease() {
        // Only detaches the view; mCameraXPreview still refers to it.
        if (mCameraXPreview != null) {
            VBind.cameraContainer.removeView(mCameraXPreview);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops the camera preview to free memory.
        onCameraRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("tag", "onDestroy");
        // Pending show and release posts are dropped, so neither touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        // Nulled so the bar listeners' null checks skip the destroyed queue.
        sendQueueUtils = null;

    }
}
