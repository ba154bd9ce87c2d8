/*
 * Shows a bottom-sheet dialog that picks how a light is dimmed, either by colour temperature (CCT)
 * or by hue and saturation (HSI), with an extra GM slider. The constructor builds and shows the
 * dialog, then init wires the views and seeds them from the presenter's DimmingModeJson. Each
 * slider or colour-bar change is pushed to the presenter at once and repaints both the in-dialog
 * swatch and the caller's RView. The plus/minus buttons only move the sliders or colour bar, so
 * the same change listeners do the real work, and the complete button just confirms and closes.
 */
package com.lorreto.ble.mesh.ui.light_old.fragment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.OnlyToast;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RView;

@Deprecated
public class DimmingModeSetting implements View.OnClickListener {
    AlertDialog dialog;
    Context mContext;
    LinearLayout ly_color_num, ly_hue, ly_gm;
    TextView tv_cct, tv_hsi, tv_saturation, tv_color_num, tv_color_hue, tv_gm;
    FixSeekBar sb_color_num;
    ColorBarView cb_color;
    ImageView iv_color, iv_hue_color;
    LightDeviceBean lightDeviceBean;
    DimmingModePresenter dimmingModePresenter;
    DimmingModeJson dimmingModeJson;
    SeekBar sb_gm, sb_saturation;
    /**
     * Offset subtracted from GM progress to get the value sent to the presenter; it stays 0 in
     * this class, so a progress of 5 sends 5.
     */
    int curMaxGm = 0;
    /**
     * currentHue is in degrees, kept within 0..360 by the step buttons; currentSat is a percentage
     * that is divided by 100 before use as an HSV saturation.
     */
    int currentHue, currentSat;

    RView colorView;

