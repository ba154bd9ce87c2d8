/*
 * Turns microphone input into live light commands for the device or group held by the
 * activity-scoped SceneLightControlVM. The RECORD_AUDIO launcher is registered in onAttach; the
 * play button or a light-on event checks the permission and then toggles recording on the
 * RecordHelperShort singleton. Each delivered buffer goes through an FFT: the spectrum feeds the
 * waveform view, the level becomes a brightness scaled by the chosen factor, and the frequency
 * value picks a color temperature or hue within the ranges kept in AudioEffectPresenter. Commands
 * are throttled to one per 350 ms; recording stops on pause and the callback is detached on
 * destroy.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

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
import com.lorreto.ble.mesh.ui.light_old.fragment.presenter.AudioEffectPresenter;
import com.lorreto.ble.mesh.ui.light_old.fragment.presenter.AudioEffectSetting;
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.ui.spectrogram.FFtCoverUtil;
import com.lorreto.ble.mesh.ui.spectrogram.RecordHelperShort;
import com.lorreto.ble.mesh.ui.spectrogram.SpectrumDealUtil;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.List;

import kotlin.Triple;

/**
 * 声控,入参设备或者灯组对象
 */

@Deprecated
public class AudioEffectFragment extends BaseEventFragment<FragmentAudioEffectBinding> implements View.OnClickListener, RecordHelperShort.OnAudioRecordShortCallback {

    /**
     * Labels for seek bar positions 0 to 4, matching the multipliers getFactor returns for the
     * same index; the bar's progress is used directly as the array index.
     */
    String[] lightFactor = new String[]{"1/4X", "1/2X", "1X", "2X", "4X"};

    private SceneLightControlVM viewModel;
    AudioEffectPresenter audioEffectPresenter;
    private RecordHelperShort recordHelper;

    private PermissionTopPopup.Builder permissionPopupWindow;
    /**
     * 激活注册回调
     */
    private ActivityResultLauncher<String> launcher;

    /**
     * The permission launcher is registered here because registerForActivityResult must be called
     * before the fragment moves past the CREATED state.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //初始化录音权限
        initRecordPermission();
    }

    @Override
    protected void initEventAndData() {
        // initData must run first, because it creates the view model and presenter that initView
        // and initAction read.
        initData();
        initView();
        initAction();
        initRecord();
    }

    private void initRecordPermission() {
        //初始化录音权限
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // A grant continues straight into the same toggle the play button uses; either way the
            // explanatory popup is dismissed below.
            if (isGranted) {
                //允许，播放音频
                onControlAudio();
            } else {
                // A denial leaves audio capture off; the user can ask again from the play button.
            }
            if (permissionPopupWindow != null) {
                permissionPopupWindow.dismiss();
                permissionPopupWindow = null;
            }
        });
    }

    private void requestRecordPermission() {
        if (launcher == null) return;
        // The system dialog is launched first, then a top popup explaining the reason is shown.
        // Any earlier popup is dismissed first, so only one is open.
        launcher.launch(Manifest.permission.RECORD_AUDIO);
        if (permissionPopupWindow != null) {
            permissionPopupWindow.dismiss();
        }
        String des = getString(R.string.permission_code_7);
        permissionPopupWindow = new PermissionTopPopup.Builder(requireActivity(), getVBind().getRoot(), des);
        permissionPopupWindow.show();
    }

    private void initRecord() {
        if (recordHelper == null) {
            // The recorder is obtained as a singleton and set up once per fragment instance;
            // onDestroy detaches the callback set here.
            recordHelper = RecordHelperShort.getInstance();
            recordHelper.setOnAudioRecordShortCallback(this);
        }
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        // The presenter targets either the group or the single node, with the other argument
        // passed as null.
        if (viewModel.isGroup()) {
            audioEffectPresenter = new AudioEffectPresenter(viewModel.isGroup(), viewModel.getGroupBean(), null);
        } else {
            audioEffectPresenter = new AudioEffectPresenter(viewModel.isGroup(), null, viewModel.getNodeBean());
        }
        // The green-magenta maximum is taken from the device description held by the view model.
        audioEffectPresenter.curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
    }

    private void initView() {
        getVBind().viewColorBarNoThumb.bindAudioEffectPresenter(audioEffectPresenter);
    }

    private void initAction() {
        //订阅获取特判动态实例
        viewModel.getSyncSpecialPageInstanceLiveData().observe(getViewLifecycleOwner(), b -> {
            // When the view model republishes its target, the presenter's matching bean is
            // refreshed so later commands use the new instance.
            if (b) {
                audioEffectPresenter.groupBean = viewModel.getGroupBean();
            } else {
                audioEffectPresenter.nodeBean = viewModel.getNodeBean();
            }
        });

        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), lightOnChange -> {
            // Only a resumed fragment reacts. Because checkPermission ends in a toggle, a light-on
            // event while recording is already on stops it.
            if (isResumed()) {
                if (lightOnChange) {
                    checkPermission();
                }
            }
        });
        getVBind().ivLightSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //色温范围最小值为0时,默认使用设备的色温范围(除以100)
                if (audioEffectPresenter.getAudioEffectJson().getTempRange().getMin() == 0) {
                    ModeRange range = new ModeRange();
                    range.setValue(viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
                    range.setMin(viewModel.lightDeviceBean.getColorTemp().getMin() / 100);
                    range.setMax(viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
                    audioEffectPresenter.changeTempRange(range);
                }
                // The settings dialog shares the presenter and the color bar, so edits there
                // change the ranges that getCurrentModeValue reads.
                new AudioEffectSetting(requireActivity(), viewModel.lightDeviceBean, audioEffectPresenter, getVBind().viewColorBarNoThumb);
            }
        });

        // The saved factor index restores the bar and label; the label is set by hand because the
        // change listener is attached only afterwards.
        int index = audioEffectPresenter.getAudioEffectJson().getIntFactor();
        getVBind().sbLightFactor.setProgress(index);
        getVBind().tvLightFactor.setText(lightFactor[index]);
        getVBind().sbLightFactor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getVBind().tvLightFactor.setText(lightFactor[progress]);
                // Every change, whether from a drag or the +/- buttons, is stored in the presenter
                // and read back by each audio callback.
                audioEffectPresenter.changeIntFactor(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        getVBind().ivSubLightFactor.setOnClickListener(this);
        getVBind().ivAddLightFactor.setOnClickListener(this);
        getVBind().ivPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_light_factor:
                // SeekBar.setProgress clamps to the bar's range, so repeated taps stop at the
                // ends; the change listener then updates the label and the presenter.
                getVBind().sbLightFactor.setProgress(getVBind().sbLightFactor.getProgress() + 1);
                break;
            case R.id.iv_sub_light_factor:
                getVBind().sbLightFactor.setProgress(getVBind().sbLightFactor.getProgress() - 1);
                break;
            case R.id.iv_play:
                checkPermission();
                break;

        }
    }


    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            onControlAudio();
        } else {
            //请求权限
            requestRecordPermission();
        }
    }

    private void onControlAudio() {
        // The play button's selected state decides which way the toggle goes.
        if (getVBind().ivPlay.isSelected()) {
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
        // Recording stops whenever the fragment leaves the foreground, so the microphone is not
        // held in the background.
        onStopAudioRecord();
    }

    /**
     * 开始播放
     */
    private void onStartAudioRecord() {
        getVBind().ivPlay.setSelected(true);
        //录音时禁用灯光设置
        getVBind().ivLightSetting.setSelected(true);
        getVBind().ivLightSetting.setEnabled(false);
        // Start is skipped when the recorder reports it is already running.
        if (recordHelper != null && !recordHelper.isRecording()) {
            recordHelper.start();
        }
    }

