/*
 * Shows a live camera preview, turns each sampled RGB color into hue and saturation (HSI mode) or
 * a color temperature (CCT mode), adds the user's slider offsets and hands the result to the
 * presenter to send to the selected node or group. Brightness sliders mirror each other and feed a
 * throttled send queue, while hue, saturation, temperature and green-magenta sliders call the
 * presenter directly. In onResume the camera preview is added 350 ms after the camera permission
 * is confirmed, and onPause removes it 350 ms later. The picked values from the last sample and
 * the current slider offsets are shared between the camera callback and the slider listeners.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.Manifest;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentContinuousColorOickerBinding;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.fragment.presenter.ContinuousColorPickerPresenter;
import com.lorreto.ble.mesh.ui.home.SceneControlActivity;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.CameraXColorPickerPreview;
import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 相机实时预览取色，并将选中的颜色以 HSI 或 CCT 方式发送给灯具
 */
public class ContinuousColorPickerFragment extends BaseEventFragment<FragmentContinuousColorOickerBinding> implements View.OnClickListener, CameraXColorPickerPreview.OnColorSelectedListener {
    //是否开始取色
    boolean isPlay;
    //预览界面
    private CameraXColorPickerPreview mCameraXPreview;

    /**
     * Counts permission requests made from onResume; after two requests without a grant, onResume
     * goes on to the settings dialog instead of asking again.
     */
    int times = 0;
    private SceneLightControlVM viewModel;
    ContinuousColorPickerPresenter colorPickerPresenter;
    ///0 CCT 1 HSI
    int option = 1;
    /**
     * Toggled by the focus button; only shows or hides the pointer ring.
     */
    boolean isFocus = true;
    /**
     * Final values after offsets and clamping, as last passed to changeHSI.
     */
    int hue, saturation;
    /**
     * Temperature in hundreds of Kelvin, including the sbTemp offset at the last accepted pick.
     */
    int temperature;
    /**
     * Green-magenta offset, the sbGm progress minus curMaxGm, so a centred bar gives 0.
     */
    int gm = 0;
    /**
     * Shift applied to the sbGm range so that the bar starts at zero; with min -10 and max 10 the
     * bar runs 0..20 and progress 10 means gm 0.
     */
    int curMaxGm = 0;
    /**
     * Last offsets from the hue and saturation bars, reused when the other bar moves.
     */
    int hueAdjustValue;
    int saturationValue;
    /**
     * Raw values from the last camera sample before any slider offset; pickedTemperature is also
     * in hundreds of Kelvin.
     */
    int pickedHue, pickedSaturation, pickedTemperature;
    /**
     * Created in initQueue and destroyed and nulled in onDestroy, so every use checks for null.
     */
    private SendQueueUtils<Integer> sendQueueUtils;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_continuous_color_oicker, container, false);
    }

    /**
     * Runs on each onResume that passes the permission check; the queue object is reused, and
     * start is called with 320 for both the send interval and sampling time, and each queued item
     * makes the presenter send and is returned unchanged.
     */
    private void initQueue() {
        //初始化数据自动发送队列
        if (sendQueueUtils == null) {
            sendQueueUtils = new SendQueueUtils<>();
        }
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(o -> {
            colorPickerPresenter.sendData(true);
            return o;
        });
    }


    /**
     * Stay -1 until the delayed camera task loads the saved ring position from SpUtils;
     * onCameraRelease saves it back through the preview.
     */
    Integer pointX = -1, pointY = -1;
    /**
     * Main-thread handler for the delayed camera show and release; all its callbacks are removed
     * in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long cameraDelayTime = 350;
    /**
     * Set in onPause so a show task still waiting in the handler returns without adding a preview.
     */
    private boolean isPause = false;

    @Override
    public void onResume() {
        // Cleared before super so the show task posted below is allowed to run.
        isPause = false;
        super.onResume();
        // Without the camera permission and with fewer than two tries, request it and return
        // early, skipping the queue, UI and presenter setup below; on a grant the callback shows
        // the camera directly.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (times < 2) {
                times = times + 1;
                checkPermissionThis();
                return;
            }
        }
        //初始化数据自动发送队列
        initQueue();
        // Reached when the permission is granted or two requests were already made; if still
        // denied, the dialog's confirm resets the counter and opens the app settings.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            BlackHintDialog dialog = new BlackHintDialog(requireActivity(), getString(R.string.scene_control7), false);
            dialog.setOnListener(new BlackHintDialog.ClickListener() {
                @Override
                public void cancle() {
                    dialog.dismiss();
                }

                @Override
                public void confirm() {
                    dialog.dismiss();
                    times = 0;
                    ToolUtil.getInstance().gotoAppSetting(requireContext());
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            //延迟取色相机初始化
            handler.postDelayed(() -> {
                pointX = SpUtils.decodeInt2("pointX");
                pointY = SpUtils.decodeInt2("pointY");
                onCameraXShow();
            }, cameraDelayTime);
        }
        // Brightness comes from the shared view model on every resume, so changes made in other
        // pages show here.
        refreshLightUI();
        // Applies the current option to the tab selection and panels, including an option forced
        // to CCT by initView.
        if (option == 1) {
            VBind.tvHsi.setSelected(true);
            VBind.tvCct.setSelected(false);
            VBind.lyHsi.setVisibility(View.VISIBLE);
            VBind.lyCct.setVisibility(View.GONE);
        } else {
            VBind.tvHsi.setSelected(false);
            VBind.tvCct.setSelected(true);
            VBind.lyHsi.setVisibility(View.GONE);
            VBind.lyCct.setVisibility(View.VISIBLE);
        }
        // Hands the presenter the current group or node bean from the view model before the option
        // is applied.
        if (viewModel.isGroup()) {
            colorPickerPresenter.setData(viewModel.getGroupBean(), null);
        } else {
            colorPickerPresenter.setData(null, viewModel.getNodeBean());
        }
        colorPickerPresenter.changeOption(option);
    }

    /**
     * Derives one progress value and writes it to both brightness bars; the labels are then read
     * back from the bars, so a value above the bar's max is shown clamped.
     */
    private void refreshLightUI() {
        Brightness brightness0 = viewModel.getBrightness();
        int progress;
        if (viewModel.isCentile()) {
            progress = brightness0.getIntValue();
        } else {
            // Non-centile brightness is kept in tenths, e.g. int 45 and point 6 give progress 456,
            // shown as 45.6%.
            progress = brightness0.getIntValue() * 10 + brightness0.getPointValue();
        }
        VBind.sbLightValue.setProgress(progress);
        VBind.intBright.seekbarLight.setProgress(progress);
        String lightNum;
        if (viewModel.isCentile()) {
            lightNum = VBind.intBright.seekbarLight.getProgress() + "%";
        } else {
            lightNum = VBind.intBright.seekbarLight.getProgress() / 10.0f + "%";
        }
        VBind.tvLightNum.setText(lightNum);
        String lightValue;
        if (viewModel.isCentile()) {
            lightValue = VBind.sbLightValue.getProgress() + "%";
        } else {
            lightValue = VBind.sbLightValue.getProgress() / 10.0f + "%";
        }
        VBind.tvLightValue.setText(lightValue);
    }

    @Override
    protected void initEventAndData() {
        // initData must run first because initView and initEvent use the view model and presenter
        // it creates.
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        // Both brightness bars use the device luminance as their maximum.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        VBind.sbLightValue.setMax(viewModel.lightDeviceBean.getLuminance());
        // A GM version of 0 hides the green-magenta row; otherwise the range is shifted by the
        // device max and the bar starts centred at gm 0.
        if (viewModel.lightDeviceBean.getGmVersion() == 0) {
            VBind.lyGm.setVisibility(View.GONE);
        } else {
            VBind.lyGm.setVisibility(View.VISIBLE);
            colorPickerPresenter.curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
            curMaxGm = colorPickerPresenter.curMaxGm;
            VBind.sbGm.setMin(viewModel.lightDeviceBean.getGreenMagenta().getMin() + curMaxGm);
            VBind.sbGm.setMax(viewModel.lightDeviceBean.getGreenMagenta().getMax() + curMaxGm);
            VBind.sbGm.setProgress(curMaxGm);
            gm = 0;
            colorPickerPresenter.setGm(gm);
        }
        // Light type "4" shows the HSI/CCT tab row; type "1" forces CCT with option 0, and any
        // other type keeps the HSI panel.
        if ("4".equals(viewModel.lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.VISIBLE);
        } else {
            VBind.lyLightType.setVisibility(View.GONE);
            if ("1".equals(viewModel.lightDeviceBean.getLightType())) {
                option = 0;
                VBind.lyCct.setVisibility(View.VISIBLE);
                VBind.lyHsi.setVisibility(View.GONE);
            } else {
                VBind.lyCct.setVisibility(View.GONE);
                VBind.lyHsi.setVisibility(View.VISIBLE);
            }
        }
        refreshLightUI();
        // Centres the pointer ring in its parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) VBind.pointerRing.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        VBind.pointerRing.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Scoped to the activity, so the light state and beans are shared with the activity's
        // other pages.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        if (viewModel.isGroup()) {
            colorPickerPresenter = new ContinuousColorPickerPresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else {
            colorPickerPresenter = new ContinuousColorPickerPresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
        }
        colorPickerPresenter.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
    }

    private void initEvent() {
        // True replaces the presenter's group bean, false its node bean, keeping the presenter on
        // the current target.
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                colorPickerPresenter.groupBean = viewModel.getGroupBean();
            } else {
                colorPickerPresenter.nodeBean = viewModel.getNodeBean();
            }
        });
        // Resends the current color when the light is switched on, but only while this page is
        // resumed.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (isResumed() && aBoolean) {
                colorPickerPresenter.sendData(true);
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.tvHsi.setOnClickListener(this);
        VBind.tvCct.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(requireContext(), viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });

        // Every change is written to both labels; in centile mode the progress is multiplied by 10
        // before changeBrightness, e.g. 45 becomes 450, while a tenths value such as 456 is passed
        // unchanged.
        VBind.sbLightValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    VBind.tvLightValue.setText(progress + "%");
                    colorPickerPresenter.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10.0f + "%");
                    VBind.tvLightValue.setText(progress / 10.0f + "%");
                    colorPickerPresenter.changeBrightness(progress);
                }
                //自动发送校验是否变化
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });
        VBind.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The hue offset is kept so the saturation bar and the next camera sample use it.
                hueAdjustValue = progress;
                if (progress > 0) {
                    VBind.tvAdjustHue.setText("+" + progress + "°");
                } else {
                    VBind.tvAdjustHue.setText(progress + "°");
                }
                // Both values are the picked sample plus the bar offsets; sendData(false) is used
                // during the drag and sendData(true) on release.
                colorPickerPresenter.changeHSI(pickedHue + progress, pickedSaturation + saturationValue);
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
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturationValue = progress;
                if (progress > 0) {
                    VBind.tvAdjustSaturation.setText("+" + progress + "%");
                } else {
                    VBind.tvAdjustSaturation.setText(progress + "%");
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
        VBind.sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    // One step of this bar is 100 K. The label shows Kelvin, but the presenter
                    // gets the picked temperature plus `progress` in hundreds of Kelvin.
                    VBind.tvTemp.setText("+" + progress * 100 + "K");
                } else {
                    VBind.tvTemp.setText(progress * 100 + "K");
                }
                // The picked temperature is in hundreds of Kelvin, so progress adds to it
                // directly.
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
        VBind.sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // E.g. with curMaxGm 10, progress 13 gives gm 3 and progress 7 gives gm -3.
                gm = progress - curMaxGm;
                VBind.tvGm.setText("" + gm);
                // Uses the stored temperature, which already includes the sbTemp offset from the
                // last accepted pick.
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
        VBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isPlay is false onColorSelected discards every sample; turning it on asks
                // for the camera permission if missing and starts the breathing animation.
                isPlay = !isPlay;
                if (isPlay) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissionThis();
                    }
                    VBind.ivPlay.setBackgroundResource(R.mipmap.light_stop_big);
                    VBind.breathView.setVisibility(View.VISIBLE);
                    VBind.breathView.startBreathing();
                } else {
                    VBind.ivPlay.setBackgroundResource(R.mipmap.light_play_big);
                    VBind.breathView.stopBreathing();
                    VBind.breathView.setVisibility(View.GONE);
                }
            }
        });
        VBind.ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only changes the focus icon and the pointer ring's visibility.
                isFocus = !isFocus;
                if (isFocus) {
                    VBind.ivFocus.setBackgroundResource(R.mipmap.small_color_picker_circle);
                    VBind.pointerRing.setVisibility(View.VISIBLE);
                } else {
                    VBind.ivFocus.setBackgroundResource(R.mipmap.cancle_focus);
                    VBind.pointerRing.setVisibility(View.GONE);
                }
            }
        });
    }

    private void checkPermissionThis() {
        // On a grant the camera is shown at once with the current pointX and pointY fields instead
        // of reloading them.
        checkRequestPermission(new String[]{Manifest.permission.CAMERA}, getString(R.string.permission_code_6), ((permission, grantAllPermissions) -> {
            if (grantAllPermissions) {
                onCameraXShow();
            }
        }));
    }

    /**
     * No bus events are handled here.
     */
    @Override
    public void onBusEventChange(LiveEvent event) {
    }

    /**
     * 颜色回调函数
     *
     * @param red   红色值
     * @param green 绿色值
     * @param blue  蓝色值
     */
    @Override
    public void onColorSelected(int red, int green, int blue) {
        // Samples arrive continuously from the preview but are ignored unless play is on.
        if (!isPlay) {
            return;
        }
        Log.i("pickrgb", "red:" + red + " green:" + green + " blue:" + blue);
        int rgb = Color.rgb(red, green, blue);
        // HSI mode: setHSV always updates the presenter, but the swatch and the send happen only
        // when ToolUtil allows data changes.
        if (option == 1) {
            setHSV(rgb);
            // 动态设置背景颜色
            if (ToolUtil.getInstance().isEnableChangeData()) {
                VBind.viewColor.getHelper().setBackgroundColorNormal(rgb);
                if (isPlay) {
                    colorPickerPresenter.sendData(true);
                }
            }
        } else {
            //计算色温
            int temp = (int) (HSBColorUtil.calculateColorTemperature(red, green, blue));
            if (temp > 0) {
                // Only changes over 100 K count; with pickedTemperature 56 (5600 K), 5650 is
                // skipped, while 5750 gives temperature 57 before the slider offset.
                if (Math.abs(pickedTemperature * 100 - temp) > 100) {
                    temperature = temp / 100;
                    pickedTemperature = temperature;
                    // The swatch color comes from the picked temperature before the slider offset
                    // is added.
                    int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(temperature));
                    temperature = temperature + VBind.sbTemp.getProgress();
                    Log.i("pickcct", "temperature:" + temperature + " gm:" + gm);
                    colorPickerPresenter.changeCct(temperature, gm);
                    // 动态设置背景颜色
                    if (ToolUtil.getInstance().isEnableChangeData()) {
                        VBind.viewColor.getHelper().setBackgroundColorNormal(color);
                        if (isPlay) {
                            colorPickerPresenter.sendData(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * colorToHSV gives hue in 0..360 and saturation in 0..1; both are truncated to ints, e.g.
     * rgb(255, 128, 0) gives hue 30.12 and so 30, and saturation 100.
     */
    private void setHSV(int rgb) {
        float[] hsv = new float[]{0, 0, 1};
        Color.colorToHSV(rgb, hsv);
        Log.i("pickhsi", "hue:" + hsv[0] + " saturation:" + (hsv[1] * 100));
        hue = (int) (hsv[0]);
        saturation = (int) (hsv[1] * 100);
        pickedHue = hue;
        // The sliders add their offsets to the picked saturation with the same extra 5.
        pickedSaturation = saturation + 5;
        // The hue offset is clamped to 0..360, e.g. 350 with offset 20 becomes 360 and 10 with
        // offset -30 becomes 0.
        if (hue + VBind.sbHue.getProgress() <= 360 && hue + VBind.sbHue.getProgress() >= 0) {
            hue = hue + VBind.sbHue.getProgress();
        } else if (hue + VBind.sbHue.getProgress() > 360) {
            hue = 360;
        } else {
            hue = 0;
        }
        // The offset and an extra 5 are added, then clamped to 0..100 below. For example,
        // 97 + 0 + 5 = 102 and 50 with offset 60 both become 100.
        saturation = saturation + VBind.sbSaturation.getProgress() + 5;
        if (saturation > 100) {
            saturation = 100;
        }
        if (saturation < 0) {
            saturation = 0;
        }
        Log.i("pickhsi", "hue:" + hue + " saturation:" + saturation);
        colorPickerPresenter.changeHSI(hue, saturation);
    }

    /**
     * 暂停时延迟关闭和释放相机资源
     */
    @Override
    public void onPause() {
        // Marks the pause first so a pending show task does nothing, then removes the preview
        // after 350 ms.
        isPause = true;
        super.onPause();
        handler.postDelayed(this::onCameraRelease, 350);
    }


    @Override
    public void onClick(View v) {
        // Repeated taps within ToolUtil.CLICK_SPACE_TIME are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            // The step goes through seekbarLight, which clamps it to its range, then is copied to
            // sbLightValue, whose listener updates the labels and the send queue.
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                VBind.sbLightValue.setProgress(VBind.intBright.seekbarLight.getProgress());
                break;
            case R.id.iv_sub_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                VBind.sbLightValue.setProgress(VBind.intBright.seekbarLight.getProgress());
                break;
            case R.id.tv_hsi:
                // Tabs act only when the option changes, so the presenter is not reset by tapping
                // the active tab.
                if (option != 1) {
                    option = 1;
                    colorPickerPresenter.changeOption(option);
                    VBind.tvHsi.setSelected(true);
                    VBind.tvCct.setSelected(false);
                    VBind.lyHsi.setVisibility(View.VISIBLE);
                    VBind.lyCct.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cct:
                if (option != 0) {
                    option = 0;
                    colorPickerPresenter.changeOption(option);
                    VBind.tvHsi.setSelected(false);
                    VBind.tvCct.setSelected(true);
                    VBind.lyHsi.setVisibility(View.GONE);
                    VBind.lyCct.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 初始化相机并启动预览
     */
    private void onCameraXShow() {
        // A show task that was delayed past onPause exits here so no preview is added to a paused
        // page.
        if (isPause) {
            Log.d("tag", "onCameraShow: 已经暂停执行了");
            return;
        }
        // 预览视图对象
        mCameraXPreview = new CameraXColorPickerPreview(requireContext(), getViewLifecycleOwner(), true);
        // 创建颜色选中监听器，用于获取实时颜色值
        mCameraXPreview.setOnColorSelectedListener(this);
        mCameraXPreview.setPointRingView(VBind.pointerRing);
        //设置记录点坐标
        mCameraXPreview.setPointXY(pointX, pointY);
        // 添加到预览视图布局中
        VBind.cameraContainer.addView(mCameraXPreview, 0);
    }

    /**
     * Disables swiping in the activity's pager while a seek is active so the drag is not taken as
     * a page swipe; requires the host to be SceneControlActivity.
     */
    @Override
    public void onTouchStatus(boolean isSeekActive) {
        ((SceneControlActivity) requireActivity()).getCustomViewPager().setUserInputEnabled(!isSeekActive);
    }

    /**
     * 关闭并释放相机资源
     */
    private void onCameraRelease() {
        // The ring position is saved before the preview is removed so the next show restores it.
        if (mCameraXPreview != null) {
            mCameraXPreview.savePointCoordinate();
            // 移除预览
            VBind.cameraContainer.removeView(mCameraXPreview);
        }
    }

    @Override
    public void onLowMemory() {
        // Low memory removes the camera preview at once instead of waiting for onPause.
        super.onLowMemory();
        // 释放相机资源
        onCameraRelease();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending show or release task, then destroys the queue and nulls it so the
        // slider listeners stop using it.
        handler.removeCallbacksAndMessages(null);
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }
}
