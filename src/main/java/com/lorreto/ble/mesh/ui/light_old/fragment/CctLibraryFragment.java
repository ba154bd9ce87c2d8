/*
 * Shows a colour-temperature preset picker for a mesh light or group, with brightness,
 * temperature-offset and green-magenta sliders, all writing into a SceneLightControlVM shared
 * through the activity. Setup keeps only the built-in presets that fall inside the device's
 * colour-temperature range and restores the stored preset, offset and gm from the group or the
 * node. Slider moves update the view model first, and sendCCtLibraryOrder then pushes the
 * settings. Brightness moves go through a SendQueueUtils queue rebuilt in onResume, whose callback
 * makes the send; temperature and gm send when a drag ends or a step button is tapped.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightTypeBean;
import com.lorreto.ble.mesh.databinding.FragmentCctLibraryBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light_old.adapter.LightSourceAdapter;
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Also receives the adapter's scroll callback, so the preset under the centre of the horizontal
 * list becomes the active temperature mode.
 */
@Deprecated
public class CctLibraryFragment extends BaseEventFragment<FragmentCctLibraryBinding> implements View.OnClickListener, LightSourceAdapter.OnWeekClickListener {

    private static final String TAG = "CctLibraryFragment";

    private SceneLightControlVM viewModel;

    /**
     * Filled in step with tempTypeValueReality, so index i in both lists names the same preset,
     * and that index is what is stored as the temperature mode.
     */
    List<LightTypeBean> lightTypeBeanList = new ArrayList<>();
    String[] lightType;
    /**
     * Icons for unselected presets, indexed like the cct_light_type string array and
     * tempTypeValue; tabs1 holds the selected icons in the same order.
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
            R.mipmap.light_type10_select,
    };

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
            R.mipmap.light_type10_selected,
    };
    /**
     * Preset temperatures in hundreds of kelvin, so 32 is shown as 3200K; they are compared with
     * the device min and max after those are divided by 100.
     */
    int[] tempTypeValue = {32, 28, 65, 65, 22, 28, 90, 32, 65, 100};
    /**
     * Subset of tempTypeValue that fits the device range, kept in the original order and rebuilt
     * on every initView call.
     */
    List<Integer> tempTypeValueReality = new ArrayList<>();

    LightSourceAdapter lightSourceAdapter;
    /**
     * temp_index is a position in the filtered list, and tempNormalValue is the preset value at
     * that position, the base that the temperature slider offset is added to.
     */
    int temp_index;
    int tempNormalValue;
    /**
     * Set false in initView when the device luminance maximum is not 100; the brightness listener
     * then shows tenths and passes the raw progress instead of progress times ten.
     */
    boolean isCentile = true;
    boolean isGmShow = true;

    /**
     * Stays zero here, so gm slider progress and the gm value are equal.
     */
    private int curMaxGm = 0;
    SendQueueUtils<Integer> sendQueueUtils;