    /**
     * 停止播放
     */
    private void onStopAudioRecord() {
        if (recordHelper != null) {
            recordHelper.stop();
        }
        // Clears the waveform so a stale spectrum is not left on screen after stopping.
        getVBind().audioFftWaveView.reset();
        getVBind().ivLightSetting.setSelected(false);
        getVBind().ivLightSetting.setEnabled(true);
        getVBind().ivPlay.setSelected(false);
    }


    @Override
    public void onAudioRecordCallback(short[] shorts, int i) {
        // The FFT and command work run on whichever thread delivers the buffer; only the view
        // updates are posted to the UI thread.
        synchronized (shorts) {
            //短数组 进行傅里叶变化
            Triple<Integer, Double, double[]> triple = SpectrumDealUtil.INSTANCE.fft(shorts);
            //转成View可以使用
            double[] values = triple.getThird();

            requireActivity().runOnUiThread(() -> {
                List<Float> floatList = FFtCoverUtil.INSTANCE.onDoubleArray2FloatList(values);
                getVBind().audioFftWaveView.updateFftData(floatList);
            });
            //处理颜色
            int db = triple.getFirst();
            double f = triple.getSecond();
            // Brightness is the level-based value times the factor. For example, a level of -40
            // gives 0.6, and factor index 1 (0.5) turns it into 0.3.
            double b = getDb2Brightness(db) * getFactor(audioEffectPresenter.getAudioEffectJson().getIntFactor());
            onSendCmmChangeColor(f, b);

        }
    }

    /**
     * 将分贝值转换为亮度
     */
    private double getDb2Brightness(double db) {
        // Uses the magnitude of the level over 100. For example, -40 gives 1 - 0.4 = 0.6, while
        // -95 gives 0.05 and -120 gives -0.2, and both of those are switched off by the check
        // below.
        double brightness = 1 - Math.abs(db / 100);
        //亮度过低时关闭
        if (brightness <= 0.06) brightness = 0;
        return brightness;
    }

