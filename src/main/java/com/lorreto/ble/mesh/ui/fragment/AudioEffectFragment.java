/*
 * Drives a music-reactive light mode: once the microphone permission is granted, audio buffers
 * from a shared recorder are run through an FFT and turned into a brightness and a colour value.
 * Those values go to the light through the presenter at most once per 350 ms, while a colour
 * swatch and a spectrum view mirror them on screen. The fragment shares the activity-scoped view
 * model with other pages, taking the group or node target from it and refreshing that target when
 * the sync live data fires. The play button's selected state records whether capture is on, and
 * pausing stops capture and re-enables the settings button.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentAudioEffectBinding;
import com.lorreto.ble.mesh.dialog.PermissionTopPopup;
import com.lorreto.ble.mesh.modelfixture.ModeRange;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.fragment.presenter.AudioEffectPresenter;
import com.lorreto.ble.mesh.ui.fragment.presenter.AudioEffectSetting;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.ui.spectrogram.FFtCoverUtil;
import com.lorreto.ble.mesh.ui.spectrogram.RecordHelperShort;
import com.lorreto.ble.mesh.ui.spectrogram.SpectrumDealUtil;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;

import kotlin.Triple;

public class AudioEffectFragment extends BaseEventFragment<FragmentAudioEffectBinding>
        implements View.OnClickListener, RecordHelperShort.OnAudioRecordShortCallback {
    /**
     * Holds the effect settings (option, ranges, sensitivity index) and sends the light commands;
     * it is created in initData before initView and initAction use it.
     */
    AudioEffectPresenter audioEffectPresenter;
    private SceneLightControlVM viewModel;
    /**
     * Indexed by the sensitivity seek bar progress and matched position for position with
     * getFactor, so progress 2 shows "1X" and scales brightness by 1.0; the bar must stay within 0
     * to 4 for the lookup to hold.
     */
    String[] lightFactor = {"1/4X", "1/2X", "1X", "2X", "4X"};
    private RecordHelperShort recordHelper;
    private ActivityResultLauncher<String> launcher;
    private PermissionTopPopup.Builder permissionPopupWindow;
    /**
     * Time in milliseconds of the last command sent; starting at 0 lets the first buffer pass the
     * 350 ms throttle.
     */
    public long intervalTime = 0;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_audio_effect, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The permission launcher is registered in onAttach because registerForActivityResult has
        // to be called before the fragment is created, not at the moment play is pressed.
        initRecordPermission();
    }

    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initAction();
        initRecord();
    }

    private void initRecordPermission() {
        // On grant, capture is toggled the same way a press of play would toggle it when
        // permission is already held.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {//有录音权限
                onControlAudio();
            } else {//没有录音权限
                // A denial leaves audio capture off; the user can ask again from the play button.
            }
            // The explanatory popup shown by requestRecordPermission is closed here whatever the
            // result.
            if (permissionPopupWindow != null) {
                permissionPopupWindow.dismiss();
                permissionPopupWindow = null;
            }
        });
    }

    private void requestRecordPermission() {
        if (launcher != null) {
            launcher.launch(Manifest.permission.RECORD_AUDIO);
            // Any earlier popup is closed first, so two requests in a row do not stack two popups.
            if (permissionPopupWindow != null) {
                permissionPopupWindow.dismiss();
            }
            String msg = getString(R.string.permission_code_7);
            permissionPopupWindow = new PermissionTopPopup.Builder(requireActivity(), VBind.getRoot(), msg);
            permissionPopupWindow.show();
        }
    }

    private void initRecord() {
        if (recordHelper == null) {
            // The recorder is a shared instance; this fragment registers itself as its callback,
            // and onDestroy removes that registration.
            recordHelper = RecordHelperShort.getInstance();
            recordHelper.setOnAudioRecordShortCallback(this);
        }
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        // Exactly one of group bean or node bean is passed and the other is null, chosen by the
        // view model's isGroup flag.
        if (viewModel.isGroup()) {
            audioEffectPresenter = new AudioEffectPresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else {
            audioEffectPresenter = new AudioEffectPresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
        }
        audioEffectPresenter.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
        audioEffectPresenter.curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
    }

    private void initView() {
        VBind.viewColorBarNoThumb.bindAudioEffectPresenter(audioEffectPresenter);
    }

    private void initAction() {
        // When another page changes the selected target, only the bean matching the new flag is
        // replaced; the other keeps its old value.
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), isGroup -> {
            if (isGroup) {
                audioEffectPresenter.groupBean = viewModel.getGroupBean();
            } else {
                audioEffectPresenter.nodeBean = viewModel.getNodeBean();
            }
        });
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            // Reacts only while this page is resumed, so hidden pages sharing the view model stay
            // idle; because checkPermission toggles, an event while capture is already running
            // stops it.
            if (isResumed() && isOn) {
                checkPermission();
            }
        });
        //音效设置
        VBind.ivLightSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //色温范围未初始化时，用设备的色温范围赋默认值
                if (audioEffectPresenter.getAudioEffectJson().getTempRange().getMin() == 0) {
                    ModeRange tempRange = new ModeRange();
                    tempRange.setValue(viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
                    tempRange.setMin(viewModel.lightDeviceBean.getColorTemp().getMin() / 100);
                    tempRange.setMax(viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
                    audioEffectPresenter.changeTempRange(tempRange);
                }
                // The settings dialog receives the presenter and the colour bar, so edits made
                // there reach the same settings this page reads.
                new AudioEffectSetting(requireActivity(), viewModel.lightDeviceBean, audioEffectPresenter, VBind.viewColorBarNoThumb);
            }
        });
        //光敏感度
        int intFactor = audioEffectPresenter.getAudioEffectJson().getIntFactor();
        VBind.sbLightFactor.setProgress(intFactor);
        VBind.tvLightFactor.setText(lightFactor[intFactor]);
        VBind.sbLightFactor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvLightFactor.setText(lightFactor[progress]);
                // Every progress change, whether dragged or set by the plus and minus buttons,
                // updates the stored index.
                audioEffectPresenter.changeIntFactor(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //灯敏感减
        VBind.ivSubLightFactor.setOnClickListener(this);
        //光敏感度加
        VBind.ivAddLightFactor.setOnClickListener(this);
        //播放
        VBind.ivPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add_light_factor) {
            // SeekBar clamps progress to its range, so pressing plus at the top or minus at the
            // bottom leaves the value unchanged.
            VBind.sbLightFactor.setProgress(VBind.sbLightFactor.getProgress() + 1);
        } else if (id == R.id.iv_play) {
            checkPermission();
        } else if (id == R.id.iv_sub_light_factor) {
            VBind.sbLightFactor.setProgress(VBind.sbLightFactor.getProgress() - 1);
        }
    }

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {//有录音权限
            onControlAudio();
        } else {//没有录音权限
            requestRecordPermission();
        }
    }

    private void onControlAudio() {
        // The play button's selected state is the recording flag, so this call toggles between
        // start and stop.
        if (VBind.ivPlay.isSelected()) {
            onStopAudioRecord();
        } else {
            onStartAudioRecord();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Capture stops whenever the page leaves the foreground, and onResume does not restart it;
        // the user has to press play again.
        onStopAudioRecord();
    }

    private void onStartAudioRecord() {
        VBind.ivPlay.setSelected(true);
        VBind.ivLightSetting.setSelected(true);
        VBind.ivLightSetting.setEnabled(false);
        // Skips start when the recorder already reports recording, so a second start call has no
        // effect.
        if (recordHelper != null && !recordHelper.isRecording()) {
            recordHelper.start();
        }
    }

    private void onStopAudioRecord() {
        if (recordHelper != null)
            recordHelper.stop();
        // Clears the spectrum view so the last frame does not stay on screen after capture stops.
        VBind.audioFftWaveView.reset();
        VBind.ivLightSetting.setSelected(false);
        VBind.ivLightSetting.setEnabled(true);
        VBind.ivPlay.setSelected(false);
    }

    @Override
    public void onAudioRecordCallback(short[] buffer, int length) {

        synchronized (buffer) {
            // The triple carries the dB volume first, the frequency used as dbFrequency second,
            // and the array drawn as the spectrum third.
            Triple<Integer, Double, double[]> triple = SpectrumDealUtil.INSTANCE.fft(buffer);
            double[] fftMaxMinAvg = triple.getThird();
            requireActivity().runOnUiThread(() -> {//频谱动画
                List<Float> wave = FFtCoverUtil.INSTANCE.onDoubleArray2FloatList(fftMaxMinAvg);
                VBind.audioFftWaveView.updateFftData(wave);
            });
            //亮度处理
            int dbVolume = triple.getFirst();
            // The brightness from the volume is multiplied by the sensitivity factor; a volume of
            // -40 gives 0.6, and with 2X the result is 1.2, which is passed on unclamped.
            double brightness = getDb2Brightness(dbVolume) * getFactor(audioEffectPresenter.getAudioEffectJson().getIntFactor());
            onSendCmmChangeColor(triple.getSecond(), brightness);
        }

    }

    //分贝转亮度
    private double getDb2Brightness(double volume) {
        // A volume of -40 gives 1 - 0.4 = 0.6; -95 gives 0.05, which falls under the 0.06 cutoff
        // and becomes 0; -150 gives -0.5, which also becomes 0.
        double brightness = 1.0f - Math.abs(volume / 100);
        return brightness <= 0.06 ? 0 : brightness;
    }

    /**
     * 发送灯控指令
     *
     * @param dbFrequency max的dbFrequency
     * @param brightness  亮度百分比
     */
    private void onSendCmmChangeColor(double dbFrequency, double brightness) {
        long currentTimeMillis = System.currentTimeMillis();
        // Buffers arriving inside the 350 ms window still animate the spectrum but send no light
        // command and leave the swatch as it is.
        if (currentTimeMillis - intervalTime > 350) { // 350毫秒内只发送一次
            //渐变灯色块颜色
            int lumpColor = getColorLumpRGBAndSendCmm(dbFrequency, brightness);
            setColorLump(lumpColor);
            intervalTime = currentTimeMillis;
        }
    }

    @Override
    public void onBusEventChange(LiveEvent key) {

    }

    /**
     * 渐变灯色块颜色更新
     */
    private void setColorLump(int lumpColor) {
        // Posted through runOnUiThread, like the spectrum update, because it changes a view.
        requireActivity().runOnUiThread(() -> VBind.viewColor.getHelper().setBackgroundColorNormal(lumpColor));
    }

    /**
     * 发送灯控指令
     *
     * @param dbFrequency dbfrequency
     * @param brightness  亮度百分比 0 ~ 1
     * @return 色块颜色
     */
    private int getColorLumpRGBAndSendCmm(double dbFrequency, double brightness) {
        // Option 0 sends colour temperature and option 1 sends hue and saturation; any other
        // option sends nothing and returns 0, a transparent swatch.
        int option = audioEffectPresenter.getAudioEffectJson().getOption();
        int argb = 0;
        switch (option) {
            case 0: {
                float currentModelValueT = getCurrentModeValue(1, dbFrequency);
                // Brightness becomes a truncated percent, so 0.57 gives 57; the flag passed tells
                // whether the device luminance differs from 100.
                audioEffectPresenter.changeLightCCT((int) (brightness * 100),
                        FFtCoverUtil.INSTANCE.getNumberAfterPointOne(brightness),
                        (int) currentModelValueT, viewModel.lightDeviceBean.getLuminance() != 100, true);
                // The swatch shows an RGB approximation of the chosen temperature value.
                argb = Color.parseColor(HSBColorUtil.colorTemperatureToRgb((int) currentModelValueT));
                break;
            }
            case 1: {
                float currentModelValueH = getCurrentModeValue(2, dbFrequency);
                float currentModelValueS = getCurrentModeValue(3, dbFrequency);
                audioEffectPresenter.changeLightHSI((int) (brightness * 100),
                        FFtCoverUtil.INSTANCE.getNumberAfterPointOne(brightness), (int) (currentModelValueH),
                        (int) currentModelValueS, viewModel.lightDeviceBean.getLuminance() != 100,
                        true);
                // Saturation is stored as a percent and scaled to 0 to 1 for HSV, and brightness
                // is used directly as the HSV value.
                argb = Color.HSVToColor(new float[]{
                        currentModelValueH,
                        currentModelValueS / 100f,
                        (float) brightness
                });
                break;
            }
        }
        return argb;
    }

    /**
     * 获取当前模式的取值
     *
     * @param mode        1 色温，2 色相，其他 饱和度
     * @param dbFrequency dbfrequency
     * @return 当前模式的取值
     */
    private float getCurrentModeValue(int mode, double dbFrequency) {
        float res = 0;
        ModeRange modeRange;
        switch (mode) {
            case 1: {
                modeRange = audioEffectPresenter.getAudioEffectJson().getTempRange();
                break;
            }
            case 2: {
                modeRange = audioEffectPresenter.getAudioEffectJson().getHueRange();
                break;
            }
            case 3:
            default: {
                modeRange = audioEffectPresenter.getAudioEffectJson().getSatRange();
                break;
            }
        }
        // Index 0 means the range is pinned to its fixed value; any other index maps the value
        // from the audio.
        if (modeRange.getIndex() == 0) {
            res = modeRange.getValue();
        } else {
            int offset = modeRange.getMax() - modeRange.getMin();
            switch (mode) {
                case 1: {
                    // Temperature is linear over a dbFrequency span of 0 to 200: with range 27 to
                    // 65 the offset is 38, and a dbFrequency of 100 gives 19 + 27 = 46.
                    res = (float) ((offset / 200.0) * (dbFrequency) + modeRange.getMin());
                    break;
                }
                case 2: {
                    // Hue is linear against the analysis end frequency, so a dbFrequency equal to
                    // that end frequency lands on the maximum.
                    res = (float) ((offset / (SpectrumDealUtil.INSTANCE.getEndFrequency())) * (dbFrequency) + modeRange.getMin());
                    break;
                }
                default: {
                    // Saturation ignores the audio and is random in [min, max + 1); with 50 to 100
                    // it falls in [50, 101), and the later int cast yields 50 to 100.
                    res = (float) (modeRange.getMin() + Math.random() * (offset + 1));
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is anchored to the view root, so it is dismissed together with the view.
        if (permissionPopupWindow != null) {
            permissionPopupWindow.dismiss();
            permissionPopupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        if (recordHelper != null) {
            // Removing the callback stops the shared recorder from calling into this destroyed
            // fragment.
            recordHelper.setOnAudioRecordShortCallback(null);
        }
        super.onDestroy();
    }

    /**
     * Maps the sensitivity index to its brightness multiplier; an unknown index gives 0, which
     * turns brightness fully off.
     */
    private double getFactor(int index) {
        switch (index) {
            case 0: {
                return 0.25;
            }
            case 1: {
                return 0.5;
            }
            case 2: {
                return 1.0;
            }
            case 3: {
                return 2.0;
            }
            case 4: {
                return 4.0;
            }
            default: {
                return 0.0;
            }
        }
    }
}
