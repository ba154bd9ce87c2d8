/*
 * Builds and runs a bottom dialog that edits the colour settings of one light's audio effect: a
 * CCT option set by colour temperature, and an HSI option set by hue and saturation. Each of the
 * three quantities has a ModeRange from the presenter's AudioEffectJson. Index 0 ("lock") shows a
 * single-value slider and any other index ("change") shows a two-thumb min–max widget. Every
 * widget callback writes into the matching ModeRange, passes it to AudioEffectPresenter and calls
 * updateUI on the NoThumbColorBarView, so the preview follows each change.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.ModeRange;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.OnlyToast;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view.NoThumbColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideColorBarView;
import com.lorreto.ble.mesh.view2.DoubleSlideSeekBar;
import com.lorreto.ble.mesh.view2.FixSeekBar;

/**
 * One object serves as the click listener for every button in the dialog; the slider and
 * colour-bar callbacks are anonymous classes that share this object's fields.
 */
@Deprecated
public class AudioEffectSetting implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    AudioEffectPresenter audioEffectPresenter;
    LightDeviceBean lightDeviceBean;
    NoThumbColorBarView noThumbColorBarView;
    TextView tv_cct, tv_hsi;
    LinearLayout ly_color_num, ly_gm, ly_hue;
    TextView tv_color_num, tv_color_hue, tv_gm, tv_saturation,tv_sat_double,tv_color_hue_double,tv_color_num_double;
    ImageView iv_color, iv_hue_color;
    FixSeekBar sb_color_num;
    SeekBar sb_gm,sb_saturation;
    ColorBarView cb_color;
    DoubleSlideColorBarView cb_color_double;
    DoubleSlideSeekBar sb_temp_double,sb_sat_double;
    /**
     * Offset subtracted from the G/M slider progress to get the signed value sent to the
     * presenter; with it at 0, progress 12 is sent as 12.
     */
    private int curMaxGm = 0;
    TextView tv_cct_change,tv_cct_lock,tv_hue_change,tv_hue_lock,tv_sat_change,tv_sat_lock;
    LinearLayout ly_single_temp,ly_double_temp,ly_single_hue,ly_double_hue,ly_single_sat,ly_double_sat;
    ImageView iv_sub_temp_double,iv_add_temp_double,iv_sub_hue_double,iv_add_hue_double,iv_sub_sat_double,iv_add_sat_double;
    /**
     * The ModeRange objects returned by audioEffectJson's getters, assigned in initViewByDb.
     * Listeners change them in place and hand the same objects back to the presenter on every
     * change.
     */
    ModeRange tempModeRange ,hueModeRange,satModeRange;

    AudioEffectJson audioEffectJson;
    /**
     * The dialog is built and shown before any view lookup, because every findViewById in the init
     * methods goes through the dialog. The presenter's AudioEffectJson is fetched once here and
     * used to seed all widgets.
     */
    public AudioEffectSetting(Context context, LightDeviceBean lightDeviceBean, AudioEffectPresenter audioEffectPresenter, NoThumbColorBarView noThumbColorBarView) {
        this.mContext = context;
        // The size passed to setWidthAndHeight is the sum of the size550 and size20 dimension
        // resources, converted to pixels and truncated to int.
        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_audio_effect_setting).fromBottom(true)
                .setWidthAndHeight((int) (mContext.getResources().getDimension(R.dimen.size550) + mContext.getResources().getDimension(R.dimen.size20))).show();
        this.audioEffectPresenter = audioEffectPresenter;
        this.lightDeviceBean = lightDeviceBean;
        this.audioEffectJson = audioEffectPresenter.getAudioEffectJson();
        this.noThumbColorBarView = noThumbColorBarView;
        // Views are bound, seeded and wired only on API 26 (Android 8.0) and later. On older
        // versions the dialog is shown with its raw layout and no listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            init();
        }
    }

    /**
     * Order matters: initView and initView2 bind the views, the light-type check picks which panel
     * is offered, and initViewByDb comes last. It reads the ModeRanges that every listener uses
     * and applies a visibility based on the saved option.
     */
    private void init() {
        initView();
        initView2();
        LinearLayout ly_light_type = dialog.findViewById(R.id.ly_light_type);
        // Light type "4" offers both CCT and HSI, so the CCT/HSI toggle row is shown. Any other
        // type hides the toggle and fixes the option for the presenter.
        if ("4".equals(lightDeviceBean.getLightType())) {

            ly_light_type.setVisibility(View.VISIBLE);
        } else {
            ly_light_type.setVisibility(View.GONE);
            if ("1".equals(lightDeviceBean.getLightType())) {//只要cct
                ly_color_num.setVisibility(View.VISIBLE);
                ly_hue.setVisibility(View.GONE);
                audioEffectPresenter.changeOption(0);
            } else {//只要hsi
                audioEffectPresenter.changeOption( 1);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);

            }

        }
        // This runs after the option is forced above and sets visibility again from
        // audioEffectJson.getOption(), so the panel shown at the end follows what that call
        // returns.
        initViewByDb();

    }

    /**
     * Option 0 selects the CCT tab and shows the temperature panel in its saved single/double
     * form. Any other option selects HSI and shows both hue and saturation panels by their own
     * indexes.
     */
    private void initViewByDb() {
        tempModeRange = audioEffectJson.getTempRange();
        hueModeRange = audioEffectJson.getHueRange();
        satModeRange = audioEffectJson.getSatRange();
        if (audioEffectJson.getOption() == 0) {//cct模式
            tv_cct.setSelected(true);
            tv_hsi.setSelected(false);
            ly_color_num.setVisibility(View.VISIBLE);
            ly_hue.setVisibility(View.GONE);
            showTempUIByIndex(tempModeRange.getIndex());
        } else {//hsi模式
            tv_cct.setSelected(false);
            tv_hsi.setSelected(true);
            ly_color_num.setVisibility(View.GONE);
            ly_hue.setVisibility(View.VISIBLE);
            showHueUIByIndex(hueModeRange.getIndex());
            showSatUIByIndex(satModeRange.getIndex());
        }

    }

    /**
     * Binds the lock/change tabs and the two-thumb range widgets, seeds them from the saved
     * min/max, and registers their callbacks. Initial values are set before the callbacks are
     * registered.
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
        // The device limits are in kelvin and the widget works in hundreds of kelvin, with integer
        // division. For example, 2750–6500 K becomes limits 27–65.
        sb_temp_double.updateLimitValue(lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
        sb_sat_double = dialog.findViewById(R.id.sb_sat_double);
        tv_sat_double = dialog.findViewById(R.id.tv_sat_double);
        tv_color_hue_double = dialog.findViewById(R.id.tv_color_hue_double);
        tv_color_num_double = dialog.findViewById(R.id.tv_color_num_double);
        // The left thumb holds the hue minimum and the right thumb holds the hue maximum.
        cb_color_double.setRightColorH(audioEffectJson.getHueRange().getMax());
        cb_color_double.setColorH(audioEffectJson.getHueRange().getMin());
        cb_color_double.setCurrentHue(audioEffectJson.getHueRange().getMin());
        cb_color_double.setRightCurrentHue(audioEffectJson.getHueRange().getMax());
        sb_sat_double.updateRange(audioEffectJson.getSatRange().getMin(), audioEffectJson.getSatRange().getMax());
        sb_temp_double.updateRange(audioEffectJson.getTempRange().getMin(), audioEffectJson.getTempRange().getMax());
        // Stored temperatures are in hundreds of kelvin, so they are multiplied back for display.
        // A range of 32–56 reads "3200-5600K".
        tv_color_num_double.setText(audioEffectJson.getTempRange().getMin() * 100 + "-" + audioEffectJson.getTempRange().getMax() * 100 + "K");
        tv_color_hue_double.setText( audioEffectJson.getHueRange().getMin()+ "-"+audioEffectJson.getHueRange().getMax() + "°");
        tv_sat_double.setText(audioEffectJson.getSatRange().getMin() + "-" + audioEffectJson.getSatRange().getMax() + "%");
        // hueModeRange is read when the callback runs, not when it is registered. It holds the
        // object assigned later in initViewByDb.
        cb_color_double.setOnColorChangerListener(new DoubleSlideColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int min, int max) {
                Log.i("carlabc","hueMin:"+min+" hueMax:"+max);
                tv_color_hue_double.setText(min + "-"+max + "°");
                hueModeRange.setMin(min);
                hueModeRange.setMax(max);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();
            }
        });
        // Both temperature ends are stored in hundreds of kelvin, as the widget reports them. Only
        // the label multiplies by 100.
        sb_temp_double.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int low, int big) {
                Log.i("carlabc","low:"+low+" big:"+big);
                tv_color_num_double.setText(low*100 + "-" + big*100 + "K");
                tempModeRange.setMin(low);
                tempModeRange.setMax(big);
                audioEffectPresenter.changeTempRange(tempModeRange);
                noThumbColorBarView.updateUI();
            }
        });
        // Saturation bounds are percentages and are stored as reported, with no scaling.
        sb_sat_double.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(int low, int big) {
                Log.i("carlabc","low:"+low+" big:"+big);
                tv_sat_double.setText(low + "-" + big+ "%");
                satModeRange.setMin(low);
                satModeRange.setMax(big);
                audioEffectPresenter.changeSatRange(satModeRange);
                noThumbColorBarView.updateUI();
            }
        });


        // All tab and step buttons are routed to onClick, which tells them apart by view id.
        tv_cct_change.setOnClickListener(this);
        tv_cct_lock.setOnClickListener(this);
        tv_hue_change.setOnClickListener(this);
        tv_hue_lock.setOnClickListener(this);
        tv_sat_change.setOnClickListener(this);
        tv_sat_lock.setOnClickListener(this);
        iv_sub_hue_double.setOnClickListener(this);
        iv_add_hue_double.setOnClickListener(this);
        iv_sub_temp_double.setOnClickListener(this);
        iv_sub_sat_double.setOnClickListener(this);
        iv_add_temp_double.setOnClickListener(this);
        iv_add_sat_double.setOnClickListener(this);
    }

    /**
     * Binds the single-value controls: the CCT/HSI tabs, the done button, the temperature slider,
     * the G/M slider, the hue bar and the saturation slider. Each control is seeded from the saved
     * value before its listener is attached.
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
        // The temperature slider works in hundreds of kelvin, the same scale as the range widget
        // in initView2.
        int minimum = lightDeviceBean.getColorTemp().getMin() / 100;
        sb_color_num.setMinAndMaxValue(minimum, lightDeviceBean.getColorTemp().getMax() / 100);
        sb_color_num.setProgress(  audioEffectJson.getTempRange().getValue());
        tv_color_num.setText(sb_color_num.getProgress() * 100 + "K");
        // colorTemperatureToRgb gets the slider value in hundreds of kelvin and returns a colour
        // string. Color.parseColor turns that string into the swatch background.
        int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress()));
        iv_color.setBackgroundColor(color);

        tv_color_num.setOnClickListener(this);
        iv_sub_color.setOnClickListener(this);
        iv_add_color.setOnClickListener(this);
        sb_color_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_color_num.setText(seekBar.getProgress() * 100 + "K");
                int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(seekBar.getProgress()));
                iv_color.setBackgroundColor(color);
                // Only the single value of the range changes here; min, max and index stay as they
                // were.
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
        sb_gm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Converts the slider position into a signed G/M value by removing the curMaxGm
                // offset.
                int value = i - curMaxGm;
                tv_gm.setText(value + "");
                // Unlike the other controls, G/M is passed to the presenter as a plain int. No
                // ModeRange is written and the preview bar is not refreshed.
                audioEffectPresenter.changeGm(value);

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
        // currentHue is seeded from the saved hue before the bar's listener exists. The swatch at
        // 312 uses it together with currentSat.
        currentHue = audioEffectJson.getHueRange().getValue();
        cb_color.setCurrentHue(currentHue);
        tv_color_hue.setText(currentHue + "°");
        cb_color.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int hue) {

            }

            // Of the bar's three callbacks, only this one acts; its second argument is the picked
            // hue. The swatch combines that hue with the last saturation at full brightness. For
            // example, hue 120 with saturation 50 gives HSVToColor([120, 0.5, 1]), a
            // half-saturated green.
            @Override
            public void onColorChange(int max, int currentHue) {
                AudioEffectSetting.this.currentHue = currentHue;
                tv_color_hue.setText(currentHue + "°");
                // Saturation is kept in percent (0–100), and HSVToColor needs 0–1, so it is
                // divided by 100f.
                int cc = android.graphics.Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1.0f});
                iv_hue_color.setBackgroundColor(cc);
                hueModeRange.setValue(currentHue);
                audioEffectPresenter.changeHueRange(hueModeRange);
                noThumbColorBarView.updateUI();


            }

            @Override
            public void onTouchStop(int hue, int mCurrentHue) {

            }
        });

        tv_color_hue.setOnClickListener(this);
        iv_sub_hue.setOnClickListener(this);
        iv_add_hue.setOnClickListener(this);
        // setProgress runs before the listener is attached, so seeding the slider does not send
        // the saved value back to the presenter.
        currentSat = audioEffectJson.getSatRange().getValue();
        sb_saturation.setProgress(currentSat);
        tv_saturation.setText(currentSat + "%");
        int cc = android.graphics.Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1.0f});
        iv_hue_color.setBackgroundColor(cc);
        tv_saturation.setOnClickListener(this);
        iv_sub_saturation.setOnClickListener(this);
        iv_add_saturation.setOnClickListener(this);
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // currentSat is shared with the hue callback, so a later hue change draws the
                // swatch with this saturation.
                currentSat = sb_saturation.getProgress();
                tv_saturation.setText(currentSat + "%");
                satModeRange.setValue(currentSat);
                audioEffectPresenter.changeSatRange(satModeRange);
                int cc = android.graphics.Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1.0f});
                iv_hue_color.setBackgroundColor(cc);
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
     * Last hue (degrees) and saturation (percent) reported by the hue bar and the saturation
     * slider. Both swatch updates read both fields.
     */
    int currentHue = 0;
    int currentSat = 0;

    /**
     * Step buttons move a widget by one unit and leave the value handling to that widget's own
     * callback. Tab buttons switch panels and save the option or index straight away.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sub_hue:
                // Hue steps stay within 0..360. Only the bar is moved here; currentHue changes
                // only inside the bar's change callback.
                if (currentHue - 1 >= 0) {
                    cb_color.setCurrentHue(currentHue - 1);
                }
                break;
            case R.id.iv_add_hue:
                if (currentHue + 1 <= 360) {
                    cb_color.setCurrentHue(currentHue + 1);
                }
                break;
            case R.id.iv_sub_saturation:
                // A standard SeekBar clamps setProgress to its range and calls onProgressChanged,
                // so the listener stores and sends the new saturation.
                sb_saturation.setProgress(sb_saturation.getProgress() - 1);
                break;
            case R.id.iv_add_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() + 1);
                break;
            case R.id.tv_cct:
                tv_cct.setSelected(true);
                tv_hsi.setSelected(false);
                ly_color_num.setVisibility(View.VISIBLE);
                // A device whose minimum and maximum colour temperature are equal gets no
                // temperature row, even on the CCT tab.
                if (lightDeviceBean.getColorTemp().getMax() == lightDeviceBean.getColorTemp().getMin()) {
                    ly_color_num.setVisibility(View.GONE);
                }
                ly_hue.setVisibility(View.GONE);
                showTempUIByIndex(tempModeRange.getIndex());
                audioEffectPresenter.changeOption(0);
                noThumbColorBarView.updateUI();
                break;
            case R.id.tv_hsi:
                tv_cct.setSelected(false);
                tv_hsi.setSelected(true);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);
                showHueUIByIndex(hueModeRange.getIndex());
                showSatUIByIndex(satModeRange.getIndex());
                audioEffectPresenter.changeOption(1);
                noThumbColorBarView.updateUI();
                break;
            case R.id.iv_sub_gm:
                sb_gm.setProgress(sb_gm.getProgress() - 1);
                break;
            case R.id.iv_add_gm:
                sb_gm.setProgress(sb_gm.getProgress() + 1);
                break;
            case R.id.iv_sub_color:
                sb_color_num.setProgress(sb_color_num.getProgress() - 1);
                break;
            case R.id.iv_add_color:
                sb_color_num.setProgress(sb_color_num.getProgress() + 1);
                break;
            // Values are sent to the presenter as each control changes, so the done button only
            // shows a toast, refreshes the preview and closes the dialog.
            case R.id.ly_complete:
                OnlyToast.INSTANCE.showToast(mContext.getString(R.string.viewfinder_text28), Gravity.CENTER);
                noThumbColorBarView.updateUI();
                dialog.dismiss();
                break;
            // "Change" sets index 1 (min–max range) and "lock" sets index 0 (single value). The
            // new index is sent to the presenter in the same ModeRange as the values.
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
            // The two-thumb step buttons move whichever thumb the widget reports as selected. The
            // widget's own callback then stores the new range.
            case R.id.iv_sub_hue_double:
                if (cb_color_double.getIsSelectLeft()) {
                    cb_color_double.setCurrentHue(cb_color_double.getHue() - 1);

                } else {
                    cb_color_double.setRightCurrentHue(cb_color_double.getRightHue() - 1);
                }
                break;
            case R.id.iv_add_hue_double:
                if (cb_color_double.getIsSelectLeft()) {
                    cb_color_double.setCurrentHue(cb_color_double.getHue() + 1);
                } else {
                    cb_color_double.setRightCurrentHue(cb_color_double.getRightHue() + 1);
                }
                break;
            // The temperature steps are one unit of the widget's scale, which is 100 K.
            case R.id.iv_sub_temp_double:
                if(sb_temp_double.getIsSelectLeft()){
                    sb_temp_double.updateLeftRange(sb_temp_double.getLeftValue()-1);
                }else{
                    sb_temp_double.updateRightRange(sb_temp_double.getRightValue()-1);
                }
                break;
            case R.id.iv_sub_sat_double:
                if(sb_sat_double.getIsSelectLeft()){
                    sb_sat_double.updateLeftRange(sb_sat_double.getLeftValue()-1);
                }else{
                    sb_sat_double.updateRightRange(sb_sat_double.getRightValue()-1);
                }
                break;
            case R.id.iv_add_temp_double:
                if(sb_temp_double.getIsSelectLeft()){
                    sb_temp_double.updateLeftRange(sb_temp_double.getLeftValue()+1);
                }else{
                    sb_temp_double.updateRightRange(sb_temp_double.getRightValue()+1);
                }
                break;
            case R.id.iv_add_sat_double:
                if(sb_sat_double.getIsSelectLeft()){
                    sb_sat_double.updateLeftRange(sb_sat_double.getLeftValue()+1);
                }else{
                    sb_sat_double.updateRightRange(sb_sat_double.getRightValue()+1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 shows the single slider with its one-value label. Any other index shows the range
     * widget with its min–max label.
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
     * Same single/double switch as showTempUIByIndex, applied to the hue panel and its labels.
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
     * Same single/double switch, applied to the saturation panel. The range label is the
     * tv_sat_double view found in both init methods.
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
