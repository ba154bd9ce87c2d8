/*
 * Shows a bottom dialog for editing one audio-effect lighting setup: a colour temperature (CCT
 * mode) or a hue plus saturation (HSI mode), with an optional green-magenta offset. Each of
 * temperature, hue and saturation can be a single locked value or a min-max range. The constructor
 * shows the dialog and, on API 26 and later, init binds the views, seeds them from the presenter's
 * AudioEffectJson and attaches listeners. Each edit writes into one of three ModeRange objects
 * (temp, hue, saturation), hands it to the matching AudioEffectPresenter change method and then
 * calls updateUI on the NoThumbColorBarView. init must run initView and initView2 before
 * initViewByDb, because the latter toggles views those two look up.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.ModeRange;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view.NoThumbColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideSeekBar;
import com.lorreto.ble.mesh.view2.FixSeekBar;

/**
 * Serves as the single click listener for the dialog's buttons and labels: initView and initView2
 * register this instance, and onClick routes each tap by view id.
 */
public class AudioEffectSetting implements View.OnClickListener {
    private Context mContext;
    /**
     * The dialog is created and shown in the constructor, and every view lookup goes through its
     * findViewById, so no binding can happen before the constructor has built it.
     */
    private Dialog dialog;
    TextView tv_cct;
    TextView tv_hsi;
    LightDeviceBean lightDeviceBean;
    AudioEffectPresenter audioEffectPresenter;

    LinearLayout ly_color_num;
    TextView tv_color_num;
    ImageView iv_color;
    FixSeekBar sb_color_num;
    ColorBarView cb_color;
    LinearLayout ly_hue;
    TextView tv_color_hue;
    ImageView iv_hue_color;
    TextView tv_saturation;
    SeekBar sb_saturation;
    LinearLayout ly_gm;
    TextView tv_gm;
    SeekBar sb_gm;
    /**
     * Offset added to the green-magenta value before it goes on sb_gm, so a signed GM value
     * becomes a non-negative progress; it stays 0 when the device reports gm version 0.
     */
    private int curMaxGm = 0;
    /**
     * currentHue and currentSat mirror the single-value hue and saturation so the preview swatch
     * can be rebuilt from both when either control changes.
     */
    int currentHue = 0;
    int currentSat = 0;

    AudioEffectJson audioEffectJson;
    NoThumbColorBarView noThumbColorBarView;

    TextView tv_cct_change;
    TextView tv_cct_lock;
    TextView tv_hue_change;
    TextView tv_hue_lock;
    TextView tv_sat_change;
    TextView tv_sat_lock;
    DoubleSlideColorBarView cb_color_double;
    DoubleSlideSeekBar sb_temp_double;
    DoubleSlideSeekBar sb_sat_double;
    LinearLayout ly_double_temp;
    LinearLayout ly_single_temp;
    LinearLayout ly_double_sat;
    LinearLayout ly_single_sat;
    LinearLayout ly_double_hue;
    LinearLayout ly_single_hue;
    TextView tv_sat_double;
    TextView tv_color_num_double;
    TextView tv_color_hue_double;
    ImageView iv_sub_hue_double;
    ImageView iv_add_hue_double;
    ImageView iv_sub_temp_double;
    ImageView iv_add_temp_double;
    ImageView iv_sub_sat_double;
    ImageView iv_add_sat_double;
    /**
     * These three ranges are assigned only in initViewByDb, after the listeners in initView and
     * initView2 are attached; every listener and click branch dereferences them, so none may fire
     * before init finishes.
     */
    ModeRange hueModeRange;
    ModeRange tempModeRange;
    ModeRange satModeRange;

