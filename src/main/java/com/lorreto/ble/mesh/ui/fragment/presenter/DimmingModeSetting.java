/*
 * Shows a bottom-sheet dialog for editing a light's dimming mode: colour temperature (CCT) or hue
 * and saturation (HSI), plus an optional green-magenta (GM) offset. The constructor builds and
 * shows the dialog, takes the saved values from the presenter's DimmingModeJson, and init wires
 * every control. Each slider listener updates its label, the swatch in the dialog and the caller's
 * colorView, then sends the new value to DimmingModePresenter at once. The plus, minus and
 * typed-value controls only move a slider or the colour bar and let those listeners do the rest,
 * while currentHue and currentSat are shared by the hue and saturation paths to rebuild the HSV
 * preview colour.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.DimmingModeJson;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;
import com.lorreto.ble.mesh.view2.FixSeekBar;
import com.ruffian.library.widget.RView;

/**
 * Acts as the click handler for every button and label in the dialog; one instance belongs to the
 * dialog it builds.
 */
public class DimmingModeSetting implements View.OnClickListener {
    TextView tv_cct, tv_hsi, tv_color_num, tv_color_hue, tv_gm, tv_saturation;
    LinearLayout ly_gm, ly_hue;
    FixSeekBar sb_color_num ;

    ImageView iv_color, iv_hue_color;
    ColorBarView cb_color;

    SeekBar sb_gm, sb_saturation;

    /**
     * Last hue (0 to 360) and saturation (0 to 100 percent) the controls reported; both feed every
     * HSV preview, so changing one keeps the other.
     */
    int currentHue, currentSat;

    Context mContext;
    AlertDialog dialog;
    LightDeviceBean lightDeviceBean;
    DimmingModePresenter dimmingModePresenter;
    DimmingModeJson dimmingModeJson;
    /**
     * Offset added to GM values to turn the signed range into SeekBar progress, which cannot be
     * negative; stays 0 when the device has no GM version.
     */
    int curMaxGm = 0;
    LinearLayout ly_color_num;
    RView colorView;

