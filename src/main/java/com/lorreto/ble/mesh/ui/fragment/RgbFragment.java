/*
 * Lets the user set the brightness and up to eight colour channels (red, green, blue, white, warm
 * white, amber, cyan, lime green) for one light node or a group, keeping the values in an
 * activity-scoped SceneLightControlVM. initEventAndData runs three steps in order. initData
 * fetches the view model. initView scales every channel bar to the device's display mode, loads
 * the stored channel values and picks which colour-type tabs and rows to show. initEvent then
 * wires the listeners. Slider changes feed a SendQueueUtils sampler, started in onResume, whose
 * callback calls onRgbOrder to send the view model's current state; releasing a slider clears the
 * queue and queues one more send. The brightness bar is repainted as a gradient toward a preview
 * colour blended from the white, red, green and blue values.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentRgbBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.modelfixture.RgbModel;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.ruffian.library.widget.helper.RTextViewHelper;

import kotlin.jvm.functions.Function1;

/**
 * <p>
 * 颜色 Fragment
 */
public class RgbFragment extends BaseEventFragment<FragmentRgbBinding> implements View.OnClickListener {

    /**
     * Channel values mirrored from the seek bars. Only red, green, blue and white are kept up to
     * date by the listeners, because only they feed the preview colour. The other four are read
     * once in initView to set their bars.
     */
    private int red;
    private int green;
    private int blue;
    private int white;
    private int warmWhite;
    private int orange;
    private int cyan;
    private int limeGreen;
    private SceneLightControlVM viewModel;
    /**
     * Created lazily in onResume and destroyed and nulled in onDestroy. Every listener null-checks
     * it, so callbacks outside that window queue nothing.
     */
    private SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Active scale for the channel bars: 0 uses max 255 and shows the raw value, 1 uses max 1000
     * shown in tenths of a percent, 2 uses max 100 shown as whole percent.
     */
    private int rgbDisPlay = 0;
    /**
     * Divisor that normalises each channel to the range 0..1 for configureColor. changeRgbDisPlay
     * sets it to the bars' current max; it starts at 255 to match mode 0.
     */
    private float value = 255f;
    private RTextViewHelper viewHelper;


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_rgb, container, false);
    }

    /**
     * Each resume restarts the sampler with both its send interval and sampling time set to 320.
     * The sampler's callback ignores its item and sends whatever the view model holds at that
     * moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sendQueueUtils == null) sendQueueUtils = new SendQueueUtils<>();
        sendQueueUtils.setSendIntervalTime(320)
                .setSamplingTime(320).start(it -> {
            onRgbOrder();
            return null;
        });
        // Brightness is redrawn from the view model on each resume. If the light is on, one order
        // is sent straight away so the device matches what is shown.
        refreshLightUI();
        if (viewModel.getCurIsSwitchOn()) {
            onRgbOrder();
        }
    }

    /**
     * Converts the stored brightness into seek bar progress. In centile mode the progress is the
     * integer part alone, for example 45 becomes 45 and "45%". Otherwise it counts tenths: integer
     * 45 with point value 6 gives 456, shown as 456 / 10F = "45.6%".
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int light;
        if (viewModel.isCentile()) {
            light = brightness.getIntValue();
        } else {
            light = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        VBind.intBright.seekbarLight.setProgress(light);
        // The label is built from the bar's progress rather than from light, so it shows the value
        // after setProgress has clamped it to the bar's range.
        String num = viewModel.isCentile() ? VBind.intBright.seekbarLight.getProgress() + "%" :
                VBind.intBright.seekbarLight.getProgress() / 10F + "%";

        VBind.tvLightNum.setText(num);
    }


    @Override
    protected void initEventAndData() {
        initData();
        initView();
        initEvent();
    }

    /**
     * The view model is scoped to the activity, so its colour and brightness state is shared with
     * anything else using the same activity. This must run before initView, initEvent and
     * onResume, which all dereference viewModel.
     */
    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
    }

    private void initView() {
        // The brightness bar's upper limit comes from the device's luminance value.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        String rgbDisPlay = viewModel.lightDeviceBean.getRgbDisplay();
        // Picks the channel scale and a default level from the device's display setting: "1" gives
        // 1000 with default 500, "2" gives 100 with default 50, and any other string gives 255
        // with default 128.
        switch (rgbDisPlay) {
            case "1":
                changeRgbDisPlay(1, 1000, 500);
                break;
            case "2":
                changeRgbDisPlay(2, 100, 50);
                break;
            default:
                changeRgbDisPlay(0, 255, 128);
                break;
        }
        // A group reads its stored channel values from the group bean; a single device reads them
        // from the node bean.
        RgbModel rgbJson;
        if (viewModel.isGroup()) {
            rgbJson = viewModel.getGroupBean().getRgbJson();
        } else {
            rgbJson = viewModel.getNodeBean().getRgbJson();
        }

        red = rgbJson.getRed();
        green = rgbJson.getGreen();
        blue = rgbJson.getBlue();
        white = rgbJson.getWhite();
        warmWhite = rgbJson.getWarmwhite();
        orange = rgbJson.getOrange();
        cyan = rgbJson.getCyan();
        limeGreen = rgbJson.getGreengrass();

        viewHelper = VBind.viewColor.getHelper();
        String rgb = viewModel.lightDeviceBean.getRgb();
        // The rgb capability code decides which colour types the device supports. Codes 1, 5 and 7
        // offer a single type, so the type selector is hidden and the type is forced to 0, 1 or 2.
        // Other codes show the selector. When the string is empty this whole block is skipped and
        // the stored type is kept.
        if (!TextUtils.isEmpty(rgb)) {
            int i = Integer.parseInt(rgb);
            if (i == 1 || i == 5 || i == 7) {
                VBind.lyRgbType.setVisibility(View.GONE);
            } else {
                VBind.lyRgbType.setVisibility(View.VISIBLE);
            }
            // Each case reveals only the tabs the device supports, then moves a stored type that
            // it does not support onto an allowed one. For example, code 3 offers RGBW and RGBWW,
            // so a stored type 2 becomes 0. Code 6 offers RGBWW and RGBACL, so a stored type 0
            // becomes 1.
            switch (i) {
                case 1:
                    VBind.tvRGBW.setVisibility(View.VISIBLE);
                    rgbJson.setType(0);
                    break;
                case 2:
                    VBind.tvRGBW.setVisibility(View.VISIBLE);
                    VBind.tvRGBWW.setVisibility(View.VISIBLE);
                    VBind.tvRGBACL.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    VBind.tvRGBW.setVisibility(View.VISIBLE);
                    VBind.tvRGBWW.setVisibility(View.VISIBLE);
                    if (rgbJson.getType() == 2) {
                        rgbJson.setType(0);
                    }
                    break;
                case 4:
                    VBind.tvRGBW.setVisibility(View.VISIBLE);
                    VBind.tvRGBACL.setVisibility(View.VISIBLE);
                    if (rgbJson.getType() == 1) {
                        rgbJson.setType(0);
                    }
                    break;
                case 5:
                    VBind.tvRGBWW.setVisibility(View.VISIBLE);
                    rgbJson.setType(1);
                    break;
                case 6:
                    VBind.tvRGBWW.setVisibility(View.VISIBLE);
                    VBind.tvRGBACL.setVisibility(View.VISIBLE);
                    if (rgbJson.getType() == 0) {
                        rgbJson.setType(1);
                    }
                    break;
                case 7:
                    VBind.tvRGBACL.setVisibility(View.VISIBLE);
                    rgbJson.setType(2);
                    break;
            }
        }
        // Type 0 shows the white row only, type 1 adds the warm-white row, and type 2 hides both
        // white rows and shows the amber/cyan/lime-green block. A type outside 0..2 leaves the
        // layout as inflated.
        switch (rgbJson.getType()) {
            case 0:
                VBind.tvRGBW.setSelected(true);
                VBind.lyWhite.setVisibility(View.VISIBLE);
                VBind.lyWarmWhite.setVisibility(View.GONE);
                VBind.lyRgbAcl.setVisibility(View.GONE);
                break;
            case 1:
                VBind.tvRGBWW.setSelected(true);
                VBind.lyWhite.setVisibility(View.VISIBLE);
                VBind.lyWarmWhite.setVisibility(View.VISIBLE);
                VBind.lyRgbAcl.setVisibility(View.GONE);
                break;
            case 2:
                VBind.tvRGBACL.setSelected(true);
                VBind.lyWhite.setVisibility(View.GONE);
                VBind.lyWarmWhite.setVisibility(View.GONE);
                VBind.lyRgbAcl.setVisibility(View.VISIBLE);
                break;
        }
        // Pushes the type, possibly corrected above, back into the view model so later orders use
        // it.
        viewModel.changeRgbType(rgbJson.getType());
        // These setProgress calls run before initEvent attaches the bar listeners, so they queue
        // no sends. That is also why each label is filled in explicitly here.
        VBind.seekbarWarmWhite.setProgress(warmWhite);
        VBind.seekbarAmber.setProgress(orange);
        VBind.seekbarCyan.setProgress(cyan);
        VBind.seekbarLimeGreen.setProgress(limeGreen);
        showRgbDisPlayTextViewValue(VBind.tvWarmWhiteNum, warmWhite);
        showRgbDisPlayTextViewValue(VBind.tvAmberNum, orange);
        showRgbDisPlayTextViewValue(VBind.tvCyanNum, cyan);
        showRgbDisPlayTextViewValue(VBind.tvLimeGreenNum, limeGreen);


        VBind.seekbarRed.setProgress(red);
        VBind.seekbarGreen.setProgress(green);
        VBind.seekbarBlue.setProgress(blue);
        VBind.seekbarWhite.setProgress(white);
        showRgbDisPlayTextViewValue(VBind.tvRedNum, red);
        showRgbDisPlayTextViewValue(VBind.tvGreenNum, green);
        showRgbDisPlayTextViewValue(VBind.tvBlueNum, blue);
        showRgbDisPlayTextViewValue(VBind.tvWhiteNum, white);
        // Each channel is divided by value to get 0..1 before blending. With the default 255
        // scale, for example, red 255 becomes 1.0.
        setLightSeekBarColor(configureColor((float) white / value, (float) red / value, (float) green / value, (float) blue / value));
        refreshLightUI();
    }

    /**
     * Sets the display mode and the divisor, and gives all eight channel bars the same max. When
     * the view model's stored mode differs from the new one, every channel is reset to defProgress
     * and the new mode is recorded. This keeps values saved on one scale from being read on
     * another; moving to the 1000 scale, for example, sets every channel to 500.
     */
    private void changeRgbDisPlay(int rgbDisPlay, int maxProgress, int defProgress) {
        this.rgbDisPlay = rgbDisPlay;
        value = maxProgress;
        VBind.seekbarRed.setMax(maxProgress);
        VBind.seekbarGreen.setMax(maxProgress);
        VBind.seekbarBlue.setMax(maxProgress);
        VBind.seekbarWhite.setMax(maxProgress);
        VBind.seekbarAmber.setMax(maxProgress);
        VBind.seekbarCyan.setMax(maxProgress);
        VBind.seekbarLimeGreen.setMax(maxProgress);
        VBind.seekbarWarmWhite.setMax(maxProgress);
        if (viewModel.getRgbModel().getRgbDisPlay() != rgbDisPlay) {
            RgbModel rgbModel = new RgbModel();
            rgbModel.setRed(defProgress);
            rgbModel.setBlue(defProgress);
            rgbModel.setGreen(defProgress);
            rgbModel.setWhite(defProgress);
            rgbModel.setCyan(defProgress);
            rgbModel.setWarmwhite(defProgress);
            rgbModel.setOrange(defProgress);
            rgbModel.setGreengrass(defProgress);
            viewModel.initColorRGBBlock(rgbModel);
            viewModel.getRgbModel().setRgbDisPlay(rgbDisPlay);
        }
    }


    /**
     * 按 rgbDisPlay 模式显示数值（原值、千分制或百分制）
     */
    @SuppressLint("SetTextI18n")
    private void showRgbDisPlayTextViewValue(TextView textView, int num) {
        switch (rgbDisPlay) {
            case 1:
                textView.setText(num / 10F + "%");
                break;
            case 2:
                textView.setText(num + "%");
                break;
            default:
                textView.setText(num + "");
                break;
        }
    }

    /**
     * Takes white, red, green and blue, each already normalised to 0..1, and returns an opaque
     * preview colour.
     */
    private int configureColor(float w, float r, float g, float b) {
        Log.d("car", "w:" + w + " r:" + r + " g:" + g + " b:" + b);

        // k is the mean of r, g and b plus w, so it lies in 0..2. sqrt(k * (1 - k/4)) rises from 0
        // at k = 0 to exactly 1 at k = 2, which makes sat an overall lightness factor in 0..1.
        double k = (r + g + b) / 3 + w;
        float sat = (float) Math.sqrt(k * (1.0 - 0.25 * k));

        // White is spread as w/3 onto each channel. Each channel is then divided by the largest
        // one, so the strongest channel becomes 1 before being scaled by sat. Worked example: pure
        // red (r=1, others 0) gives k≈0.333, sat≈0.553 and output about rgb(141, 0, 0). All four
        // at 1 give k=2, sat=1 and pure white.
        float max = (getMax(r, g, b) + w / 3);
        r = ((r + w / 3) / max) * sat;
        g = ((g + w / 3) / max) * sat;
        b = ((b + w / 3) / max) * sat;
        // From API 26 Color.rgb accepts floats in 0..1 directly. Older versions need the int
        // overload, so the channels are scaled by 255 and truncated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Color.rgb(r, g, b);
        }
        return Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    /**
     * Replaces the brightness bar's progress drawable with a left-to-right gradient from
     * transparent to the preview colour, with corners rounded by the size5 dimension. Any
     * exception thrown here is caught and ignored, so the bar may keep its previous look.
     */
    private void setLightSeekBarColor(int color) {
        try {
            LayerDrawable layerDrawable = (LayerDrawable) VBind.intBright.seekbarLight.getProgressDrawable();
            Drawable[] drawables = new Drawable[layerDrawable.getNumberOfLayers()];
            int[] colors = new int[2];
            colors[0] = Color.TRANSPARENT;
            colors[1] = color;
            drawables[0] = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            // The current bounds are read before the drawable is swapped and then applied to the
            // replacement, so the new drawable takes the old drawable's size instead of starting
            // with its own.
            Rect bounds = VBind.intBright.seekbarLight.getProgressDrawable().getBounds();
            ((GradientDrawable) drawables[0]).setCornerRadius(requireContext().getResources().getDimension(R.dimen.size5));
            VBind.intBright.seekbarLight.setProgressDrawable(new LayerDrawable(drawables));
            VBind.intBright.seekbarLight.getProgressDrawable().setBounds(bounds);
        } catch (Exception e) {
        }
    }

    private void initEvent() {
        // Observed with the view lifecycle owner, so it stops when the view is destroyed. A
        // switch-on event sends an order only while this fragment is resumed, which keeps a hidden
        // instance from sending.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), it -> {
            if (isResumed() && it) {
                onRgbOrder();
            }
        });
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);

        VBind.tvRGBW.setOnClickListener(this);
        VBind.tvRGBWW.setOnClickListener(this);
        VBind.tvRGBACL.setOnClickListener(this);
        VBind.ivSubRed.setOnClickListener(this);
        VBind.ivAddRed.setOnClickListener(this);

        VBind.ivSubGreen.setOnClickListener(this);
        VBind.ivAddGreen.setOnClickListener(this);

        VBind.ivSubBlue.setOnClickListener(this);
        VBind.ivAddBlue.setOnClickListener(this);

        VBind.ivSubWhite.setOnClickListener(this);
        VBind.ivAddWhite.setOnClickListener(this);

        VBind.ivSubWarmWhite.setOnClickListener(this);
        VBind.ivAddWarmWhite.setOnClickListener(this);
        VBind.ivSubAmber.setOnClickListener(this);
        VBind.ivAddAmber.setOnClickListener(this);
        VBind.ivSubCyan.setOnClickListener(this);
        VBind.ivAddCyan.setOnClickListener(this);
        VBind.ivSubLimeGreen.setOnClickListener(this);
        VBind.ivAddLimeGreen.setOnClickListener(this);
        // Tapping a channel's number opens ToolUtil's input dialog. It passes the current display
        // mode together with that channel's bar, its label and a title string.
        VBind.tvRedNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarRed, VBind.tvRedNum, getString(R.string.light_word87));
            }
        });
        VBind.tvGreenNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarGreen, VBind.tvGreenNum, getString(R.string.light_word88));
            }
        });
        VBind.tvBlueNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarBlue, VBind.tvBlueNum, getString(R.string.light_word89));
            }
        });
        VBind.tvWhiteNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarWhite, VBind.tvWhiteNum, getString(R.string.light_word90));
            }
        });
        VBind.tvWarmWhiteNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarWarmWhite, VBind.tvWarmWhiteNum, getString(R.string.light_word91));
            }
        });
        VBind.tvAmberNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarAmber, VBind.tvAmberNum, getString(R.string.light_word92));
            }
        });
        VBind.tvCyanNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarCyan, VBind.tvCyanNum, getString(R.string.light_word93));
            }
        });
        VBind.tvLimeGreenNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().rgbInputDialog(requireContext(), rgbDisPlay, VBind.seekbarLimeGreen, VBind.tvLimeGreenNum, getString(R.string.light_word94));
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brightness dialog gets the centile flag in place of the display mode, plus
                // the brightness bar and its label.
                ToolUtil.getInstance().lightInputDialog(requireContext(), viewModel.isCentile(),
                        VBind.intBright.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The view model always gets brightness in tenths. In centile mode the progress is
                // whole percent and is multiplied by 10, so 45 becomes 450. Otherwise the progress
                // is already in tenths, so 456 is stored as is and shown as "45.6%".
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10F + "%");
                    viewModel.changeBrightness(progress);
                }
                // This runs for programmatic changes too, such as the +/- buttons and setProgress
                // from elsewhere, so every change is queued for sampling. The item 0 is only a
                // token, because the sampler's callback ignores it.
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the user lets go, pending sampled items are discarded and one entry is
                // queued. That send reads the view model state at the time it runs.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The field must be updated before configureColor is called, because the preview
                // is built from the fields rather than from progress.
                red = progress;
                showRgbDisPlayTextViewValue(VBind.tvRedNum, progress);
                viewModel.changeRgbColorRed(progress);
                setLightSeekBarColor(configureColor((float) white / value, (float) red / value, (float) green / value, (float) blue / value));
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                green = progress;
                showRgbDisPlayTextViewValue(VBind.tvGreenNum, green);
                viewModel.changeRgbColorGreen(progress);
                setLightSeekBarColor(configureColor((float) white / value, (float) red / value, (float) green / value, (float) blue / value));
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blue = progress;
                showRgbDisPlayTextViewValue(VBind.tvBlueNum, blue);
                viewModel.changeRgbColorBlue(progress);
                setLightSeekBarColor(configureColor((float) white / value, (float) red / value, (float) green / value, (float) blue / value));
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                white = progress;
                showRgbDisPlayTextViewValue(VBind.tvWhiteNum, white);
                viewModel.changeRgbColorWhite(progress);
                setLightSeekBarColor(configureColor((float) white / value, (float) red / value, (float) green / value, (float) blue / value));
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-applies the bar's final progress to the view model before queueing the
                // closing send. The warm-white, amber, cyan and lime-green listeners below do the
                // same.
                viewModel.changeRgbColorWhite(seekBar.getProgress());
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        // Warm white, amber, cyan and lime green update only their label and the view model. They
        // do not feed the preview colour, so no field or gradient is updated here.
        VBind.seekbarWarmWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRgbDisPlayTextViewValue(VBind.tvWarmWhiteNum, progress);
                viewModel.changeRgbColorWarmWhite(progress);
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.changeRgbColorWarmWhite(seekBar.getProgress());
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarAmber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRgbDisPlayTextViewValue(VBind.tvAmberNum, progress);
                viewModel.changeRgbColorOrange(progress);

                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.changeRgbColorOrange(seekBar.getProgress());
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarCyan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRgbDisPlayTextViewValue(VBind.tvCyanNum, progress);
                viewModel.changeRgbColorCyan(progress);

                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.changeRgbColorCyan(seekBar.getProgress());
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
        VBind.seekbarLimeGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRgbDisPlayTextViewValue(VBind.tvLimeGreenNum, progress);
                viewModel.changeRgbColorGreengrass(progress);

                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.changeRgbColorGreengrass(seekBar.getProgress());
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(0);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps arriving within ToolUtil.CLICK_SPACE_TIME of the previous one are dropped.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            // Each +/- button moves its bar by one progress step, which is 0.1% on the 1000 scale
            // and 1/255 on the 255 scale. SeekBar clamps the result to 0..max, and the bar's
            // listener then updates the label and view model and queues a sampled send. No
            // touch-stop callback follows a button press, so the sampler alone sends it.
            case R.id.iv_sub_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_red:
                VBind.seekbarRed.setProgress(VBind.seekbarRed.getProgress() - 1);
                break;
            case R.id.iv_add_red:
                VBind.seekbarRed.setProgress(VBind.seekbarRed.getProgress() + 1);
                break;
            case R.id.iv_sub_green:
                VBind.seekbarGreen.setProgress(VBind.seekbarGreen.getProgress() - 1);
                break;
            case R.id.iv_add_green:
                VBind.seekbarGreen.setProgress(VBind.seekbarGreen.getProgress() + 1);
                break;
            case R.id.iv_sub_blue:
                VBind.seekbarBlue.setProgress(VBind.seekbarBlue.getProgress() - 1);
                break;
            case R.id.iv_add_blue:
                VBind.seekbarBlue.setProgress(VBind.seekbarBlue.getProgress() + 1);
                break;
            case R.id.iv_sub_white:
                VBind.seekbarWhite.setProgress(VBind.seekbarWhite.getProgress() - 1);
                break;
            case R.id.iv_add_white:
                VBind.seekbarWhite.setProgress(VBind.seekbarWhite.getProgress() + 1);
                break;
            case R.id.iv_sub_warm_white:
                VBind.seekbarWarmWhite.setProgress(VBind.seekbarWarmWhite.getProgress() - 1);
                break;
            case R.id.iv_add_warm_white:
                VBind.seekbarWarmWhite.setProgress(VBind.seekbarWarmWhite.getProgress() + 1);
                break;
            case R.id.iv_sub_amber:
                VBind.seekbarAmber.setProgress(VBind.seekbarAmber.getProgress() - 1);
                break;
            case R.id.iv_add_amber:
                VBind.seekbarAmber.setProgress(VBind.seekbarAmber.getProgress() + 1);
                break;
            case R.id.iv_sub_cyan:
                VBind.seekbarCyan.setProgress(VBind.seekbarCyan.getProgress() - 1);
                break;
            case R.id.iv_add_cyan:
                VBind.seekbarCyan.setProgress(VBind.seekbarCyan.getProgress() + 1);
                break;
            case R.id.iv_sub_lime_green:
                VBind.seekbarLimeGreen.setProgress(VBind.seekbarLimeGreen.getProgress() - 1);
                break;
            case R.id.iv_add_lime_green:
                VBind.seekbarLimeGreen.setProgress(VBind.seekbarLimeGreen.getProgress() + 1);
                break;
            // The type tabs apply the same selection and row visibility as initView's type switch.
            // They store the type in the view model and send an order at once instead of going
            // through the sampler.
            case R.id.tv_RGBW:
                VBind.tvRGBW.setSelected(true);
                VBind.tvRGBWW.setSelected(false);
                VBind.tvRGBACL.setSelected(false);
                VBind.lyWhite.setVisibility(View.VISIBLE);
                VBind.lyWarmWhite.setVisibility(View.GONE);
                VBind.lyRgbAcl.setVisibility(View.GONE);
                viewModel.changeRgbType(0);
                onRgbOrder();
                break;
            case R.id.tv_RGBWW:
                VBind.tvRGBW.setSelected(false);
                VBind.tvRGBWW.setSelected(true);
                VBind.tvRGBACL.setSelected(false);
                VBind.lyWhite.setVisibility(View.VISIBLE);
                VBind.lyWarmWhite.setVisibility(View.VISIBLE);
                VBind.lyRgbAcl.setVisibility(View.GONE);
                viewModel.changeRgbType(1);
                onRgbOrder();
                break;
            case R.id.tv_RGBACL:
                VBind.tvRGBW.setSelected(false);
                VBind.tvRGBWW.setSelected(false);
                VBind.tvRGBACL.setSelected(true);
                VBind.lyWhite.setVisibility(View.GONE);
                VBind.lyWarmWhite.setVisibility(View.GONE);
                VBind.lyRgbAcl.setVisibility(View.VISIBLE);
                viewModel.changeRgbType(2);
                onRgbOrder();
                break;
        }
    }

    /**
     * Every send goes through here. It asks the view model to send its current colour state,
     * passing the active display mode along.
     */
    private void onRgbOrder() {
        viewModel.sendRgbOrder(true, rgbDisPlay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying and nulling the sampler makes every listener's null check skip queueing once
        // the fragment is gone.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {
    }


    /**
     * Returns the largest of the three values: first the larger of first and second, then that
     * against third, with ties keeping the earlier value.
     */
    private float getMax(float first, float second, float third) {
        float max = first < second ? second : first;
        return !(max < third) ? max : third;
    }
}
