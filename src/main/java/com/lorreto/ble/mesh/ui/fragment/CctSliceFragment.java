/*
 * Shows a grid of selectable entries and a brightness seek bar, and passes each change to the
 * SceneLightControlVM shared with the host activity. Any slider move, button step or grid pick
 * first updates the view model and then adds an item to a SendQueueUtils queue, whose callback
 * sends the view model's current state with sendCctSliceOrder(true). The queue is rebuilt in
 * onResume and torn down in onDestroy. The listeners null-check it so that nothing is sent after
 * teardown. initEventAndData runs data, view and action setup in that order because each step uses
 * what the previous one created.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentCctSliceBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.CctSliceBean;
import com.lorreto.ble.mesh.ui.adapter.CctSliceAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CctSliceFragment extends BaseEventFragment<FragmentCctSliceBinding> implements View.OnClickListener {
    private SceneLightControlVM viewModel;
    private int curMaxGm = 0;
    /**
     * 0 selects the ctbStr entries and the "CTB" label; any other value selects ctoStr and "CTO".
     */
    int tempType;
    /**
     * 断续发送灯光数据
     */
    SendQueueUtils<Integer> sendQueueUtils;

    String[] ctbStr;
    String[] ctoStr;

    /**
     * Rebuilt in place by initCctSliceBeanList, and the adapter is handed this same list.
     */
    List<CctSliceBean> cctSliceBeanList = new ArrayList<>();
    CctSliceAdapter adapter;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cct_slice, container, false);
    }

    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initAction();
    }

    private void initData() {
        // Scoped to the activity, so every fragment of that activity reads and writes the same
        // light state.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        ctbStr = getResources().getStringArray(R.array.cct_ctb);
        ctoStr = getResources().getStringArray(R.array.cct_cto);
        // The starting type and selected index come from the view model's saved slice data, so the
        // screen reopens on the last choice.
        tempType = viewModel.getCctSliceJson().getTempType();
        initCctSliceBeanList(tempType, viewModel.getCctSliceJson().getIndex());
    }

    /**
     * Clears and refills the list from one of the two arrays and marks only the entry at index as
     * selected. If index is outside the array, no entry is selected.
     */
    private void initCctSliceBeanList(int tempType, int index) {
        cctSliceBeanList.clear();
        if (tempType == 0){
            for (int i = 0; i < ctbStr.length; i++) {
                CctSliceBean bean = new CctSliceBean();
                bean.setName(ctbStr[i]);
                if (index == i)bean.setSelected(true);
                cctSliceBeanList.add(bean);
            }
        }else {
            for (int i = 0; i < ctoStr.length; i++) {
                CctSliceBean bean = new CctSliceBean();
                bean.setName(ctoStr[i]);
                if (index == i)bean.setSelected(true);
                cctSliceBeanList.add(bean);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier queue is destroyed first so that only one queue keeps running after the
        // fragment resumes again.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = new SendQueueUtils<>();
        sendQueueUtils
                .setSendIntervalTime(320L)
                .setSamplingTime(320L)
                .start(new Function1() {
                    @Override
                    public Object invoke(Object integers) {
                        //发送数据
                        viewModel.sendCctSliceOrder(true);
                        return integers;
                    }
                });
        refreshLightUI();
        // If the light is on, one order is sent right away on resume instead of waiting for the
        // queue.
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendCctSliceOrder(true);
        }
    }

    private void refreshLightUI() {
        Brightness lightness = viewModel.getBrightness();
        int brightness_scop = 0;
        // Percent mode maps progress one to one. Tenth mode combines both parts, so an integer
        // part of 45 and a point value of 3 give progress 453, shown as "45.3%".
        if (viewModel.isCentile()) {
            brightness_scop = lightness.getIntValue();
        } else {
            brightness_scop = lightness.getIntValue() * 10 + lightness.getPointValue();
        }
        // setProgress also fires onProgressChanged, which pushes the value back to the view model
        // and adds a sampling item to the queue.
        VBind.intBright.seekbarLight.setProgress(brightness_scop);

        String msg = viewModel.isCentile() ? VBind.intBright.seekbarLight.getProgress() + "%"
                : VBind.intBright.seekbarLight.getProgress() / 10f + "%";
        VBind.tvLightNum.setText(msg);
    }


    private void initView() {
        // The slider's upper bound comes from the device bean, so the available range depends on
        // the device.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        viewModel.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
        if (tempType == 0) {
            VBind.tvLamp.setText("CTB");
            VBind.tvLampTungsten.setSelected(true);
            VBind.tvLampDysprosium.setSelected(false);
        } else {
            VBind.tvLamp.setText("CTO");
            VBind.tvLampTungsten.setSelected(false);
            VBind.tvLampDysprosium.setSelected(true);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        VBind.rvLamp.setLayoutManager(layoutManager);
        adapter = new CctSliceAdapter(cctSliceBeanList);
        VBind.rvLamp.setAdapter(adapter);
    }

    private void initAction() {
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            // Resending only while the fragment is resumed keeps a hidden fragment from sending
            // when the switch turns on.
            if (isResumed() && aBoolean) {
                viewModel.sendCctSliceOrder(true);
            }
        });

        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.tvLampTungsten.setOnClickListener(this);
        VBind.tvLampDysprosium.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(requireContext(),
                        viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The view model is given brightness in tenths. For example, 50 in percent mode
                // becomes changeBrightness(500), while 500 in tenth mode is passed unchanged.
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }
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
                    // When the slider is released, pending items are dropped and one item is added
                    // with addData, so the final position is sent by the queue callback.
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // All entries are cleared before the tapped one is marked, which keeps exactly one
                // entry selected.
                for (CctSliceBean bean : cctSliceBeanList) {
                    bean.setSelected(false);
                }
                cctSliceBeanList.get(i).setSelected(true);
                baseQuickAdapter.setList(cctSliceBeanList);

                viewModel.changeCctSliceIndex(i);

                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one, as judged by ToolUtil, are dropped.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_light:
                // A step changes progress by 1, which is 1% in percent mode and 0.1% in tenth
                // mode. The send happens through onProgressChanged.
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                break;
            case R.id.tv_lamp_tungsten:
                tempType = 0;
                VBind.tvLampTungsten.setSelected(true);
                VBind.tvLampDysprosium.setSelected(false);
                VBind.tvLamp.setText("CTB");
                // Switching type rebuilds the list with the first entry selected. The view model's
                // type and index are changed to match before the send is queued.
                initCctSliceBeanList(tempType, 0);
                adapter.setList(cctSliceBeanList);
                viewModel.changeCctSliceTempType(tempType);
                viewModel.changeCctSliceIndex(0);
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.tv_lamp_dysprosium:
                tempType = 1;
                VBind.tvLampTungsten.setSelected(false);
                VBind.tvLampDysprosium.setSelected(true);
                VBind.tvLamp.setText("CTO");
                initCctSliceBeanList(tempType, 0);
                adapter.setList(cctSliceBeanList);
                viewModel.changeCctSliceTempType(tempType);
                viewModel.changeCctSliceIndex(0);
                sendQueueUtils.addDataSampling(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        // Setting the field to null makes the listeners' null checks skip further sends after the
        // fragment is destroyed.
        sendQueueUtils = null;
    }

    @Override
    public void onBusEventChange(LiveEvent event) {

    }
}