    /**
     * The presenter must already hold its DimmingModeJson, because init reads the saved
     * temperature, GM, hue, saturation and option from it straight away. The dialog is shown
     * before init runs, so the views are looked up in a live dialog.
     */
    public DimmingModeSetting(Context mContext, LightDeviceBean lightDeviceBean,
                              DimmingModePresenter dimmingModePresenter, RView colorView) {
        this.mContext = mContext;
        dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_dimming_mode_setting)
                .fromBottom(true)
                .setWidthAndHeight((int) mContext.getResources().getDimension(R.dimen.size475))
                .show();
        this.lightDeviceBean = lightDeviceBean;
        this.dimmingModePresenter = dimmingModePresenter;
        this.dimmingModeJson = dimmingModePresenter.getDimmingModeJson();
        this.colorView = colorView;
        init();
    }

    private void init() {
        // initView calls SeekBar.setMin only from API 26. Older devices keep the GM bar's
        // minimum at 0.
        initView();
        // Light type "4" shows the CCT/HSI switch. Type "1" is CCT only and forces option 0, and
        // any other type is HSI only and forces option 1.
        LinearLayout ly_light_type = dialog.findViewById(R.id.ly_light_type);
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

        // Views and tab selection follow the option held in dimmingModeJson, read after the
        // changeOption calls above.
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

    /**
     * Looks up views, loads the saved values and then attaches listeners. Each slider gets its
     * start value before its listener exists, so opening the dialog does not send the values back
     * to the presenter.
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

        // Colour temperature runs in steps of 100 K. A 2700 to 6500 K device gives a bar from 27
        // to 65, and progress 56 shows as 5600K.
        int minScaleColorNum = lightDeviceBean.getColorTemp().getMin() / 100;

        sb_color_num.setMinAndMaxValue(minScaleColorNum, lightDeviceBean.getColorTemp().getMax() / 100);
        sb_color_num.setProgress(dimmingModeJson.getTemperature());
        tv_color_num.setText(sb_color_num.getProgress() * 100 + "K");
        // colorTemperatureToRgb is given the value in hundreds of kelvin and returns a colour
        // string for Color.parseColor.
        int rgb = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress()));
        iv_color.setBackgroundColor(rgb);

        tv_color_num.setOnClickListener(this);
        iv_sub_color.setOnClickListener(this);
        iv_add_color.setOnClickListener(this);
        sb_color_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_color_num.setText(seekBar.getProgress() * 100 + "K");
                int rgb = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(seekBar.getProgress()));
                colorView.getHelper().setBackgroundColorNormal(rgb);
                iv_color.setBackgroundColor(rgb);
                dimmingModePresenter.changeTemp(progress);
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

        // A GM version of 0 hides the row and leaves both the range of sb_gm and curMaxGm unset.
        if (lightDeviceBean.getGmVersion() == 0) {
            ly_gm.setVisibility(View.GONE);
        } else {
            ly_gm.setVisibility(View.VISIBLE);
            // The GM maximum doubles as the offset. With a range of -50 to 50, the bar runs from 0
            // to 100 and a saved GM of -10 becomes progress 40.
            dimmingModePresenter.curMaxGm = lightDeviceBean.getGreenMagenta().getMax();
            curMaxGm = dimmingModePresenter.curMaxGm;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sb_gm.setMin(lightDeviceBean.getGreenMagenta().getMin()+curMaxGm);
            }
            sb_gm.setMax(lightDeviceBean.getGreenMagenta().getMax()+curMaxGm);
            sb_gm.setProgress(dimmingModeJson.getGm()+curMaxGm);
            // Zero and positive values get a plus sign, as in +0 or +12, while the listener below
            // writes the plain number.
            tv_gm.setText((dimmingModeJson.getGm() >= 0 ? "+" : "")+dimmingModeJson.getGm());
        }

        sb_gm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Removes the offset again, so progress 40 with curMaxGm 50 sends -10 to the
                // presenter.
                int curpro=progress-curMaxGm;
                tv_gm.setText(curpro + "");
                dimmingModePresenter.changeGm(curpro);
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
        ImageView iv_sub_saturation = dialog.findViewById(R.id.iv_sub_saturation);
        sb_saturation = dialog.findViewById(R.id.sb_saturation);
        ImageView iv_add_saturation = dialog.findViewById(R.id.iv_add_saturation);

        // The hue is set on the colour bar before its listener is registered.
        currentHue = dimmingModeJson.getHue();
        cb_color.setCurrentHue(currentHue);
        tv_color_hue.setText(currentHue + "°");
        cb_color.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int progress, int hue) {
                currentHue = hue;
                tv_color_hue.setText(hue + "°");

                // The preview uses full brightness and the current saturation, so hue 120 and
                // saturation 50 give HSV {120, 0.5, 1}.
                int rgb = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1});
                colorView.getHelper().setBackgroundColorNormal(rgb);
                iv_hue_color.setBackgroundColor(rgb);
                dimmingModePresenter.changeHue(currentHue);
            }

            @Override
            public void onColorChange(int progress) {

            }

            @Override
            public void onTouchStop(int progress, int hue) {

            }
        });
        tv_color_hue.setOnClickListener(this);
        iv_sub_hue.setOnClickListener(this);
        iv_add_hue.setOnClickListener(this);

        currentSat = dimmingModeJson.getSat();
        sb_saturation.setProgress(currentSat);
        tv_saturation.setText(currentSat + "%");
        // Sets the dialog swatch only; colorView is recoloured only by the listeners and the tab
        // clicks.
        int hueRgb = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1});
        iv_hue_color.setBackgroundColor(hueRgb);
        tv_saturation.setOnClickListener(this);
        iv_sub_saturation.setOnClickListener(this);
        iv_add_saturation.setOnClickListener(this);
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // currentSat is stored so that a later hue change rebuilds the colour with this
                // saturation.
                currentSat = sb_saturation.getProgress();
                tv_saturation.setText(currentSat + "%");
                dimmingModePresenter.changeSat(currentSat);

                int rgb = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1});
                colorView.getHelper().setBackgroundColorNormal(rgb);
                iv_hue_color.setBackgroundColor(rgb);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cct:
                tv_cct.setSelected(true);
                tv_hsi.setSelected(false);
                ly_color_num.setVisibility(View.VISIBLE);
                // A device whose minimum and maximum temperature are equal has nothing to adjust,
                // so the row is hidden even in CCT mode.
                if(lightDeviceBean.getColorTemp().getMax()== lightDeviceBean.getColorTemp().getMin()){
                    ly_color_num.setVisibility(View.GONE);
                }
                ly_hue.setVisibility(View.GONE);
                // Switching tabs repaints colorView from the stored values, because it shows only
                // the active mode.
                int rgb = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(sb_color_num.getProgress()));
                colorView.getHelper().setBackgroundColorNormal(rgb);
                iv_color.setBackgroundColor(rgb);
                dimmingModePresenter.changeOption(0);
                break;

            case R.id.tv_hsi:
                tv_cct.setSelected(false);
                tv_hsi.setSelected(true);
                ly_color_num.setVisibility(View.GONE);
                ly_hue.setVisibility(View.VISIBLE);

                int rgb1 = Color.HSVToColor(new float[]{currentHue, currentSat / 100f, 1});
                colorView.getHelper().setBackgroundColorNormal(rgb1);
                iv_hue_color.setBackgroundColor(rgb1);
                dimmingModePresenter.changeOption(1);
                break;

            case R.id.iv_add_color:
                sb_color_num.setProgress(sb_color_num.getProgress() + 1);
                break;

            case R.id.iv_sub_color:
                sb_color_num.setProgress(sb_color_num.getProgress() - 1);
                break;

            case R.id.iv_add_gm:
                // SeekBar clamps progress to its range, so a press at either end changes nothing.
                sb_gm.setProgress(sb_gm.getProgress() + 1);
                break;

            case R.id.iv_sub_gm:
                sb_gm.setProgress(sb_gm.getProgress() - 1);
                break;

            case R.id.iv_add_hue:
                // currentHue is not changed here; it is updated only from the bar's onColorChange.
                // Pressing plus at 360 or minus at 0 does nothing.
                if ((currentHue + 1) <= 360) {
                    cb_color.setCurrentHue(currentHue + 1);
                }
                break;

            case R.id.iv_sub_hue:
                if ((currentHue - 1) >= 0) {
                    cb_color.setCurrentHue(currentHue - 1);
                }
                break;

            case R.id.iv_add_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() + 1);
                break;

            case R.id.iv_sub_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() - 1);
                break;



            case R.id.tv_color_num:
                InputValueDialog dialog = new InputValueDialog(mContext,
                        mContext.getString(R.string.fiveSectionWord8),
                        tv_color_num.getText().toString(),
                        0, lightDeviceBean.getColorTemp().getMin() / 100, lightDeviceBean.getColorTemp().getMax() / 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value;
                        // Input that is not a number shows a toast and leaves the dialog open for
                        // another try.
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // The bounds are in hundreds of kelvin, so the user types 56 for 5600K. A
                        // value out of range keeps the dialog open.
                        if (value >= lightDeviceBean.getColorTemp().getMin() / 100 && value <= lightDeviceBean.getColorTemp().getMax() / 100) {
                            sb_color_num.setProgress(value);
                            dialog.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;

            case R.id.tv_gm:
                InputValueDialog dialog1 = new InputValueDialog(mContext,
                        "GM",
                        tv_gm.getText().toString(),
                        3, lightDeviceBean.getGreenMagenta().getMin(), lightDeviceBean.getGreenMagenta().getMax());
                dialog1.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog1.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog1.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        if (value >= lightDeviceBean.getGreenMagenta().getMin() && value <= lightDeviceBean.getGreenMagenta().getMax()) {
                            // The typed GM value is signed, and the offset maps it to bar
                            // progress: -10 with curMaxGm 50 gives 40.
                            sb_gm.setProgress(value+curMaxGm);
                            dialog1.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                        }
                    }
                });
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();
                break;

            case R.id.tv_color_hue:
                InputValueDialog dialog2 = new InputValueDialog(mContext,
                        mContext.getString(R.string.light_word33),
                        tv_color_hue.getText().toString(),
                        3, 0, 360);
                dialog2.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog2.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog2.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // Both ends are accepted, so 0 and 360 are valid hues.
                        if (value >= 0 && value <= 360) {
                            cb_color.setCurrentHue(value);
                            dialog2.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                        }
                    }
                });
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.show();
                break;

            case R.id.tv_saturation:
                InputValueDialog dialog3 = new InputValueDialog(mContext,
                        mContext.getString(R.string.light_word39),
                        tv_saturation.getText().toString(),
                        3, 0, 100);
                dialog3.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog3.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog3.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                            return;
                        }
                        // An accepted value moves the bar, and its listener then updates
                        // currentSat, the label, the preview and the presenter.
                        if (value >= 0 && value <= 100) {
                            sb_saturation.setProgress(value);
                            dialog3.dismiss();
                        } else {
                            ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word96));
                        }
                    }
                });
                dialog3.setCanceledOnTouchOutside(true);
                dialog3.show();
                break;

            // Each value was sent to the presenter as its control changed, so finishing only shows
            // a toast and closes the dialog. this.dialog is required because the local variable
            // dialog declared earlier in the switch block hides the field.
            case R.id.ly_complete:
                ToolUtil.getInstance().showShort(mContext,mContext.getString(R.string.viewfinder_text28));
                this.dialog.dismiss();
                break;
        }
    }
}