    public long intervalTime = 0;

    private void onSendCmmChangeColor(double f, double b) {
        long currentTime = System.currentTimeMillis();
        // Throttles sends: with the last send at 1000 ms, a buffer at 1300 ms is dropped and one
        // at 1351 ms goes out. Dropped buffers are not queued.
        if (currentTime - intervalTime > 350) {
            //获取实际的RGB的值
            int color = getColorLumpRGBAndSendCmm(f, b);
            setColorLump(color);
            intervalTime = currentTime;
        }
    }

    private void setColorLump(int color) {
        // Posted to the UI thread because this runs on the audio callback path.
        requireActivity().runOnUiThread(() -> {
            getVBind().viewColor.getHelper().setBackgroundColorNormal(color);
        });
    }

    /**
     * 根据低频转换成[色温,] [色相,饱和度]以及亮度
     */
    private int getColorLumpRGBAndSendCmm(double f, double b) {
        int color = 0;
        //根据模式获取不同的值,再通过传入对应的最大值取最大值的比例变换成最终值
        int option = audioEffectPresenter.getAudioEffectJson().getOption();
        // Brightness becomes a whole percent, so 0.3 gives 30.
        int brightness = (int) (b * 100);
        int deltaUV = FFtCoverUtil.INSTANCE.getNumberAfterPointOne(b);
        // Option 0 drives color temperature and option 1 drives hue and saturation; any other
        // option sends nothing and returns color 0.
        switch (option) {
            case 0:
                //色温
                float ct = getCurrentModeValue(1, f);
                audioEffectPresenter.changeLightCCT(brightness, deltaUV, (int) ct, viewModel.lightDeviceBean.getLuminance() != 100, true);
                //UI展示
                String colorTemperature = HSBColorUtil.colorTemperatureToRgb((int) ct);
                color = Color.parseColor(colorTemperature);
                break;
            case 1:
                //色相,饱和度
                float hue = getCurrentModeValue(2, f);
                float sat = getCurrentModeValue(3, f);

                audioEffectPresenter.changeLightHSI(brightness, deltaUV, (int) hue, (int) sat, viewModel.lightDeviceBean.getLuminance() != 100, true);

                // Color.HSVToColor takes hue in degrees and saturation and value from 0 to 1, so
                // saturation is read as a percent and b is used directly as the value.
                float s = sat / 100f;
                float v = (float) b;

                //转为RGB颜色
                color = Color.HSVToColor(new float[]{hue, s, v});
                break;

        }
        return color;
    }

    /**
     * 获取当前模式的值,1:色温 2:色相 其他:饱和度
     */
    private float getCurrentModeValue(int index, double f) {
        ModeRange currentRange;
        //获取
        switch (index) {
            case 1:
                currentRange = audioEffectPresenter.getAudioEffectJson().getTempRange();
                break;
            case 2:
                currentRange = audioEffectPresenter.getAudioEffectJson().getHueRange();
                break;
            default:
                currentRange = audioEffectPresenter.getAudioEffectJson().getSatRange();
                break;
        }
        //获取范围的线性比例转换数值
        float value;

        // Range index 0 means a fixed value; otherwise the value follows the frequency, or for
        // saturation is random.
        if (currentRange.getIndex() == 0) {
            //固定值
            value = currentRange.getValue();
        } else {
            int deltaValue = currentRange.getMax() - currentRange.getMin();
            int save = 1;
            //曲线
            switch (index) {
                case 1:
                    //200Hz时将变换到最大值
                    value = (float) (deltaValue / 200.0 * f + currentRange.getMin());
                    break;
                case 2:
                    // Hue spans its range linearly from 0 Hz up to SpectrumDealUtil's end
                    // frequency.
                    value = (float) (deltaValue / SpectrumDealUtil.INSTANCE.getEndFrequency() * f + currentRange.getMin());
                    break;
                default:
                    // Math.random() is in [0, 1), so adding save gives [min, max + 1), which the
                    // int cast in the caller turns into min to max inclusive.
                    value = (float) ((Math.random() * (deltaValue + save)) + currentRange.getMin());
                    break;
            }
        }

        return value;
    }




    @Override
    protected FragmentAudioEffectBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAudioEffectBinding.inflate(inflater, container, false);
    }

    @Override
    public void onBusEventChange(LiveEvent event) {

    }

    private double getFactor(int index) {
        switch (index) {
            case 0:
                return 0.25;
            case 1:
                return 0.5;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
        }
        // Any index outside 0 to 4 yields 0, which zeroes the brightness.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (permissionPopupWindow != null) {
            permissionPopupWindow.dismiss();
            permissionPopupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        if (recordHelper != null) {
            // Detaching the callback stops the singleton recorder from calling into this fragment
            // after it is destroyed.
            recordHelper.setOnAudioRecordShortCallback(null);
        }
        super.onDestroy();
    }
}
