/*
 * Drives a light's color temperature from a carousel of preset light-source types, and also sets
 * its brightness and green-magenta (GM) offset. initEventAndData gets the activity-scoped
 * SceneLightControlVM. On API 26+ it builds the presets that fit the device's temperature range
 * and restores the stored mode, offset, GM and brightness into the controls. It then wires the
 * listeners. Seekbar, button and dialog changes write to the view model and call
 * sendCCtLibraryOrder. Brightness drags pass through a SendQueueUtils throttle that is rebuilt in
 * onResume and destroyed in onDestroy. The adapter's scrollMid callback switches the preset and
 * resets the temperature offset.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightTypeBean;
import com.lorreto.ble.mesh.databinding.FragmentCctLibraryBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.adapter.LightSourceAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

public class CctLibraryFragment extends BaseEventFragment<FragmentCctLibraryBinding> implements View.OnClickListener, LightSourceAdapter.OnWeekClickListener {
    private static final String TAG = "CctLibraryFragment";
    /**
     * Presets shown in the carousel: only those whose temperature fits the device, rebuilt on each
     * initView.
     */
    List<LightTypeBean> lightTypeBeanList = new ArrayList<>();
    /**
     * Unselected icons, indexed in parallel with tempTypeValue and the cct_light_type string
     * array, so index i of all three must describe the same preset.
     */
    private final Integer[] tabs = {
            R.mipmap.light_type1_select,
            R.mipmap.light_type2_select,
            R.mipmap.light_type3_select,
            R.mipmap.light_type4_select,
            R.mipmap.light_type5_select,
            R.mipmap.light_type6_select,
            R.mipmap.light_type7_select,
            R.mipmap.light_type8_select,
            R.mipmap.light_type9_select,
            R.mipmap.light_type10_select};   // 定义一组tab图片

    /**
     * Selected-state icons, in the same order as tabs.
     */
    private final Integer[] tabs1 = {
            R.mipmap.light_type1_selected,
            R.mipmap.light_type2_selected,
            R.mipmap.light_type3_selected,
            R.mipmap.light_type4_selected,
            R.mipmap.light_type5_selected,
            R.mipmap.light_type6_selected,
            R.mipmap.light_type7_selected,
            R.mipmap.light_type8_selected,
            R.mipmap.light_type9_selected,
            R.mipmap.light_type10_selected};   // 定义一组tab图片
    LightSourceAdapter lightSourceAdapter;
    /**
     * Preset temperatures in hundreds of kelvin; they are compared with colorTemp bounds divided
     * by 100 and multiplied by 100 for display, so 32 shows as 3200K. initView reads entry i for
     * every string in cct_light_type, so this array needs at least as many entries.
     */
    int[] tempTypeValue = {
            32,
            28,
            65,
            65,
            22,
            28,
            90,
            32,
            65,
            100};
    String[] lightType;
    /**
     * Temperatures of the kept presets only, in the same order as lightTypeBeanList, so the
     * adapter's center index maps straight into this list.
     */
    List<Integer> tempTypeValueReality = new ArrayList<>();
    /**
     * True when the luminance max is 100, meaning progress is whole percent; otherwise progress is
     * tenths, so max 1000 with progress 455 shows 45.5%.
     */
    boolean isCentile = true;
    /**
     * Cleared when the device reports GM version 0.
     */
    boolean isGmShow = true;
    /**
     * Index of the current preset within tempTypeValueReality, and that preset's base temperature,
     * from which the temperature seekbar offsets.
     */
    int temp_index;
    int tempNormalValue;
    SendQueueUtils<Integer> sendQueueUtils;
    private SceneLightControlVM viewModel;
    /**
     * Shift added to signed GM values so the seekbar works with shifted positions; for a range of
     * -10..10 this is 10, the bar spans 0..20, and progress 7 means GM -3.
     */
    private int curMaxGm = 0;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cct_library, container, false);
    }

    @Override
    public void onResume() {
        // Any previous throttle is destroyed first so that two queues never send together after
        // repeated resumes.
        super.onResume();
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = new SendQueueUtils<>();
        // Both intervals are 320 ms; the consumer ignores the queued item and sends whatever state
        // the view model holds at that moment.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(obj -> {
            viewModel.sendCCtLibraryOrder(true);
            return obj;
        });
        refreshLightUI();
        // Pushes the current settings once on resume so the device matches the screen while it is
        // on.
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendCCtLibraryOrder(true);
        }
    }

    @Override
    public void onBusEventChange(LiveEvent event) {

    }

    /**
     * 刷新UI
     */
    private void refreshLightUI() {
        // The brightness value is an integer part plus a point digit; in tenths mode 45 and 5 give
        // progress 455, shown as 45.5%.
        Brightness brightness = viewModel.getBrightness();
        int progress;
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBrightness.seekbarLight.setProgress(progress);
        String num = viewModel.isCentile() ? VBind.intBrightness.seekbarLight.getProgress() + "%" : VBind.intBrightness.seekbarLight.getProgress() / 10f + "%";
        VBind.tvLightNum.setText(num);
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    @Override
    protected void initEventAndData() {
        // The view model must be fetched first, because initView and initAction both read it.
        initData();
        // The preset list, ranges and restored values are set up only on API 26 or later;
        // initAction runs either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initView();
        }
        initAction();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        VBind.rvLightSource.setLayoutManager(layoutManager);
        lightType = getResources().getStringArray(R.array.cct_light_type);
        lightTypeBeanList.clear();
        tempTypeValueReality.clear();
        for (int i = 0; i < lightType.length; i++) {
            // A preset is kept only if it lies inside the device range after integer division by
            // 100. For a range of 2700..6500K (27..65), seven are kept and 22, 90 and 100 are
            // dropped.
            if (viewModel.lightDeviceBean.getColorTemp().getMin() / 100 <= tempTypeValue[i] && tempTypeValue[i] <= viewModel.lightDeviceBean.getColorTemp().getMax() / 100) {
                LightTypeBean lightTypeBean = new LightTypeBean();
                lightTypeBean.setTypeName(lightType[i]);
                lightTypeBean.setBitmapResourceId(tabs[i]);
                lightTypeBean.setSelectedBitmapResourceId(tabs1[i]);
                lightTypeBeanList.add(lightTypeBean);
                tempTypeValueReality.add(tempTypeValue[i]);
            }
        }

        // On first entry this seeds the temperature with the first kept preset without sending,
        // then marks it changed so later entries keep the stored value. This needs at least one
        // preset in range, or get(0) throws.
        if (!viewModel.getTempModel().getChange()) {
            viewModel.changeCctLibTemp(tempTypeValueReality.get(0), false);
            viewModel.getTempModel().setChange(true);
        }

        lightSourceAdapter = new LightSourceAdapter(requireContext(), lightTypeBeanList);
        VBind.rvLightSource.setAdapter(lightSourceAdapter);
        lightSourceAdapter.bindRecyclerViewScrollListener(VBind.rvLightSource);
        lightSourceAdapter.setOnWeekClickListener(this);
        // GM version 0 hides the GM row. Otherwise the seekbar bounds are the GM range shifted by
        // curMaxGm.
        if (viewModel.lightDeviceBean.getGmVersion() == 0) {
            VBind.lyGm.setVisibility(View.GONE);
            isGmShow = false;
        } else {
            VBind.lyGm.setVisibility(View.VISIBLE);
            curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
            VBind.sbGm.setMin(viewModel.lightDeviceBean.getGreenMagenta().getMin() + curMaxGm);
            VBind.sbGm.setMax(viewModel.lightDeviceBean.getGreenMagenta().getMax() + curMaxGm);
        }
        viewModel.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
        // The max is set before refreshLightUI sets progress, since a SeekBar clamps progress to
        // its current max.
        VBind.intBrightness.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        isCentile = viewModel.lightDeviceBean.getLuminance() == 100;

        // Group and single-node settings are restored the same way. A stored mode index beyond the
        // kept presets, for example after the range shrinks, is reset to 0 and saved.
        if (viewModel.isGroup()) {
            temp_index = viewModel.getGroupBean().getTempJson().getTemperatureMode();
            if (temp_index < tempTypeValueReality.size()) {
                tempNormalValue = tempTypeValueReality.get(temp_index);
            } else {
                viewModel.changeCctLibTempMode(0);
                temp_index = 0;
                tempNormalValue = tempTypeValueReality.get(0);
            }
            // The temperature bar is an offset of -3..+3 hundred kelvin from the preset. A stored
            // value of 30 on base 32 gives progress -2 and the text "3200K-200K".
            VBind.sbTemp.setMinAndMaxValue(-3, 3);
            VBind.sbTemp.setProgress(viewModel.getGroupBean().getTempJson().getTemperature() - tempNormalValue);

            VBind.tvTemp.setText((tempNormalValue * 100) + "K" + ((VBind.sbTemp.getProgress() * 100) >= 0 ? "+" + VBind.sbTemp.getProgress() * 100 : (VBind.sbTemp.getProgress() * 100)) + "K");

            // The stored GM is signed, so it is shifted by curMaxGm to get a seekbar position.
            VBind.sbGm.setProgress(viewModel.getGroupBean().getTempJson().getGm() + curMaxGm);
            VBind.tvGm.setText("" + viewModel.getGroupBean().getTempJson().getGm());
        } else {
            temp_index = viewModel.getNodeBean().getTempJson().getTemperatureMode();
            if (temp_index < tempTypeValueReality.size()) {
                tempNormalValue = tempTypeValueReality.get(temp_index);
            } else {
                viewModel.changeCctLibTempMode(0);
                temp_index = 0;
                tempNormalValue = tempTypeValueReality.get(0);
            }
            VBind.sbTemp.setMinAndMaxValue(-3, 3);
            VBind.sbTemp.setProgress(viewModel.getNodeBean().getTempJson().getTemperature() - tempNormalValue);

            VBind.tvTemp.setText((tempNormalValue * 100) + "K" + ((VBind.sbTemp.getProgress() * 100) >= 0 ? "+" + VBind.sbTemp.getProgress() * 100 : (VBind.sbTemp.getProgress() * 100)) + "K");

            VBind.sbGm.setProgress(viewModel.getNodeBean().getTempJson().getGm() + curMaxGm);
            VBind.tvGm.setText("" + viewModel.getNodeBean().getTempJson().getGm());
        }
        lightSourceAdapter.setCenter_index(temp_index);//设置当前模式为中心位置
        // Starting positions lie around Integer.MAX_VALUE / 2, with an offset that depends on list
        // size: sizes 5, 6 and 10 use -4, sizes 7 to 9 use -1, and size 4 uses 0. Three or fewer
        // entries get no scroll.
        if (lightTypeBeanList.size() >= 3){
            if (lightTypeBeanList.size() == 10 || lightTypeBeanList.size() == 6 || lightTypeBeanList.size() == 5){
                VBind.rvLightSource.scrollToPosition(Integer.MAX_VALUE / 2 - 4 + temp_index);
            }else if (lightTypeBeanList.size() >= 7){
                VBind.rvLightSource.scrollToPosition(Integer.MAX_VALUE / 2 - 1 + temp_index);
            }
            else if (lightTypeBeanList.size() == 4){
                VBind.rvLightSource.scrollToPosition(Integer.MAX_VALUE / 2 + temp_index);
            }
        }
        refreshLightUI();
    }

    private void initAction() {
        // Resends the settings when the light is switched on, but only while this fragment is
        // resumed.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (isResumed() && aBoolean) {
                viewModel.sendCCtLibraryOrder(true);
            }
        });

        VBind.intBrightness.ivSubLight.setOnClickListener(this);
        VBind.intBrightness.ivAddLight.setOnClickListener(this);
        VBind.ivSubTemp.setOnClickListener(this);
        VBind.ivAddTemp.setOnClickListener(this);
        VBind.ivSubGm.setOnClickListener(this);
        VBind.ivAddGm.setOnClickListener(this);
        VBind.tvGm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the displayed GM text and the device's signed GM bounds.
                InputValueDialog dialog = new InputValueDialog(requireContext(), "GM", VBind.tvGm.getText().toString(), 3, viewModel.lightDeviceBean.getGreenMagenta().getMin(), viewModel.lightDeviceBean.getGreenMagenta().getMax());
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputNameStr = dialog.getInputName();
                        int inputName = 0;
                        // Non-numeric input shows an error and leaves the dialog open.
                        try {
                            inputName = Integer.parseInt(inputNameStr);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96));
                            return;
                        }
                        if (inputName >= viewModel.lightDeviceBean.getGreenMagenta().getMin() && inputName <= viewModel.lightDeviceBean.getGreenMagenta().getMax()) {
                            // Setting the shifted progress fires the GM listener, which stores the
                            // value before the order is sent.
                            VBind.sbGm.setProgress(inputName + curMaxGm);
                            viewModel.sendCCtLibraryOrder(true);
                            dialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96));
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(requireContext(), isCentile, VBind.intBrightness.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBrightness.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The view model always receives tenths of a percent: 45% in centile mode becomes
                // 450, and in tenths mode progress passes through unchanged.
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }
                // During a drag, updates are only sampled by the throttle. On release the queue is
                // cleared and one final item is added, so the last value is always sent.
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

        VBind.sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Base plus offset is clamped to the device range, and the label shows the clamped
                // offset. With base 65, max 6500K and progress +2, the label reads "6500K+0K" and
                // 65 is stored, while the bar itself stays at +2.
                if ((tempNormalValue + progress) <= (viewModel.lightDeviceBean.getColorTemp().getMax() / 100) && (tempNormalValue + progress) >= (viewModel.lightDeviceBean.getColorTemp().getMin() / 100)) {
                    VBind.tvTemp.setText((tempNormalValue * 100) + "K" + ((progress * 100) >= 0 ? "+" + progress * 100 : (progress * 100)) + "K");
                    viewModel.changeCctLibTemp(tempNormalValue + progress, false);
                } else if ((tempNormalValue + progress) > (viewModel.lightDeviceBean.getColorTemp().getMax() / 100)) {
                    int correntProgress = (viewModel.lightDeviceBean.getColorTemp().getMax() / 100) - tempNormalValue;
                    VBind.tvTemp.setText((tempNormalValue * 100) + "K" + ((correntProgress * 100) >= 0 ? "+" + correntProgress * 100 : (correntProgress * 100)) + "K");
                    viewModel.changeCctLibTemp(viewModel.lightDeviceBean.getColorTemp().getMax() / 100, false);
                } else if ((tempNormalValue + progress) < (viewModel.lightDeviceBean.getColorTemp().getMin() / 100)) {
                    int correntProgress = (viewModel.lightDeviceBean.getColorTemp().getMin() / 100) - tempNormalValue;
                    VBind.tvTemp.setText((tempNormalValue * 100) + "K" + ((correntProgress * 100) >= 0 ? "+" + correntProgress * 100 : (correntProgress * 100)) + "K");
                    viewModel.changeCctLibTemp(viewModel.lightDeviceBean.getColorTemp().getMin() / 100, false);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Temperature changes during a drag only update the model; the order goes out on
                // release.
                viewModel.sendCCtLibraryOrder(true);
            }
        });

        VBind.sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Removes the curMaxGm shift to get the signed GM value.
                int pro = progress - curMaxGm;
                VBind.tvGm.setText("" + pro);
                viewModel.changeCctLibGm(pro);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.sendCCtLibraryOrder(true);
            }
        });
    }

    @Override
    public void scrollMid(int position) {
        try {
            Log.d(TAG, "pos=" + position + " index:" + lightSourceAdapter.getCenter_index());
            viewModel.changeCctLibTempMode(lightSourceAdapter.getCenter_index());
            temp_index = lightSourceAdapter.getCenter_index();
            tempNormalValue = tempTypeValueReality.get(lightSourceAdapter.getCenter_index());
            VBind.sbTemp.setProgress(0);
            VBind.tvTemp.setText((tempNormalValue * 100) + "K+" + 0 + "K");
            viewModel.changeCctLibTemp(tempNormalValue, viewModel.getCurIsSwitchOn());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps inside the click interval are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_light:
                // Brightness steps are one unit, meaning 1% or 0.1%. Sending happens through the
                // seekbar listener's throttle.
                VBind.intBrightness.seekbarLight.setProgress(VBind.intBrightness.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.intBrightness.seekbarLight.setProgress(VBind.intBrightness.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_temp:
                // Programmatic setProgress does not fire onStopTrackingTouch, so the temperature
                // and GM buttons send explicitly after their listener has updated the model.
                VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() - 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            case R.id.iv_add_temp:
                VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() + 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            case R.id.iv_sub_gm:
                VBind.sbGm.setProgress(VBind.sbGm.getProgress() - 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            case R.id.iv_add_gm:
                VBind.sbGm.setProgress(VBind.sbGm.getProgress() + 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the throttle when the fragment is destroyed.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
    }
}