    /**
     * Shows the dialog first, then stores the collaborators. audioEffectJson comes from the
     * presenter, and the views read their starting values from it.
     */
    public AudioEffectSetting(Context context, LightDeviceBean lightDeviceBean, AudioEffectPresenter audioEffectPresenter, NoThumbColorBarView noThumbColorBarView) {
        this.mContext = context;
        dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_audio_effect_setting)
                .fromBottom(true)
                .setWidthAndHeight((int) (mContext.getResources().getDimension(R.dimen.size550) + mContext.getResources().getDimension(R.dimen.size20)))
                .show();
        this.audioEffectPresenter = audioEffectPresenter;
        this.lightDeviceBean = lightDeviceBean;
        this.audioEffectJson = audioEffectPresenter.getAudioEffectJson();
        this.noThumbColorBarView = noThumbColorBarView;
        // init calls SeekBar.setMin, which exists only from API 26. Below that, the dialog shows
        // its layout with no views bound and no listeners attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            init();
        }
    }

    /**
     * Binds both control sets, picks the mode from the device light type, then lets initViewByDb
     * apply the stored option and lock/range indices to the views bound just before.
     */
    private void init() {
        initView();
        initView2();

        LinearLayout ly_light_type = dialog.findViewById(R.id.ly_light_type);
        // Only light type "4" gets the CCT/HSI toggle row. Other types hide it and have the mode
        // forced through the presenter: type "1" to option 0 (temperature), any other type to
        // option 1 (hue/saturation).
        if ("4".equals(lightDeviceBean.getLightType())) { //rgb
            ly_light_type.setVisibility(View.VISIBLE);
        } else {
            ly_light_type.setVisibility(View.GONE);
            if ("1".equals(lightDeviceBean.getLightType())) { //双色温
                ly_color_num.setVisibility(View.VISIBLE);
                ly_hue.setVisibility(View.GONE);
                audioEffectPresenter.changeOption(0);
            } else {
                audioEffectPresenter.changeOption(1);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);
            }
        }
        initViewByDb();
    }

    /**
     * Takes the three ModeRange objects from audioEffectJson and shows the panel for its stored
     * option: option 0 shows temperature with its lock/range state, and any other value shows hue
     * and saturation with theirs.
     */
    private void initViewByDb() {
        tempModeRange = audioEffectJson.getTempRange();
        hueModeRange = audioEffectJson.getHueRange();
        satModeRange = audioEffectJson.getSatRange();
        if (audioEffectJson.getOption() == 0) {
            tv_cct.setSelected(true);
            tv_hsi.setSelected(false);
            ly_color_num.setVisibility(View.VISIBLE);
            ly_hue.setVisibility(View.GONE);
            //色温
            showTempUIByIndex(tempModeRange.getIndex());
        } else {
            tv_cct.setSelected(false);
            tv_hsi.setSelected(true);
            ly_color_num.setVisibility(View.GONE);
            ly_hue.setVisibility(View.VISIBLE);
            //色相
            showHueUIByIndex(hueModeRange.getIndex());
            //饱和度
            showSatUIByIndex(satModeRange.getIndex());
        }
    }

    /**
     * Binds the range (two-thumb) controls and the lock/range toggles. Each range control is
     * seeded from audioEffectJson before its listener is attached, so the seeding doesn't push
     * anything back to the presenter.
     */
    private void initView2() {
        tv_cct_change = dialog.findViewById(R.id.tv_cct_change);
        tv_cct_lock = dialog.findViewById(R.id.tv_cct_lock);
        tv_hue_change = dialog.findViewById(R.id.tv_hue_change);
        tv_hue_lock = dialog.findViewById(R.id.tv_hue_lock);
        tv_sat_change = dialog.findViewById(R.id.tv_sat_change);
        tv_sat_lock = dialog.findViewById(R.id.tv_sat_lock);

        ly_double_temp = dialog.findViewById(R.id.ly_double_temp);
        ly_single_temp = dialog.findViewById(R.id.ly_single_temp);
        ly_double_sat = dialog.findViewById(R.id.ly_double_sat);
        ly_single_sat = dialog.findViewById(R.id.ly_single_sat);
        ly_double_hue = dialog.findViewById(R.id.ly_double_hue);
        ly_single_hue = dialog.findViewById(R.id.ly_single_hue);

        iv_sub_hue_double = dialog.findViewById(R.id.iv_sub_hue_double);
        iv_add_hue_double = dialog.findViewById(R.id.iv_add_hue_double);
        iv_sub_temp_double = dialog.findViewById(R.id.iv_sub_temp_double);
        iv_sub_sat_double = dialog.findViewById(R.id.iv_sub_sat_double);
        iv_add_temp_double = dialog.findViewById(R.id.iv_add_temp_double);
        iv_add_sat_double = dialog.findViewById(R.id.iv_add_sat_double);

        cb_color_double = dialog.findViewById(R.id.cb_color_double);

        sb_temp_double = dialog.findViewById(R.id.sb_temp_double);
        // The temperature range slider works in hundreds of kelvin, like the single slider: a
        // device range of 3200-5600 K gives limits 32 and 56.
        sb_temp_double.updateLimitValue(lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
        sb_sat_double = dialog.findViewById(R.id.sb_sat_double);
        tv_sat_double = dialog.findViewById(R.id.tv_sat_double);
        tv_color_hue_double = dialog.findViewById(R.id.tv_color_hue_double);
        tv_color_num_double = dialog.findViewById(R.id.tv_color_num_double);
        // The left thumb holds the hue range minimum and the right thumb the maximum; both the bar
        // colours and the thumb positions are set from the stored range.
        cb_color_double.setRightColorH(audioEffectJson.getHueRange().getMax());
        cb_color_double.setColorH(audioEffectJson.getHueRange().getMin());
        cb_color_double.setCurrentHue(audioEffectJson.getHueRange().getMin());
        cb_color_double.setRightCurrentHue(audioEffectJson.getHueRange().getMax());
        sb_sat_double.updateRange(audioEffectJson.getSatRange().getMin(), audioEffectJson.getSatRange().getMax());
        sb_temp_double.updateRange(audioEffectJson.getTempRange().getMin(), audioEffectJson.getTempRange().getMax());
        // Stored temperature bounds are in hundreds of kelvin, so a range of 30-50 is shown as
        // "3000-5000K".
        tv_color_num_double.setText(audioEffectJson.getTempRange().getMin() * 100 + "-" + audioEffectJson.getTempRange().getMax() * 100 + "K");
        tv_color_hue_double.setText(audioEffectJson.getHueRange().getMin() + "-" + audioEffectJson.getHueRange().getMax() + "°");
        tv_sat_double.setText(audioEffectJson.getSatRange().getMin() + "-" + audioEffectJson.getSatRange().getMax() + "%");

        // On each drag of either hue thumb, the label is rewritten, both bounds are written into
        // hueModeRange, the range is pushed to the presenter and the colour bar is redrawn.
        cb_color_double.setOnColorChangerListener(new DoubleSlideColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int hueMin, int hueMax) {
                Log.i("carlabc", "hueMin:" + hueMin + " hueMax:" + hueMax);
                tv_color_hue_double.setText(hueMin + "-" + hueMax + "°");
                hueModeRange.setMin(hueMin);
                hueModeRange.setMax(hueMax);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();
            }
        });

        // Same path as the hue range, for temperature: low and big are in hundreds of kelvin, so
        // low 32 and big 56 give "3200-5600K" and are stored unscaled.
        sb_temp_double.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int low, int big) {
                Log.i("carlabc", "low:" + low + " big:" + big);
                tv_color_num_double.setText(low * 100 + "-" + big * 100 + "K");
                tempModeRange.setMin(low);
                tempModeRange.setMax(big);
                audioEffectPresenter.changeTempRange(tempModeRange);
                noThumbColorBarView.updateUI();
            }
        });

        // Saturation range bounds are percentages and are stored as given.
        sb_sat_double.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int low, int big) {
                Log.i("carlabc", "low:" + low + " big:" + big);
                tv_sat_double.setText(low + "-" + big + "%");
                satModeRange.setMin(low);
                satModeRange.setMax(big);
                audioEffectPresenter.changeSatRange(satModeRange);
                noThumbColorBarView.updateUI();
            }
        });
        // The change/lock labels switch each quantity between range (index 1) and locked single
        // value (index 0); onClick handles them.
        tv_cct_change.setOnClickListener(this);
        tv_cct_lock.setOnClickListener(this);
        tv_hue_change.setOnClickListener(this);
        tv_hue_lock.setOnClickListener(this);
        tv_sat_change.setOnClickListener(this);
        tv_sat_lock.setOnClickListener(this);

        // The plus/minus buttons for the range controls step whichever thumb is currently
        // selected.
        iv_sub_hue_double.setOnClickListener(this);
        iv_add_hue_double.setOnClickListener(this);
        iv_sub_temp_double.setOnClickListener(this);
        iv_add_temp_double.setOnClickListener(this);
        iv_sub_sat_double.setOnClickListener(this);
        iv_add_sat_double.setOnClickListener(this);

    }

    /**
     * Binds the single-value controls: mode toggles, the Done row, the temperature slider with its
     * swatch, the GM slider, and the hue bar and saturation slider with a shared preview swatch.
     */
    private void initView() {

        tv_cct = dialog.findViewById(R.id.tv_cct);
        tv_hsi = dialog.findViewById(R.id.tv_hsi);
        tv_cct.setOnClickListener(this);
        tv_hsi.setOnClickListener(this);
        LinearLayout ly_complete = dialog.findViewById(R.id.ly_complete);
        ly_complete.setOnClickListener(this);

        ly_color_num = dialog.findViewById(R.id.ly_color_num);
        tv_color_num = dialog.findViewById(R.id.tv_color_num);
        iv_color = dialog.findViewById(R.id.iv_color);
        ImageView iv_sub_color = dialog.findViewById(R.id.iv_sub_color);
        sb_color_num = dialog.findViewById(R.id.sb_color_num);
        ImageView iv_add_color = dialog.findViewById(R.id.iv_add_color);

        // Device temperatures are divided by 100 with integer division, so 3250 K becomes 32; the
        // slider and the stored value both count hundreds of kelvin.
        int min_color = lightDeviceBean.getColorTemp().getMin() / 100;
        int max_color = lightDeviceBean.getColorTemp().getMax() / 100;
        sb_color_num.setMinAndMaxValue(min_color, max_color);
        // The starting value is set before the change listener is attached below, so no callback
        // runs while tempModeRange is still unassigned.
        sb_color_num.setProgress(audioEffectJson.getTempRange().getValue());

        tv_color_num.setText(sb_color_num.getProgress() * 100 + "K");
        // The swatch is derived from the slider value in hundreds of kelvin, and the label
        // multiplies it back: progress 45 shows "4500K".
        String colorNumString = HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress());
        int color = Color.parseColor(colorNumString);
        iv_color.setBackgroundColor(color);
        tv_color_num.setOnClickListener(this);
        iv_sub_color.setOnClickListener(this);
        iv_add_color.setOnClickListener(this);
        // Every progress change, whether from a drag, the plus/minus buttons or the manual input
        // dialog, ends here. It updates the label and swatch, stores the value in tempModeRange,
        // pushes it and redraws the colour bar.
        sb_color_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_color_num.setText(seekBar.getProgress() * 100 + "K");
                String colorNumString = HSBColorUtil.colorTemperatureToRgb(seekBar.getProgress());
                int color = Color.parseColor(colorNumString);
                iv_color.setBackgroundColor(color);
                tempModeRange.setValue(i);
                audioEffectPresenter.changeTempRange(tempModeRange);
                noThumbColorBarView.updateUI();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ly_gm = dialog.findViewById(R.id.ly_gm);
        tv_gm = dialog.findViewById(R.id.tv_gm);
        ImageView iv_sub_gm = dialog.findViewById(R.id.iv_sub_gm);
        ImageView iv_add_gm = dialog.findViewById(R.id.iv_add_gm);
        tv_gm.setOnClickListener(this);
        iv_sub_gm.setOnClickListener(this);
        iv_add_gm.setOnClickListener(this);
        sb_gm = dialog.findViewById(R.id.sb_gm);
        // Gm version 0 hides the GM row and leaves the slider unconfigured; curMaxGm then stays 0.
        int gm_version = lightDeviceBean.getGmVersion();
        if (gm_version == 0) {
            ly_gm.setVisibility(View.GONE);
        } else {
            ly_gm.setVisibility(View.VISIBLE);
            // The maximum is written to the presenter's curMaxGm field and mirrored locally, so
            // both sides use the same offset.
            audioEffectPresenter.curMaxGm = lightDeviceBean.getGreenMagenta().getMax();

            curMaxGm = audioEffectPresenter.curMaxGm;
            // The GM range is shifted up by its maximum: for a range of -50..50 the slider runs
            // 0..100, and a stored GM of -10 sits at progress 40.
            sb_gm.setMin(lightDeviceBean.getGreenMagenta().getMin() + curMaxGm);
            sb_gm.setMax(lightDeviceBean.getGreenMagenta().getMax() + curMaxGm);
            sb_gm.setProgress(audioEffectJson.getGm() + curMaxGm);
            tv_gm.setText(audioEffectJson.getGm() + "");
        }
        // The listener is attached even when the GM row is hidden.
        sb_gm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Removes the offset again, so progress 40 with curMaxGm 50 is reported and shown
                // as -10.
                i -= curMaxGm;
                tv_gm.setText(i + "");
                audioEffectPresenter.changeGm(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ly_hue = dialog.findViewById(R.id.ly_hue);
        tv_color_hue = dialog.findViewById(R.id.tv_color_hue);
        iv_hue_color = dialog.findViewById(R.id.iv_hue_color);
        ImageView iv_sub_hue = dialog.findViewById(R.id.iv_sub_hue);
        cb_color = dialog.findViewById(R.id.cb_color);
        ImageView iv_add_hue = dialog.findViewById(R.id.iv_add_hue);

        tv_saturation = dialog.findViewById(R.id.tv_saturation);
        tv_sat_double = dialog.findViewById(R.id.tv_sat_double);
        ImageView iv_sub_saturation = dialog.findViewById(R.id.iv_sub_saturation);
        sb_saturation = dialog.findViewById(R.id.sb_saturation);
        ImageView iv_add_saturation = dialog.findViewById(R.id.iv_add_saturation);

        //色相
        currentHue = audioEffectJson.getHueRange().getValue();
        // The stored hue is applied before the bar's listener is attached, so seeding doesn't
        // write to the still unassigned hueModeRange.
        cb_color.setCurrentHue(currentHue);
        tv_color_hue.setText(currentHue + "°");
        // Only the two-argument onColorChange does work. It records the hue, rebuilds the swatch,
        // stores the value in hueModeRange and pushes it.
        cb_color.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int index, int currentHue) {
                AudioEffectSetting.this.currentHue = currentHue;
                tv_color_hue.setText(currentHue + "°");
                // The swatch uses full brightness and the saturation percentage scaled to 0..1:
                // hue 120 with saturation 50 becomes HSV {120, 0.5, 1.0}.
                int colorSat_100 = Color.HSVToColor(new float[]{AudioEffectSetting.this.currentHue, AudioEffectSetting.this.currentSat / 100f, 1.0f});
                iv_hue_color.setBackgroundColor(colorSat_100);
                hueModeRange.setValue(AudioEffectSetting.this.currentHue);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();
            }

            @Override
            public void onColorChange(int currentHue) {
            }

            @Override
            public void onTouchStop(int index, int currentHue) {

            }
        });
        tv_color_hue.setOnClickListener(this);
        iv_sub_hue.setOnClickListener(this);
        iv_add_hue.setOnClickListener(this);

        //饱和度
        currentSat = audioEffectJson.getSatRange().getValue();
        // As with hue, the starting saturation goes on the slider before its listener exists.
        sb_saturation.setProgress(currentSat);
        tv_saturation.setText(currentSat + "%");
        // The first swatch is built only here, after both the hue and the saturation have been
        // read.
        int colorSat_100 = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1.0f});
        iv_hue_color.setBackgroundColor(colorSat_100);

        tv_saturation.setOnClickListener(this);
        iv_sub_saturation.setOnClickListener(this);
        iv_add_saturation.setOnClickListener(this);

        // Reads the slider rather than the callback argument, stores the percentage in
        // satModeRange, pushes it and refreshes the swatch with the current hue.
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                currentSat = sb_saturation.getProgress();
                tv_saturation.setText(currentSat + "%");
                satModeRange.setValue(currentSat);
                audioEffectPresenter.changeSatRange(satModeRange);
                int colorSat_100 = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1.0f});
                iv_hue_color.setBackgroundColor(colorSat_100);
                noThumbColorBarView.updateUI();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The plus/minus and manual-entry branches only move the controls; the control listeners then
     * store and push the new value. The mode and lock/range branches push directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cct: {
                tv_cct.setSelected(true);
                tv_hsi.setSelected(false);

                ly_color_num.setVisibility(View.VISIBLE);
                // A device whose minimum and maximum temperatures are equal has nothing to adjust,
                // so the temperature row is hidden even in CCT mode.
                if(lightDeviceBean.getColorTemp().getMax() == lightDeviceBean.getColorTemp().getMin()){
                    ly_color_num.setVisibility(View.GONE);
                }
                ly_hue.setVisibility(View.GONE);
                // The panel follows the stored lock/range index before the presenter is told the
                // mode changed.
                showTempUIByIndex(tempModeRange.getIndex());
                audioEffectPresenter.changeOption(0);
                noThumbColorBarView.updateUI();
            }
            break;
            case R.id.tv_hsi: {
                tv_cct.setSelected(false);
                tv_hsi.setSelected(true);

                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);
                showHueUIByIndex(hueModeRange.getIndex());
                showSatUIByIndex(satModeRange.getIndex());
                audioEffectPresenter.changeOption(1);
                noThumbColorBarView.updateUI();
            }
            break;
            // GM steps move the slider by one progress unit; the standard SeekBar clamps at its
            // ends, and its listener removes the offset and pushes the result.
            case R.id.iv_add_gm: {
                sb_gm.setProgress(sb_gm.getProgress() + 1);
            }
            break;
            case R.id.iv_sub_gm: {
                sb_gm.setProgress(sb_gm.getProgress() - 1);
            }
            break;
            // Temperature steps are one unit, which is 100 K.
            case R.id.iv_add_color: {
                sb_color_num.setProgress(sb_color_num.getProgress() + 1);
            }
            break;
            case R.id.iv_sub_color: {
                sb_color_num.setProgress(sb_color_num.getProgress() - 1);
            }
            break;
            // Hue steps are kept inside 0..360 here; the bar's listener then updates currentHue,
            // so repeated taps build on the new value.
            case R.id.iv_add_hue: {
                if (currentHue + 1 <= 360) {
                    cb_color.setCurrentHue(currentHue + 1);
                }
            }
            break;
            case R.id.iv_sub_hue: {
                if (currentHue - 1 >= 0) {
                    cb_color.setCurrentHue(currentHue - 1);
                }
            }
            break;
            // Saturation steps rely on the SeekBar's clamping at its bounds.
            case R.id.iv_add_saturation: {
                sb_saturation.setProgress(sb_saturation.getProgress() + 1);
            }
            break;
            case R.id.iv_sub_saturation: {
                sb_saturation.setProgress(sb_saturation.getProgress() - 1);
            }
            break;

            // Each edit has already been pushed as it happened, so Done only shows a toast,
            // redraws once more and closes the dialog.
            case R.id.ly_complete:
                ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.viewfinder_text28));
                noThumbColorBarView.updateUI();
                dialog.dismiss();
                break;
            // Manual temperature entry is in hundreds of kelvin, bounded by the device range
            // divided by 100, as on the slider.
            case R.id.tv_color_num: //色温手动输入
                InputValueDialog inputValueDialog = new InputValueDialog(
                        mContext, mContext.getString(R.string.fiveSectionWord8),
                        tv_color_num.getText().toString(), 0, lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        // Empty or non-numeric input fails to parse and shows the error toast;
                        // returning without dismissing keeps the input dialog open for another
                        // try.
                        String nameValue = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(nameValue);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // With a device range of 3200-5600 K, entering 60 is rejected and 45 is
                        // accepted.
                        if (value < (lightDeviceBean.getColorTemp().getMin() / 100) || value > (lightDeviceBean.getColorTemp().getMax() / 100)) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Setting the progress triggers the slider's listener, which updates the
                        // label and swatch and pushes the value.
                        sb_color_num.setProgress(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
                break;
            case R.id.tv_color_hue:  //色相手动输入
                InputValueDialog inputHueDialog = new InputValueDialog(
                        mContext, mContext.getString(R.string.light_word33),
                        tv_color_hue.getText().toString(), 3, 0, 360);
                inputHueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputHueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nameValue = inputHueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(nameValue);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Hue entry accepts 0..360, the same bounds the plus/minus buttons keep.
                        if (value < 0 || value > 360) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Moving the bar triggers its listener, which stores and pushes the hue.
                        cb_color.setCurrentHue(value);
                        inputHueDialog.dismiss();
                    }
                });
                inputHueDialog.setCanceledOnTouchOutside(true);
                inputHueDialog.show();
                break;
            case R.id.tv_saturation:  //饱和度手动输入
                InputValueDialog inputValueDialog1 = new InputValueDialog(
                        mContext, mContext.getString(R.string.light_word39),
                        tv_saturation.getText().toString(), 3, 0, 100);
                inputValueDialog1.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog1.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nameValue = inputValueDialog1.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(nameValue);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Saturation is a percentage, so input outside 0..100 is rejected.
                        if (value < 0 || value > 100) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        sb_saturation.setProgress(value);
                        inputValueDialog1.dismiss();
                    }
                });
                inputValueDialog1.setCanceledOnTouchOutside(true);
                inputValueDialog1.show();
                break;

            case R.id.tv_gm: {
                // GM entry uses the device's signed range directly, not the offset slider range.
                InputValueDialog inputValueDialog2 = new InputValueDialog(mContext, "GM", tv_gm.getText().toString(),
                        3, lightDeviceBean.getGreenMagenta().getMin(), lightDeviceBean.getGreenMagenta().getMax());
                inputValueDialog2.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog2.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String nameValue = inputValueDialog2.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(nameValue);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Bounds are checked on the signed value, before the offset is added.
                        if (value < lightDeviceBean.getGreenMagenta().getMin() || value > lightDeviceBean.getGreenMagenta().getMax()) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Adds the offset back: entering -10 with curMaxGm 50 sets progress 40.
                        sb_gm.setProgress(value + curMaxGm);
                        inputValueDialog2.dismiss();
                    }
                });
                inputValueDialog2.setCanceledOnTouchOutside(true);
                inputValueDialog2.show();
            }
            break;
            // Index 1 switches temperature to the range control and index 0 to the single value;
            // the panel, the stored index and the presenter are updated together.
            case R.id.tv_cct_change:
                showTempUIByIndex(1);
                tempModeRange.setIndex(1);
                audioEffectPresenter.changeTempRange(tempModeRange);
                noThumbColorBarView.updateUI();
                break;
            case R.id.tv_cct_lock:
                showTempUIByIndex(0);
                tempModeRange.setIndex(0);
                audioEffectPresenter.changeTempRange(tempModeRange);
                noThumbColorBarView.updateUI();
                break;
            // Same switch for hue, using its own ModeRange.
            case R.id.tv_hue_change:
                showHueUIByIndex(1);
                hueModeRange.setIndex(1);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();
                break;
            case R.id.tv_hue_lock:
                showHueUIByIndex(0);
                hueModeRange.setIndex(0);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();
                break;
            // Same switch for saturation.
            case R.id.tv_sat_change:
                showSatUIByIndex(1);
                satModeRange.setIndex(1);
                audioEffectPresenter.changeSatRange(satModeRange);
                noThumbColorBarView.updateUI();
                break;
            case R.id.tv_sat_lock:
                showSatUIByIndex(0);
                satModeRange.setIndex(0);
                audioEffectPresenter.changeSatRange(satModeRange);
                noThumbColorBarView.updateUI();
                break;
            // The step goes to whichever hue thumb is selected: the left (minimum) thumb through
            // setCurrentHue, the right (maximum) through setRightCurrentHue.
            case R.id.iv_add_hue_double:
                if (cb_color_double.getIsSelectLeft()) {
                    cb_color_double.setCurrentHue(cb_color_double.getHue() + 1);
                } else {
                    cb_color_double.setRightCurrentHue(cb_color_double.getRightHue() + 1);
                }
                break;
            case R.id.iv_sub_hue_double:
                if (cb_color_double.getIsSelectLeft()) {
                    cb_color_double.setCurrentHue(cb_color_double.getHue() - 1);
                } else {
                    cb_color_double.setRightCurrentHue(cb_color_double.getRightHue() - 1);
                }
                break;
            // Temperature and saturation range steps move the selected thumb by one unit, which is
            // 100 K for temperature and one percent for saturation.
            case R.id.iv_sub_temp_double:
                if (sb_temp_double.getIsSelectLeft()) {
                    sb_temp_double.updateLeftRange(sb_temp_double.getLeftValue() - 1);
                } else {
                    sb_temp_double.updateRightRange(sb_temp_double.getRightValue() - 1);
                }
                break;
            case R.id.iv_sub_sat_double:
                if (sb_sat_double.getIsSelectLeft()) {
                    sb_sat_double.updateLeftRange(sb_sat_double.getLeftValue() - 1);
                } else {
                    sb_sat_double.updateRightRange(sb_sat_double.getRightValue() - 1);
                }
                break;
            case R.id.iv_add_temp_double:
                if (sb_temp_double.getIsSelectLeft()) {
                    sb_temp_double.updateLeftRange(sb_temp_double.getLeftValue() + 1);
                } else {
                    sb_temp_double.updateRightRange(sb_temp_double.getRightValue() + 1);
                }
                break;
            case R.id.iv_add_sat_double:
                if (sb_sat_double.getIsSelectLeft()) {
                    sb_sat_double.updateLeftRange(sb_sat_double.getLeftValue() + 1);
                } else {
                    sb_sat_double.updateRightRange(sb_sat_double.getRightValue() + 1);
                }
                break;

        }
    }

    /**
     * Index 0 shows the single slider and its label and selects the lock button; any other index
     * shows the range slider and its range label.
     */
    private void showTempUIByIndex(int index) {
        if (index == 0) {
            tv_cct_change.setSelected(false);
            tv_cct_lock.setSelected(true);
            ly_double_temp.setVisibility(View.GONE);
            ly_single_temp.setVisibility(View.VISIBLE);
            tv_color_num.setVisibility(View.VISIBLE);
            tv_color_num_double.setVisibility(View.GONE);
        } else {
            tv_cct_change.setSelected(true);
            tv_cct_lock.setSelected(false);
            ly_double_temp.setVisibility(View.VISIBLE);
            ly_single_temp.setVisibility(View.GONE);
            tv_color_num.setVisibility(View.GONE);
            tv_color_num_double.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same switching for hue: index 0 shows the single hue bar, and any other value shows the
     * two-thumb bar.
     */
    private void showHueUIByIndex(int index) {
        if (index == 0) {
            tv_hue_change.setSelected(false);
            tv_hue_lock.setSelected(true);
            ly_double_hue.setVisibility(View.GONE);
            ly_single_hue.setVisibility(View.VISIBLE);
            tv_color_hue_double.setVisibility(View.GONE);
            tv_color_hue.setVisibility(View.VISIBLE);
        } else {
            tv_hue_change.setSelected(true);
            tv_hue_lock.setSelected(false);
            ly_double_hue.setVisibility(View.VISIBLE);
            ly_single_hue.setVisibility(View.GONE);
            tv_color_hue_double.setVisibility(View.VISIBLE);
            tv_color_hue.setVisibility(View.GONE);
        }
    }

    /**
     * Same switching for saturation between the single slider and the range slider.
     */
    private void showSatUIByIndex(int index) {
        if (index == 0) {
            tv_sat_change.setSelected(false);
            tv_sat_lock.setSelected(true);
            ly_double_sat.setVisibility(View.GONE);
            ly_single_sat.setVisibility(View.VISIBLE);
            tv_sat_double.setVisibility(View.GONE);
            tv_saturation.setVisibility(View.VISIBLE);
        } else {
            tv_sat_change.setSelected(true);
            tv_sat_lock.setSelected(false);
            ly_double_sat.setVisibility(View.VISIBLE);
            ly_single_sat.setVisibility(View.GONE);
            tv_sat_double.setVisibility(View.VISIBLE);
            tv_saturation.setVisibility(View.GONE);
        }
    }

}
