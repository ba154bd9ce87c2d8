/*
 * Shows a brightness seek bar and a three-column grid of colour-temperature slices, whose names
 * come from one of two string arrays picked by a temperature type kept in the shared
 * activity-scoped view model. Setup runs data, then view, then listeners, because the item
 * listener needs the adapter, which needs the list. Each change to brightness, slice or type is
 * written to the view model, and a token is pushed into a send queue whose consumer sends the
 * slice order. The queue is rebuilt on every resume, and a resume also sends once when the light
 * is on.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentCctSliceBinding;
import com.lorreto.ble.mesh.modelfixture.CctSliceBean;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light_old.adapter.CctSliceAdapter;
import com.lorreto.ble.mesh.ui.light_old.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 色温
 */
@Deprecated
public class CctSliceFragment extends BaseEventFragment<FragmentCctSliceBinding> implements View.OnClickListener {
    /**
     * Backing list for the adapter; it is rebuilt in place and handed back to the adapter after
     * each change.
     */
    List<CctSliceBean> cctSliceBeanList = new ArrayList<>();
    CctSliceAdapter adapter;

    private SceneLightControlVM viewModel;
    /**
     * 0 selects the CTB names and label; any other value selects the CTO ones.
     */
    int tempType;
    String[] ctbStr;
    String[] ctoStr;
    SendQueueUtils<Integer> sendQueueUtils;
    private int curMaxGm = 0;

    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initAction();
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        ctbStr = getResources().getStringArray(R.array.cct_ctb);
        ctoStr = getResources().getStringArray(R.array.cct_cto);
        // Type and selected index are read back from the view model, so a recreated view restores
        // the earlier choice.
        tempType = viewModel.getCctSliceJson().getTempType();
        initCctSliceBeanList(tempType, viewModel.getCctSliceJson().getIndex());
    }

    /**
     * The index parameter is the temperature type, not a position: 0 builds from ctbStr and
     * anything else from ctoStr. Only the entry at selectPos is marked selected, so a selectPos
     * outside the array leaves none selected.
     */
    private void initCctSliceBeanList(int index, int selectPos) {
        cctSliceBeanList.clear();
        if (index == 0) {
            for (int i = 0; i < ctbStr.length; i++) {
                CctSliceBean cctSliceBean = new CctSliceBean();
                cctSliceBean.setName(ctbStr[i]);
                if (selectPos == i) {
                    cctSliceBean.setSelected(true);
                }
                cctSliceBeanList.add(cctSliceBean);
            }
        } else {
            for (int i = 0; i < ctoStr.length; i++) {
                CctSliceBean cctSliceBean = new CctSliceBean();
                cctSliceBean.setName(ctoStr[i]);
                if (selectPos == i) {
                    cctSliceBean.setSelected(true);
                }
                cctSliceBeanList.add(cctSliceBean);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendQueueUtils = new SendQueueUtils<>();
        // Each item taken from the queue triggers one slice order send; the item's value is
        // ignored and returned unchanged.
        sendQueueUtils.setSendIntervalTime(240).setSamplingTime(240).start(obj -> {
            viewModel.sendCctSliceOrder(true);
            return obj;
        });
        refreshLightUI();
        // Sends once on resume only while the switch is on, so the device matches the restored
        // settings.
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendCctSliceOrder(true);
        }

    }

    private void refreshLightUI() {
        if (viewModel.isCentile()) {
            getVBind().intBright.seekbarLight.setProgress(viewModel.getBrightness().getIntValue());
        } else {
            // In tenths mode the integer and decimal parts combine into one tenths count. For
            // example, 45 and 5 give progress 455, shown as 45.5%.
            int total = viewModel.getBrightness().getIntValue() * 10 + viewModel.getBrightness().getPointValue();
            getVBind().intBright.seekbarLight.setProgress(total);
        }
        String str = viewModel.isCentile() ? getVBind().intBright.seekbarLight.getProgress() + "%"
                : (float) getVBind().intBright.seekbarLight.getProgress() / 10 + "%";
        getVBind().tvLightNum.setText(str);
    }

    private void initView() {
        // The seek bar range comes from the device luminance, and whether a step means 1% or 0.1%
        // follows isCentile.
        getVBind().intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        if (tempType == 0) {
            getVBind().tvLamp.setText("CTB");
            getVBind().tvLampTungsten.setSelected(true);
            getVBind().tvLampDysprosium.setSelected(false);
        } else {
            getVBind().tvLamp.setText("CTO");
            getVBind().tvLampTungsten.setSelected(false);
            getVBind().tvLampDysprosium.setSelected(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        getVBind().rvLamp.setLayoutManager(layoutManager);
        adapter = new CctSliceAdapter(cctSliceBeanList);
        getVBind().rvLamp.setAdapter(adapter);

    }

    private void initAction() {
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            // Only the resumed fragment reacts, and only to switching on, so pages that are not
            // showing send nothing.
            if (isResumed()) {
                if (isOn) {
                    viewModel.sendCctSliceOrder(true);
                }
            }
        });
        getVBind().intBright.ivSubLight.setOnClickListener(this);
        getVBind().intBright.ivAddLight.setOnClickListener(this);
        getVBind().tvLampTungsten.setOnClickListener(this);
        getVBind().tvLampDysprosium.setOnClickListener(this);
        getVBind().tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        getVBind().intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    getVBind().tvLightNum.setText(progress + "%");
                    // The view model takes tenths in both modes: centile progress 45 becomes 450,
                    // while tenths progress 455 stays 455.
                    viewModel.changeBrightness(progress * 10);
                } else {
                    getVBind().tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }


                // This listener also fires for setProgress calls from the buttons and from
                // refreshLightUI, so those changes are queued too. The null check covers events
                // that arrive before onResume creates the queue.
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending items are cleared and one item is added directly, so the
                // final position gets its own send.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }

            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Single selection: every slice is cleared before the tapped one is marked; then the
            // list is re-submitted and the index stored.
            for (CctSliceBean cctSliceBean : cctSliceBeanList) {
                cctSliceBean.setSelected(false);
            }
            cctSliceBeanList.get(position).setSelected(true);
            adapter1.setList(cctSliceBeanList);
            viewModel.changeCctSliceIndex(position);
            if (sendQueueUtils != null) {
                sendQueueUtils.addDataSampling(1);
            }
        });
    }


    @Override
    public void onClick(View v) {
        //点击太快就无效
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_light:
                // One step is 1% or 0.1% depending on the mode. SeekBar clamps the result to
                // 0..max, and the change listener then updates the view model and queues the send.
                getVBind().intBright.seekbarLight.setProgress(getVBind().intBright.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                getVBind().intBright.seekbarLight.setProgress(getVBind().intBright.seekbarLight.getProgress() + 1);
                break;
            case R.id.tv_lamp_tungsten:
                // Changing type rebuilds the list with the first slice selected and resets the
                // stored index to 0, since a position in one array has no match in the other.
                tempType = 0;
                getVBind().tvLampTungsten.setSelected(true);
                getVBind().tvLampDysprosium.setSelected(false);
                getVBind().tvLamp.setText("CTB");
                initCctSliceBeanList(tempType, 0);
                adapter.setList(cctSliceBeanList);
                viewModel.changeCctSliceTempType(tempType);
                viewModel.changeCctSliceIndex(0);
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.tv_lamp_dysprosium:
                tempType = 1;
                getVBind().tvLampTungsten.setSelected(false);
                getVBind().tvLampDysprosium.setSelected(true);
                getVBind().tvLamp.setText("CTO");
                initCctSliceBeanList(tempType, 0);
                adapter.setList(cctSliceBeanList);
                viewModel.changeCctSliceTempType(tempType);
                viewModel.changeCctSliceIndex(0);
                sendQueueUtils.addDataSampling(1);
                break;
        }

    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }

    @Override
    protected FragmentCctSliceBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes attachToParent as false, so the fragment framework adds the view to the container
        // itself.
        return FragmentCctSliceBinding.inflate(inflater, container, false);
    }
}