    public DimmingModeSetting(Context mContext, LightDeviceBean lightDeviceBean, DimmingModePresenter devicePresenter, RView colorView) {
        this.mContext = mContext;
        // The dialog must exist before init runs, because every view is looked up through
        // dialog.findViewById.
        dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_dimming_mode_setting)
                .fromBottom(true)
                .setWidthAndHeight((int) mContext.getResources().getDimension(R.dimen.size475))
                .show();
        this.lightDeviceBean = lightDeviceBean;
        this.dimmingModePresenter = devicePresenter;
        // Must be assigned before init, since initView seeds the sliders from this json.
        this.dimmingModeJson = devicePresenter.getDimmingModeJson();
        this.colorView = colorView;
        init();
    }

    private void init() {
        initView();
        LinearLayout ly_light_type = dialog.findViewById(R.id.ly_light_type);
        // Light type "4" shows the CCT/HSI switcher; type "1" is forced to CCT (option 0) and
        // every other type to HSI (option 1).
        if ("4".equals(lightDeviceBean.getLightType())) {
            ly_light_type.setVisibility(View.VISIBLE);
        } else {
            ly_light_type.setVisibility(View.GONE);
            if ("1".equals(lightDeviceBean.getLightType())) {
                ly_color_num.setVisibility(View.VISIBLE);
                ly_hue.setVisibility(View.GONE);
                dimmingModePresenter.changeOption(0);
            } else {
                dimmingModePresenter.changeOption(1);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);
            }

        }
        //CCT色温，HSI色调调节
        if (dimmingModeJson.getOption() == 0) {
            tv_cct.setSelected(true);
            tv_hsi.setSelected(false);
            ly_color_num.setVisibility(View.VISIBLE);
            ly_hue.setVisibility(View.GONE);
        } else {
            tv_cct.setSelected(false);
            tv_hsi.setSelected(true);
            ly_color_num.setVisibility(View.GONE);
            ly_hue.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        tv_cct = dialog.findViewById(R.id.tv_cct);
        tv_hsi = dialog.findViewById(R.id.tv_hsi);
        tv_cct.setOnClickListener(this);
        tv_hsi.setOnClickListener(this);
        dialog.findViewById(R.id.ly_complete).setOnClickListener(this);

        //色温调节
        ly_color_num = dialog.findViewById(R.id.ly_color_num);
        tv_color_num = dialog.findViewById(R.id.tv_color_num);
        iv_color = dialog.findViewById(R.id.iv_color);
        ImageView iv_sub_color = dialog.findViewById(R.id.iv_sub_color);
        sb_color_num = dialog.findViewById(R.id.sb_color_num);
        ImageView iv_add_color = dialog.findViewById(R.id.iv_add_color);
        // The slider works in hundreds of kelvin, truncated by integer division, e.g. 2700..6500 K
        // becomes 27..65, and a progress of 56 is shown as "5600K".
        int minTemp = lightDeviceBean.getColorTemp().getMin() / 100;
        int maxTemp = lightDeviceBean.getColorTemp().getMax() / 100;
        sb_color_num.setMinAndMaxValue(minTemp, maxTemp);
        // The stored temperature is put on the slider as is, so it is in the same hundreds unit
        // that changeTemp later receives.
        sb_color_num.setProgress(dimmingModeJson.getTemperature());
        tv_color_num.setText(sb_color_num.getProgress() * 100 + "K");
        // The helper takes the hundreds value and returns a colour string; Color.parseColor throws
        // IllegalArgumentException if that string is not a recognised colour.
        int colorHex = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress()));
        iv_color.setBackgroundColor(colorHex);
        tv_color_num.setOnClickListener(this);
        iv_sub_color.setOnClickListener(this);
        iv_add_color.setOnClickListener(this);
        sb_color_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                tv_color_num.setText((seekBar.getProgress() * 100) + "K");
                int color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(seekBar.getProgress()));
                // Also repaints the caller's RView so the preview outside the dialog follows the
                // slider live.
                colorView.getHelper().setBackgroundColorNormal(color);
                iv_color.setBackgroundColor(color);
                dimmingModePresenter.changeTemp(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Gm调节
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts slider progress to a signed GM value using the curMaxGm offset before
                // showing and sending it.
                int gm = progress - curMaxGm;
                tv_gm.setText(gm + "");
                dimmingModePresenter.changeGm(gm);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //色调调节
        ly_hue = dialog.findViewById(R.id.ly_hue);
        tv_color_hue = dialog.findViewById(R.id.tv_color_hue);
        iv_hue_color = dialog.findViewById(R.id.iv_hue_color);
        ImageView iv_sub_hue = dialog.findViewById(R.id.iv_sub_hue);
        cb_color = dialog.findViewById(R.id.cb_color);
        ImageView iv_add_hue = dialog.findViewById(R.id.iv_add_hue);
        tv_saturation = dialog.findViewById(R.id.tv_saturation);
        ImageView iv_sub_saturation = dialog.findViewById(R.id.iv_sub_saturation);
        sb_saturation = dialog.findViewById(R.id.sb_saturation);
        ImageView iv_add_saturation = dialog.findViewById(R.id.iv_add_saturation);
        // The hue is set on the bar before its listener is attached, so this seeding cannot reach
        // the presenter.
        currentHue = dimmingModeJson.getHue();
        cb_color.setCurrentHue(currentHue);
        tv_color_hue.setText(currentHue + "°");
        cb_color.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int alpha, int position) {
                // Besides the seeding above, this callback is the only place currentHue changes,
                // so the step buttons rely on the bar calling back here.
                currentHue = position;
                tv_color_hue.setText(position + "°");
                // Brightness is fixed at 1, e.g. hue 120 with saturation 50 gives {120, 0.5, 1}, a
                // pale green.
                int color = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1f});
                colorView.getHelper().setBackgroundColorNormal(color);
                iv_hue_color.setBackgroundColor(color);
                dimmingModePresenter.changeHue(currentHue);
            }

            @Override
            public void onColorChange(int progress) {

            }

            @Override
            public void onTouchStop(int alpha, int position) {

            }
        });

        tv_color_hue.setOnClickListener(this);
        iv_sub_hue.setOnClickListener(this);
        iv_add_hue.setOnClickListener(this);
        currentSat = dimmingModeJson.getSat();
        // Set before the saturation listener is attached, so seeding does not call changeSat.
        sb_saturation.setProgress(currentSat);
        tv_saturation.setText(currentSat + "%");
        //饱和度
        int color = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1f});
        iv_hue_color.setBackgroundColor(color);
        tv_saturation.setOnClickListener(this);
        iv_sub_saturation.setOnClickListener(this);
        iv_add_saturation.setOnClickListener(this);
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates currentSat before the colour is built, so the hue callback and the HSI
                // button also use the latest saturation.
                currentSat = sb_saturation.getProgress();
                tv_saturation.setText(currentSat + "%");
                dimmingModePresenter.changeSat(currentSat);
                int color = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1f});
                colorView.getHelper().setBackgroundColorNormal(color);
                iv_hue_color.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_color:
                // Steps by one slider unit (100 K), relying on the slider's change listener to
                // update the text, swatch and presenter.
                sb_color_num.setProgress(sb_color_num.getProgress() + 1);
                break;
            case R.id.iv_sub_color:
                sb_color_num.setProgress(sb_color_num.getProgress() - 1);
                break;
            case R.id.iv_add_gm:
                // A standard SeekBar clamps setProgress to its range, so pressing past an end
                // changes nothing.
                sb_gm.setProgress(sb_gm.getProgress() + 1);
                break;
            case R.id.iv_sub_gm:
                sb_gm.setProgress(sb_gm.getProgress() - 1);
                break;
            case R.id.iv_add_hue:
                // Only asks the bar to move; currentHue follows once the bar reports back through
                // onColorChange.
                if (currentHue + 1 <= 360) {
                    cb_color.setCurrentHue(currentHue + 1);
                }
                break;
            case R.id.iv_sub_hue:
                if (currentHue - 1 >= 0) {
                    cb_color.setCurrentHue(currentHue - 1);
                }
                break;
            case R.id.tv_cct:
                tv_cct.setSelected(true);
                tv_hsi.setSelected(false);
                ly_color_num.setVisibility(View.VISIBLE);
                // When min and max are equal the light has a single fixed temperature, so the row
                // is hidden even though CCT stays selected.
                if (lightDeviceBean.getColorTemp().getMax() == lightDeviceBean.getColorTemp().getMin()) {
                    ly_color_num.setVisibility(View.GONE);
                }
                ly_hue.setVisibility(View.GONE);
                // Switching mode repaints the previews from the current slider value so the RView
                // shows the newly active mode.
                int colorHex = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress()));
                colorView.getHelper().setBackgroundColorNormal(colorHex);
                iv_color.setBackgroundColor(colorHex);
                dimmingModePresenter.changeOption(0);
                break;
            case R.id.tv_hsi:
                tv_cct.setSelected(false);
                tv_hsi.setSelected(true);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);
                // Rebuilds the HSI colour from the kept hue and saturation, so switching back
                // restores the earlier choice.
                int color = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1f});
                colorView.getHelper().setBackgroundColorNormal(color);
                iv_hue_color.setBackgroundColor(color);
                dimmingModePresenter.changeOption(1);
                break;
            case R.id.iv_add_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() + 1);
                break;
            case R.id.iv_sub_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() - 1);
                break;
            case R.id.ly_complete:
                // Values were already sent step by step by the listeners, so completing only
                // confirms with a toast and closes the dialog.
                OnlyToast.INSTANCE.showToast(mContext.getString(R.string.viewfinder_text28), Gravity.CENTER);
                dialog.dismiss();
                break;

        }

    }
}