    @Override
    public void onResume() {
        super.onResume();
        // Destroying the previous queue first leaves only one queue sending after repeated
        // resumes.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = new SendQueueUtils<Integer>();
        // The callback ignores the batch contents: any batch that comes out of the 240 ms sampling
        // just triggers one sendCCtLibraryOrder with the view model's current values.
        sendQueueUtils
                .setSendIntervalTime(240L)
                .setSamplingTime(240L)
                .start(new Function1<List<Integer>, Object>() {
                    @Override
                    public Object invoke(List<Integer> strings) {
                        viewModel.sendCCtLibraryOrder(true);
                        return strings;
                    }
                });
        refreshLightUI();

        // A light that is already on gets the current settings sent at once on resume.
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendCCtLibraryOrder(true);
        }
    }

    /**
     * Uses the view model's isCentile, not the field. Example: centile with intValue 45 gives
     * progress 45 and "45%"; otherwise intValue 45 and pointValue 3 give 453, shown as "45.3%".
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();

        int progress = 0;
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10;
            progress += brightness.getPointValue();
        }
        //更新亮度显示
        getVBind().intBrightness.seekbarLight.setProgress(progress);
        String lightNum = "";
        if (viewModel.isCentile()) {
            lightNum = getVBind().intBrightness.seekbarLight.getProgress() + "%";
        } else {
            lightNum = getVBind().intBrightness.seekbarLight.getProgress() / 10f + "%";
        }
        getVBind().tvLightNum.setText(lightNum);
    }

    /**
     * 初始化模型数据
     */
    private void initData() {
        // Scoped to the activity, so this fragment shares the same SceneLightControlVM instance
        // with anything else in that activity that requests it.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    @Override
    protected void initEventAndData() {
        initData();
        // Below Android O only initData and initAction run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initView();
        }
        initAction();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireContext());//创建布局管理
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        getVBind().rvLightSource.setLayoutManager(mLinearLayoutManager);
        lightType = getResources().getStringArray(R.array.cct_light_type);
        lightTypeBeanList.clear();
        tempTypeValueReality.clear();
        // Example: a device range of 2700–6500 gives min 27 and max 65, so 22, 90 and 100 are
        // dropped and seven presets remain: 32, 28, 65, 65, 28, 32, 65.
        for (int i = 0; i < lightType.length; i++) {
            int minTemp = viewModel.lightDeviceBean.getColorTemp().getMin() / 100;
            int tempValue = tempTypeValue[i];
            int maxTemp = viewModel.lightDeviceBean.getColorTemp().getMax() / 100;
            if (minTemp <= tempValue && tempValue <= maxTemp) {
                LightTypeBean lightTypeBean = new LightTypeBean();
                lightTypeBean.setTypeName(lightType[i]);
                lightTypeBean.setBitmapResourceId(tabs[i]);
                lightTypeBean.setSelectedBitmapResourceId(tabs1[i]);
                lightTypeBeanList.add(lightTypeBean);

                tempTypeValueReality.add(tempTypeValue[i]);
            }
        }
        //时刻确保选中第一个
        if (!viewModel.getTempModel().getChange()) {
            viewModel.changeCctLibTemp(tempTypeValueReality.get(0), false);
            viewModel.getTempModel().setChange(true);
        }

        lightSourceAdapter = new LightSourceAdapter(requireContext(), lightTypeBeanList);
        getVBind().rvLightSource.setAdapter(lightSourceAdapter);
        lightSourceAdapter.bindRecyclerViewScrollListener(getVBind().rvLightSource);
        lightSourceAdapter.setOnWeekClickListener(this);

        // The slider maximum is the device luminance, so a value other than 100 means the slider
        // counts in tenths of a percent.
        getVBind().intBrightness.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        if (viewModel.lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }

        // The stored mode can point past the filtered list, since that list depends on the device
        // range; it is then reset to 0 and written back through changeCctLibTempMode.
        if (viewModel.isGroup()) {
            temp_index = viewModel.getGroupBean().getTempJson().getTemperatureMode();
            if (temp_index < tempTypeValueReality.size()) {
                tempNormalValue = tempTypeValueReality.get(temp_index);
            } else {
                viewModel.changeCctLibTempMode(0);
                temp_index = 0;
                tempNormalValue = tempTypeValueReality.get(0);
            }

            // The offset is limited to -3..3, that is ±300K. Example: stored temperature 30 with
            // preset 32 gives progress -2 and the text "3200K-200K".
            getVBind().sbTemp.setMinAndMaxValue(-3, 3);
            getVBind().sbTemp.setProgress(viewModel.getGroupBean().getTempJson().getTemperature() - tempNormalValue);
            getVBind().tvTemp.setText(tempNormalValue * 100 + "K" + (getVBind().sbTemp.getProgress() * 100 >= 0 ? "+" + (getVBind().sbTemp.getProgress() * 100) : getVBind().sbTemp.getProgress() * 100) + "K");
            getVBind().sbGm.setProgress(viewModel.getGroupBean().getTempJson().getGm() + curMaxGm);
            getVBind().tvGm.setText("" + viewModel.getGroupBean().getTempJson().getGm());

        } else {
            temp_index = viewModel.getNodeBean().getTempJson().getTemperatureMode();
            if (temp_index < tempTypeValueReality.size()) {
                tempNormalValue = tempTypeValueReality.get(temp_index);
            } else {
                viewModel.changeCctLibTempMode(0);
                temp_index = 0;
                tempNormalValue = tempTypeValueReality.get(0);
            }
            getVBind().sbTemp.setMinAndMaxValue(-3, 3);
            getVBind().sbTemp.setProgress(viewModel.getNodeBean().getTempJson().getTemperature() - tempNormalValue);
            getVBind().tvTemp.setText(tempNormalValue * 100 + "K" + (getVBind().sbTemp.getProgress() * 100 >= 0 ? "+" + (getVBind().sbTemp.getProgress() * 100) : getVBind().sbTemp.getProgress() * 100) + "K");
            getVBind().sbGm.setProgress(viewModel.getNodeBean().getTempJson().getGm() + curMaxGm);
            getVBind().tvGm.setText("" + viewModel.getNodeBean().getTempJson().getGm());
        }

        // The scroll target depends on the filtered count: 10, 6 or 5 use the first offset, 7 to 9
        // the second, 4 the third, and fewer than 4 do not scroll. The seven presets of the
        // earlier example take the second branch.
        lightSourceAdapter.setCenter_index(temp_index);
        if (lightTypeBeanList.size() >= 3) {
            if (lightTypeBeanList.size() == 10 || lightTypeBeanList.size() == 6 || lightTypeBeanList.size() == 5) {
                getVBind().rvLightSource.scrollToPosition(temp_index + 1073741819);
            } else if (lightTypeBeanList.size() >= 7) {
                getVBind().rvLightSource.scrollToPosition(temp_index + 1073741822);
            } else if (lightTypeBeanList.size() == 4) {
                getVBind().rvLightSource.scrollToPosition(temp_index + 1073741823);
            }
        }
        // Runs after the slider maximum is set, so the restored brightness is applied against the
        // device range.
        refreshLightUI();
    }

    /**
     * 初始化事件监听
     */
    private void initAction() {
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            // Ignores switch-on events while the fragment is not resumed, so a hidden instance
            // sends nothing.
            if (!isResumed()) return;
            if (isOn) {
                //温度库
                viewModel.sendCCtLibraryOrder(true);
            }
        });

        getVBind().intBrightness.ivSubLight.setOnClickListener(this);
        getVBind().intBrightness.ivAddLight.setOnClickListener(this);
        getVBind().ivSubTemp.setOnClickListener(this);
        getVBind().ivAddTemp.setOnClickListener(this);
        getVBind().ivSubGm.setOnClickListener(this);
        getVBind().ivAddGm.setOnClickListener(this);

        getVBind().tvGm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        getVBind().tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Brightness change listener: both the text and the view model follow every change,
        // including ones made by the step buttons.
        getVBind().intBrightness.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isCentile) {
                    getVBind().tvLightNum.setText(i + "%");
                    // Centile mode scales up by ten, so a progress of 45 is stored as 450.
                    viewModel.changeBrightness(i * 10);
                } else {
                    getVBind().tvLightNum.setText((i / 10f) + "%");
                    viewModel.changeBrightness(i);
                }
                // Every change is sampled rather than sent directly; at drag end the pending
                // samples are cleared and one item is queued so the final value still gets sent.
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

        getVBind().sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Clamps preset plus offset to the device range. Example: preset 65 with max 65
                // and offset +2 takes the second branch, so j is 0, the text reads "6500K+0K" and
                // 65 is stored.
                if ((tempNormalValue + i <= viewModel.lightDeviceBean.getColorTemp().getMax() / 100) && (tempNormalValue + i >= viewModel.lightDeviceBean.getColorTemp().getMin() / 100)) {
                    getVBind().tvTemp.setText(tempNormalValue * 100 + "K" + (i * 100 >= 0 ? "+" + (i * 100) : i * 100) + "K");
                    viewModel.changeCctLibTemp(tempNormalValue + i, false);
                } else if (tempNormalValue + i > viewModel.lightDeviceBean.getColorTemp().getMax() / 100) {
                    int j = viewModel.lightDeviceBean.getColorTemp().getMax() / 100 - tempNormalValue;
                    getVBind().tvTemp.setText(tempNormalValue * 100 + "K" + (j * 100 >= 0 ? "+" + (j * 100) : j * 100) + "K");
                    viewModel.changeCctLibTemp(viewModel.lightDeviceBean.getColorTemp().getMax() / 100, false);
                } else if (tempNormalValue + i < viewModel.lightDeviceBean.getColorTemp().getMin() / 100) {
                    int j = viewModel.lightDeviceBean.getColorTemp().getMin() / 100 - tempNormalValue;
                    getVBind().tvTemp.setText(tempNormalValue * 100 + "K" + (j * 100 >= 0 ? "+" + (j * 100) : j * 100) + "K");
                    viewModel.changeCctLibTemp(viewModel.lightDeviceBean.getColorTemp().getMin() / 100, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Temperature changes are stored during a drag but sent only when it ends.
                viewModel.sendCCtLibraryOrder(true);
            }
        });


        getVBind().sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With curMaxGm at zero, the gm value equals the slider progress.
                int change = progress - curMaxGm;
                getVBind().tvGm.setText("" + change);
                viewModel.changeCctLibGm(change);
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

    /**
     * 回调改变的中间的item的值
     *
     * @param pos
     */
    @Override
    public void scrollMid(int pos) {
        // Any exception here is swallowed, leaving the previous preset in place.
        try {
            Log.d(TAG, "pos=" + pos + " index:" + lightSourceAdapter.getCenter_index());
            // Reads the adapter's centre index rather than pos, and uses it both as the stored
            // mode and as the index into tempTypeValueReality.
            viewModel.changeCctLibTempMode(lightSourceAdapter.getCenter_index());
            temp_index = lightSourceAdapter.getCenter_index();
            tempNormalValue = tempTypeValueReality.get(temp_index);
            // Choosing a new preset resets the offset to zero. The new preset temperature is
            // always stored, and the send flag is set only while the light is on.
            getVBind().sbTemp.setProgress(0);
            getVBind().tvTemp.setText(tempNormalValue * 100 + "K+0K");
            viewModel.changeCctLibTemp(tempNormalValue, viewModel.getCurIsSwitchOn());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come within ToolUtil.CLICK_SPACE_TIME of the last one are dropped.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sub_light: {
                // Brightness buttons step one unit, 1% or 0.1% depending on the slider max, and
                // leave sending to the slider listener and its queue.
                getVBind().intBrightness.seekbarLight.setProgress(getVBind().intBrightness.seekbarLight.getProgress() - 1);
                break;
            }
            case R.id.iv_add_light: {
                getVBind().intBrightness.seekbarLight.setProgress(getVBind().intBrightness.seekbarLight.getProgress() + 1);
                break;
            }
            case R.id.iv_sub_temp: {
                // Temperature and gm buttons change the slider and then send at once, because
                // there is no drag end to trigger the send.
                getVBind().sbTemp.setProgress(getVBind().sbTemp.getProgress() - 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            }
            case R.id.iv_add_temp: {
                getVBind().sbTemp.setProgress(getVBind().sbTemp.getProgress() + 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            }
            case R.id.iv_sub_gm: {
                getVBind().sbGm.setProgress(getVBind().sbGm.getProgress() - 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            }
            case R.id.iv_add_gm: {
                getVBind().sbGm.setProgress(getVBind().sbGm.getProgress() + 1);
                viewModel.sendCCtLibraryOrder(true);
                break;
            }
        }

    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue started in onResume, so no batch triggers a send after the fragment is
        // gone.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
    }

    @Override
    protected FragmentCctLibraryBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching, leaving the container to attach the view.
        return FragmentCctLibraryBinding.inflate(inflater, container, false);
    }
}
