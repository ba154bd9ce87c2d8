/*
 * Lets the user set brightness, colour temperature, green‑magenta (GM) offset and dimming curve
 * for one light node or a group, with all state kept in an activity‑scoped SceneLightControlVM.
 * initView sizes and shows or hides each section from the device's lightDeviceBean ranges and
 * fills the controls from the group's or node's CCT JSON. initAction wires the sliders, buttons
 * and input dialogs so each change goes into the view model, and a CCT order is sent when a
 * temperature or GM drag ends. Brightness changes go through a SendQueueUtils started in onResume,
 * whose callback sends the CCT order; it is destroyed in onDestroy. Preset temperature chips from
 * initCctData are kept in step with the temperature label by findSameItemTempAndSelectHim.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CctBean;
import com.lorreto.ble.mesh.databinding.FragmentCctBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.adapter.SelectCCTModeAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Every tap handler below is routed through onClick, which ignores fast repeated clicks before
 * acting on the view id.
 */
public class CctFragment extends BaseEventFragment<FragmentCctBinding> implements View.OnClickListener {


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cct, container, false);
    }

    /**
     * Set in initData and read by every handler, so nothing here may run before initEventAndData.
     */
    private SceneLightControlVM viewModel;
    /**
     * These flags start true and are cleared in initView when the device lacks GM, has a fixed
     * colour temperature, or has no dimming curve; isCCTShow and isGmShow together decide whether
     * the brightness bar is re‑centred.
     */
    boolean isGmShow = true;
    boolean isCCTShow = true;
    boolean isCurveShow = true;
    /**
     * Offset that moves the signed GM range onto the non‑negative seek bar: with GM min -50 and
     * max 50, curMaxGm is 50, the bar runs 0..100, and progress 30 means GM -20.
     */
    private int curMaxGm = 0;
    /**
     * Null until the first onResume and again after onDestroy, which is why the brightness
     * listener checks it before use.
     */
    SendQueueUtils<Integer> sendQueueUtils;


    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sendQueueUtils == null)
            sendQueueUtils = new SendQueueUtils<>();
        // Both times are 320 ms. The callback ignores the queued value and sends whatever CCT
        // state the view model holds, so many brightness changes collapse into periodic orders.
        sendQueueUtils.setSendIntervalTime(320L).setSamplingTime(320L).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                viewModel.sendCCTOrder(true);
                return o;
            }
        });
        // Re-reads brightness from the shared view model on each resume so the bar and label show
        // its current value.
        refreshLightUI();
        //灯处于开启状态时立即发送一次当前CCT参数
        if (viewModel.getCurIsSwitchOn())
            viewModel.sendCCTOrder(true);
    }

    SelectCCTModeAdapter selectCCTAdapter;
    List<CctBean> cctBeanList = new ArrayList<>();

    private void initData() {
        // Scoped to the activity, so this fragment shares one view model instance with other
        // owners in the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);

    }

    private void initView() {
        // A GM version of 0 means the device has no GM control, so the whole GM row is hidden and
        // curMaxGm stays 0.
        if (viewModel.lightDeviceBean.getGmVersion() == 0) {
            VBind.lyGm.setVisibility(View.GONE);
            isGmShow = false;
        } else {
            VBind.lyGm.setVisibility(View.VISIBLE);
            curMaxGm = viewModel.lightDeviceBean.getGreenMagenta().getMax();
            // Both bounds are shifted by curMaxGm, so the bar's minimum is min + max, which is 0
            // when the range is symmetric.
            VBind.sbGm.setMin(viewModel.lightDeviceBean.getGreenMagenta().getMin() + curMaxGm);
            VBind.sbGm.setMax(viewModel.lightDeviceBean.getGreenMagenta().getMax() + curMaxGm);
            LogKtxKt.logD("cct固定值", "cct固定值，min：" + viewModel.lightDeviceBean.getGreenMagenta().getMin() + ",max:" + viewModel.lightDeviceBean.getGreenMagenta().getMax());
        }
        viewModel.setGMVersion(viewModel.lightDeviceBean.getGmVersion());
        // Equal min and max means a fixed temperature: the section is hidden and no presets are
        // built, so selectCCTAdapter stays null and preset matching does nothing.
        if (viewModel.lightDeviceBean.getColorTemp().getMin() == viewModel.lightDeviceBean.getColorTemp().getMax()) {
            VBind.lyColorNum.setVisibility(View.GONE);
            isCCTShow = false;
        } else {
            // The slider works in hundreds of kelvin: a 2700–6500 K device gives 27..65, which
            // keeps presets 32, 43, 56 and 65 and drops 75.
            int min = viewModel.lightDeviceBean.getColorTemp().getMin() / 100;
            int max = viewModel.lightDeviceBean.getColorTemp().getMax() / 100;

            VBind.sbTemp.setMinAndMaxValue(min, max);
            initCctData(viewModel.lightDeviceBean.getColorTemp().getMin() / 100, viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
        }
        if (viewModel.lightDeviceBean.getDimmingCurve()) {
            VBind.lyDimmingCurve.setVisibility(View.VISIBLE);
        } else {
            VBind.lyDimmingCurve.setVisibility(View.GONE);
            isCurveShow = false;
        }
        // Upper bound of the brightness bar; refreshLightUI reads its progress as a percentage or
        // in tenths of a percent, depending on isCentile.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());

        if (viewModel.isGroup()) {
            // Groups and single nodes keep their CCT settings in separate beans, but both branches
            // seed the controls the same way.
            VBind.sbTemp.setProgress(viewModel.getGroupBean().getCctJson().getTemperature());
            VBind.tvTemp.setText(VBind.sbTemp.getProgress() * 100 + "K");
            // The stored GM is signed, so curMaxGm is added to turn it into bar progress, while
            // the label shows the raw value.
            VBind.sbGm.setProgress(viewModel.getGroupBean().getCctJson().getGm() + curMaxGm);
            VBind.tvGm.setText(viewModel.getGroupBean().getCctJson().getGm() + "");
            //曲线模式；1~4
            if (viewModel.lightDeviceBean.getDimmingCurve())
                setCurveMode(viewModel.getGroupBean().getCctJson().getCircleMode() + 1);


            // With a stored temperature of 56 the label reads "5600K", which matches a preset
            // name, so that chip starts selected.
            findSameItemTempAndSelectHim(VBind.tvTemp.getText().toString().trim());

        } else {
            VBind.sbTemp.setProgress(viewModel.getNodeBean().getCctJson().getTemperature());
            VBind.tvTemp.setText(VBind.sbTemp.getProgress() * 100 + "K");
            VBind.sbGm.setProgress(viewModel.getNodeBean().getCctJson().getGm() + curMaxGm);
            VBind.tvGm.setText(viewModel.getNodeBean().getCctJson().getGm() + "");
            if (viewModel.lightDeviceBean.getDimmingCurve())
                setCurveMode(viewModel.getNodeBean().getCctJson().getCircleMode() + 1);

            findSameItemTempAndSelectHim(VBind.tvTemp.getText().toString().trim());
        }
        // With both the temperature and GM rows hidden, the brightness bar is centred and lifted
        // by half the screen height so it does not sit alone at the top.
        if (!isCCTShow && !isGmShow) {
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.bottomMargin = MineApp.heightPixels / 2;
            VBind.lyLightSeekbar.setLayoutParams(layoutParams);
        }

        refreshLightUI();
    }

    /**
     * Compares the label text with each preset name, so the text must use the same "NNNNK" form as
     * cctType. The adapter was built on cctBeanList itself, so changing a bean here changes the
     * adapter's row, and only rows whose state changed are redrawn.
     */
    private void findSameItemTempAndSelectHim(String temp) {
        //滑条改完后查找是否有相同item并选中
        if (selectCCTAdapter == null) return;
        if (selectCCTAdapter.getData().isEmpty()) return;
        for (int i = 0; i < selectCCTAdapter.getData().size(); i++) {
            if (temp.equals(selectCCTAdapter.getItem(i).getName())) {
                selectCct = i;
                cctBeanList.get(selectCct).setSelected(true);
                selectCCTAdapter.notifyItemChanged(selectCct);
            } else {
                if (cctBeanList.get(i).isSelected()) {
                    cctBeanList.get(i).setSelected(false);
                    selectCCTAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void refreshLightUI() {
        //亮度
        Brightness brightness = viewModel.getBrightness();
        // In tenths of a percent, an integer part of 45 and a decimal digit of 3 give progress
        // 453, shown as "45.3%".
        int curProgress = 0;
        if (viewModel.isCentile()) {
            //百分制，直接等于自己
            curProgress = brightness.getIntValue();
        } else {
            //千分制
            curProgress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBright.seekbarLight.setProgress(curProgress);
        String num = viewModel.isCentile() ? (VBind.intBright.seekbarLight.getProgress() + "%") : (VBind.intBright.seekbarLight.getProgress() / 10f + "%");
        VBind.tvLightNum.setText(num);
    }

    private void initAction() {

        //开关灯
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isSwitchOn -> {
            // Only the resumed fragment reacts, so turning the light on while this page is not in
            // front sends no CCT order from here.
            if (isResumed()) {
                if (isSwitchOn) {
                    viewModel.sendCCTOrder(true);
                }
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.ivSubTemp.setOnClickListener(this);
        VBind.ivAddTemp.setOnClickListener(this);
        VBind.ivSubGm.setOnClickListener(this);
        VBind.ivAddGm.setOnClickListener(this);

        VBind.lyMode1.setOnClickListener(this);
        VBind.lyMode2.setOnClickListener(this);
        VBind.lyMode3.setOnClickListener(this);
        VBind.lyMode4.setOnClickListener(this);


        // Lets the user type a temperature in hundreds of kelvin (45 means 4500 K) within the same
        // bounds as the slider.
        VBind.tvTemp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(requireActivity(), getString(R.string.light_word49),
                        VBind.tvTemp.getText().toString(), 0, viewModel.lightDeviceBean.getColorTemp().getMin() / 100, viewModel.lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    public void cancle() {
                        dialog.dismiss();
                    }

                    public void confirm() {
                        String cctName = dialog.getInputName();
                        int temp = 0;
                        // Text that is not a number shows an error toast and leaves the dialog
                        // open for another try.
                        try {
                            temp = Integer.parseInt(cctName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96));
                            return;
                        }

                        if (temp >= viewModel.lightDeviceBean.getColorTemp().getMin() / 100 && temp <= viewModel.lightDeviceBean.getColorTemp().getMax() / 100) {
                            // Setting the progress runs the temperature listener with fromUser
                            // false, which updates the label, the view model and the preset
                            // selection.
                            VBind.sbTemp.setProgress(temp);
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


        // The GM dialog takes the signed value; it is shifted by curMaxGm only when it is written
        // to the bar.
        VBind.tvGm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(requireContext(), "GM",
                        VBind.tvGm.getText().toString(), 3, viewModel.lightDeviceBean.getGreenMagenta().getMin(), viewModel.lightDeviceBean.getGreenMagenta().getMax());
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    public void cancle() {
                        dialog.dismiss();
                    }

                    public void confirm() {
                        String gmName = dialog.getInputName();
                        int gm = 0;
                        try {
                            gm = Integer.parseInt(gmName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96));
                            return;
                        }
                        if (gm >= viewModel.lightDeviceBean.getGreenMagenta().getMin() && gm <= viewModel.lightDeviceBean.getGreenMagenta().getMax()) {
                            VBind.sbGm.setProgress(gm + curMaxGm);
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
            public void onClick(View v) {
                // Brightness entry is handled in ToolUtil, which receives both the bar and the
                // label so it can update them.
                ToolUtil.getInstance().lightInputDialog(requireContext(), viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });


        //亮度调节
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The view model gets tenths of a percent in both modes: 45 in percent mode
                // becomes 450, while a thousandths bar passes its progress unchanged.
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }

                // Each change, whether from a drag, a button or the dialog, adds a sampling entry
                // to the send queue instead of sending at once.
                if (sendQueueUtils != null)
                    sendQueueUtils.addDataSampling(1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the queue is cleared and a single entry added, so the value the bar
                // stopped at is the one handed to the queue's send callback.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });


        //色温调节
        VBind.sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String text = progress * 100 + "K";
                VBind.tvTemp.setText(text);
                // The false argument matches the pattern here: temperature changes are stored
                // during a drag and sent as one order in onStopTrackingTouch.
                viewModel.changeCctTemp(progress, false);
                // Drags defer preset matching to the end of the drag, so matching runs here only
                // for changes set in code.
                if (!fromUser) {
                    //fromUser为false表示不是用户拖动产生的，所以这里仍要进行显示效果处理
                    findSameItemTempAndSelectHim(text);
                }
                LogKtxKt.logD("cct滑条值", "cct滑条值，fromUser:" + fromUser + ",progress:" + progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.sendCCTOrder(true);
                // Re-selects the preset that matches where the drag ended, or clears the old
                // selection if none matches.
                findSameItemTempAndSelectHim(VBind.tvTemp.getText().toString());
            }
        });


        //GM
        VBind.sbGm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Removes the offset added in initView, so bar progress 30 with curMaxGm 50 gives
                // GM -20.
                int curGm = progress - curMaxGm;
                VBind.tvGm.setText(curGm + "");
                viewModel.changeCctGm(curGm, false);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // GM changes are stored during the drag and sent in one order when the user lets
                // go.
                viewModel.sendCCTOrder(true);
            }
        });


    }

    //当前选中的色温预设idx
    int selectCct = -1;
    /**
     * These three arrays are read by the same index: a display name, a chip colour, and the
     * temperature in hundreds of kelvin, the same unit as the temperature slider.
     */
    String[] cctType = {"3200K", "4300K", "5600K", "6500K", "7500K"};
    String[] cctColor = {"#FFBB78", "#FFD7B1", "#FFEEE3", "#FFF9FD", "#EBEEFF"};
    int[] cctValue = {32, 43, 56, 65, 75};

    @Override
    public void onClick(View view) {
        // A second click within ToolUtil.CLICK_SPACE_TIME is dropped, so a fast double tap moves a
        // value by one step only.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) return;
        switch (view.getId()) {
            //亮度微调
            case R.id.iv_sub_light:
                // SeekBar clamps the new progress to its range, so pressing at either end does
                // nothing; when the progress does change, the bar's change listener runs as if it
                // had been dragged.
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                break;
            //温度微调
            case R.id.iv_sub_temp:
                VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() - 1);
                break;
            case R.id.iv_add_temp:
                VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() + 1);
                break;
            //GM微调
            case R.id.iv_sub_gm:
                VBind.sbGm.setProgress(VBind.sbGm.getProgress() - 1);
                break;
            case R.id.iv_add_gm:
                VBind.sbGm.setProgress(VBind.sbGm.getProgress() + 1);
                break;
            //曲线模式
            case R.id.ly_mode1:
                // The UI numbers the curve modes 1 to 4, while the view model stores them from 0,
                // so each case passes one less.
                setCurveMode(1);
                viewModel.changeCctCircleMode(0);
                break;
            case R.id.ly_mode2:
                setCurveMode(2);
                viewModel.changeCctCircleMode(1);
                break;
            case R.id.ly_mode3:
                setCurveMode(3);
                viewModel.changeCctCircleMode(2);
                break;
            case R.id.ly_mode4:
                setCurveMode(4);
                viewModel.changeCctCircleMode(3);
                break;
        }
    }

    /**
     * Builds presets only for temperatures inside the device range. If none fits, no adapter is
     * created and the preset grid stays empty.
     */
    private void initCctData(int min, int max) {
        cctBeanList.clear();
        for (int i = 0; i < cctType.length; i++) {
            if (cctValue[i] >= min && cctValue[i] <= max) {
                CctBean cctBean = new CctBean();
                cctBean.setName(cctType[i]);
                cctBean.setColor(Color.parseColor(cctColor[i]));
                cctBean.setTemp(cctValue[i]);
                cctBeanList.add(cctBean);
            }
        }

        if (!cctBeanList.isEmpty()) {
            if (viewModel.lightDeviceBean.getColorTemp().getMax() != viewModel.lightDeviceBean.getColorTemp().getMin()) {
                selectCCTAdapter = new SelectCCTModeAdapter(cctBeanList);
                // Clamps the column count to 3..5: two presets give 3 columns, four give 4, five
                // give 5.
                int spanCount = Math.min(Math.max(cctBeanList.size(), 3), 5);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
                VBind.rvCct.setLayoutManager(gridLayoutManager);
                VBind.rvCct.setAdapter(selectCCTAdapter);
                selectCCTAdapter.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        //选择色温
                        VBind.sbTemp.setProgress(cctBeanList.get(position).getTemp());
                        selectCct = position;
                        for (CctBean cctBean : cctBeanList) {
                            cctBean.setSelected(false);
                        }
                        cctBeanList.get(position).setSelected(true);
                        selectCCTAdapter.setList(cctBeanList);
                    }
                });
            }
        }


    }

    /**
     * Clears all four modes before highlighting the chosen one, so a value outside 1..4 leaves no
     * mode selected.
     */
    private void setCurveMode(int cur) {
        VBind.lyMode1.setSelected(false);
        VBind.lyMode2.setSelected(false);
        VBind.lyMode3.setSelected(false);
        VBind.lyMode4.setSelected(false);
        VBind.ivMode1.setBackgroundResource(R.mipmap.curve1_select);
        VBind.ivMode2.setBackgroundResource(R.mipmap.curve2_select);
        VBind.ivMode3.setBackgroundResource(R.mipmap.curve3_select);
        VBind.ivMode4.setBackgroundResource(R.mipmap.curve4_select);
        switch (cur) {
            case 1:
                VBind.lyMode1.setSelected(true);
                VBind.ivMode1.setBackgroundResource(R.mipmap.curve1_selected);
                VBind.tvCurveMode.setText(getString(R.string.light_word95));
                break;
            case 2:
                VBind.lyMode2.setSelected(true);
                VBind.ivMode2.setBackgroundResource(R.mipmap.curve2_selected);
                VBind.tvCurveMode.setText(getString(R.string.light_word96));
                break;
            case 3:
                VBind.lyMode3.setSelected(true);
                VBind.ivMode3.setBackgroundResource(R.mipmap.curve3_selected);
                VBind.tvCurveMode.setText(getString(R.string.light_word97));
                break;
            case 4:
                VBind.lyMode4.setSelected(true);
                VBind.ivMode4.setBackgroundResource(R.mipmap.curve4_selected);
                VBind.tvCurveMode.setText(getString(R.string.light_word98));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is destroyed and the field set to null, so later slider callbacks skip
        // queueing.
        if (sendQueueUtils != null)
            sendQueueUtils.destroy();
        sendQueueUtils = null;
    }

    /**
     * The fragment reacts to no bus events; the override only satisfies BaseEventFragment.
     */
    @Override
    public void onBusEventChange(LiveEvent event) {

    }


}
