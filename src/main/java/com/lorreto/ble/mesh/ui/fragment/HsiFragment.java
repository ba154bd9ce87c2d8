/*
 * Lets the user set a hue, saturation and brightness for the light or group held in the
 * activity-scoped SceneLightControlVM. Colour-wheel touches, preset-grid clicks and the input
 * popup all end up in the hue and sat fields and in viewModel.changeHSI. Seek-bar brightness goes
 * to viewModel.changeBrightness and is sent through a SendQueueUtils whose callback calls
 * onHsiOrder. initData must run before initView, because initView reads viewModel and tabs_color.
 * The queue is created in onResume and destroyed and nulled in onDestroy, so the listeners check
 * it for null.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorBean;
import com.lorreto.ble.mesh.databinding.FragmentHsiBinding;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.adapter.ColorPickerAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorPickerView;
import com.lorreto.ble.mesh.view.InputHSIPopup;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class HsiFragment extends BaseEventFragment<FragmentHsiBinding> implements View.OnClickListener {
    private SceneLightControlVM viewModel;
    /**
     * One triple per preset colour. The first value is a colour resource id for
     * getResources().getColor, and the second and third are compared with hue and sat in
     * findSameItemColorAndSelectHim.
     */
    private Triple<Integer, Integer, Integer>[] tabs_color;
    /**
     * Holds one bean per tabs_color entry at the same index, and the selection loops rely on that
     * order.
     */
    List<ColorBean> beanList = new ArrayList<>();
    ColorPickerAdapter colorPickerAdapter;
    /**
     * Hue in whole degrees, as truncated from Color.colorToHSV output.
     */
    int hue = 0;
    /**
     * Saturation in whole percent, 0 to 100.
     */
    int sat = 0;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hsi, container, false);
    }

    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        tabs_color = viewModel.getTabsColorTriple();
    }

    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int progress;
        // In centile mode, progress is the whole-percent brightness. Otherwise it is in tenths of
        // a percent, so an int value of 45 with a point value of 3 gives 453.
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBright.seekbarLight.setProgress(progress);
        // The label is read back from the seek bar after setProgress, so a clamped progress is
        // shown as clamped. For example, 453 in tenths mode is shown as "45.3%".
        String plate = viewModel.isCentile() ? VBind.intBright.seekbarLight.getProgress() + "%" : VBind.intBright.seekbarLight.getProgress() / 10.0f + "%";
        VBind.tvLightNum.setText(plate);
    }

    /**
     * Throttles brightness sends. It is null before the first onResume and after onDestroy.
     */
    private SendQueueUtils<Integer> sendQueueUtils;

    @Override
    public void onResume() {
        super.onResume();
        if (sendQueueUtils == null) {
            sendQueueUtils = new SendQueueUtils<>();
        }
        // Sends at most every 320 ms. The callback ignores the queued value and sends the view
        // model's current HSI state.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(object -> {
            onHsiOrder();
            return object;
        });
        refreshLightUI();
        // On resume, pushes the current HSI state only if the light is on.
        if (viewModel.getCurIsSwitchOn()) {
            onHsiOrder();
        }
    }

    private void initView() {
        // The seek-bar maximum is taken from the device bean's luminance value.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        VBind.rvColorPicker.setLayoutManager(layoutManager);
        beanList.clear();
        // Builds one colour bean per preset, keeping the order of tabs_color.
        for (int i = 0; i < tabs_color.length; i++) {
            ColorBean colorBean = new ColorBean();
            colorBean.setColor(tabs_color[i].getFirst());
            beanList.add(colorBean);
        }
        colorPickerAdapter = new ColorPickerAdapter(beanList, requireContext());
        VBind.rvColorPicker.setAdapter(colorPickerAdapter);
        colorPickerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every mark and then marks the clicked preset. setHSVValueAndView later
                // recomputes the marks by exact hue and saturation match.
                for (int i = 0; i < tabs_color.length; i++) {
                    beanList.get(i).setShow(false);
                }
                beanList.get(position).setShow(true);
                colorPickerAdapter.notifyDataSetChanged();
                // The third value starts at full brightness. colorToHSV overwrites all three.
                float[] hsvs = {0f, 0f, 1f};
                Color.colorToHSV(getResources().getColor(tabs_color[position].getFirst()), hsvs);
                // Hue is truncated to whole degrees, and saturation in the range 0 to 1 is scaled
                // to whole percent, so 0.755 becomes 75.
                setHSVValueAndView((int) hsvs[0], (int) (hsvs[1] * 100));
            }
        });
        // Starts from the saved HSI values of the group or of the single node.
        if (viewModel.isGroup()) {
            hue = viewModel.getGroupBean().getHsiJson().getHue();
            sat = viewModel.getGroupBean().getHsiJson().getSat();
        } else {
            hue = viewModel.getNodeBean().getHsiJson().getHue();
            sat = viewModel.getNodeBean().getHsiJson().getSat();
        }
        refreshLightUI();
        // Applies the saved values in a posted task, so it runs after this setup pass has
        // returned.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                setHSVValueAndView(hue, sat);
            }
        });
    }

    private void initEvent() {
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), b -> {
            // Sends only while this page is resumed, so a hidden page does not send when the light
            // switches on.
            if (isResumed() && b) {
                //Send HSI command when the light is switched on
                onHsiOrder();
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.lyHue.setOnClickListener(this);
        VBind.lySat.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {//Click to enter the input box
            @Override
            public void onClick(View v) {
                // The dialog edits the seek bar and the label directly, and the resulting progress
                // change goes through the seek-bar listener.
                ToolUtil.getInstance().lightInputDialog(getActivity(), viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeBrightness takes tenths of a percent. A centile progress of 45 is sent as
                // 450, while tenths progress is passed unchanged.
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10.0f + "%");
                    viewModel.changeBrightness(progress);
                }
                // While dragging, values are only sampled. The release in onStopTrackingTouch
                // clears pending data and queues one send for the final value.
                if (sendQueueUtils != null) sendQueueUtils.addDataSampling(1);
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
        //click colorpicker
        VBind.colorPickerView.setOnColorPickerChangerListener(new ColorPickerView.OnColorPickerChangerListener() {

            @Override
            public void onColorPickerChanger(int pickerColor, int colorR, int colorG, int colorB, float[] hsvs, boolean isTouched, boolean isOutOfScope) {
                // Only user touches on the wheel are handled here.
                if (!isTouched) {
                    return;
                }
                changeHSVArray(pickerColor, hsvs, isOutOfScope);
            }
        });
    }

    private InputHSIPopup inputPopup = null;

    private void showInputPopup(boolean isTypeHue) {
        // The popup is created once and reused. initData refreshes it with the current hue and sat
        // on each show.
        if (inputPopup == null) {
            inputPopup = new InputHSIPopup(requireContext());
            inputPopup.setPopupGravity(Gravity.CENTER);
        }
        inputPopup.initData(hue, sat, new InputHSIPopup.OnClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(int editHue, int editSat) {
                setHSVValueAndView(editHue, editSat);
            }
        }, isTypeHue);
        inputPopup.showPopupWindow();
    }

    private void setHSVValueAndView(int editHue, int editSat) {
        float[] hsvs = {0f, 0f, 1f};
        // Converts to the picker's HSV form with saturation as a fraction, so 200 and 50 become
        // {200, 0.5, 1}.
        hsvs[0] = editHue;
        hsvs[1] = editSat;
        hsvs[1] /= 100.0f;
        hue = editHue;
        sat = editSat;
        VBind.tvHue.setText(hue + "°");
        VBind.tvSat.setText(sat + "%");
        findSameItemColorAndSelectHim(hue, sat);
        // Passes true as the third argument, where the wheel listener passes its out-of-scope
        // flag.
        viewModel.changeHSI(hue, sat, true);
        VBind.colorPickerView.setColor(hsvs);
        // The swatch colour is read back from the picker after setColor, so it shows what the
        // wheel now holds.
        VBind.ivColor.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.size4)).setSolidColor(VBind.colorPickerView.getColor()).build());
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            //brightness down
            case R.id.iv_sub_light:
                // SeekBar clamps to the range 0 to max, and the change fires onProgressChanged,
                // which updates the label and brightness and samples a send.
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                break;
            //brightness up
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                break;
            case R.id.ly_hue:
                showInputPopup(true);
                break;
            case R.id.ly_sat:
                showInputPopup(false);
                break;
        }
    }

    /**
     * select A colour
     */
    private void changeHSVArray(int pickerColor, float[] hsvs, boolean isOutOfScope) {
        // Same conversion as the preset click: degrees are truncated and the fraction is scaled to
        // percent.
        hue = (int) hsvs[0];
        sat = (int) (hsvs[1] * 100);
        LogKtxKt.logD("carl", "hue:" + hue + " sat:" + sat);
        VBind.tvHue.setText(hue + "°");
        VBind.tvSat.setText(sat + "%");
        VBind.ivColor.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.size4)).setSolidColor(pickerColor).build());
        findSameItemColorAndSelectHim(hue, sat);
        // The wheel's out-of-scope flag is passed on to the view model unchanged.
        viewModel.changeHSI(hue, sat, isOutOfScope);
    }

    /**
     * Marks the preset colors whose hue and saturation match the given values as selected
     */
    private void findSameItemColorAndSelectHim(int i_hue, int i_sat) {
        // Marks only exact integer matches of hue and saturation, so several presets or none may
        // end up marked.
        for (int i = 0; i < tabs_color.length; i++) {
            int hs = tabs_color[i].getSecond();
            int ss = tabs_color[i].getThird();
            // Skips marking when the bean list is shorter than the presets or the adapter has not
            // been created yet.
            if (beanList.size() > i && colorPickerAdapter != null) {
                beanList.get(i).setShow(i_hue == hs && i_sat == ss);
                colorPickerAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * send order
     */
    private void onHsiOrder() {
        viewModel.sendHsiOrder(true, 0);
    }

    @Override
    public void onDestroy() {
        // Stops the send queue and drops it, so later listener callbacks skip sending.
        super.onDestroy();
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }

    @Override
    public void onBusEventChange(LiveEvent event) {
    }

}
