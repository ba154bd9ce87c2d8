/*
 * Drives a light or light group's CIE 1931 colour point and brightness from one screen. The screen
 * reads the stored XY values and gamut type from the shared activity view model, and each drag,
 * tap or typed value is written back to that view model. Sends go through a SendQueueUtils queue,
 * which onResume rebuilds and onDestroy tears down. Its callback always asks the view model to
 * send the current XY order. initEventAndData must run before onResume, because the queue callback
 * and the listeners use viewModel.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentXyBinding;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView;
import com.lorreto.ble.mesh.view.DrawMode;
import com.lorreto.ble.mesh.view.InputXAndYPopup;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import kotlin.jvm.functions.Function1;

public class XYFragment extends BaseEventFragment<FragmentXyBinding> implements View.OnClickListener{
    /**
     * Rebuilt on every onResume and set to null in onDestroy, so every listener checks it for null
     * before queuing.
     */
    private SendQueueUtils<Integer> sendQueueUtils;
    private SceneLightControlVM viewModel;
    /**
     * Current chromaticity as plain fractions, such as 0.3127, not the 10000-scaled integers the
     * beans store. showInputPopup uses them as its starting values.
     */
    private Float xValue, yValue;
    /**
     * Created on first use and reused after that.
     */
    private InputXAndYPopup inputPopup = null;
    /**
     * Its pending callbacks are cleared in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_xy, container, false);
    }

    @Override
    protected void initEventAndData() {
        // viewModel must exist before initView and initEvent read from it, so the order matters.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each resume throws away the previous queue and starts a new one with 320 ms send and
     * sampling intervals. The callback ignores the queued item and always sends the view model's
     * current XY order. If the light is switched on, one order is also sent at once, without
     * waiting for the queue.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = new SendQueueUtils<>();
        sendQueueUtils.setSendIntervalTime(320L)
                .setSamplingTime(320L)
                .start(new Function1() {
                    @Override
                    public Object invoke(Object data) {
                        viewModel.sendXyOrder(true);
                        return data;
                    }
                });
        // Sets the slider and label again from the view model, because another screen may have
        // changed the brightness while this one was paused.
        refreshLightUI();
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendXyOrder(true);
        }
    }

    private void initData() {
        // Scoped to the activity, so this fragment and its sibling screens share one
        // SceneLightControlVM.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    /**
     * The slider works in whole percent when isCentile is true and in tenths of a percent
     * otherwise. For example, an int value of 45 with point value 3 gives progress 453 and the
     * label "45.3%". In centile mode the same brightness shows as progress 45 and "45%".
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int luminanceProgress;
        if (viewModel.isCentile()) {
            luminanceProgress = brightness.getIntValue();
        } else {
            luminanceProgress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBright.seekbarLight.setProgress(luminanceProgress);
        String lightNum;
        if (viewModel.isCentile()) {
            lightNum = VBind.intBright.seekbarLight.getProgress() + "%";
        } else {
            lightNum = (float) VBind.intBright.seekbarLight.getProgress() / 10 + "%";
        }
        VBind.tvLightNum.setText(lightNum);
    }

    private void initView() {
        // The slider maximum comes from the device's luminance value, so setProgress later clamps
        // to the range 0 to that value.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        int xyType;
        if (viewModel.isGroup()) {
            xyType = viewModel.getGroupBean().getXyJson().getXyAxisType();
            // The beans store each coordinate times 10000, so a stored 3127 becomes 0.3127.
            xValue = ((float) viewModel.getGroupBean().getXyJson().getX() / 10000);
            yValue = ((float) viewModel.getGroupBean().getXyJson().getY() / 10000);
        } else {
            xyType = viewModel.getNodeBean().getXyJson().getXyAxisType();
            xValue = ((float) viewModel.getNodeBean().getXyJson().getX() / 10000);
            yValue = ((float) viewModel.getNodeBean().getXyJson().getY() / 10000);
        }
        // Axis type 0 selects Rec.709, 1 selects DCI-P3, and any other value falls back to
        // Rec.2020. The click handlers below write back the same codes.
        if (xyType == 0) {
            VBind.xy.setMode(DrawMode.REC_709, false);
            changeState(VBind.tv2020, false);
            changeState(VBind.tv709, true);
            changeState(VBind.tvP3, false);
        } else if (xyType == 1) {
            VBind.xy.setMode(DrawMode.DCI_P3, false);
            changeState(VBind.tv2020, false);
            changeState(VBind.tv709, false);
            changeState(VBind.tvP3, true);
        } else {
            VBind.xy.setMode(DrawMode.REC_2020, false);
            changeState(VBind.tv2020, true);
            changeState(VBind.tv709, false);
            changeState(VBind.tvP3, false);
        }
        Log.e("sgq", "x: " + xValue + " ,y:" + yValue);
        // A zero in either coordinate counts as "never set", and the picker then starts at
        // illuminant E instead of the corner of the diagram.
        if (xValue != 0 && yValue != 0) {
            VBind.xy.setXAndY(xValue, yValue, false);
        } else {
            VBind.xy.setXAndY(CIE1931ColorPickerView.Companion.getILLUMINANT_E().x, CIE1931ColorPickerView.Companion.getILLUMINANT_E().y, false);
        }
        refreshLightUI();
    }

    private void initEvent() {
        // The order goes out only while the screen is resumed. When it is not, onResume sends it
        // on the next return if the switch is on.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            if (isResumed() && isOn) {
                viewModel.sendXyOrder(true);
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(requireActivity(), viewModel.isCentile(), VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText((float) progress / 10 + "%");
                    viewModel.changeBrightness(progress);
                }
                // Changes made during a drag are only sampled, so the queue can limit how often
                // they are sent.
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, any queued items are dropped and one new item is added, so the value
                // sent reflects where the thumb stopped.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });

        VBind.xy.setColorListener(new CIE1931ColorPickerView.ColorListener() {
            @Override
            public void onColorXYTouchUp(float x, float y) {
                // Handled the same way as releasing the brightness slider: clear what is pending
                // and queue one send for the final point.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }

            @Override
            public void onColorSelected(int color) {
                // Repaints the preview swatch. Any exception while building the drawable is
                // dropped, for example from getResources if the fragment is no longer attached.
                try {
                    VBind.vC.setBackground(new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.size4))
                            .setSolidColor(color)
                            .build());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onColorXY(float x, float y, boolean isPad) {
                // The label shows four decimals, so 0.31272 becomes "X:0.3127". The view model
                // gets the value rounded to the 10000 scale, which is 3127.
                xValue = x;
                yValue = y;
                VBind.tvX.setText("X:" + String.format("%.4f", x));
                VBind.tvY.setText("Y:" + String.format("%.4f", y));
                viewModel.changeXYValue(Math.round(x * 10000), Math.round(y * 10000));
                LogKtxKt.logD("change", "onColorXY x:" + x + " y:" + y);
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }
        });

        VBind.tv2020.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the picker in Rec.2020, highlights only this button and stores axis type
                // 2.
                VBind.xy.setMode(DrawMode.REC_2020, false);
                changeState(VBind.tv2020, true);
                changeState(VBind.tv709, false);
                changeState(VBind.tvP3, false);
                viewModel.changeXYAxisType(2);
            }
        });
        VBind.tv709.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the picker in Rec.709, highlights only this button and stores axis type
                // 0.
                VBind.xy.setMode(DrawMode.REC_709, false);
                changeState(VBind.tv2020, false);
                changeState(VBind.tv709, true);
                changeState(VBind.tvP3, false);
                viewModel.changeXYAxisType(0);
            }
        });
        VBind.tvP3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the picker in DCI-P3, highlights only this button and stores axis type
                // 1.
                VBind.xy.setMode(DrawMode.DCI_P3, false);
                changeState(VBind.tv2020, false);
                changeState(VBind.tv709, false);
                changeState(VBind.tvP3, true);
                viewModel.changeXYAxisType(1);
            }
        });
        VBind.tvX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPopup();
            }
        });
        VBind.tvY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPopup();
            }
        });
    }


    /**
     * A selected button gets a filled background with white text. An unselected one gets only an
     * outline and muted text, so exactly one gamut button looks active after each caller's three
     * calls.
     */
    private void changeState(BLTextView btn, Boolean isSelect) {
        if (isSelect) {
            btn.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.size4))
                    .setSolidColor(Color.parseColor("#3C417E"))
                    .build());
            btn.setTextColor(Color.WHITE);
        } else {
            btn.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.size4))
                    .setStrokeWidth(getResources().getDimension(R.dimen.size1))
                    .setStrokeColor(Color.parseColor("#837B98"))
                    .build());
            btn.setTextColor(Color.parseColor("#BDB6CE"));
        }
    }

    /**
     * The popup starts from the last known xValue and yValue. On confirm it only moves the picker,
     * and the picker's own listener callbacks handle anything that follows.
     */
    private void showInputPopup() {
        if (inputPopup == null) {
            inputPopup = new InputXAndYPopup(requireContext(), VBind.xy);
            inputPopup.setPopupGravity(Gravity.CENTER);
        }
        inputPopup.initData(xValue, yValue, new InputXAndYPopup.OnClickListener() {
            @Override
            public void onConfirm(float x, float y) {
                VBind.xy.setXAndY(x, y, false);
            }

            @Override
            public void onCancel() {

            }
        });
        inputPopup.showPopupWindow();
    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored, so a quick double tap
        // changes brightness by one step, not two.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_add_light) {
            // One step is one percent in centile mode and a tenth of a percent otherwise.
            // setProgress clamps at the slider's bounds and triggers onProgressChanged, which
            // updates the label and brightness and samples a send.
            VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
        } else if (id == R.id.iv_sub_light) {
            VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue outlives the view and lasts until the fragment itself is destroyed. Setting it
        // to null stops the listener null checks from using a destroyed queue.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }
}
